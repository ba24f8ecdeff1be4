/*
 * Draws a gauge: a grey background arc, a coloured arc over the same path, and a glowing dot that
 * marks currentNum out of maxNum, with a label and a percentage in the centre. onMeasure stores
 * mWidth and mHeight. onDraw then derives the radius, moves the origin to the gauge centre and
 * calls drawRound, drawIndicator and drawCenterText in that order, so later layers paint over
 * earlier ones. setCurrentNumAnim animates the value through the getCurrentNum/setCurrentNum pair,
 * and each change triggers a redraw.
 */
package com.cynotor.app.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.cynotor.app.R;
import com.cynotor.app.utils.UIUtils;

public class RoundIndicatorView extends View {

    private Paint paint;
    private Paint indicatorPaint;
    private Paint dotPaint;
    private Paint textPaint;

    private Context context;

    private int mHeight;
    private int mWidth;

    /**
     * Gauge radius in pixels, recomputed in every onDraw as 37% of the measured width; e.g. a 300
     * px wide view gives 111. Both rings are stroked 10 dp outside it.
     */
    private int radius;
    /**
     * Angles are in degrees in the Canvas convention: 0 points right and values grow clockwise.
     * With the defaults 180 and 180 the gauge covers the upper half, from the left point over the
     * top to the right point.
     */
    private int startAngle;
    private int sweepAngle;
    private int sweepInWidth;
    private int sweepOutWidth;

    /**
     * Value shown as the percentage text; above maxNum the arc simply stays full. Also the
     * property animated by setCurrentNumAnim.
     */
    private int currentNum = 0;

    private int maxNum;

    public RoundIndicatorView(Context context){
        this(context,null);
    }

    public RoundIndicatorView(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public RoundIndicatorView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);

        this.context = context;

        initAttr(attrs);

