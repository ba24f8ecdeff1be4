/*
 * Greets the stored user and runs a face verification flow. A click on send checks the camera and
 * storage permissions, asks for them if missing, then posts for a face token (request id 0) and
 * hands it to RPSDK. When the audit passes or fails, the screen shows a dialog that closes the
 * activity, updates the cached user info and posts a second request (id 1). The flag
 * isOpenPermission, the progress dialog and mContext are shared by these steps, and initData must
 * run before any click is handled.
 */
package com.cynotor.app.mine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.security.rp.RPSDK;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.mine.model.PeopleCertifitionBean;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.ClockDialog;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class PeopleCertificationActivity
        extends BaseTitleActivity
        implements
        HttpReqCallBack,
        EasyPermissions.PermissionCallbacks {
    /**
     * Both permissions are checked together, so hasPermissions is true only when every entry is
     * granted.
     */
    private String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Context mContext;
    private MyLoadProgressDialog mDialog;//加载进度框


    @BindView(R.id.tv_hello_user)
    TextView tvHelloUser;
    /**
     * Set in initData and changed by the permission callbacks; it decides whether send asks for
     * permissions or goes straight to fetching the token.
     */
    private boolean isOpenPermission=false;

    @Override
    public int layoutId() {
        return R.layout.activity_people_certification;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application context, start
     * this screen.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PeopleCertificationActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding has to come before initData, because setViewData writes into tvHelloUser.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Sets mContext and mDialog before initTitle and setViewData run; later request and dialog
     * code relies on them.
     */
    private void initData() {
        mContext=this;
        mDialog= new MyLoadProgressDialog(mContext);
        isOpenPermission= EasyPermissions.hasPermissions(mContext, perms);
        initTitle();
        setViewData();
    }

    private void initTitle() {
        ivBack.setVisibility(View.VISIBLE);
        txtTabTitle.setText("天眼系统");
    }

    @SuppressLint("SetTextI18n")
    private void setViewData() {
        ResUserInfo.UserInfo userInfo = ResUserInfo.UserInfo.getUserInfo(getApplicationContext());
        // With no stored user info, the greeting keeps the layout's default text.
        if (CheckUtils.isEmpty(userInfo)) {
            return;
        }

        tvHelloUser.setText(userInfo.getNickname()+",你好");
    }

    /**
     * 获取认证信息
     */
    private void accessToInformation( ) {

        // Uses request id 1 and passes no bean to MyCallBack, so its result reaches onSuccess or
        // onFailure with requestCode 1.
        OkHttpUtils
                .post()
                .url("https://api.sample-service.example/api/v1/face-auth-materials")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .id(1)
                .build()
                .execute(new MyCallBack(mContext,this,null));
    }

    @OnClick({R.id.tv_send, R.id.tv_disclaimer})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                checkPermissionsAndStartFace();
                break;
            case R.id.tv_disclaimer:
                ServiceAgreementActivity.start(mContext);
                break;
            default:
                break;
        }
    }

    /**
     * Goes by the cached flag, not a live check, so it stays correct only if the permission
     * callbacks keep the flag up to date.
     */
    private void checkPermissionsAndStartFace() {
        if (!isOpenPermission) {
            initPermission();
        }else {
            getVerifyToken();
        }
    }

    private void initPermission() {
        // Uses request code 0. The system result comes back through onRequestPermissionsResult,
        // which forwards to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        if (!EasyPermissions.hasPermissions(mContext, perms)) {
            EasyPermissions.requestPermissions(PeopleCertificationActivity.this,
                    getString(R.string.string_settings_certification),
                    0, perms);
        }
    }

    /**
     * The progress dialog shown here is dismissed in onSuccess or onFailure. Id 0 matches the
     * toast case in onFailure.
     */
    private void getVerifyToken() {
        if (mDialog!=null) {
            mDialog.show();
        }

        OkHttpUtils
                .post()
                .url("https://api.sample-service.example/api/v1/face-auth-token")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("type", "enter")
                .addParams("object_id", "")
                .id(0)
                .build()
                .execute(new MyCallBack(mContext,this,new PeopleCertifitionBean()));
    }


    private void startFace(String faceToken) {
        RPSDK.start(faceToken, mContext, new RPSDK.RPCompletedListener() {
            @Override
            public void onAuditResult(RPSDK.AUDIT audit, String s, String s1) {
                // AUDIT_PASS has no break and falls into AUDIT_FAIL, so a pass and a fail both
                // call updateData; the other results do nothing.
                switch (audit) {
                    case AUDIT_PASS:
//                        认证通过
                    case AUDIT_FAIL:
//                        认证不通过
                        updateData();
                        break;
                    case AUDIT_IN_AUDIT:
                        break;
                    case AUDIT_NOT:
                        break;
                    case AUDIT_EXCEPTION:
                        break;
                }
            }
        });
    }

    @Override
    public void onSuccess(int requestCode, String json, BaseBean response) {
        // Dismissed whatever the request id, including for the id 1 request, which never showed
        // the dialog.
        mDialog.dismiss();
        //获取faceToken
        PeopleCertifitionBean bean = (PeopleCertifitionBean) response;
        // If the bean or its data is empty, it returns quietly with no message to the user.
        if (CheckUtils.isEmpty(bean) || CheckUtils.isEmpty(bean.getData())) {
            return;
        }

        String faceToken = bean.getData().getToken();
        if (CheckUtils.isNotEmpty(faceToken)) {
            startFace(faceToken);
        }
    }

    @Override
    public void onFailure(int requestCode, String code, String errMsg, BaseBean resp) {
        mDialog.dismiss();
        // Only the token request (id 0) shows the server's error text; a failure of request 1 says
        // nothing.
        switch (requestCode) {
            case 0://获取faceToken
                UIUtils.showToast(errMsg);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding to EasyPermissions is what makes onPermissionsGranted and onPermissionsDenied
        // fire for this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        // The grant callback can arrive when only some permissions were granted, so it checks all
        // of perms again; a partial grant leaves the flag false.
        if (!EasyPermissions.hasPermissions(mContext, perms)) {
            return;
        }
        isOpenPermission=true;
        // Goes back into the same entry point; now that the flag is true, it continues to
        // getVerifyToken without a second tap.
        checkPermissionsAndStartFace();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        isOpenPermission=false;
    }


    /**
     * The closing dialog appears first, then the local face status is updated, then the follow-up
     * request is sent.
     */
    private void updateData() {
        showDialog();
        updateUserInfo();
        accessToInformation();

    }

    private void showDialog() {
        ClockDialog clockDialog = new ClockDialog(mContext, Gravity.CENTER);

        clockDialog.setForceControl();
        // The close button and the dialog's layout both finish the activity, so any tap on the
        // dialog leaves this screen.
        clockDialog.dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        clockDialog.linearClockDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        clockDialog.show();
    }

    private void updateUserInfo() {

        ResUserInfo.UserInfo userInfo = ResUserInfo.UserInfo.getUserInfo(getApplicationContext());
        if (CheckUtils.isEmpty(userInfo)) {
            return;
        }

        // Only a status of "0" becomes "1"; any other value stays. The change is made on the
        // object returned by getUserInfo.
        if ("0".equals(userInfo.getFace_auth_status())) {
            userInfo.setFace_auth_status("1");
        }

    }
}
