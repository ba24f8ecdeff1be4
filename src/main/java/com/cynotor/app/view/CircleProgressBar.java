/*
 * Draws a grey full ring, then an orange arc over it with the same stroke, then the value as
 * centred text; setProgress clamps the value and triggers the redraw.
 */
package com.cynotor.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring showing a percentage (0 to 100) as an arc from the top, clockwise, with the percentage
 * written in the middle.
 */
public class CircleProgressBar extends View {

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private final float mStroke;
    private float mProgress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The stroke is 6dp; onDraw shrinks the ring's diameter by this amount so that the stroke,
        // centred on the path, stays inside the view.
        mStroke = 6 * density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStroke);
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.rgb(51, 51, 51));
        // The text size uses scaledDensity, so it follows the user's font-size setting, unlike the
        // stroke.
        mTextPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(float progress) {
        // Clamps to 0..100, so 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for an 80dp square, but resolveSize lets an exact spec, or an AT_MOST limit below
        // 80dp, override it.
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Uses the smaller side, so a non-square view still gets a circle, centred in it.
        float size = Math.min(getWidth(), getHeight()) - mStroke;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        mOval.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        mRingPaint.setColor(Color.rgb(238, 238, 238));
        canvas.drawArc(mOval, 0, 360, false, mRingPaint);
        mRingPaint.setColor(Color.rgb(255, 140, 0));
        // A start angle of -90 is twelve o'clock; for example, 37.5 sweeps 135 degrees clockwise.
        canvas.drawArc(mOval, -90, 360 * mProgress / 100f, false, mRingPaint);
        // Whole values print without decimals, so 40 shows "40%" while 37.5 shows "37.5%".
        String text = (mProgress == (int) mProgress ? String.valueOf((int) mProgress) : String.valueOf(mProgress)) + "%";
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Shifting the baseline by half of ascent plus descent centres the glyphs vertically on
        // cy.
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
