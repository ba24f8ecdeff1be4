/*
 * Custom view that paints a filled rounded rectangle with one line of text over it. The text, fill
 * colour, text size, text colour and corner radius come from XML attributes and can be changed
 * later through the setters. The constructor reads the attributes and measures the text once.
 * onMeasure sizes the view from the text bounds plus padding unless the parent fixes that
 * dimension. onDraw fills the measured area and draws the text at the left padding, centred
 * vertically. mTitlePaint and mTitleBound are shared by all three steps.
 */
package com.cynotor.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.cynotor.app.R;

@Deprecated
public class ColorTextView extends View {
    private String mTitleText;
    private int mTitleTextSize;
    private int mTitleTextColor;
    /**
     * Fill colour for the rectangle drawn in onDraw, separate from View's background drawable;
     * setBackground(int) below sets this field, not the view background.
     */
    private int background;
    /**
     * Radius in pixels, read with getInteger, so no dp conversion is applied.
     */
    private int mCornerSize;
    private Paint mTitlePaint;
    private Rect mTitleBound;

    public ColorTextView(Context context) {
        this(context, null);
    }

    public ColorTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getIndex visits only attributes actually set in XML. Absent ones are never read, and
        // their fields stay 0: transparent fill and text, zero text size and square corners.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ColorTextView, defStyleAttr, 0);
        int indexCnt = a.getIndexCount();
        for (int i = 0; i < indexCnt; i++) {
            int attr = a.getIndex(i);
            // The case labels are positions inside R.styleable.ColorTextView, so they depend on
            // the order of attributes in that declaration.
            switch (attr) {
                case 0:
                    mTitleText = a.getString(attr);
                    break;
                case 1:
                    background = a.getColor(attr, 0xffffffff);
                    break;
                case 2:
                    // 默认设置为16sp，TypeValue转换一下
                    mTitleTextSize = a.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
                    break;
                case 3:
                    mTitleTextColor = a.getColor(attr, 0xFF000000);
                    break;
                case 4:
                    mCornerSize = a.getInteger(attr, 0);
                    break;
            }
        }
        // The TypedArray must be recycled once reading is done and must not be used afterwards.
        a.recycle();
        // Without this guard, the length() calls below and in onMeasure would fail when no text
        // attribute is set.
        if (mTitleText == null) {
            mTitleText = "";
        }

        /**
         * 获得绘制文本的宽和高
         */
        mTitlePaint = new Paint();
        mTitlePaint.setTextSize(mTitleTextSize);
        mTitleBound = new Rect();
        // The title text from XML, or an empty string when none is set, is measured here during construction.
        mTitlePaint.getTextBounds(mTitleText, 0, mTitleText.length(), mTitleBound);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // A fresh fill paint is built on every draw; only mTitlePaint is kept between draws.
        Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setColor(background);
        // Uses the measured size, so the rounded fill covers the whole view with the same x and y
        // radius.
        RectF rectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.drawRoundRect(rectF, mCornerSize, mCornerSize, mPaint);

        mTitlePaint.setColor(mTitleTextColor);
        Paint.FontMetricsInt fontMetrics = mTitlePaint.getFontMetricsInt();
        // Centres the text's font box vertically. For example, with height 100, top -30 and bottom
        // 8: (100 - 8 - 30) / 2 + 30 = 61, so the text spans 31 to 69, centred on 50.
        int baseline = (getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        canvas.drawText(mTitleText, getPaddingLeft(), baseline, mTitlePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = 0;
        // Height starts at the parent's size and is kept as it is when the parent measures it
        // EXACTLY.
        int height = heightSize;
        if (widthMode == MeasureSpec.EXACTLY) {
            // 如果match_parent或者具体的值，直接赋值
            width = widthSize;
        } else {
            // 如果是wrap_content，我们要得到控件需要多大的尺寸
            mTitlePaint.setTextSize(mTitleTextSize);
            mTitlePaint.getTextBounds(mTitleText, 0, mTitleText.length(), mTitleBound);
            float textWidth = mTitleBound.width();
            // Tight glyph width plus horizontal padding, capped at the offered size. For example,
            // bounds 120 with padding 12 and 12 give 144, which a limit of 100 cuts to 100.
            width = (int) (textWidth + getPaddingLeft() + getPaddingRight());
            if (width > widthSize) {
                width = widthSize;
            }
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            mTitlePaint.setTextSize(mTitleTextSize);
            mTitlePaint.getTextBounds(mTitleText, 0, mTitleText.length(), mTitleBound);
            float textHeight = mTitleBound.height();
            height = (int) (textHeight + getPaddingTop() + getPaddingBottom());
            if (height > heightSize) {
                height = heightSize;
            }
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Like the other setters, this only stores the value and requests no redraw or layout, so the
     * change shows the next time the view is measured or drawn.
     */
    public void setBackground(int background) {
        this.background = background;
    }

    public void setCornerSize(int mCornerSize) {
        this.mCornerSize = mCornerSize;
    }

    public void setTitleText(String mTitleText) {
        this.mTitleText = mTitleText;
    }

    public void setTitleTextColor(int mTitleTextColor) {
        this.mTitleTextColor = mTitleTextColor;
    }

    public void setTitleTextSize(int mTitleTextSize) {
        this.mTitleTextSize = mTitleTextSize;
    }
}
