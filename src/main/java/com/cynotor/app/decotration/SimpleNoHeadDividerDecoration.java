package com.cynotor.app.decotration;

import android.content.Context;

/**
 * Like {@link SimpleDividerDecoration}, but the list's header (adapter position 0) gets no line.
 */
public class SimpleNoHeadDividerDecoration extends SimpleDividerDecoration {

    public SimpleNoHeadDividerDecoration(Context context) {
        super(context);
    }

    @Override
    boolean hasDivider(int position) {
        return position > 0;
    }
}
