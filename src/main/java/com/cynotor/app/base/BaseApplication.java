/*
 * Application class that sets up process-wide state and third-party SDKs at start-up. A static
 * initializer gives every SmartRefreshLayout a default header and footer. onCreate starts vendor
 * push by device brand, restores the saved token and user signature, and initializes the IM SDK.
 * It also installs an OkHttp client with a URL-rewriting interceptor, analytics and crash
 * reporting, and the network state receivers. Static fields give other classes the context, the
 * main handler and push data. DemoHandler applies push messages sent through sendMessage to those
 * static fields.
 */
package com.cynotor.app.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDexApplication;

import com.alibaba.security.rp.RPSDK;
import com.igexin.sdk.PushManager;
import com.pgyersdk.crash.PgyCrashManager;
import com.cynotor.app.R;
import com.cynotor.app.callback.MyLifecycleHandler;
import com.cynotor.app.chat.utils.Foreground;
import com.cynotor.app.chat.utils.SystemUtil;
import com.cynotor.app.controller.activity.MainActivity;
import com.cynotor.app.utils.ConstantTools;
import com.cynotor.app.utils.LogUtils;
import com.cynotor.app.utils.NetWorkStateUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.utils.netStateLib.NetStateReceiver;
import com.scwang.smartrefresh.header.CircleHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.TIMLogLevel;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushListener;
import com.tencent.imsdk.TIMOfflinePushNotification;
import com.tencent.imsdk.TIMOfflinePushSettings;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.qalsdk.sdk.MsfSdkUtils;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BaseApplication extends MultiDexApplication {
    //腾讯云通信 SDKAppID
    private static final int IM_SDK_APP_ID = 0;

    /**
     * user_sig and token are read from ConstantTools config in onCreate; they are "" when nothing
     * was saved.
     */
    public static String user_sig;
    @SuppressLint("StaticFieldLeak")
    public static Context ctx;
    @SuppressLint("StaticFieldLeak")
    private static BaseApplication instance;
    @SuppressLint("StaticFieldLeak")
    public static BaseActivity activity;
    public static String token = "";
    /**
     * cid is written by DemoHandler on RECEIVE_CLIENT_ID, and isCIDOnLine on RECEIVE_ONLINE_STATE.
     */
    public static String cid = "";
    public static int mFlage = 0;
    public static String isCIDOnLine = "";
    /**
     * The handler is created in onCreate and is null before that, so sendMessage must not be
     * called before the application's onCreate has run.
     */
    private static DemoHandler handler;
    /**
     * A plain Handler is built in onCreate, which runs on the main thread, so anything posted to
     * it runs on the main looper.
     */
    public static Handler mHandler;
    public static int mainThreadId;
    public static WeakReference<MainActivity> demoActivity;
    /**
     * Each pass-through message is appended here followed by a newline; nothing in this class
     * clears it.
     */
    public static StringBuilder payloadData = new StringBuilder();

    //设置全局的Header构建器
    static {
        // The static block runs when the class loads, before any refresh layout is built. Every
        // layout then gets a CircleHeader with the bg_color and theme_color primary colors.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.bg_color, R.color.theme_color);//全局设置主题颜色

                return new CircleHeader(context);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
    }

    public static BaseApplication getApplication() {
        return instance;
    }

    public static Context getCtx() {
        return ctx;
    }

    public static Handler getHandler() {
        return mHandler;
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    public static void sendMessage(Message msg) {
        handler.sendMessage(msg);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The brand comparison is case-sensitive against lower-case "vivo" and "xiaomi"; any other
        // brand starts neither vendor client.
        if ("vivo".equals(SystemUtil.getDeviceBrand())) {
            PushClient.getInstance(getApplicationContext()).initialize();
        } else if ("xiaomi".equals(SystemUtil.getDeviceBrand())) {
            MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        }
        // ctx and instance are set here, before initIm, which reads both.
        ctx = getApplicationContext();
        instance = this;
        if (handler == null) {
            handler = new DemoHandler();
        }

        mHandler = new Handler();
        mainThreadId = android.os.Process.myTid();

        //如果不想用个推推送，你可以不调用以下代码
        PushManager.getInstance().initialize(this);

        LogUtils.LOG = true;
        XGPushConfig.setMiPushAppId(ctx, "YOUR_MIPUSH_APP_ID");
        XGPushConfig.setMiPushAppKey(ctx, "YOUR_MIPUSH_APP_KEY");
        // The token and user signature are restored before initIm and before any request goes
        // through OkHttpUtils.
        token = ConstantTools.getAcaCheConfigString(ctx, ConstantTools.TOKEN, "");
        user_sig = ConstantTools.getAcaCheConfigString(ctx, ConstantTools.USER_SIG, "");


        registerActivityLifecycleCallbacks(new MyLifecycleHandler());
        initIm();
        //okhttpUtils配置
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new LoggerInterceptor("OkHttpUtils"))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The setting api.base (e.g. http://127.0.0.1:8080) sends every /api/v1/
                        // request there; without it the URLs go out as written.
                        Request request = chain.request();
                        String base = System.getProperty("api.base");
                        String url = request.url().toString();
                        // Everything from the first "/api/v1/" onward, query included, is appended
                        // to base, and the scheme and host before it are dropped. For example,
                        // base "B" with path and query "/api/v1/user?id=3" gives
                        // "B/api/v1/user?id=3".
                        int path = url.indexOf("/api/v1/");
                        if (base != null && path >= 0) {
                            request = request.newBuilder().url(base + url.substring(path)).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        // From here on, every OkHttpUtils request uses this client and its two interceptors.
        OkHttpUtils.initClient(okHttpClient);


        TCAgent.LOG_ON = true;
        // TCAgent is started with logging on and with uncaught exceptions reported.
        TCAgent.init(ctx);
        TCAgent.setReportUncaughtExceptions(true);


        initUMeng();


        PgyCrashManager.register();


        registerReceiver();
        RPSDK.initialize(ctx);




        CrashReport.initCrashReport(ctx, "YOUR_BUGLY_APP_ID", false);

    }

    private void registerReceiver() {


        // From API 24 (N), CONNECTIVITY_CHANGE no longer reaches receivers declared in the
        // manifest, so a receiver is registered at runtime instead. NetStateReceiver's own
        // registration below runs on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            NetStateReceiver receiver = new NetStateReceiver();
            this.registerReceiver(receiver, intentFilter);
        }

        //传入application的上下文
        NetStateReceiver.registerNetworkStateReceiver(ctx);

    }


    private void initUMeng() {
        //传入null将自动获取
        UMConfigure.init(ctx, null, null, 1, null);
        MobclickAgent.setScenarioType(ctx, MobclickAgent.EScenarioType.E_UM_NORMAL);
        UMConfigure.setLogEnabled(false);
        //微信 appId appSecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
    }

    private void netWorkState() {

        NetWorkStateUtils.getNetworkTypeName(getApplicationContext());
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();

    }

    private void initIm() {

        // The log level is stored as an enum ordinal in the "data" preferences, with DEBUG as the
        // default. A stored value outside the TIMLogLevel range makes values()[logLvl] throw.
        int logLvl = getSharedPreferences("data", MODE_PRIVATE).getInt("loglvl", TIMLogLevel.DEBUG.ordinal());
        //其它参数也可选择填充，比如offlinePushConfig，log监听等。
        TIMSdkConfig config = new TIMSdkConfig(IM_SDK_APP_ID)
                .enableLogPrint(true)
                .enableCrashReport(false)
                .setLogLevel(TIMLogLevel.values()[logLvl])
                .setLogPath(Environment.getExternalStorageDirectory().getPath() + "/justfortest/");

        // The SDK is initialized before the offline push settings and the listener are applied to
        // TIMManager.
        TIMManager.getInstance().init(getApplicationContext(), config);

        // 注册Android 生命周期 ， 使 Foreground.java 类 在 application 中起作用，可监听app前后台切换事件
        Foreground.init(instance);

        //初始化配置信息
        TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
        //enable:true打开离线推送；false 关闭离线推送
        settings.setEnabled(true);
        TIMManager.getInstance().setOfflinePushSettings(settings);

        // 判断当前进程是否为主进程，防止后台进程的干扰
        if (MsfSdkUtils.isMainProcess(ctx)) {
            //初始化离线推送监听
            TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
                @Override
                public void handleNotification(TIMOfflinePushNotification notification) {

                    // Only groups set to ReceiveAndNotify produce a system notification; other
                    // settings show nothing.
                    if (notification.getGroupReceiveMsgOpt() == TIMGroupReceiveMessageOpt.ReceiveAndNotify) {
                        //消息被设置为需要提醒
                        notification.doNotify(BaseApplication.ctx, R.mipmap.app_icon);
                    }
                }
            });
        }
    }


    /**
     * Created with the no-arg constructor in onCreate on the main thread, so handleMessage runs on
     * the main looper.
     */
    public static class DemoHandler extends Handler {

        /**
         * handlerMessage what 参数
         */
        public static final int RECEIVE_MESSAGE_DATA = 0;
        public static final int RECEIVE_CLIENT_ID = 1;
        public static final int RECEIVE_ONLINE_STATE = 2;
        public static final int SHOW_TOAST = 3;

        public DemoHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            // Every case casts msg.obj to String, so a message whose obj is not a String throws
            // ClassCastException.
            switch (msg.what) {
                case RECEIVE_MESSAGE_DATA:

                    // 收到透传消息
                    BaseApplication.payloadData.append((String) msg.obj);
                    BaseApplication.payloadData.append("\n");
                    break;
                case RECEIVE_CLIENT_ID:

                    // 收到cid
                    BaseApplication.cid = (String) msg.obj;
                    break;
                case RECEIVE_ONLINE_STATE:
                    BaseApplication.isCIDOnLine = (String) msg.obj;
                    if (null != BaseApplication.demoActivity) {
                        BaseApplication.demoActivity.get();
                    }
                    break;
                case SHOW_TOAST:
                    String toastContent = (String) msg.obj;
                    // SHOW_TOAST shows msg.obj through UIUtils on the main thread.
                    UIUtils.showToast(toastContent);
                    break;
                default:
                    break;
            }
        }
    }

}
