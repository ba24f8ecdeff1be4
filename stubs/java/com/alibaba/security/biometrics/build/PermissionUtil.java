/* Stand-in for Alibaba's face-liveness SDK PermissionUtil (not served by any registry): whether this process holds a
   permission. */
package com.alibaba.security.biometrics.build;

import android.content.Context;
import android.os.Process;

public class PermissionUtil {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
