package com.cynotor.app.decotration;

import android.content.Context;

/**
 * The training pages' divider: a thin light-grey line under each item, inset 15dp from both sides.
 */
public class TrainingDividerDecoration extends SimpleDividerDecoration {

    public TrainingDividerDecoration(Context context) {
        super(context, 15);
    }
}
