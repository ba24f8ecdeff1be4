/* Stand-in for TalkingData's TCAgent (not served by any registry): there is no analytics service here; the settings are
   kept and nothing is collected or sent. */
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {
    public static boolean LOG_ON;
    private static boolean reportUncaughtExceptions;

    public static void init(Context context) {
    }

    public static void setReportUncaughtExceptions(boolean report) {
        reportUncaughtExceptions = report;
    }
}
