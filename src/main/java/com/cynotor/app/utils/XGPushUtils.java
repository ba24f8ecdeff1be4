/*
 * Wraps the Tencent XG push SDK. register turns off SDK debug output, enables other-vendor push
 * channels and binds an account name to the device. unRegister removes the binding and retries
 * failed attempts up to MAX_RECONNECTION, using one static counter.
 */
package com.cynotor.app.utils;

import android.content.Context;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

public class XGPushUtils {
    private static final String TAG = "XGPushUtils";
    private static final int MAX_RECONNECTION = 3;
    /**
     * Counts delAccount attempts for the current unbind, retries included. It is reset once
     * that unbind succeeds or its retries run out.
     */
    private static int reconnection = 0;

    public static void register(Context context, String userId) {
        // 关闭logcat调试输出
        XGPushConfig.enableDebug(context, false);

        XGPushConfig.enableOtherPush(context, true);
        // Both callbacks are empty, so a failed bind is not retried or reported.
        XGPushManager.appendAccount(context, userId, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object o, int i) {
            }

            @Override
            public void onFail(Object o, int errCode, String msg) {
            }
        });
    }

    public static void unRegister(final Context context, final String id) {
        // The counter rises before every attempt. A first failure leaves 1 and a second leaves 2,
        // and both retry; a third leaves 3, is not below 3, and resets. That makes three attempts
        // at most. Unbinds running at the same time share this counter.
        reconnection++;
        // 解绑指定账号，失败时重试
        XGPushManager.delAccount(context, id, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                reconnection = 0;
                LogUtils.d(TAG, "解绑成功");
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                if (reconnection < MAX_RECONNECTION) {
                    unRegister(context, id);
                } else {
                    reconnection = 0;
                }
            }
        });
    }

}
