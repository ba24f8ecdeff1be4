/* Stand-in for the Pgyer SDK's c.a (not served by any registry): keeps the app context given to the SDK. */
package com.pgyersdk.c;

import android.content.Context;

public class a {
    static Context context;

    public static void a(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
