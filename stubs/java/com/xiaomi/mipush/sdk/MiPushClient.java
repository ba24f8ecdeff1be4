/* Stand-in for Xiaomi push's MiPushClient (not served by any registry): there is no Xiaomi push service here;
   registerPush is accepted and nothing is registered. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }
}
