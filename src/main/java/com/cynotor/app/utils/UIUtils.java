/*
 * Static helpers built on the application-wide context, handler and main-thread id held by
 * BaseApplication: resource lookup, dp/px conversion, toasts, main-thread dispatch and a
 * pressed-state selector. The logout path starts in tokenErr, which shows a forced dialog. Its
 * confirm button unbinds the push account and voids the client id through setCid, clears cached
 * user data and preferences, then opens the login screen in a fresh task.
 */
package com.cynotor.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.controller.activity.LoginActivity;
import com.cynotor.app.controller.activity.MainActivity;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.view.MyDialog;
import com.zhy.http.okhttp.OkHttpUtils;

public class UIUtils {

    /**
     * 获取上下文
     */
    public static Context getContext() {
        return BaseApplication.getCtx();
    }

    /**
     * 获取handle
     */
    public static Handler getHandler() {
        return BaseApplication.getHandler();
    }

    /**
     * 获取主线程的线程Id
     */
    public static int getMainThreadId() {
        return BaseApplication.getMainThreadId();
    }

    /**
     * 加载布局文件
     */
    public static View inflateView(int layoutId) {
        // Inflates with no parent, so layout_ attributes on the root view are not applied until
        // the caller adds the view to a parent.
        return View.inflate(getContext(), layoutId, null);
    }

    // 获取资源

    /**
     * 获取字符串
     */
    public static String getString(int stringId) {
        return getContext().getResources().getString(stringId);
    }

    /**
     * 获取字符串数组
     */
    public static String[] getStringArray(int stringArrayId) {
        return getContext().getResources().getStringArray(stringArrayId);
    }

    /**
     * 获取colorStateList
     */
    public static ColorStateList getColorStateList(int colorStateListId) {
        return getContext().getResources().getColorStateList(colorStateListId);
    }

    /**
     * 获取drawable
     */
    public static Drawable getDrawable(int drawableId) {
        return getContext().getResources().getDrawable(drawableId);
    }

    /**
     * 获取drawable资源id
     */
    public static int getDrawableId(String pic_name) {
        // Looks up a drawable by name in this package at runtime; getIdentifier returns 0 when no
        // drawable has that name.
        return getContext().getResources().getIdentifier(pic_name, "drawable", getContext().getPackageName());
    }

    /**
     * 获取color
     */
    public static int getColor(int colorId) {
        return getContext().getResources().getColor(colorId);
    }

    /**
     * 获取尺寸
     * 保证返回的都是px值
     */
    public static int getDimen(int dimenId) {
        // getDimensionPixelSize converts to whole pixels by rounding, so callers always get a px
        // value whatever unit the resource uses.
        return getContext().getResources().getDimensionPixelSize(dimenId);
    }

    //dip和px转换
    public static int dip2px(float dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding .5 before the cast rounds positive values to the nearest pixel: density 2.0 and
        // 10.3dip give 20.6 + .5 = 21.1, so 21.
        int px = (int) (density * dip + .5);
        return px;
    }

