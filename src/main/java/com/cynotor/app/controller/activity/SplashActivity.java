/*
 * Startup screen that asks for phone-state and storage permissions, shows the current time, then
 * routes to the guide, a campaign page, the main screen or login. onCreate calls
 * stateAndStorageTask; a grant, an ordinary denial, a declined rationale or a return from settings
 * all lead to initData, which a flag limits to a single run. initData hands off to startActivity,
 * which shows the guide on first start or after a version-code rise and otherwise posts a start
 * request whose answer, through onSuccess or onFailure, picks the campaign page or toNextActivity.
 * Each route finishes the splash screen.
 */
package com.cynotor.app.controller.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.chat.business.LoginBusiness;
import com.cynotor.app.chat.viewfeatures.SplashView;
import com.cynotor.app.controller.model.StartInfoBean;
import com.cynotor.app.controller.model.StartModel;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.update.utils.AppUpdateUtils;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.ConstantTools;
import com.cynotor.app.utils.DateUtils;
import com.cynotor.app.utils.QikeSPUtils;
import com.cynotor.app.utils.UIUtils;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends AutoLayoutActivity implements SplashView, HttpReqCallBack, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    private static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Request code shared by the permission request, the AfterPermissionGranted rerun and the
     * denial branch; as a compile-time constant it can appear in the annotation.
     */
    private final int REQUEST_PHONE_PERMISSIONS = 100;
    private Context mContext;
    @BindView(R.id.tv_sys_time)
    TextView tvSysTime;
    /**
     * Both permissions are requested together; onPermissionsGranted proceeds only when the granted
     * count equals this array's length.
     */
    private String[] stateAndStorage = new String[]{"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Guards initData, which several callbacks can reach (a full grant and the annotated rerun
     * both fire, plus denial and settings paths), so navigation starts only once.
     */
    private boolean dataInitialized = false;

    public SplashActivity() {
    }

    private boolean hasStateAndStoragePermissions() {
        return EasyPermissions.hasPermissions(this.mContext, this.stateAndStorage);
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        if (this.dataInitialized) {
            return;
        }
        this.dataInitialized = true;
        // tvSysTime is bound in onCreate before this can run; the text is the time and the weekday
        // separated by two spaces.
        this.tvSysTime.setText(DateUtils.getSysTime() + "  " + DateUtils.getCurrentWeek());
        // Calls the no-argument startActivity declared below, not the framework's Intent overload.
        this.startActivity();
    }

    private boolean isFirstStart() {
        // True until the IS_FIRST_START config value reads true; an unset value defaults to false.
        return !ConstantTools.getAcaCheConfig(this.mContext, "IS_FIRST_START", false);
    }

    private void loadToLogin() {
        this.startActivity(new Intent(this.mContext, LoginActivity.class));
        this.finish();
    }

    private void loadToMain() {
        this.startActivity(new Intent(this.mContext, MainActivity.class));
        this.finish();
    }

    private void requestData() {
        try {
            // A missing token is sent as an empty string rather than left out.
            String token = "";
            if (CheckUtils.isNotNull(BaseApplication.token)) {
                token = BaseApplication.token;
            }

            // Request id 0 with a 3000 ms connect timeout; MyCallBack reports back through
            // onSuccess or onFailure, and a failure still moves on through toNextActivity.
            OkHttpUtils.post().url("https://api.app.example/api/v1/start-lists").addHeader("source", "demosource").addParams("token", token).id(0).build().connTimeOut(3000L).execute(new MyCallBack(this.mContext, this, new StartInfoBean()));
        } catch (Exception e) {
        }

    }

    private void toCampaignActivity(StartModel startModel) {
        CampaignActivity.start(this.mContext, startModel);
        this.finish();
    }

    private void toGuideActivity(boolean isFirst) {
        GuideActivity.startActivity(this.mContext, isFirst);
        this.finish();
    }

    private void toNextActivity() {
        // With a token the main screen opens, otherwise the login screen.
        if (CheckUtils.isNotNull(BaseApplication.token)) {
            this.loadToMain();
        } else {
            this.loadToLogin();
        }

    }

    public boolean isUserLogin() {
        return false;
    }

    /**
     * EasyPermissions reruns this after every permission under REQUEST_PHONE_PERMISSIONS is
     * granted; hasStateAndStoragePermissions is then true and initData runs, once thanks to
     * dataInitialized.
     */
    @AfterPermissionGranted(REQUEST_PHONE_PERMISSIONS)
    public void stateAndStorageTask() {
        if (this.hasStateAndStoragePermissions()) {
            this.initData();
        } else {
            EasyPermissions.requestPermissions(this, this.getString(R.string.title_settings_dialog), REQUEST_PHONE_PERMISSIONS, this.stateAndStorage);
        }

    }

    /**
     * Signs into chat with the current user's id only when a user signature exists; no result
     * callback is passed.
     */
    public void navToLogin() {
        if (CheckUtils.isNotNull(BaseApplication.user_sig)) {
            LoginBusiness.loginIm(ResUserInfo.UserInfo.userInfo.getId(), BaseApplication.user_sig, null);
        }

    }

    /**
     * Any returned result, including the app settings screen opened from onPermissionsDenied,
     * continues startup whether or not the permissions were switched on.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.initData();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // mContext must be set before stateAndStorageTask, which passes it to EasyPermissions.
        this.mContext = this;
        this.stateAndStorageTask();
    }

    public void onFailure(int id, String code, String info, BaseBean baseBean) {
        this.toNextActivity();
    }

    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Log.i(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
        // Permanently denied permissions get a dialog leading to app settings and startup waits
        // for onActivityResult; an ordinary denial with this request code shows a toast and starts
        // anyway, so neither permission is mandatory.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            (new AppSettingsDialog.Builder(this)).setRationale(this.getString(R.string.rationale_ask_again)).setTitle(this.getString(R.string.title_settings_dialog)).setPositiveButton("是").setNegativeButton("否").build().show();
        } else if (requestCode == REQUEST_PHONE_PERMISSIONS) {
            UIUtils.showToast(this.getString(R.string.need_permission));
            this.initData();
        }

    }

    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Log.i(TAG, "onPermissionsGranted: " + perms.size());
        // EasyPermissions reports granted and denied subsets separately: granting only one of the
        // two gives size 1, so nothing happens here and onPermissionsDenied handles the rest.
        if (perms.size() == this.stateAndStorage.length) {
            this.initData();
        }

    }

    public void onRationaleAccepted(int requestCode) {
        Log.i(TAG, "onRationaleAccepted: " + requestCode);
    }

    public void onRationaleDenied(int requestCode) {
        Log.i(TAG, "onRationaleDenied: " + requestCode);
        UIUtils.showToast(this.getString(R.string.need_permission));
        this.initData();
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void onSuccess(int id, String json, BaseBean baseBean) {
        StartInfoBean startBean = (StartInfoBean)baseBean;
        // Non-empty start data opens the campaign page with it; otherwise the usual main-or-login
        // choice follows.
        if (!CheckUtils.isEmpty(startBean) && !CheckUtils.isEmpty(startBean.getData())) {
            this.toCampaignActivity(startBean.getData());
        } else {
            this.toNextActivity();
        }

    }

    /**
     * Example: a stored versioncode of 3 with 4 installed shows the guide in non-first mode and
     * stores 4; equal codes skip the guide and fetch start data instead. Both guide branches write
     * the current code so the next launch compares against it.
     */
    protected void startActivity() {
        int currentVersion = AppUpdateUtils.getVersionCode(this.mContext);
        if (this.isFirstStart()) {
            this.toGuideActivity(true);
            QikeSPUtils.setSharePre(this.mContext, "versioncode", currentVersion);
        } else if (QikeSPUtils.getIntSharePre(this.mContext, "versioncode") < currentVersion) {
            this.toGuideActivity(false);
            QikeSPUtils.setSharePre(this.mContext, "versioncode", currentVersion);
        } else {
            this.requestData();
        }

    }
}
