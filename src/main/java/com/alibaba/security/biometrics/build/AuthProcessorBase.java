/*
 * Hands an authentication request from a processor to a separate activity and routes that
 * activity's result back to the caller. doAuth registers a ResultReceiver for an action unique to
 * this processor instance. It then stores the AuthContext in a static map keyed by the activity
 * class name and starts that activity with the action in the intent. The activity takes the
 * context back out with removeAuthContext. When a broadcast for that action arrives, onReceive
 * uses the callback type to pick success, error or message and calls the matching method on the
 * context's callback.
 */
package com.alibaba.security.biometrics.build;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.util.LogUtil;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 认证处理器基类
 */
public class AuthProcessorBase extends AuthHandler {

    /** 认证上下文列表，用于实现隐式的参数传递 */
    protected static ConcurrentHashMap<String, AuthContext> authContextMap;

    /** 解析界面类名称 */
    protected String className;

    /** 用于接收广播的广播接收器 */
    protected ResultReceiver receiver;

    /** 广播自定义Action */
    protected String broadcastAction;

    /**
     * 认证广播接收器
     */
    public class ResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Without a callback there is no one to deliver to, so the broadcast is dropped.
            if (authContext.getAuthCallback() == null) {
                return;
            }

            if (intent.hasExtra("K_CALLBACK_RESULTDATA")) {
                Bundle resultData = intent.getBundleExtra("K_CALLBACK_RESULTDATA");
                // Type 1 means success and is also the default when the bundle carries no type;
                // any value other than 1, 2 or 3 is silently ignored.
                int callBackType = resultData.getInt("K_CALLBACK_TYPE", 1);
                switch (callBackType) {
                    case 1:
                        authContext.getAuthCallback().onSuccess(getAuthContext(), resultData);
                        break;
                    case 2:
                        int errorCode = resultData != null ? resultData.getInt("K_CALLBACK_ERRORCODE", -1) : -1;
                        authContext.getAuthCallback().onError(getAuthContext(), errorCode, resultData);
                        break;
                    case 3:
                        String message = (resultData == null) ? null : resultData.getString("K_CALLBACK_MESSAGE", null);
                        authContext.getAuthCallback().onMessage(getAuthContext(), message, resultData);
                        break;
                }
            }
        }

        /**
         * When the receiver is garbage-collected, it unregisters itself from the helper obtained
         * through the application context.
         */
        @Override
        protected void finalize() throws Throwable {
            if (authContext != null && authContext.getContext() != null) {
                BroadcastHelper.getInstance(authContext.getContext().getApplicationContext()).unregister(this);
            }
            super.finalize();
        }
    }

    public AuthProcessorBase() {
        // The class name plus the current time in milliseconds forms the broadcast action, so each
        // processor listens only for results addressed to it.
        broadcastAction = getClass().getName() + "." + System.currentTimeMillis();
    }

    /**
     * 从列表中获取并删除认证上下文
     *
     * @param key 界面类名称
     * @return 认证上下文
     */
    public static AuthContext removeAuthContext(String key) {
        // The map is only created on the first put, so before any put this returns null.
        if (authContextMap == null) {
            LogUtil.d("removeAuthContext authContextMap is null");
            return null;
        }
        // Removing rather than reading hands each stored context out once; a second call with the
        // same key gets null.
        AuthContext ctx = authContextMap.remove(key);
        LogUtil.d("removeAuthContext return remove,ctx=" + ctx);
        return ctx;
    }

    /**
     * 设置认证上下文暂存
     * @param key 界面类名称
     * @param value 认证上下文
     */
    public static void putAuthContext(String key, AuthContext value) {
        LogUtil.d("putAuthContext key=" + key);
        if (authContextMap == null) {
            authContextMap = new ConcurrentHashMap<String, AuthContext>();
        }
        // A later put under the same class name replaces the earlier context.
        authContextMap.put(key, value);
    }

    @Override
    protected boolean doAuth(final AuthContext authContext) {
        // The receiver is registered once per processor instance and reused on later calls.
        if (receiver == null) {
            receiver = new ResultReceiver();
            IntentFilter filter = new IntentFilter(broadcastAction);
            BroadcastHelper.getInstance(authContext.getContext().getApplicationContext()).register(receiver, filter);
        }

        authContext.setActualProcessor(this);

        Intent intent = new Intent();
        intent.setClassName(authContext.getContext(), className);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("K_PROCESSOR_NAME", broadcastAction);
        // This must come before startActivity, because the started activity removes the context
        // from the map in its onCreate, keyed by its own class name.
        putAuthContext(className, authContext);
        getAuthContext().startActivity(intent);
        // True only means the activity was started; the real outcome arrives later through the
        // receiver.
        return true;
    }

}
