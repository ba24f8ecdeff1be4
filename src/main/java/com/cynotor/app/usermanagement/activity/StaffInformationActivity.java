/*
 * Shows one employee's details fetched from a server and lets the user edit them, delete the
 * employee, or toggle whether the phone number is hidden. The user id from the launching intent
 * drives three POST requests sent through OkHttpUtils. Each request carries an id (0 fetch, 1
 * delete, 2 phone setting), and its reply reaches onSuccess or onFailure, which switch on that id.
 * The loading dialog is shown before each request and dismissed in both callbacks. Between
 * onCreate and onDestroy the screen is registered on EventBus, and it closes when a
 * CloseStaffInformationActivity event arrives.
 */
package com.cynotor.app.usermanagement.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.eventbus.CloseStaffInformationActivity;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.usermanagement.model.StaffInfoBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyDialog;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StaffInformationActivity extends BaseTitleActivity implements HttpReqCallBack {

    /**
     * This is the same key that initData reads as a literal, so start and initData must stay in
     * step.
     */
    private static final String STAFF_ID = "user_id";
    @BindView(R.id.tv_employee_name)
    TextView tvEmployeeName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_employee_Id)
    TextView tvEmployeeId;
    @BindView(R.id.tv_position_name)
    TextView tvPositionName;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.btn_hide)
    Button btnHide;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_administrator)
    TextView tvAdministrator;


    private Context mContext;
    private StaffInfoBean staffInfoBean;
    private MyLoadProgressDialog mDialog;
    private String userId;

    private void initTitle() {
        txtTabTitle.setText("员工信息");
    }

    /**
     * The dialog is created before the id check, so it exists even when a missing user id means
     * nothing is requested and the fields stay empty.
     */
    private void initData() {
        mContext = this;
        Intent intent = getIntent();
        if (intent != null) userId = intent.getStringExtra("user_id");
        mDialog = new MyLoadProgressDialog(mContext);
        if (CheckUtils.isNull(userId)) return;
        requestData();

    }

    /**
     * The reply is parsed into a StaffInfoBean and comes back to onSuccess under request id 0.
     */
    private void requestData() {
        mDialog.show();
        OkHttpUtils.post()
                .url("http://api.example/api/v1/user-info")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("user_id", userId)
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new StaffInfoBean()));
    }

    /**
     * 设置员工信息
     *
     * @param bean
     */
    private void setPermissionInfo(StaffInfoBean bean) {
        // Each field is filled from the data part of the reply through CynoTorUtils.showText.
        CynoTorUtils.showText(tvEmployeeName, bean.getData().getUser_name());
        CynoTorUtils.showText(tvDepartment, bean.getData().getOrg_name());
        CynoTorUtils.showText(tvPositionName, bean.getData().getPosition());
        CynoTorUtils.showText(tvEmployeeId, bean.getData().getJob_id());
        CynoTorUtils.showText(tvPhoneNumber, bean.getData().getPhone_raw());
        CynoTorUtils.showText(tvEmail, bean.getData().getEmail());
        String is_delete = bean.getData().getIs_delete();
        // Edit and delete are offered only when is_delete is "1"; otherwise this method leaves the
        // notice text and the delete button as they were.
        if ("1".equals(is_delete)) {
            tvNotice.setText("修改");
            tvNotice.setVisibility(View.VISIBLE);
            // This listener replaces the one the binding put on the notice view, so taps go here
            // instead of onViewClick; it passes the whole fetched bean to the edit screen under
            // "staff".
            tvNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (staffInfoBean != null) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, UpdateEmployeeInfoActivity.class);
                        intent.putExtra("staff", staffInfoBean);
                        startActivity(intent);
                    } else {
                        UIUtils.showToast("员工信息错误");
                    }

                }
            });
            btnDelete.setVisibility(View.VISIBLE);
        }
        String is_hide_phone = bean.getData().getIs_hide_phone();
        // The label names the action a tap would take: "显示" (show) when the number is hidden, "隐藏"
        // (hide) when it is visible.
        if ("1".equals(is_hide_phone)) {
            btnHide.setText("显示");
        } else {
            btnHide.setText("隐藏");
        }
        // Joins the role nicknames with commas, then drops the trailing comma. For nicknames A and
        // B the loop builds "A,B," and the text becomes "A,B". With no roles str stays empty and
        // the text is left unchanged. The loop reads staffInfoBean, which onSuccess sets to this
        // same bean before calling.
        String str = "";
        for (int i = 0; i < staffInfoBean.getData().getRole_user().size(); i++) {
            str += staffInfoBean.getData().getRole_user().get(i).getNickname() + ",";
        }
        if (str.length() >= 1) {
            tvAdministrator.setText(str.substring(0, str.length() - 1));
        }
    }

    /**
     * The notice id is listed but has no case, so a click that reaches this method from it does
     * nothing.
     */
    @OnClick({R.id.btn_hide, R.id.btn_delete, R.id.txt_back, R.id.tv_notice})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_hide:
                // The label picks the request: when it reads hide, 1 is sent; any other label
                // sends 0.
                if ("隐藏".equals(btnHide.getText().toString().trim())) {
                    editPhone(1);
                } else {
                    editPhone(0);
                }
                break;
            case R.id.btn_delete:
                deleteStaffDialog();
                break;
            case R.id.txt_back:
                finish();
                break;
        }
    }

    /**
     * Deletion starts only after the dialog's positive button is tapped, and that tap also
     * dismisses the dialog.
     */
    private void deleteStaffDialog() {
        MyDialog myDialog = new MyDialog(mContext, "确定删除该员工吗？", true, true);
        myDialog.show();
        myDialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                deleteStaff();
            }
        });
    }

    /**
     * A success under request id 1 closes the screen.
     */
    private void deleteStaff() {
        mDialog.show();
        OkHttpUtils.post()
                .url("http://api.example/api/v1/user-delete")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("user_id", userId)
                .id(1)
                .build()
                .execute(new MyCallBack(mContext, this, new StaffInfoBean()));
    }

    /**
     * The label is not changed here; onSuccess flips it only after the server accepts the change,
     * so a failed request leaves it as it was.
     */
    private void editPhone(int is_hide_phone) {// 1 隐藏手机号, 0 显示手机号
        mDialog.show();
        OkHttpUtils.post()
                .url("http://api.example/api/v1/user-config")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("user_id", userId)
                .addParams("handle_key", "is_hide_phone")
                .addParams("handle_val", String.valueOf(is_hide_phone))
                .id(2)
                .build()
                .execute(new MyCallBack(mContext, this, new ResponseBean()));
    }

    /**
     * NEW_TASK lets callers start this screen from a non-activity context.
     */
    public static void start(Context context, String staffId) {
        Intent intent = new Intent(context, StaffInformationActivity.class);
        intent.putExtra(STAFF_ID, staffId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_staff_information;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // This registration pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initTitle();
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cloceStaffInformationActivity(CloseStaffInformationActivity closeEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSuccess(int requestId, String json, BaseBean bean) {
        // The dialog is dismissed before the switch, so it closes whatever the request id.
        if (mDialog != null) mDialog.dismiss();
        switch (requestId) {
            case 0:
                staffInfoBean = (StaffInfoBean) bean;
                // A null parse result is reported and the screen closes instead of filling the
                // views.
                if (staffInfoBean == null) {
                    UIUtils.showToast("员工信息错误");
                    finish();
                } else {
                    setPermissionInfo(staffInfoBean);
                }
                break;
            case 1:
                finish();
                break;
            case 2:
                // Flips the label to the opposite action now that the new phone setting is stored.
                if ("隐藏".equals(btnHide.getText().toString().trim())) {
                    btnHide.setText("显示");
                } else {
                    btnHide.setText("隐藏");
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestId, String errorCode, String msg, BaseBean bean) {
        if (mDialog != null) mDialog.dismiss();
        // The server's message is shown as it is, and the request is not retried.
        UIUtils.showToast(msg);
    }
}
