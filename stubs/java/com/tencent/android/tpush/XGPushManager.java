/* Stand-in for Tencent XG push's XGPushManager (not served by any registry): there is no push service here, so account
   binding is accepted and nothing is registered; the callbacks are never called. */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {
    public static void appendAccount(Context context, String account, XGIOperateCallback callback) {
    }

    public static void delAccount(Context context, String account, XGIOperateCallback callback) {
    }
}
