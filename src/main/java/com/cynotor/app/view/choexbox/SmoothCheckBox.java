/*
 * Draws a round check box whose state lives in mChecked. setChecked redraws only on a real change,
 * and a click runs toggle before the normal click handling. onDraw picks a grey ring or a green
 * disc with a white tick.
 */
package com.cynotor.app.view.choexbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * A round check box: a grey ring when unchecked, a filled green circle with a white tick when
 * checked. A click toggles it before any click listener runs.
 */
public class SmoothCheckBox extends View implements Checkable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTick = new Path();
    private boolean mChecked;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same state again returns early, with no state refresh or redraw.
        if (mChecked == checked) return;
        mChecked = checked;
        // Refreshing the drawable state lets state-based backgrounds follow the checked flag.
        refreshDrawableState();
        invalidate();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public boolean performClick() {
        // The toggle runs first, so the click listener called by super already sees the new state.
        toggle();
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getResources().getDisplayMetrics().density * 1.5f;
        // The radius leaves one stroke width of margin inside the smaller side. At density 2 in a
        // 40 px view, stroke = 3 and r = 17.
        float r = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        if (mChecked) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(37, 183, 99));
            // Adding stroke back makes the filled disc reach the view's edge, wider than the ring.
            canvas.drawCircle(cx, cy, r + stroke, mPaint);
            mTick.reset();
            // The tick's three points scale with r, so the tick keeps its shape at any size.
            mTick.moveTo(cx - r * 0.5f, cy);
            mTick.lineTo(cx - r * 0.1f, cy + r * 0.4f);
            mTick.lineTo(cx + r * 0.55f, cy - r * 0.35f);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke * 1.4f);
            mPaint.setColor(Color.WHITE);
            canvas.drawPath(mTick, mPaint);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(stroke);
            mPaint.setColor(Color.rgb(204, 204, 204));
            canvas.drawCircle(cx, cy, r, mPaint);
        }
    }
}
