/*
 * Draws a line of text centred over a background shape. The shape is a circle when isCirCle is set
 * and a rounded rectangle otherwise, with an optional border stroke. The constructor reads the
 * styled attributes, builds the text paint and caches the text bounds in mTitleBound. onMeasure
 * uses those bounds for wrap sizes, and onDraw uses them for horizontal centring. The text and
 * size setters refresh the bounds and request a new layout, while the colour and corner setters
 * only trigger a redraw.
 */
package com.cynotor.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.cynotor.app.R;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;

public class RoundTextView extends View {

    private String mTitleText;
    private int mTitleTextColor;
    private int mTitleTextSize;
    private Paint mTitlePaint;
    private Rect mTitleBound;

    private int rtvBackgroundColor;
    private int mBorderColor;
    /**
     * Stored as read; onDraw passes it through UIUtils.dip2px on every use, and does the same with
     * the corner size.
     */
    private float borderWidth;
    private float mCornerSize;
    private boolean isWithBorder;
    private boolean isCirCle=false;

    public RoundTextView(Context context){
        this(context,null);
    }
    public RoundTextView(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }
    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        /**
         titleText 文字
         rtvBackgroundColor 背景颜色
         titleTextColor 文字颜色
         titleTextSize 文字大小
         cornerSize 圆角
         isWithBorder 是否有边框
         isCirCle 是否为圆形
         borderWidth 边框宽度
         borderColor 边框颜色
         */
        TypedArray a=context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundTextView,defStyleAttr,0);

        // Attributes are read by styleable position, not by name: 0 text, 1 background, 2 text
        // size, 3 text colour, 4 corner, 5 border width, 6 border colour, 7 border flag, 8 circle
        // flag.
        mTitleText=a.getString(0);
        rtvBackgroundColor=a.getColor(1,getResources().getColor(android.R.color.black));
        mTitleTextColor=a.getColor(3, Color.WHITE);
        // The default text size is 16 sp converted to pixels for the current display.
        mTitleTextSize=a.getDimensionPixelSize(2,(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,16,getResources().getDisplayMetrics()));
        // Corner size and border width are read as plain floats, not as dimensions.
        mCornerSize=a.getFloat(4,0);
        mBorderColor=a.getColor(6,Color.BLACK);
        borderWidth=a.getFloat(5, UIUtils.dip2px(2.0F));
        isWithBorder=a.getBoolean(7,false);
        isCirCle=a.getBoolean(8,false);


        a.recycle();

        mTitlePaint=new Paint(Paint.FILTER_BITMAP_FLAG);
        mTitlePaint.setAntiAlias(true);
        mTitlePaint.setTextSize(mTitleTextSize);
        mTitlePaint.setTextAlign(Paint.Align.LEFT);
        mTitleBound=new Rect();

        // Text that CheckUtils.isEmpty judges empty becomes "", so getTextBounds and drawText
        // always receive a string.
        mTitleText= CheckUtils.isEmpty(mTitleText)?"":mTitleText;
        mTitlePaint.getTextBounds(mTitleText,0,mTitleText.length(),mTitleBound);

    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        if (isCirCle){
            /**
             * isWithBorder 是否有边框
             */
            Paint mBackgroundPaint=new Paint(Paint.FILTER_BITMAP_FLAG);
            Paint mBackgroundBorderPaint=new Paint(Paint.FILTER_BITMAP_FLAG);
            mBackgroundPaint.setAntiAlias(true);
            mBackgroundPaint.setDither(true);
            mBackgroundPaint.setColor(rtvBackgroundColor);
            if (isWithBorder) {
                mBackgroundBorderPaint.setStyle(Paint.Style.STROKE);
                mBackgroundBorderPaint.setStrokeWidth(UIUtils.dip2px(borderWidth));
                mBackgroundBorderPaint.setAntiAlias(true);
                mBackgroundBorderPaint.setDither(true);
                mBackgroundBorderPaint.setColor(mBorderColor);
                // The circle's radius is half the larger side, minus the border width when
                // bordered, so on a non-square view it overruns the shorter side. The fill is
                // drawn on the same circle after the border and covers the inner half of the
                // centred stroke; a 6 px stroke shows a 3 px ring.
                canvas.drawCircle(getWidth()/2,getHeight()/2,Math.max(getWidth(),getHeight())/2-UIUtils.dip2px(borderWidth),mBackgroundBorderPaint);
                canvas.drawCircle(getWidth()/2,getHeight()/2,Math.max(getWidth(),getHeight())/2-UIUtils.dip2px(borderWidth),mBackgroundPaint);
                Log.e("onDraw","isWithBorder");
            } else {
                canvas.drawCircle(getWidth()/2,getHeight()/2,Math.max(getWidth(),getHeight())/2,mBackgroundPaint);
                }
        }else {
            Paint mBackgroundPaint=new Paint(Paint.FILTER_BITMAP_FLAG);
            Paint mBackgroundBorderPaint=new Paint(Paint.FILTER_BITMAP_FLAG);
            /**
             * isWithBorder 是否有边框
             * 没有边框时背景铺满整个 view
             */
            RectF mBorderRect = new RectF(UIUtils.dip2px(borderWidth), UIUtils.dip2px(borderWidth), getMeasuredWidth() - UIUtils.dip2px(borderWidth), getMeasuredHeight() - UIUtils.dip2px(borderWidth));
            if (isWithBorder) {
                mBackgroundBorderPaint.setStyle(Paint.Style.STROKE);
                mBackgroundBorderPaint.setStrokeWidth(UIUtils.dip2px(borderWidth));
                mBackgroundBorderPaint.setAntiAlias(true);
                mBackgroundBorderPaint.setDither(true);
                mBackgroundBorderPaint.setColor(mBorderColor);
                canvas.drawRoundRect(mBorderRect,UIUtils.dip2px(mCornerSize),UIUtils.dip2px(mCornerSize),mBackgroundBorderPaint);
                Log.e("onDraw","isWithBorder");
            } else {
                // Without a border the fill covers the whole measured area.
                mBorderRect=new RectF(0,0,getMeasuredWidth(),getMeasuredHeight());
            }
            mBackgroundPaint.setAntiAlias(true);
            mBackgroundPaint.setDither(true);
            mBackgroundPaint.setColor(rtvBackgroundColor);
            canvas.drawRoundRect(mBorderRect,UIUtils.dip2px(mCornerSize),UIUtils.dip2px(mCornerSize),mBackgroundPaint);

        }

        mTitlePaint.setColor(mTitleTextColor);
        Paint.FontMetricsInt fontMetricsInt=mTitlePaint.getFontMetricsInt();
        // This baseline centres the font's top-to-bottom box vertically. E.g. height 100, top -30
        // and bottom 8 give (100-8-30)/2+30 = 61, which leaves 31 px above the box and 31 px below
        // it.
        int baseline=(getMeasuredHeight()-fontMetricsInt.bottom+fontMetricsInt.top)/2-fontMetricsInt.top;
        // Horizontal centring uses mTitleBound, which is measured in the constructor, in onMeasure
        // and whenever the text or its size changes.
        canvas.drawText(mTitleText,getMeasuredWidth()/2-mTitleBound.width()/2,baseline,mTitlePaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode=MeasureSpec.getMode(widthMeasureSpec);
        int widthSize=MeasureSpec.getSize(widthMeasureSpec);

        int heightMode=MeasureSpec.getMode(heightMeasureSpec);
        int heightSize=MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        // The wrap size is the text bounds plus padding, capped at the size an AT_MOST parent offers.
        if(widthMode==MeasureSpec.EXACTLY){
            width=widthSize;
        }else {
            // The size is applied again before measuring so that the cached bounds match the
            // current mTitleTextSize.
            mTitlePaint.setTextSize(mTitleTextSize);
            mTitlePaint.getTextBounds(mTitleText,0,mTitleText.length(),mTitleBound);
            float textWidth=mTitleBound.width();
            int desired=(int) (getPaddingLeft()+textWidth+getPaddingRight());
            width=desired;

            if (widthMode==MeasureSpec.AT_MOST&&width>widthSize){
                width=widthSize;
            }
        }

        // Height follows the same rule as width, but uses the glyph bounds height rather than the
        // font metrics that onDraw uses for the baseline.
        if(heightMode!=MeasureSpec.EXACTLY){
            mTitlePaint.setTextSize(mTitleTextSize);
            mTitlePaint.getTextBounds(mTitleText,0,mTitleText.length(),mTitleBound);
            float textHeight=mTitleBound.height();
            int desired=(int) (getPaddingTop()+textHeight+getPaddingBottom());

            height=desired;
            if (heightMode==MeasureSpec.AT_MOST&&height>heightSize){
                height=heightSize;
            }
        }else {
            height=heightSize;
        }
        setMeasuredDimension(width,height);

    }

    @Override
    public void setBackgroundColor(int rtvBackgroundColor) {
        this.rtvBackgroundColor = rtvBackgroundColor;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.mBorderColor = borderColor;
        invalidate();
    }

    /**
     * Unlike the colour and corner setters, this setter and the two flag setters below do not
     * invalidate, so the change appears only at the next redraw triggered elsewhere.
     */
    public void setBorderWidth(float borderWidth){
        this.borderWidth=borderWidth;
    }

    public void setCorner(float mCornerSize) {
        this.mCornerSize = mCornerSize;
        invalidate();
    }

    public void setIsCirCle(boolean isCirCle){
        this.isCirCle=isCirCle;
    }

    public void setIsWithBorder(boolean isWithBorder){
        this.isWithBorder=isWithBorder;
    }

    /**
     * New text can change the wrap size, so a layout pass is requested as well as a redraw.
     */
    public void setText(String title) {
        mTitleText =CheckUtils.isEmpty(title)?"":title;
        mTitlePaint.getTextBounds(mTitleText,0,mTitleText.length(),mTitleBound);
        requestLayout();
        invalidate();
    }

    public void setTextColor(int mTitleTextColor) {
        this.mTitleTextColor = mTitleTextColor;
        invalidate();
    }

    /**
     * The size is in pixels and goes straight to Paint.setTextSize, without sp scaling.
     */
    public void setTextSize(int mTitleTextSize) {
        this.mTitleTextSize = mTitleTextSize;
        mTitlePaint.setTextSize(mTitleTextSize);
        mTitlePaint.getTextBounds(mTitleText,0,mTitleText.length(),mTitleBound);
        requestLayout();
        invalidate();
    }
}
