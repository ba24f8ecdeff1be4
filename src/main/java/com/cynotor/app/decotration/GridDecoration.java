/*
 * Base class for grid spacing. A subclass decides which of an item's four sides get spacing, and
 * this class both reserves that space and paints it. getItemOffsets and onDraw ask
 * getItemSidesIsHaveOffsets for the same position, so the painted strips line up with the reserved
 * gaps.
 */
package com.cynotor.app.decotration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing around grid items, painted in the given colour. Which sides of an item get the spacing
 * is decided per position by {@link #getItemSidesIsHaveOffsets(int)}: left, top, right, bottom.
 */
public abstract class GridDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mSpace;

    /**
     * @param spaceDp width of the spacing in dp
     */
    public GridDecoration(Context context, int spaceDp, int color) {
        // Rounds dp to the nearest pixel, with no minimum. For example, 5dp at density 1.5 gives
        // 7.5 + 0.5 = 8px; 0dp gives no spacing.
        mSpace = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
        mPaint.setColor(color);
    }

    /**
     * Must return at least four booleans for any position it is given. getItemOffsets passes the
     * raw adapter position, which can be RecyclerView.NO_POSITION.
     */
    public abstract boolean[] getItemSidesIsHaveOffsets(int itemPosition);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean[] sides = getItemSidesIsHaveOffsets(parent.getChildAdapterPosition(view));
        outRect.set(sides[0] ? mSpace : 0, sides[1] ? mSpace : 0, sides[2] ? mSpace : 0, sides[3] ? mSpace : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Children with no adapter position are skipped, because the subclass cannot decide
            // their sides.
            if (position == RecyclerView.NO_POSITION) continue;
            boolean[] sides = getItemSidesIsHaveOffsets(position);
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            // Each side strip is drawn outside the child's bounds, in the space reserved by
            // getItemOffsets.
            if (sides[0]) c.drawRect(l - mSpace, t, l, b, mPaint);
            // The top strip widens by mSpace on each side that also has spacing, which fills the
            // corners. For example, with l=100, mSpace=8 and left and right both on, it spans from
            // 92 to r + 8.
            if (sides[1]) c.drawRect(l - (sides[0] ? mSpace : 0), t - mSpace, r + (sides[2] ? mSpace : 0), t, mPaint);
            if (sides[2]) c.drawRect(r, t, r + mSpace, b, mPaint);
            // The bottom strip widens the same way as the top strip, so its corners are filled
            // too.
            if (sides[3]) c.drawRect(l - (sides[0] ? mSpace : 0), b, r + (sides[2] ? mSpace : 0), b + mSpace, mPaint);
        }
    }
}
