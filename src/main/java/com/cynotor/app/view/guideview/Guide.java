/*
 * Lays a dark mask with a highlight hole over an activity's window. show() checks the target,
 * inflates each Component and puts it in a MaskView, then adds the mask to the decor view.
 * MaskView finds the target in its own coordinates, cuts the hole, places the components by anchor
 * and fit, and closes the guide on touch. mMask being non-null marks the guide as showing;
 * dismiss() clears it and tells the listener.
 */
package com.cynotor.app.view.guideview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A guide over an activity: darkens the window except a rounded highlight around the target view
 * and shows the components beside it. A tap closes it.
 */
public class Guide {

    private final GuideBuilder mConfig;
    private boolean mShouldCheckLocInWindow = true;
    private MaskView mMask;

    Guide(GuideBuilder config) {
        mConfig = config;
    }

    /**
     * @param check true to show the guide only while the target lies inside the window
     */
    public void setShouldCheckLocInWindow(boolean check) {
        mShouldCheckLocInWindow = check;
    }

    public void show(Activity activity) {
        View target = mConfig.targetView;
        // With no target, or with a mask already showing, show() does nothing, so a second call
        // adds no second mask.
        if (target == null || mMask != null) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (mShouldCheckLocInWindow) {
            int[] loc = new int[2];
            target.getLocationInWindow(loc);
            // A width of 0 means the target has not been laid out yet. The other checks drop a
            // target that sticks out past any edge of the window.
            if (target.getWidth() == 0 || loc[0] < 0 || loc[1] < 0
                    || loc[0] + target.getWidth() > decor.getWidth() || loc[1] + target.getHeight() > decor.getHeight())
                return;
        }
        mMask = new MaskView(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : mConfig.components) {
            View v = component.getView(inflater);
            // The tag carries the component, so onLayout can read its anchor, fit and offsets.
            v.setTag(component);
            mMask.addView(v);
        }
        decor.addView(mMask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mConfig.listener != null) mConfig.listener.onShown();
    }

    private void dismiss() {
        // Once mMask is cleared, a repeat call returns here and onDismiss is not called again.
        if (mMask == null) return;
        ViewGroup parent = (ViewGroup) mMask.getParent();
        if (parent != null) parent.removeView(mMask);
        mMask = null;
        if (mConfig.listener != null) mConfig.listener.onDismiss();
    }

    @SuppressLint("ViewConstructor")
    private class MaskView extends ViewGroup {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private final RectF mTarget = new RectF();
        private final float mDensity;

        MaskView(Context context) {
            super(context);
            // A ViewGroup skips onDraw unless this is cleared, and the mask would not draw.
            setWillNotDraw(false);
            mDensity = getResources().getDisplayMetrics().density;
            // The alpha is clamped, so 300 gives 255 (an opaque mask) and -5 gives 0.
            mPaint.setColor(Color.argb(Math.max(0, Math.min(255, mConfig.alpha)), 0, 0, 0));
        }

        private void locateTarget() {
            int[] mine = new int[2], target = new int[2];
            getLocationInWindow(mine);
            View t = mConfig.targetView;
            t.getLocationInWindow(target);
            float pad = mConfig.padding * mDensity;
            // Both locations are in window coordinates, so subtracting them gives the target
            // inside the mask. A target at (100, 200), 50 × 40, with padding 4dp at density 2
            // gives the rect (92, 192, 158, 248).
            float left = target[0] - mine[0], top = target[1] - mine[1];
            mTarget.set(left - pad, top - pad, left + t.getWidth() + pad, top + t.getHeight() + pad);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            measureChildren(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            locateTarget();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Component c = (Component) child.getTag();
                int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
                // Left and top anchors subtract the offset and right and bottom anchors add it, so
                // a positive offset moves the view away from the target.
                float dx = c.getXOffset() * mDensity, dy = c.getYOffset() * mDensity;
                float x, y;
                switch (c.getAnchor()) {
                    case Component.ANCHOR_LEFT:
                        x = mTarget.left - w - dx;
                        y = fit(c.getFitPosition(), mTarget.top, mTarget.bottom, h) + dy;
                        break;
                    case Component.ANCHOR_RIGHT:
                        x = mTarget.right + dx;
                        y = fit(c.getFitPosition(), mTarget.top, mTarget.bottom, h) + dy;
                        break;
                    case Component.ANCHOR_TOP:
                        x = fit(c.getFitPosition(), mTarget.left, mTarget.right, w) + dx;
                        y = mTarget.top - h - dy;
                        break;
                    case Component.ANCHOR_BOTTOM:
                        x = fit(c.getFitPosition(), mTarget.left, mTarget.right, w) + dx;
                        y = mTarget.bottom + dy;
                        break;
                    default:
                        x = mTarget.centerX() - w / 2f + dx;
                        y = mTarget.centerY() - h / 2f + dy;
                        break;
                }
                // Each child is clamped into the mask. A 200 px child at x = 950 in a 1080 px mask
                // moves to 880; a negative x becomes 0.
                int cx = (int) Math.max(0, Math.min(x, getWidth() - w));
                int cy = (int) Math.max(0, Math.min(y, getHeight() - h));
                child.layout(cx, cy, cx + w, cy + h);
            }
        }

        private float fit(int fit, float start, float end, int size) {
            if (fit == Component.FIT_START) return start;
            if (fit == Component.FIT_END) return end - size;
            // Any fit value other than start or end is treated as centre.
            return (start + end - size) / 2f;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mPath.reset();
            // With even-odd fill, the round rect inside the full rect becomes a hole the mask does
            // not cover.
            mPath.setFillType(Path.FillType.EVEN_ODD);
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (!mConfig.overlayTarget) {
                float corner = mConfig.corner * mDensity;
                mPath.addRoundRect(mTarget, corner, corner, Path.Direction.CW);
            }
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mConfig.outsideTouchable) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) dismiss();
                // The guide closes on DOWN and returns false, so this view does not keep that
                // touch.
                return false;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP) dismiss();
            // Otherwise every touch is taken, and the guide closes only when the finger lifts.
            return true;
        }
    }
}
