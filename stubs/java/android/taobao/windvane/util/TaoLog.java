/* Stand-in for Taobao WindVane's TaoLog (not served by any registry): logs to android.util.Log while enabled. */
package android.taobao.windvane.util;

import android.util.Log;

public class TaoLog {
    private static boolean enabled = false;

    public static boolean getLogStatus() {
        return enabled;
    }

    public static void d(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (enabled) Log.i(tag, msg);
    }
}
