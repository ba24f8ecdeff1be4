/*
 * Shows one staff member's profile, taken from a StaffBean passed as the "StaffBean" serializable
 * extra, and offers a phone call and a chat. onCreate binds the views and reads the extra.
 * loadData then sets the context and title and calls initData, which checks the bean, fills the
 * fields and attaches the two click handlers. A phone tap goes through a CALL_PHONE permission
 * check. The system answer comes back through onRequestPermissionsResult, which places the call
 * when the permission is granted.
 */
package com.cynotor.app.controller.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.NoDoubleClickListener;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.StaffBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.CircleImageView;
import com.tencent.imsdk.TIMConversationType;

public class EmployeeInfoActivity extends BaseTitleActivity {

    @BindView(R.id.tv_employee_info_number)
    TextView tvEmployeeInfoNumber;
    @BindView(R.id.bt_employee_info)
    Button btEmployeeInfo;
    @BindView(R.id.tv_employee_info_name)
    TextView tvEmployeeInfoName;
    @BindView(R.id.ll_tell_phone)
    LinearLayout llTellPhone;
    @BindView(R.id.tv_employee_info_phone_number)
    TextView tvEmployeeInfoPhoneNumber;
    @BindView(R.id.tv_employee_info_email)
    TextView tvEmployeeInfoEmail;
    @BindView(R.id.iv_employee_info_picture)
    CircleImageView ivEmployeeInfoPicture;
    @BindView(R.id.tv_employee_info_section)
    TextView tvEmployeeInfoSection;
    @BindView(R.id.txt_tab_title)
    TextView txtTabTitle;
    /**
     * Request code sent with the CALL_PHONE request and matched again in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    private StaffBean mStaffBean;
    private Context mContext;

    @Override
    public int layoutId() {
        return R.layout.activity_employee_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Read after binding, because loadData, called next, writes to the views.
        mStaffBean = (StaffBean) getIntent().getSerializableExtra("StaffBean");
        loadData();
    }

    private void loadData() {
        // Set before initData because both click handlers use mContext.
        mContext = this;
        txtTabTitle.setText("员工资料");
        initData();
    }

    private void initData() {
        // The return after finish() matters: finish() does not stop this method, and the code
        // below would dereference mStaffBean.
        if (CheckUtils.isEmpty(mStaffBean)) {
            UIUtils.showToast("数据异常");
            finish();
            return;
        }
        //职位
        if (mStaffBean.getPosition() != null) {
            tvEmployeeInfoSection.setText(mStaffBean.getPosition());
        }
        if (mStaffBean.getPhone() != null) {
            tvEmployeeInfoPhoneNumber.setText(mStaffBean.getPhone());
        }
        if (mStaffBean.getEmail() != null) {
            tvEmployeeInfoEmail.setText(mStaffBean.getEmail());
        }

        GlideLoader.loadImageUrlAndDefRes(ivEmployeeInfoPicture, mStaffBean.getAvatar(), R.drawable.img_loading_3);

        //昵称
        tvEmployeeInfoName.setText(mStaffBean.getNickname());
        llTellPhone.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Three outcomes: with the permission already granted, the call is placed at once.
                // When the rationale flag is set, a toast is shown and the app details settings
                // open instead of a request. Otherwise the permission is requested, and the answer
                // arrives in onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    /*缺少权限，进行权限申请*/
                    if (ActivityCompat.shouldShowRequestPermissionRationale(EmployeeInfoActivity.this, Manifest.permission.CALL_PHONE)) {
                        UIUtils.showToast("请授权！");
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);

                    } else {
                        ActivityCompat.requestPermissions(EmployeeInfoActivity.this,
                                new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    }
                } else {
                    callPhone();
                }
            }
        });
        // Opens a one-to-one (C2C) chat with this staff member, passing the id, nickname and
        // avatar from the bean.
        btEmployeeInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivity.navToChat(mContext, mStaffBean.getId(), TIMConversationType.C2C,mStaffBean.getNickname(),mStaffBean.getAvatar());
            }
        });
    }

    /**
     * ACTION_CALL dials without a confirmation screen and needs CALL_PHONE, so it is reached only
     * from a granted path.
     */
    private void callPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + mStaffBean.getPhone());
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks only the first result, because only one permission is requested with this code; a
        // denial or an empty result does nothing.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callPhone();
        }
    }

}
