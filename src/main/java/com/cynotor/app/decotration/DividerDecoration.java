/*
 * RecyclerView decoration that reserves a strip below every item and paints it with a solid
 * colour. The constructor converts the height from dp to pixels once. getItemOffsets makes room
 * for the strip, and onDraw fills it under each visible child.
 */
package com.cynotor.app.decotration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of the given colour and height (in dp) under each item of a vertical list.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mHeight;

    public DividerDecoration(Context context, int color, float heightDp) {
        mPaint.setColor(color);
        // Converts dp to px and rounds to the nearest pixel, with at least 1px. For example, 0.5dp
        // at density 2.0 gives 1.0 + 0.5 = 1.5, which becomes 1; 0.2dp at density 1.0 gives 0.7,
        // which becomes 0 and is raised to 1.
        mHeight = Math.max(1, (int) (heightDp * context.getResources().getDisplayMetrics().density + 0.5f));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The space goes under every item, including the last one.
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View child = parent.getChildAt(i);
            // The strip starts at the child's bottom edge; child margins are not added.
            float top = child.getBottom();
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
