/* Stand-in for Tencent LiteAV's TXCTimeUtil (not served by any registry). */
package com.tencent.liteav.basic.util;

import android.os.SystemClock;

public class TXCTimeUtil {
    /** Milliseconds since boot. */
    public static long getTimeTick() {
        return SystemClock.elapsedRealtime();
    }
}
