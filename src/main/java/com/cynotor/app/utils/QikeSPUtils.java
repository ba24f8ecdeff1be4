package com.cynotor.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the installation rather than of the user (guide shown, last started version);
 * kept across logouts.
 */
public class QikeSPUtils {
    private static final String NAME = "qike_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setSharePre(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /**
     * A missing key gives 0.
     */
    public static int getIntSharePre(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static void setBooleanSharePre(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    /**
     * A missing key gives false.
     */
    public static boolean getBooleanSharePre(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }
}
