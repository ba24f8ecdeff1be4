package com.cynotor.app.utils;

import android.content.Context;

/**
 * Play-time checks of CynoTorUtils, with the interview progress kept in InterViewsSPUtils: an
 * interview video never becomes the "vodPlayerLast" course that the home screens report.
 */
public class QikeInterViewsUtils extends CynoTorUtils {

    /**
     * True when the play span is too short to report, the opposite of checkPlayTime.
     */
    public static boolean checkPlayTimeNotInsufficient(long playTimeStart, long playTimeEnd) {
        return !checkPlayTime(playTimeStart, playTimeEnd);
    }

    public static void setProgressSPDate(Context context, String key, int value) {
        if (CheckUtils.isEmpty(key)) return;
        InterViewsSPUtils.sp(context).edit().putInt(key, value).apply();
    }

    /**
     * Returns 0 for an empty key or a key that was never stored.
     */
    public static int getProgressSPData(Context context, String key) {
        if (CheckUtils.isEmpty(key)) return 0;
        return InterViewsSPUtils.sp(context).getInt(key, 0);
    }

    public static void deleteProgressSPData(Context context, String key) {
        if (CheckUtils.isEmpty(key)) return;
        InterViewsSPUtils.sp(context).edit().remove(key).apply();
    }
}
