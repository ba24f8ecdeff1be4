package com.cynotor.app.utils;

import android.content.Context;

public class DisplayUtils {

    /**
     * dp to whole pixels, rounded to nearest.
     */
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
