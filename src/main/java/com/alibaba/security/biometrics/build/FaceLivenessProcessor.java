/*
 * Starts the face liveness screen for BIO_FACE requests that are not detect-only, use SDK_TYPE 1
 * or 2, and have K_ACTION_T absent or 0. doAuth checks NEON support and, unless SHOW_CHECK_DIALOG
 * is set, the device checker. If either fails, it records two events and calls onError on the
 * callback instead of starting the screen. Otherwise it registers the result receiver, stores the
 * context under FaceLivenessActivity's class name and starts that activity with the params.
 * authenticate hands the request to the next handler when it does not match.
 */
package com.alibaba.security.biometrics.build;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.face.auth.FaceLivenessActivity;
import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.util.LogUtil;

/**
 * 活体检测处理器
 */
public class FaceLivenessProcessor extends AuthProcessorBase {
    public FaceLivenessProcessor() {
        LogUtil.i("FaceLivenessProcessor: version=2.1.6.12 20181114(OPEN)");
    }

    @Override
    protected boolean matchesAuthType(AuthContext authContext) {
        if (authContext == null || authContext.getAuthParams() == null) {
            return false;
        }
        // All four conditions must hold. For example, SDK_TYPE 3 fails even for BIO_FACE, and a
        // missing SDK_TYPE reads as 0 and fails too.
        return !((authContext.getAuthType() != AuthContext.AuthType.BIO_FACE) || (authContext.getAuthParams().getBoolean("K_FACEDETECT_ONLY") == true)
                || (authContext.getAuthParams().getInt("SDK_TYPE") != 2 && authContext.getAuthParams().getInt("SDK_TYPE") != 1) //仅支持SDK_TYPE为1或2的调用
                || (authContext.getAuthParams().getInt("K_ACTION_T", 0) != 0));
    }

    @Override
    protected boolean doAuth(AuthContext authContext) {
        LogUtil.d("FaceLivenessProcessor.doProcess");
        if (CpuUtil.supportsNeon()) {  //判断是否支持neon指令集
            if (authContext != null && authContext.getAuthParams() != null && authContext.getAuthParams().containsKey("K_BACK_CAMERA_CFG")) {
                // When present, the back camera config string is handed to DisplayUtil before the
                // screen starts.
                DisplayUtil.setBackCameraConfig(authContext.getAuthParams().getString("K_BACK_CAMERA_CFG"));
            } else {
                LogUtil.d("no KEY_BACK_CAMERA_CFG");
            }

            // With SHOW_CHECK_DIALOG true, the internal support check is skipped here.
            if (!authContext.getAuthParams().getBoolean("SHOW_CHECK_DIALOG", false)) {
                //内部检测调用
                SupportChecker checker = new DelegatingSupportChecker(authContext.getContext());
                if (!checker.check(authContext.getAuthParams())) {
                    if (authContext != null && authContext.getAuthCallback() != null) {
                        Bundle bundle = new Bundle();
                        // nav is "1" only when STEP_NAV is true.
                        bundle.putString("nav", (authContext.getAuthParams().getBoolean("STEP_NAV", false) == false) ? "0" : "1");
                        bundle.putString("code", "10000");
                        bundle.putString("eventId", "10000");
                        authContext.getAuthCallback().doRecord(bundle);//向上层发送自定义事件

                        Bundle recordBun = new Bundle();
                        recordBun.putInt("succ", 0);
                        recordBun.putInt("reason", checker.getErrorCode());
                        recordBun.putString("code", "10031");
                        recordBun.putString("eventId", "10031");
                        recordBun.putInt("retry_tt", 0);
                        authContext.getAuthCallback().doRecord(recordBun);//向上层发送自定义事件
                        LogUtil.d("before authContext.getAuthCallback().onError");
                        // The checker's error code goes to onError with an empty bundle.
                        authContext.getAuthCallback().onError(getAuthContext(), checker.getErrorCode(), new Bundle());
                        LogUtil.d("after authContext.getAuthCallback().onError");
                    }
                    // Returning true marks the request as handled, even when no callback was there
                    // to be told, so the chain stops here.
                    return true;
                }
            }

            //拉起认证界面
            if (receiver == null) {
                receiver = new ResultReceiver();
                IntentFilter filter = new IntentFilter(broadcastAction);
                BroadcastHelper.getInstance(authContext.getContext().getApplicationContext()).register(receiver, filter);
            }

            authContext.setActualProcessor(this);

            Intent intent = new Intent();
            intent.setClassName(authContext.getContext(), FaceLivenessActivity.class.getName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("K_PROCESSOR_NAME", broadcastAction);
            // Unlike the base doAuth, the input params also travel inside the intent as
            // KEY_FACE_PARAMS.
            intent.putExtra("KEY_FACE_PARAMS", authContext.getAuthParams()); //透传输入参数
            // The context is stored before the activity starts, so the activity can take it out by
            // this class name.
            putAuthContext(FaceLivenessActivity.class.getName(), authContext);
            getAuthContext().startActivity(intent);
            return true;
        } else {
            // Without a callback there is nothing to report, but true is still returned.
            if (authContext.getAuthCallback() == null) {
                return true;
            }
            Bundle bundle = new Bundle();
            bundle.putString("nav", (authContext.getAuthParams().getBoolean("STEP_NAV", false) == false) ? "0" : "1");
            bundle.putString("code", "10000");
            bundle.putString("eventId", "10000");
            authContext.getAuthCallback().doRecord(bundle);//向上层发送自定义事件

            Bundle recordBun = new Bundle();
            recordBun.putInt("succ", 0);
            // This is the same report as a failed device check, but with the fixed reason 170
            // instead of the checker's code.
            recordBun.putInt("reason", 170);
            recordBun.putString("code", "10031");
            recordBun.putString("eventId", "10031");
            recordBun.putInt("retry_tt", 0);
            authContext.getAuthCallback().doRecord(recordBun);//向上层发送自定义事件
            LogUtil.d("before authContext.getAuthCallback().onError");
            authContext.getAuthCallback().onError(getAuthContext(), 170, new Bundle());
            LogUtil.d("after authContext.getAuthCallback().onError");
            return true;
        }
    }

    @Override
    public boolean authenticate(AuthContext authContext) {
        boolean success = false;
        if (matchesAuthType(authContext)) {
            // The context is stored and its state set to PROCESSING before doAuth runs.
            setAuthContext(authContext);
            authContext.setAuthState(AuthContext.AuthState.PROCESSING);
            success = doAuth(authContext);
        }

        // doAuth here returns true on every path, so a matched request never reaches the next
        // handler. An unmatched one goes to getNext() when there is one; otherwise false is
        // returned.
        if (success || getNext() == null) {
            return success;
        } else {
            return getNext().authenticate(authContext);
        }
    }

}
