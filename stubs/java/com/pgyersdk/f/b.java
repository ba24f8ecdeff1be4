/* Stand-in for the Pgyer SDK's f.b (not served by any registry): dp to pixels. */
package com.pgyersdk.f;

import android.content.Context;

public class b {
    public static int a(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
