/*
 * Wraps one private SharedPreferences file, named by NAME, with typed setters, getters that fall
 * back to defaults, and removal of one key or the whole file; every write goes through apply,
 * which updates the in-memory copy at once and saves to disk in the background.
 */
package com.cynotor.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's preferences (play progress, drag positions, red dots); cleared on logout.
 */
public class SPUtils {
    private static final String NAME = "cynotor_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void setSharePre(Context context, String key, String value) {
        // A key written as a String here must be read back with getStrSharePre; reading the same
        // key through getIntSharePre throws ClassCastException.
        sp(context).edit().putString(key, value).apply();
    }

    public static void setSharePre(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    /**
     * A missing key gives "".
     */
    public static String getStrSharePre(Context context, String key) {
        return sp(context).getString(key, "");
    }

    /**
     * A missing key gives 0.
     */
    public static int getIntSharePre(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    /**
     * A missing key gives false.
     */
    public static boolean getBooleanSharePre(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    /**
     * Unlike the getters, this tells a stored default value apart from a key that was never
     * written.
     */
    public static boolean contains(Context context, String key) {
        return sp(context).contains(key);
    }

    public static void clearSharePreKey(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void clearSharePre(Context context) {
        sp(context).edit().clear().apply();
    }
}
