package com.cynotor.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's interview play progress, kept apart from the course progress in SPUtils;
 * cleared on logout.
 */
public class InterViewsSPUtils {
    private static final String NAME = "interviews_sp";

    static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void clearSharePre(Context context) {
        sp(context).edit().clear().apply();
    }
}
