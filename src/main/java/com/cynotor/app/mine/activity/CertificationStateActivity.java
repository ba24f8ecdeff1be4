/*
 * Shows the user's face authentication state and links to the service agreement. After binding,
 * initData sets the title and reads the stored user info. A face_auth_status of "2" shows the
 * success text, and any other value shows the in-progress text. If the user info is missing, the
 * label is left as the layout set it. start launches the screen from any Context.
 */
package com.cynotor.app.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.utils.CheckUtils;

/**
 * @文件名：CertificationStateActivity
 * @描述 认证状态查看界面
 */

public class CertificationStateActivity extends BaseTitleActivity {
    private Context mContext;
    @BindView(R.id.tv_attestation_state)
    TextView tvAttestationState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initData();
    }
    private void initData(){
        mContext = this;
        initTitle();

        setViewData();
    }
    private void initTitle() {
        ivBack.setVisibility(View.VISIBLE);
        txtTabTitle.setText("天眼系统");

    }

    private void setViewData() {
        // Read through the application context. If the result is empty, the method returns early
        // and the label is never set.
        ResUserInfo.UserInfo userInfo = ResUserInfo.UserInfo.getUserInfo(this.getApplicationContext());
        if (CheckUtils.isEmpty(userInfo)){
            return;
        }
        // Calling equals on the literal means a null status takes the in-progress branch instead
        // of throwing.
        if ("2".equals(userInfo.getFace_auth_status())){
            tvAttestationState.setText(getString(R.string.string_certification_state_success));
        }else {
            tvAttestationState.setText(getString(R.string.string_certification_state_underway));
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context,CertificationStateActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers pass a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_certification_state;
    }

    @OnClick(R.id.tv_service_agreement)
    void onViewClick(){
        // Uses mContext, which is set in initData during onCreate.
        ServiceAgreementActivity.start(mContext);
    }
}
