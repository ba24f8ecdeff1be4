/*
 * Settings screen for profile editing, an about page, cache clearing and logout. onCreate binds
 * the views, and initData then fills in the cache size, the version name and the cached user
 * record. onViewClick sends each of the four tappable rows to its handler. Logout unregisters push
 * for the user's phone and starts the IM logout asynchronously. It then wipes tokens, cached
 * entries and shared preferences, opens LoginActivity in a fresh task, and finishes both this
 * screen and the main screen.
 */
package com.cynotor.app.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.chat.business.LoginBusiness;
import com.cynotor.app.chat.service.TlsBusiness;
import com.cynotor.app.controller.activity.LoginActivity;
import com.cynotor.app.controller.activity.MainActivity;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.update.utils.AppUpdateUtils;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.ConstantTools;
import com.cynotor.app.utils.FileCacheUtils;
import com.cynotor.app.utils.InterViewsSPUtils;
import com.cynotor.app.utils.SPUtils;
import com.cynotor.app.utils.XGPushUtils;
import com.cynotor.app.view.MyDialog;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

/**
 * 描述:设置页
 */

public class SettingActivity extends BaseTitleActivity {

    @BindView(R.id.ll_clear_cache)
    LinearLayout llClearCache;
    @BindView(R.id.tv_version_name)
    TextView tvVersionNumber;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.ll_personal_data)
    LinearLayout llPersonalData;
    /**
     * Set to this activity in initData; click handlers and inner callbacks use it as their
     * Context, so initData must run before any click is handled.
     */
    private Context context;
    @BindView(R.id.cacheText)
    TextView cacheText;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    private MyLoadProgressDialog myLoadProgressDialog;
    /**
     * Size text from FileCacheUtils; it stays null if the size lookup throws.
     */
    private String cacheSize;
    /**
     * Logged-in user read from local storage in initData; exitAccount reads it again if it was
     * null at that point.
     */
    private ResUserInfo.UserInfo userInfo;


    @Override
    public int layoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Single handler for all four rows; the binding class routes each click here, and the view id
     * picks the action.
     */
    @OnClick({R.id.ll_personal_data, R.id.ll_about_us, R.id.ll_clear_cache, R.id.tv_exit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_personal_data:
                startActivity(new Intent(context, UserActivity.class));
                break;
            case R.id.ll_about_us:
                startActivity(new Intent(context, NewAboutUsActivity.class));
                break;
            case R.id.ll_clear_cache:
                clearCache();
                break;
            case R.id.tv_exit:
                exitAccount();
                break;
        }
    }

    private void initData() {
        // Must come first, because every later use of context in this class depends on it.
        context = this;
        txtTabTitle.setText("设置");

        myLoadProgressDialog = new MyLoadProgressDialog(this);

        // A failure while measuring the cache is only logged, so the screen still opens.
        try {
            cacheSize = FileCacheUtils.getCacheSize(this.getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
        cacheText.setText(cacheSize);

        userInfo = ResUserInfo.UserInfo.getUserInfo(this);
        String versionName = AppUpdateUtils.getVersionName(this);
        tvVersionNumber.setText(versionName);
    }


    /**
     * 清楚缓存
     */
    private void clearCache() {
        // Shows the progress dialog, then one second later dismisses it, deletes the app data
        // through FileCacheUtils and sets the label to 0M.
        myLoadProgressDialog.show();
        //延迟发送次信息,完成清除缓存动画效果
        Handler handler = new Handler();
        // The Handler is created on the UI thread, so the Runnable also runs there and can update
        // cacheText directly.
        handler.postDelayed(new Runnable() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                myLoadProgressDialog.dismiss();
                FileCacheUtils.cleanApplicationData(context);
                try {
                    cacheSize = FileCacheUtils.getCacheSize(getCacheDir());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cacheText.setText("0M");
            }
        }, 1000);

    }

    /**
     * 退出登录
     */
    private void exitAccount() {
        // Nothing is logged out until the dialog's positive button is pressed; that click runs the
        // whole sequence below.
        final MyDialog myDialog = new MyDialog(context, "确定退出登录吗", true, true);
        myDialog.show();
        //确定退出登录
        myDialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Falls back to a fresh read from storage when initData found no user.
                if (userInfo == null) {
                    userInfo = ResUserInfo.UserInfo.getUserInfo(context);
                }
                // Push unregistration needs a phone number, so it is skipped when there is no user
                // or the phone is empty.
                if (userInfo != null && !CheckUtils.isEmpty(userInfo.getPhone())) {
                    XGPushUtils.unRegister(context, userInfo.getPhone());
                }
                // Snapshot of the user for the asynchronous callback, taken before the stored
                // records are cleared below.
                final ResUserInfo.UserInfo logoutUser = userInfo;
                // The IM logout is asynchronous; the cleanup after this call runs at once without
                // waiting, so local state is cleared even if onError later shows the failure
                // toast.
                LoginBusiness.logout(new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        Toast.makeText(context, getResources()
                                .getString(R.string.setting_logout_fail), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess() {
                        ResUserInfo.UserInfo userInfo = logoutUser;
                        if (userInfo != null) {
                            // TLS logout by user id runs only when a user was known at tap time
                            // and the IM manager reports no logged-in user.
                            if (null == TIMManager.getInstance().getLoginUser()) {
                                TlsBusiness.logout(userInfo.getId());
                            }
                        }
                    }
                });

                // Clears the in-memory credentials, then the stored entries under the token key,
                // two API URLs, searchhistory and the user-signature key, followed by both
                // shared-preference stores.
                BaseApplication.token = null;
                BaseApplication.user_sig = null;
                ResUserInfo.UserInfo.clearAcaChe(context);
                ConstantTools.clearAcaChe(context, ConstantTools.TOKEN);
                ConstantTools.clearAcaChe(context, "http://api.example/api/v1/home-company");
                ConstantTools.clearAcaChe(context, "http://api.example/api/v1/organization");
                ConstantTools.clearAcaChe(context, "searchhistory");
                ConstantTools.clearAcaChe(context, ConstantTools.USER_SIG);
                SPUtils.clearSharePre(context);
                InterViewsSPUtils.clearSharePre(context);
                Intent intent = new Intent();
                intent.setClass(context, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK removes the existing activities from the task,
                // so Back cannot return to signed-in screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // The main screen is finished explicitly through its static instance, and only
                // when that instance is set.
                if (MainActivity.instance != null) {
                    MainActivity.instance.finish();
                }
                myDialog.dismiss();
                finish();
            }
        });
    }
}
