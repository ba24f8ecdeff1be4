/*
 * Sends messages to Android's Log, but only while the static enabled switch is on, and it starts
 * off. Each public method passes a level code to printLog and returns whether a line was written.
 * The codes are 0 info, 1 debug, 2 warning, 3 error and 5 crash info, which logs under a separate
 * tag.
 */
package com.tencent.bugly.imsdk.proguard;

import android.util.Log;

import java.util.Locale;

/**
 * 用户上报日志封装
 */
public final class ReportLogger {

    public static String tag = "CrashReport";
    public static boolean enabled = false;
    private static String infoTag = "CrashReportInfo";

    public static boolean info(String s, Object... args) {
        return printLog(0, s, args);
    }

    public static boolean warn(String s, Object... args) {
        return printLog(2, s, args);
    }

    public static boolean error(String s, Object... args) {
        return printLog(3, s, args);
    }

    public static boolean debug(String s, Object... args) {
        return printLog(1, s, args);
    }

    /**
     * A null message is printed as the word null. Formatting runs only when arguments are given,
     * so a message that contains % but has no arguments is logged as written.
     */
    private static boolean printLog(int level, String s, Object... args) {
        if (!enabled) {
            return false;
        }
        if (s == null) {
            s = "null";
        } else if (args != null && args.length != 0) {
            s = String.format(Locale.US, s, args);
        }
        switch (level) {
            case 0: { // info
                Log.i(tag, s);
                return true;
            }
            case 1: { // debug
                Log.d(tag, s);
                return true;
            }
            case 2: { // warning
                Log.w(tag, s);
                return true;
            }
            case 3: { // error
                Log.e(tag, s);
                return true;
            }
            case 5: { // crash info
                Log.i(infoTag, s);
                return true;
            }
        }
        // Level 4, or any code not listed above, ends here and reports false.
        return false;
    }

    public static boolean logCrashInfo(String s, Object... args) {
        return printLog(5, s, args);
    }

    public static boolean errorThrowable(Throwable throwable) {
        if (enabled) {
            return printLog(3, ThrowableUtil.toLogString(throwable), new Object[0]);
        }
        return false;
    }

    public static boolean warnThrowable(Throwable throwable) {
        if (enabled) {
            return printLog(2, ThrowableUtil.toLogString(throwable), new Object[0]);
        }
        return false;
    }

    /**
     * Logs at debug level. The class's simple name is put in front first, giving for example
     * "[Foo] msg", and the arguments then fill the placeholders in s.
     */
    public static boolean logWithClassName(Class clazz, String s, Object... args) {
        return printLog(1, String.format(Locale.US, "[%s] %s", clazz.getSimpleName(), s),
                args);
    }

}
