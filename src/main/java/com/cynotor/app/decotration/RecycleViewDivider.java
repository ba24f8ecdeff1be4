/*
 * ItemDecoration that puts a divider after each item of a LinearLayoutManager list. In a vertical
 * list it is a full-width line below each item; otherwise it is a full-height line to the right of
 * each item. The first constructor draws the theme's listDivider drawable. The second paints a
 * solid colour with a given pixel size. onDraw uses the drawable when it is present, and otherwise
 * the paint.
 */
package com.cynotor.app.decotration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider after each item of a linear list: a line across a vertical list, or down a horizontal
 * one. Without a height and colour it uses the theme's listDivider drawable.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Any value other than LinearLayoutManager.VERTICAL is treated as horizontal, both in the
     * offsets and when drawing.
     */
    private final int mOrientation;
    private Drawable mDivider;
    private Paint mPaint;
    /**
     * The default of 2px stays in effect when the theme has no listDivider drawable.
     */
    private int mDividerHeight = 2;

    public RecycleViewDivider(Context context, int orientation) {
        mOrientation = orientation;
        // Reads listDivider from the context's theme. The TypedArray is recycled at once, because
        // it is a shared resource.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        if (mDivider != null) {
            // Takes the drawable's size along the list's direction. An intrinsic size of -1,
            // meaning unsized, or 0 is raised to 1 by the max.
            int size = orientation == LinearLayoutManager.VERTICAL ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
            mDividerHeight = Math.max(1, size);
        }
    }

    /**
     * @param dividerHeight height of the line in px
     * @param dividerColor  colour resource id
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        // mDivider stays null here, so onDraw falls through to mPaint. dividerColor is resolved
        // from a resource id through ContextCompat.getColor, so a raw ARGB value would not work.
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(ContextCompat.getColor(context, dividerColor));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The space is reserved after every item, including the last.
        if (mOrientation == LinearLayoutManager.VERTICAL) outRect.set(0, 0, 0, mDividerHeight);
        else outRect.set(0, 0, mDividerHeight, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            // The cast relies on RecyclerView giving its children RecyclerView.LayoutParams.
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left, top, right, bottom;
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                // Adding bottomMargin starts the line where the child's margin ends, which is the
                // start of the space reserved in getItemOffsets.
                top = child.getBottom() + lp.bottomMargin;
                bottom = top + mDividerHeight;
            } else {
                top = parent.getPaddingTop();
                bottom = parent.getHeight() - parent.getPaddingBottom();
                // In horizontal mode the line begins after the right margin and spans the parent's
                // height minus its vertical padding.
                left = child.getRight() + lp.rightMargin;
                right = left + mDividerHeight;
            }
            // If the theme supplied no drawable and no paint exists, nothing is drawn, but the
            // space is still reserved.
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            } else if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
}
