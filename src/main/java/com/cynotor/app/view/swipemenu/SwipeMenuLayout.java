/*
 * Lays out a row as one content child followed by menu children, and reveals the menu by scrolling
 * the whole group horizontally. onMeasure sizes the first child from the parent's specs and each
 * later child to the resolved content height. It adds the later children's widths into mMenuWidth,
 * which bounds every drag and snap. onInterceptTouchEvent records the down position and claims a
 * gesture once it is mostly horizontal beyond touch slop. onTouchEvent then follows the finger
 * and, on release, snaps open or shut through the Scroller, which computeScroll advances frame by
 * frame.
 */
package com.cynotor.app.view.swipemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list row whose first child is the content and whose other children are menu buttons laid out
 * to the right of it. Swiping left reveals the buttons, swiping right or {@link #resetStatus()}
 * hides them again.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Drives the release snap; computeScroll reads its position on each frame.
     */
    private final Scroller mScroller;
    private final int mTouchSlop;
    /**
     * The down position is fixed for the slop checks, while mLastX moves with each MOVE so
     * scrolling uses per-event deltas.
     */
    private float mDownX, mLastX, mDownY;
    private boolean mDragging;
    /**
     * Sum of the measured widths of the visible menu children, and the largest scrollX a drag or
     * snap allows.
     */
    private int mMenuWidth;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Closes the menu at once.
     */
    public void resetStatus() {
        mScroller.abortAnimation();
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        // Reset so that a second measure pass does not add the menu widths onto the previous
        // total.
        mMenuWidth = 0;
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Only the content child sets the row's size; if it is GONE, width and height stay 0.
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = child.getMeasuredWidth();
                height = child.getMeasuredHeight();
            }
        }
        // Height is resolved before the menu is measured so buttons match the content area; e.g.
        // an EXACTLY spec of 120 with 10 top and bottom padding gives buttons 100 tall.
        height = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int contentHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 1, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = child.getLayoutParams();
            // A positive layout width is used exactly; otherwise the button is measured at its own
            // preferred width.
            int ws = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(ws, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
            mMenuWidth += child.getMeasuredWidth();
        }
        // The width covers only the content child, so the menu lies beyond the visible bounds
        // until scrolled in.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // The content fills the inner width and each menu child follows at its measured width;
            // in a 300-wide row without padding the first button starts at 300.
            int w = i == 0 ? r - l - getPaddingLeft() - getPaddingRight() : child.getMeasuredWidth();
            child.layout(left, top, left + w, top + child.getMeasuredHeight());
            left += w;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // A touch during a snap stops it, so the new gesture starts from the current
                // offset.
                if (!mScroller.isFinished()) mScroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX), dy = Math.abs(ev.getY() - mDownY);
                // Claims the gesture only when horizontal travel beats both slop and vertical
                // travel, so vertical scrolling still reaches the parent list.
                if (dx > mTouchSlop && dx > dy) {
                    mDragging = true;
                    // Keeps the parent from taking the gesture back while the row is dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the content while the menu is open closes it instead of clicking.
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    // Consuming the UP keeps the content child from getting a click; e.g. a
                    // 300-wide row open by 120 closes on taps left of x 180.
                    resetStatus();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX), dy = Math.abs(ev.getY() - mDownY);
                // Needed when no child took the DOWN, since later events then go straight here
                // without passing through onInterceptTouchEvent.
                if (!mDragging && dx > mTouchSlop && dx > dy) {
                    mDragging = true;
                    // Drops the pressed highlight from the DOWN once the touch becomes a drag.
                    setPressed(false);
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    // A finger moving left raises the scroll; e.g. scrollX 50 with a 30-pixel move
                    // left gives 80, clamped to 0..mMenuWidth.
                    int x = (int) (getScrollX() + mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(mMenuWidth, x)), 0);
                    mLastX = ev.getX();
                    return true;
                }
                // Kept current before dragging starts, so the first dragging step moves only by
                // that event's delta.
                mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // Snaps open only past half; with a 200-wide menu, release at 101 opens and at
                    // 100 closes.
                    smoothScrollTo(getScrollX() > mMenuWidth / 2 ? mMenuWidth : 0);
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                }
                break;
        }
        // Returning true for DOWN keeps later events coming even when the row is not clickable.
        return super.onTouchEvent(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    private void smoothScrollTo(int x) {
        if (!mScroller.isFinished()) mScroller.abortAnimation();
        // Fixed 200 ms animation from the current offset; invalidate leads to computeScroll calls.
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the Scroller's current x and asks for another frame until the
        // animation ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
