/* Stand-in for Alibaba's face-liveness SDK LogUtil (not served by any registry): logs to android.util.Log under one tag;
   debug and info lines only while ENABLE is set. */
package com.alibaba.security.biometrics.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "FaceLiveness";
    public static boolean ENABLE = false;

    public static void d(String msg) {
        if (ENABLE) Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (ENABLE) Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }
}
