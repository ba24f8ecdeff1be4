/* Stand-in for the Pgyer SDK's DisplayUtils2 (not served by any registry): dp to pixels. */
package com.pgyersdk.util;

import android.content.Context;

public class DisplayUtils2 {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
