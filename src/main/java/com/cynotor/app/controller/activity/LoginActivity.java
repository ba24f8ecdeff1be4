/*
 * Signs the user in with a phone number and an SMS verification code, and links to several
 * information screens. reqVerifyCode and toLogin validate the input, show the progress dialog and
 * send HTTP requests. Their results return to onSuccess or onFailure, tagged by request id: 0 for
 * the code request, 1 for login and 2 for the push-id refresh. On a login success the token is
 * saved and cached in BaseApplication.token before setCid reads it. MainActivity then opens and
 * this activity finishes.
 */
package com.cynotor.app.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseActivity;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.enterprisetrial.activity.EnterpriseTrialActivity;
import com.cynotor.app.enterprisetrial.activity.LearningCardActivity;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.LoginBean;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.ConstantTools;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.utils.Validator;
import com.cynotor.app.view.ClearEditText;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.view.VerifyTextView;
import com.zhy.http.okhttp.OkHttpUtils;

public class LoginActivity extends BaseActivity implements HttpReqCallBack {

    @BindView(R.id.et_phone_number)
    ClearEditText mPhoneNumber;
    @BindView(R.id.et_verification_code)
    EditText mVerificationCode;
    @BindView(R.id.tv_verify_code)
    VerifyTextView mVerifyCode;

    /**
     * Always this activity; it is set in initData and used as the Context for dialogs, intents and
     * callbacks.
     */
    private Context mContext;
    /**
     * Created once in initData. It is shown before each user-started request and dismissed at the
     * start of both callbacks.
     */
    private MyLoadProgressDialog mDialog;

    @Override
    public int layoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // mContext and mDialog stay null until this runs, and every click handler depends on them.
        initData();
    }

    private void initData() {
        mContext = this;
        mDialog = new MyLoadProgressDialog(mContext);
    }

    @OnClick({R.id.tv_verify_code, R.id.btn_login, R.id.tv_disclaimer,
            R.id.tv_privacy, R.id.tv_about_us, R.id.tv_case_of_clients, R.id.tv_learning_login})
    public void onViewClicked(View view) {
        Intent intent;
        // Only the ids listed in the annotation reach this switch, and each one has a case.
        switch (view.getId()) {
            case R.id.tv_disclaimer:
                startActivity(new Intent(mContext, DisclaimerActivity.class));
                break;
            case R.id.tv_privacy:
                startActivity(new Intent(mContext, PrivacyActivity.class));
                break;
            case R.id.tv_verify_code:
                reqVerifyCode();
                break;
            case R.id.btn_login:
                toLogin();
                break;
            case R.id.tv_about_us:
                intent = new Intent(mContext, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_learning_login:
                LearningCardActivity.start(mContext);
                break;
            case R.id.tv_case_of_clients:
                startActivity(new Intent(mContext, EnterpriseTrialActivity.class));
                break;
        }

    }


    //获取验证码
    private void reqVerifyCode() {
        // Trimming stops surrounding spaces from failing the mobile-number check.
        String strPhone = mPhoneNumber.getText().toString().trim();
        // An invalid number stops here, before any dialog or request.
        if (Validator.isNotMobile(strPhone)) {
            UIUtils.showToast(R.string.phone_err);
            return;
        }
        //模拟软键盘弹出
        editTextGetFocusable();
        mDialog.show();
        // id(0) tags the response, so onSuccess handles it as the code request.
        OkHttpUtils.get().url("https://api.app.example/api/v1/verifyCode")
                .addHeader("source", "changqingyun")
                .addParams("phone", strPhone)
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new LoginBean()));
    }


    /**
     * Makes the code field focusable, focuses it and asks for the soft keyboard to stay visible,
     * so the user can type the code right away.
     */
    private void editTextGetFocusable() {
        mVerificationCode.setFocusable(true);
        mVerificationCode.setFocusableInTouchMode(true);
        mVerificationCode.requestFocus();
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 登录
     */
    private void toLogin() {
        String strPhone = mPhoneNumber.getText().toString().trim();
        String strVerify = mVerificationCode.getText().toString().trim();

        // The checks run in order: empty phone, then phone format, then empty code. An empty phone
        // therefore gets its own message rather than the format error.
        if (CheckUtils.isEmpty(strPhone)) {
            UIUtils.showToast(R.string.phone_null);
            return;
        }
        if (Validator.isNotMobile(strPhone)) {
            UIUtils.showToast(R.string.phone_err);
            return;
        }
        if (CheckUtils.isEmpty(strVerify)) {
            UIUtils.showToast("验证码不能为空");
            return;
        }
        mDialog.show();
        // The verification code is sent as the "password" parameter. id(1) sends the result to the
        // login branch of onSuccess.
        OkHttpUtils.post().url("https://api.app.example/api/v1/login")
                .addHeader("source", "changqingyun")
                .addParams("phone", strPhone)
                .addParams("password", strVerify)
                .id(1)
                .build()
                .execute(new MyCallBack(mContext, this, new LoginBean()));

    }


    /**
     * 刷新推送 cid
     */
    private void setCid() {
        // Reads BaseApplication.token, so it must run after onSuccess has stored the new token.
        // Tag 2 has no case in onSuccess, so a success here only dismisses the dialog.
        OkHttpUtils.post().id(2)
                .url("https://api.app.example/api/v1/refresh-cid")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("cid", BaseApplication.cid)
                .addParams("type", "login")
                .build()
                .execute(new MyCallBack(mContext, this, new ResponseBean()));
    }

    @Override
    public void onSuccess(int tag, String json, BaseBean bean) {
        // Dismissed before the tag is checked, so every success closes the dialog whatever the
        // request.
        mDialog.dismiss();
        switch (tag) {
            case 0:
                mVerifyCode.onClickCheckListener();
                //验证码已发送
                UIUtils.showToast(R.string.verify_code_send);
                break;
            case 1:
                LoginBean loginBean = (LoginBean) bean;
                // If the bean or its data is empty, nothing else happens: no message appears and
                // the user stays on this screen.
                if (CheckUtils.isNotEmpty(loginBean)
                        && CheckUtils.isNotEmpty(loginBean.getData())) {
                    String mToken = loginBean.getData().getToken();
                    // The token is persisted under TOKEN and also cached in BaseApplication.token.
                    // The cache must be set before setCid, which reads it.
                    ConstantTools.putAcaCheConfigString(mContext,ConstantTools.TOKEN,mToken);
                    BaseApplication.token = mToken;
                    setCid();
                    // setCid only queues its request, so the toast and the navigation do not wait
                    // for the refresh to finish.
                    UIUtils.showToast(R.string.login_success);
                    toActivity(mContext, MainActivity.class);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onFailure(int tag, String code, String msg, BaseBean bean) {
        mDialog.dismiss();
        // Any failure, whatever its tag, shows the message supplied by the callback.
        UIUtils.showToast(msg);
    }

}
