/*
 * Draws five stars for a rate from 0 to 10 and lets a touch set that rate. The rate lives in mRate
 * and is always kept in range by setRate. onTouchEvent turns the finger's x into a rate, stores it
 * through setRate and then tells the listener. onDraw paints each star grey with buildStar, then
 * paints the orange fill over it, clipped to a half or a whole star.
 */
package com.cynotor.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars showing a rate from 0 to 10, one half star per point. Touching or dragging across the
 * stars sets the rate and reports it; {@link #setRate(int)} from code reports nothing.
 */
public class StarRatingView extends View {

    private static final int STARS = 5;
    /**
     * Each star stands for two points, so the rate runs from 0 to 10.
     */
    private static final int MAX_RATE = STARS * 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private final float mStarSize;
    private final float mGap;
    private int mRate;
    private OnRateChangeListener mListener;

    public interface OnRateChangeListener {
        void onRateChange(int rate);
    }

    public StarRatingView(Context context) {
        this(context, null);
    }

    public StarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mStarSize = 24 * density;
        mGap = 8 * density;
    }

    public void setRate(int rate) {
        // Clamps the rate, so 12 becomes 10 and -1 becomes 0, then asks for a redraw.
        mRate = Math.max(0, Math.min(MAX_RATE, rate));
        invalidate();
    }

    public void setOnRateChangeListener(OnRateChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 1 with no padding, the width is 5 × 24 + 4 × 8 = 152 px. resolveSize still
        // lets the parent's spec limit that size.
        int w = (int) (STARS * mStarSize + (STARS - 1) * mGap) + getPaddingLeft() + getPaddingRight();
        int h = (int) mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private float starLeft(int i) {
        // This is the left edge of star i, which lies 24dp + 8dp further right than the star
        // before it.
        return getPaddingLeft() + i * (mStarSize + mGap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The loop keeps the last star that the finger is past. At density 1 with no
                // padding, x = 40 gives 2 from star 0 and 3 from star 1 (left edge 32, middle 44),
                // so the rate is 3. An x in a gap keeps the previous star's full value. An x left
                // of the first star gives 0.
                int rate = 0;
                for (int i = 0; i < STARS; i++) {
                    float left = starLeft(i);
                    if (event.getX() >= left + mStarSize / 2) rate = i * 2 + 2;
                    else if (event.getX() > left) rate = i * 2 + 1;
                }
                // The listener hears only real changes, so a drag inside one half star reports
                // nothing. It gets mRate after setRate has clamped it.
                if (rate != mRate) {
                    setRate(rate);
                    if (mListener != null) mListener.onRateChange(mRate);
                }
                // An UP also runs performClick, so click listeners and accessibility see the tap.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                // The view consumes DOWN, so MOVE and UP keep coming to this view. Other actions,
                // such as CANCEL, fall through to super.
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This centres the star row vertically inside the padding when the view is taller than one
        // star.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - mStarSize) / 2;
        for (int i = 0; i < STARS; i++) {
            float left = starLeft(i);
            buildStar(left, top);
            mPaint.setColor(Color.rgb(221, 221, 221));
            canvas.drawPath(mStar, mPaint);
            // Rate 3 gives 3 for star 0 (full fill), 1 for star 1 (left half) and -1 for star 2
            // (grey only).
            int filled = mRate - i * 2;
            if (filled <= 0) continue;
            int save = canvas.save();
            canvas.clipRect(left, top, left + (filled >= 2 ? mStarSize : mStarSize / 2), top + mStarSize);
            mPaint.setColor(Color.rgb(255, 183, 0));
            canvas.drawPath(mStar, mPaint);
            canvas.restoreToCount(save);
        }
    }

    private void buildStar(float left, float top) {
        mStar.reset();
        float cx = left + mStarSize / 2, cy = top + mStarSize / 2;
        // Ten points alternate between the outer radius and 0.4 of it, 36° apart. They start at
        // -90° so the first point is at the top.
        float outer = mStarSize / 2, inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle)), y = cy + (float) (r * Math.sin(angle));
            if (k == 0) mStar.moveTo(x, y);
            else mStar.lineTo(x, y);
        }
        mStar.close();
    }
}