        initPaint();
    }



    private void drawCenterText(Canvas canvas){
        canvas.save();

        // draw label
        textPaint.setStyle(Paint.Style.FILL);
        // The label is an eighth of the radius tall and sits half a radius above the centre;
        // measureText centres it horizontally on the origin that onDraw moved to the gauge centre.
        textPaint.setTextSize(radius / 8);
        textPaint.setColor(Color.GRAY);
        textPaint.setTypeface(Typeface.DEFAULT);

        String labelText = "学习进度";
        float textWidth = textPaint.measureText(labelText);
        canvas.drawText(labelText, -textWidth / 2, -radius / 2, textPaint);

        // draw percent
        textPaint.setTextSize(radius / 4);
        textPaint.setColor(Color.GREEN);
        Typeface typeface = Typeface.createFromAsset(this.context.getAssets(), "fonts/DIGITAL-Regular.ttf");
        textPaint.setTypeface(typeface);
        
        // The percentage is centred horizontally by its glyph bounds; its baseline sits half the
        // glyph height above the centre, so the digits rest just above it.
        String percentText = currentNum + "%";
        Rect top = new Rect();
        textPaint.getTextBounds(percentText, 0, percentText.length(), top);
        canvas.drawText(percentText, -top.width() / 2, -top.height() / 2, textPaint);

        canvas.restore();
    }

    /**
     * 画指针
     * @param canvas
     */
    private void drawIndicator(Canvas canvas){

        int currentAngle;

        // Maps the value onto the sweep; e.g. 50 of 100 over 180 degrees gives 90. Values past
        // maxNum take the full sweep. With maxNum and currentNum both 0 the float division yields
        // NaN, which the int cast turns into 0.
        if(currentNum <= maxNum){
            currentAngle = (int)((float)currentNum / maxNum * sweepAngle);
        }else {
            currentAngle = sweepAngle;
        }

        canvas.save();
        // Rotates by the part of the end angle that passes 360 degrees; while the end stays within
        // one turn no rotation is applied. The dot is drawn after restore, so it is not rotated.
        if(startAngle + currentAngle > 360){
            canvas.rotate(startAngle + currentAngle - 360);
        }
      
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setStrokeWidth(sweepOutWidth);

        // draw gradient ring

        int colors[]={0xF9D545,0xFF00FF00,0xF9D545};
        // Stops are fractions of a full turn from the right-hand point, the same origin drawArc
        // uses; with start 180 and a 90 degree value they are 0.5, 0.75, 0.75. The first and last
        // colours have a zero alpha byte, so the stroke fades from transparent to green up to the
        // end angle and is transparent beyond it.
        float positions[]={startAngle/360f,(startAngle+currentAngle)/360f,(startAngle+currentAngle)/360f};
        SweepGradient sweepGradient=new SweepGradient(0,0,colors, positions);

        indicatorPaint.setShader(sweepGradient);
        // Same circle, 10 dp outside the radius, as the grey arc in drawRound, so the coloured
        // stroke lies exactly over it.
        canvas.drawArc(new RectF(-radius-dp2px(10), -radius-dp2px(10), radius + dp2px(10), radius + dp2px(10)), startAngle, sweepAngle, false, indicatorPaint);

        indicatorPaint.setStyle(Paint.Style.FILL);

        canvas.restore();

        // draw dot

        canvas.save();

        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.WHITE);
        float x, y;

        int endAngle = startAngle + currentAngle;

        // The dot sits on that same circle at the end angle; e.g. at 270 degrees the cosine is 0
        // and the sine is -1, which puts it straight above the centre.
        y = (float)((radius + dp2px(10)) * Math.sin(Math.toRadians(endAngle)));
        x = (float)((radius + dp2px(10)) * Math.cos(Math.toRadians(endAngle)));

        dotPaint.setMaskFilter(new BlurMaskFilter(UIUtils.dip2px(5.0F), BlurMaskFilter.Blur.SOLID));
        // BlurMaskFilter is only rendered by the software pipeline, so the view switches to a
        // software layer before the dot is drawn.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        canvas.drawCircle(x, y, UIUtils.dip2px(4.0F), dotPaint);

        canvas.restore();
    }

    private void drawRound(Canvas canvas){
        canvas.save();

        paint.setAlpha(64);
        paint.setColor(0xFFE8E8E8);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(sweepOutWidth);
        // Round caps extend each end of the background arc by half the stroke width.
        paint.setStrokeCap(Paint.Cap.ROUND);

        int offset = dp2px(10);
        canvas.drawArc(new RectF(-radius - offset, -radius - offset, radius + offset, radius + offset), startAngle, sweepAngle, false, paint);
        canvas.restore();
    }


    private void initAttr(AttributeSet attrs){

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundIndicatorView);

        // Attributes are read by styleable position: 0, 1 and 2 supply maxNum, startAngle and
        // sweepAngle, defaulting to 100, 180 and 180.
        maxNum = ta.getInt(0, 100);
        startAngle = ta.getInt(1, 180);
        sweepAngle = ta.getInt(2, 180);

        sweepInWidth = dp2px(4);
        sweepOutWidth = dp2px(10);

        ta.recycle();

    }

    private void initPaint() {

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xe8e8e8);

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    }

    protected int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public int getCurrentNum() {
        return currentNum;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Only the width sets the radius and the centre (mWidth/2 on both axes). In the 300 by 400
        // dp fallback size the gauge therefore sits in the top square of the view. mWidth comes
        // from onMeasure.
        radius = (int)(getMeasuredWidth() * 0.37);
        canvas.save();

        canvas.translate(mWidth / 2, mWidth / 2);

        drawRound(canvas);

        drawIndicator(canvas);
        drawCenterText(canvas);

        canvas.restore();
    }


    /**
     * 确定view大小
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // Any mode other than EXACTLY, AT_MOST included, ignores the offered size and uses 300 dp;
        // the height falls back to 400 dp in the same way.
        if (widthSpecMode == MeasureSpec.EXACTLY){
            mWidth = widthSpecSize;
        }else {
            mWidth = dp2px(300);
        }

        if (heightSpecMode == MeasureSpec.EXACTLY){
            mHeight = heightSpecSize;
        }else {
            mHeight = dp2px(400);
        }

        setMeasuredDimension(mWidth, mHeight);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
        invalidate();
    }

    public void setCurrentNumAnim(int currentNum){
        // Duration grows with the distance covered relative to maxNum: 500 ms plus up to 1500 ms,
        // capped at 2000. E.g. going from 0 to 50 of 100 takes 1250 ms. A maxNum of 0 gives
        // infinity, which the cap turns into 2000.
        float duration = 500 + ((float)Math.abs(currentNum - this.currentNum) / maxNum * 1500);
        // With a single target value, the animator reads the start value from getCurrentNum and
        // calls setCurrentNum by reflection on every frame, and that setter invalidates. Renaming
        // either accessor stops the animation.
        ObjectAnimator animator = ObjectAnimator.ofInt(this, "currentNum", currentNum);
        animator.setDuration((long)Math.min(duration, 2000));
        animator.start();

    }
}
