/*
 * Returns the device brand in lowercase, or an empty string when Build.BRAND is null.
 */
package com.cynotor.app.chat.utils;

import android.os.Build;

import java.util.Locale;

public class SystemUtil {

    private SystemUtil() {
    }

    /**
     * 手机品牌，小写，如 "xiaomi"、"vivo"
     */
    public static String getDeviceBrand() {
        return Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
    }
}
