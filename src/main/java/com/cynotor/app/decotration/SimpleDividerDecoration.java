/*
 * Draws a light-grey line, one density-pixel thick, below list items, optionally inset from both
 * sides. hasDivider is the hook subclasses override to choose which positions get a line.
 * getItemOffsets and onDraw both consult it, so space is reserved only where a line is drawn.
 */
package com.cynotor.app.decotration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A thin light-grey line under each item of a vertical list.
 */
public class SimpleDividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mDividerHeight;
    private final int mInset;

    /**
     * The public form has no inset, so the line spans the list's padded width.
     */
    public SimpleDividerDecoration(Context context) {
        this(context, 0);
    }

    /**
     * Package-private, so only classes in this package can set an inset.
     */
    SimpleDividerDecoration(Context context, int insetDp) {
        float density = context.getResources().getDisplayMetrics().density;
        // (int) density truncates rather than rounds: density 1.5 gives 1px and 3.0 gives 3px.
        // Densities below 1 are raised to 1px.
        mDividerHeight = Math.max(1, (int) density);
        // Rounds the inset to the nearest pixel. For example, 15dp at density 2.0 gives 30 + 0.5,
        // which becomes 30px.
        mInset = (int) (insetDp * density + 0.5f);
        mPaint.setColor(Color.rgb(238, 238, 238));
    }

    /**
     * Whether the item at this adapter position gets a line under it.
     */
    boolean hasDivider(int position) {
        // The default draws a line under every item.
        return true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The position may be RecyclerView.NO_POSITION, and it is passed to hasDivider unchanged.
        outRect.set(0, 0, 0, hasDivider(parent.getChildAdapterPosition(view)) ? mDividerHeight : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The inset shortens the line at both ends; a large inset can make right smaller than
        // left.
        int left = parent.getPaddingLeft() + mInset;
        int right = parent.getWidth() - parent.getPaddingRight() - mInset;
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            // Repeats the offset check, so a line is drawn only where space was reserved.
            if (!hasDivider(parent.getChildAdapterPosition(child))) continue;
            float top = child.getBottom();
            c.drawRect(left, top, right, top + mDividerHeight, mPaint);
        }
    }
}
