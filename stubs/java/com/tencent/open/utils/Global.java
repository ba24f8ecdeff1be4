/* Stand-in for the Tencent Open (QQ) SDK's Global (not served by any registry): the running app's package name, taken
   from the current Application; null when there is none. */
package com.tencent.open.utils;

import android.content.Context;

public class Global {
    public static String getPackageName() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app == null ? null : app.getPackageName();
        } catch (Exception e) {
            return null;
        }
    }
}