    public static float px2dp(int px) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // No rounding here: 21px at density 2.0 gives 10.5dp.
        float dp = px / density;
        return dp;
    }

    // 吐司
    public static void showToast(String string) {
        Toast.makeText(UIUtils.getContext(), string, Toast.LENGTH_SHORT).show();
    }

    /**
     * 土司
     */
    public static void showToast(int stringId) {
        Toast.makeText(UIUtils.getContext(), stringId, Toast.LENGTH_SHORT).show();
    }

    // 获取屏幕宽度
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    //判断是否在主线程
    public static boolean isOnUIThread() {
        // Matches only if the id stored in BaseApplication is a Process.myTid value, because myTid
        // returns the Linux thread id.
        return android.os.Process.myTid() == getMainThreadId();
    }

    //在主线程跑代码段
    public static void runOnUIThread(Runnable r) {
        // On the main thread the runnable runs at once, before this method returns; from any other
        // thread it is queued on the shared handler and runs later.
        if (isOnUIThread()) {
            r.run();
        } else {
            getHandler().post(r);
        }
    }

    //加drawable-状态选择器
    public static StateListDrawable getSelector(Drawable selected, Drawable normal) {
        StateListDrawable selector = new StateListDrawable();
        // StateListDrawable uses the first state set that matches. The empty set matches every
        // state, so it has to be added after the pressed entry or the pressed drawable would never
        // show.
        selector.addState(new int[]{android.R.attr.state_pressed}, selected);
        selector.addState(new int[]{}, normal);
        return selector;
    }

    // 跳转登录页
    public static void toLogin(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        // No FLAG_ACTIVITY_NEW_TASK is set, so the context passed in should be an Activity.
        context.startActivity(intent);
    }

    // 提示token过期并重新登录
    public static void tokenErr(final Context mActivity) {
        // Read before the dialog opens, so the click handler still has the phone and id after the
        // cached user info is cleared inside it.
        final ResUserInfo.UserInfo userInfo = ResUserInfo.UserInfo.getUserInfo(mActivity);
        final MyDialog instance = new MyDialog(mActivity, R.string.token_err, false, true);
        instance.show();
        instance.setForceControl();
        instance.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Push unbinding and voiding the client id both need the phone, so they are
                    // skipped when no user or phone is cached.
                    if (userInfo != null && !CheckUtils.isEmpty(userInfo.getPhone())) {
                        //解绑推送账号
                        XGPushUtils.unRegister(mActivity, userInfo.getPhone());
                        setCid(mActivity, userInfo);
                    }
                    //清理缓存
                    ResUserInfo.UserInfo.clearAcaChe(mActivity);
                    ConstantTools.clearAcaChe(mActivity, ConstantTools.USER_SIG);
                    ConstantTools.clearAcaChe(mActivity, ConstantTools.TOKEN);
                    ConstantTools.clearAcaChe(mActivity, "http://api.service.example/api/v1/home-company");
                    ConstantTools.clearAcaChe(mActivity, "http://api.service.example/api/v1/organization");
                    ConstantTools.clearAcaChe(mActivity, "searchhistory");
                    //清空个性化配置
                    SPUtils.clearSharePre(mActivity);
                    InterViewsSPUtils.clearSharePre(mActivity);
                    // NEW_TASK with CLEAR_TASK removes this task's other activities before login
                    // opens. MainActivity.instance is also finished so the main screen cannot be
                    // returned to.
                    BaseApplication.token = null;
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    mActivity.startActivity(intent);
                    if (MainActivity.instance != null) {
                        MainActivity.instance.finish();
                    }
                    // Dismissal comes last. Any exception earlier in the block is swallowed, so a
                    // failure part way through skips the later steps and leaves the dialog open.
                    instance.dismiss();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Posts the current client id with type "logout" for the cached user. Both callbacks are
     * empty, so the outcome is not acted on, and exceptions thrown while building or sending the
     * request are swallowed.
     */
    public static void setCid(Context mActivity, ResUserInfo.UserInfo userInfo) {
        //将cid作废
        try {
            // The request id 2 is handed back as the id argument to the callbacks.
            OkHttpUtils
                    .post()
                    .id(2)
                    .url("http://api.service.example/api/v1/refresh-cid")
                    .addHeader("source", "examplecloud")
                    .addParams("user_id", userInfo.getId())
                    .addParams("cid", BaseApplication.cid)
                    .addParams("type", "logout")
                    .build()
                    .execute(new MyCallBack(mActivity, new HttpReqCallBack() {
                        @Override
                        public void onSuccess(int id, String json, BaseBean baseBean) {
                        }

                        @Override
                        public void onFailure(int id, String code, String error, BaseBean bean) {

                        }
                    }, new ResponseBean()));
        } catch (Exception e) {

        }
    }
}
