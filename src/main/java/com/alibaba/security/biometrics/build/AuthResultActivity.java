/*
 * Base activity for the screens that processors start; it reports the outcome back to the
 * processor by broadcast. onCreate reads the processor's broadcast action from the intent, takes
 * its AuthContext out of the shared map by its own class name, and starts a worker thread.
 * sendResponse builds the result bundle from the AuthSession singleton and records an analytics
 * event. It then passes the bundle to sendResultBroadcast, which sends it on the worker thread.
 * onCreate must therefore run before either send method, and results posted before onDestroy still
 * go out.
 */
package com.alibaba.security.biometrics.build;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.util.LogUtil;

/**
 * 认证过程界面Activity的父类
 */
public class AuthResultActivity extends Activity implements ActivityCallback {

    /** 工作线程 */
    protected HandlerThread workerThread;

    /** 工作线程Handler */
    protected Handler handler;

    /** 用于广播结果的辅助类实例 */
    protected BroadcastHelper broadcastHelper;

    /** AuthProcessor中指定的解析结果广播的Action名称 */
    protected String processorName;

    /** 认证上下文 */
    public AuthContext authContext;

    /**
     * 获取认证的输入参数
     *
     * @return 认证输入参数Bundle
     */
    protected Bundle getAuthParams() {
        // Null when onCreate found no stored context for this class.
        if (authContext == null) {
            return null;
        }
        return authContext.getAuthParams();
    }


    /**
     * 广播结果通知
     */
    @Override
    public void sendResponse(final int errorCode) {
        try {
            final Bundle data = new Bundle();
            if (AuthSession.getInstance().getExtras() != null) {
                data.putAll(AuthSession.getInstance().getExtras());
            }
            // An errorCode of 0 becomes callback type 1 (success), and any other value becomes
            // type 2 carrying that code. These match the types that ResultReceiver in
            // AuthProcessorBase switches on.
            if (errorCode != 0) {
                data.putInt("K_CALLBACK_TYPE", 2);
                data.putInt("K_CALLBACK_ERRORCODE", errorCode);
                Bundle recordBun = new Bundle();
                recordBun.putInt("succ", 0);
                recordBun.putInt("reason", errorCode);
                recordBun.putInt("retry_tt", AuthSession.getInstance().getRetryTimes());
                // Both branches record the same event with the retry count; only succ differs, and
                // on success reason is 0.
                Analytics.getInstance().record("10031", recordBun);
            } else {
                data.putInt("K_CALLBACK_TYPE", 1);
                Bundle recordBun = new Bundle();
                recordBun.putInt("succ", 1);
                recordBun.putInt("reason", errorCode);
                recordBun.putInt("retry_tt", AuthSession.getInstance().getRetryTimes());
                Analytics.getInstance().record("10031", recordBun);
            }

            // A single end time is stamped onto both the liveness and detect results, so the two
            // agree.
            long endTime = System.currentTimeMillis();
            // Without a liveness result the broadcast still goes out, but it carries no
            // K_RESULT_DATA or K_RESULT_RETRYTIMES.
            if (AuthSession.getInstance().getLivenessResult() == null) {
                LogUtil.e("sendResponse FaceContext.i().getLivenessResult() is null");
            } else {
                AuthSession.getInstance().getLivenessResult().setEt(endTime);
                AuthSession.getInstance().getLivenessResult().setR(errorCode);
                AuthSession.getInstance().getLivenessResult().setRt(AuthSession.getInstance().getRetryTimes());
                if (AuthSession.getInstance().getDetectResult() != null) {
                    AuthSession.getInstance().getDetectResult().setEt(endTime);
                    AuthSession.getInstance().getDetectResult().setR(errorCode);
                }
                data.putSerializable("K_RESULT_DATA", AuthSession.getInstance().getLivenessResult());
                data.putInt("K_RESULT_RETRYTIMES", AuthSession.getInstance().getRetryTimes());
            }
            // Copying the extras again last lets any session extra with the same key override the
            // callback type, error code and result fields set above.
            if (AuthSession.getInstance().getExtras() != null) {
                data.putAll(AuthSession.getInstance().getExtras());
            }

            // The session step state is set to 7 before the result leaves.
            AuthSession.getInstance().getStepState().setState(7);
            sendResultBroadcast(data);
        } catch (Throwable e) {
            Analytics.getInstance().recordError(e);
            LogUtil.e("sendResponse error" + e.getMessage());
        } finally {
            // The activity is closed here only for an error, even if building the bundle threw; on
            // success this method leaves it open.
            if (errorCode != 0) {
                finish();
            }
        }
    }

    /**
     * 发送结果广播
     */
    public void sendResultBroadcast(final Bundle data) {
        // Nothing is sent when onCreate found no stored context.
        if (authContext == null) {
            return;
        }
        // The handler is created in onCreate, so this must not be called before onCreate has run.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent(processorName);
                    if (data != null) {
                        intent.putExtra("K_CALLBACK_RESULTDATA", data);
                    }
                    //优先使用广播分发器处理广播
                    if (broadcastHelper == null) {
                        // The helper is fetched lazily on the first send.
                        broadcastHelper = BroadcastHelper.getInstance(getApplicationContext());
                    }
                    // If dispatch returns false the helper did not deliver the intent, so it falls
                    // back to a normal broadcast through the context's sendBroadcast.
                    if (!broadcastHelper.dispatch(intent)) {
                        authContext.getContext().sendBroadcast(intent);
                    }
                } catch (Throwable e) {
                    Analytics.getInstance().recordError(e);
                    LogUtil.e("sendResponse:" + e.getMessage());
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager windowMgr = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowMgr.getDefaultDisplay();
        // The default display's size is stored in the session as the frame width and height.
        AuthSession.getInstance().setFrameWidth(display.getWidth());
        AuthSession.getInstance().setFrameHeight(display.getHeight());

        // Volume keys adjust the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        if (getIntent() != null && getIntent().getExtras() != null) {
            // This is the action the processor's ResultReceiver listens for; without it, results
            // go to a null action.
            processorName = getIntent().getExtras().getString("K_PROCESSOR_NAME"); //AuthProcessor指定的解析结果广播action
        }
        // The key is the concrete subclass name, matching the key the processor used when it
        // stored the context. Because the entry is removed here, a second onCreate gets null
        // unless the processor stores it again.
        authContext = AuthProcessorBase.removeAuthContext(getClass().getName());
        workerThread = new HandlerThread("AuthActivity");
        workerThread.start();
        handler = new Handler(workerThread.getLooper());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Results already queued on the worker thread are still delivered before it ends.
        if (workerThread != null) {
            workerThread.quitSafely();
        }
    }

}
