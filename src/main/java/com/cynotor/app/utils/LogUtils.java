package com.cynotor.app.utils;

import android.util.Log;

public class LogUtils {

    /**
     * Debug logs are written only while this is true; the application sets it at start.
     */
    public static boolean LOG = false;

    public static void d(String tag, String msg) {
        if (LOG) {
            Log.d(tag, msg);
        }
    }
}
