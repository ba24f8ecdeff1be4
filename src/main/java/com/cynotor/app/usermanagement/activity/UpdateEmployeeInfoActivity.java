/*
 * Edits an existing employee, prefilled from the StaffInfoBean passed in the "staff" extra, and
 * posts the changes to a user-edit endpoint. Department and administrator choices are made on
 * other screens and come back as EventBus events. Each event updates both the visible text and the
 * value later sent: dataBean for the org id, adminIdList for the admin ids. Submit runs
 * updateStaffCheck, which validates the fields in turn before updateStaff sends the form. Success
 * posts a close event and finishes; failure only shows the message.
 */
package com.cynotor.app.usermanagement.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.departmentmanagement.model.OrganizationalStructureModel;
import com.cynotor.app.eventbus.CloseStaffInformationActivity;
import com.cynotor.app.eventbus.getSelectAdminData;
import com.cynotor.app.eventbus.getSelectDepartData;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.usermanagement.model.AdminListModel;
import com.cynotor.app.usermanagement.model.StaffInfoBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.utils.Validator;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpdateEmployeeInfoActivity extends BaseTitleActivity implements HttpReqCallBack {


    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_administrator)
    TextView tvAdministrator;

    @BindView(R.id.et_employee_Id)
    EditText etEmployeeId;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_employee_name)
    EditText etEmployeeName;
    @BindView(R.id.et_position_name)
    EditText etPositionName;
    private Context context;

    /**
     * Comma-joined user ids of the chosen administrators, sent as admin_ids. Set from the prefill
     * and replaced by each non-empty admin selection.
     */
    private String adminIdList = "";
    /**
     * Snapshots of the form, taken by updateStaffCheck and read by updateStaff.
     */
    private String name = "";
    private String deparment = "";
    private String positionName = "";
    private String employeeId = "";
    private String phone = "";
    private String email = "";
    private String adminstrator = "";

    private ArrayList<AdminListModel.DataBean> mList;//选中的管理员

    private MyLoadProgressDialog myLoadProgressDialog;

    /**
     * Source of the prefill and of user_id on submit. The selection events rewrite its org id and
     * role list, so screens launched later with it see the current choices.
     */
    private StaffInfoBean staffInfoBean;
    /**
     * Holds the org id to submit. Built from the prefill, then replaced by the department chosen
     * on SelectDepartmentActivity.
     */
    private OrganizationalStructureModel.DataBean dataBean;

    @Override
    public int layoutId() {
        return R.layout.activity_update_employee_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the selection events reach this screen
        // while a picker it opened is on top.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (null != intent) {
            // The extra may be absent, which leaves staffInfoBean null, and initData then skips
            // the prefill.
            staffInfoBean = (StaffInfoBean) intent.getSerializableExtra("staff");
        } else {
            UIUtils.showToast("信息错误!");
            finish();
        }
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        context = this;
        txtTabTitle.setText("员工信息");
        tvNotice.setText("提交");
        tvNotice.setVisibility(View.VISIBLE);
        myLoadProgressDialog = new MyLoadProgressDialog(this);

        if (null != staffInfoBean) {
            etEmployeeName.setText(staffInfoBean.getData().getUser_name());
            tvDepartment.setText(staffInfoBean.getData().getOrg_name());
            etPositionName.setText(staffInfoBean.getData().getPosition());
            etEmployeeId.setText(staffInfoBean.getData().getJob_id());
            etPhoneNumber.setText(staffInfoBean.getData().getPhone_raw());
            etEmail.setText(staffInfoBean.getData().getEmail());
            dataBean = new OrganizationalStructureModel.DataBean();
            dataBean.setOrg_id(staffInfoBean.getData().getOrg_id());
            // Joins every role user into comma lists, then drops the trailing comma. With users A
            // (id 3) and B (id 5), the text becomes "A,B" and adminIdList becomes "3,5". With no
            // role users, neither value is touched.
            String nickname = "";
            String role_id = "";
            for (int i = 0; i < staffInfoBean.getData().getRole_user().size(); i++) {
                nickname = nickname + staffInfoBean.getData().getRole_user().get(i).getNickname() + ",";
                role_id = role_id + staffInfoBean.getData().getRole_user().get(i).getUser_id() + ",";
            }
            if (staffInfoBean.getData().getRole_user().size() > 0) {
                adminIdList = role_id.substring(0, role_id.length() - 1);
                tvAdministrator.setText(nickname.substring(0, nickname.length() - 1));
            }

        }

    }

    @OnClick({R.id.txt_back, R.id.tv_notice, R.id.tv_department, R.id.tv_administrator})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                finish();
                break;
            case R.id.tv_department:
                Intent intent = new Intent();
                intent.setClass(context, SelectDepartmentActivity.class);
                intent.putExtra("type", "update");
                // Passes the stored org id, which getSelectDepartData keeps up to date after each
                // pick.
                intent.putExtra("id", staffInfoBean.getData().getOrg_id());
                startActivity(intent);
                break;
            case R.id.tv_administrator:
                Intent adminIntent = new Intent();
                adminIntent.setClass(context, AdminListActivity.class);
                // The bean carries the current role_user list, which getSelectAdminData updates.
                adminIntent.putExtra("staff", staffInfoBean);
                startActivity(adminIntent);
                break;
            case R.id.tv_notice:
                updateStaffCheck();
                break;

        }
    }

    /**
     * Reads every field first, then checks them in a fixed order and stops at the first failure
     * with a toast: blanks in form order, then phone format, then email format. A blank department
     * or administrator text counts as missing even though those values are chosen on other
     * screens.
     */
    private void updateStaffCheck() {
        name = etEmployeeName.getText().toString().trim();
        deparment = tvDepartment.getText().toString().trim();
        positionName = etPositionName.getText().toString().trim();
        employeeId = etEmployeeId.getText().toString().trim();
        phone = etPhoneNumber.getText().toString().trim();
        email = etEmail.getText().toString().trim();
        adminstrator = tvAdministrator.getText().toString().trim();
        if (CheckUtils.isNull(name)) {
            UIUtils.showToast("请输入员工姓名");
            return;
        }
        if (CheckUtils.isNull(deparment)) {
            UIUtils.showToast("请选择部门");
            return;
        }
        if (CheckUtils.isNull(positionName)) {
            UIUtils.showToast("请输入职位名称");
            return;
        }
        if (CheckUtils.isNull(employeeId)) {
            UIUtils.showToast("请输入工号");
            return;
        }
        if (CheckUtils.isNull(phone)) {
            UIUtils.showToast("请输入电话号码");
            return;
        }
        if (CheckUtils.isNull(email)) {
            UIUtils.showToast("请输入邮箱");
            return;
        }
        if (CheckUtils.isNull(adminstrator)) {
            UIUtils.showToast("请选择所属管理员");
            return;
        }
        if (!CheckUtils.isMobile(phone)) {
            UIUtils.showToast("请输入正确的手机号码");
            return;
        }
        if (Validator.isNotEmail(email)) {
            UIUtils.showToast("请输入正确的邮箱地址");
            return;
        }
        updateStaff();
    }

    private void updateStaff() {
        myLoadProgressDialog.show();
        String org_id;
        // Taken from dataBean rather than the department text, so the id sent is the one last
        // picked or prefilled.
        org_id = dataBean.getOrg_id();
        PostFormBuilder builder = OkHttpUtils.post().url("https://api.corp-portal.example/api/v1/user-edit")
                .addHeader("source", "demo-source")
                .addParams("token", BaseApplication.token)
                .addParams("user_name", name)
                .addParams("user_id", staffInfoBean.getData().getUser_id())
                .addParams("org_id", org_id)
                .addParams("position", positionName)
                .addParams("job", employeeId)
                .addParams("phone", phone)
                .addParams("email", email)
                .addParams("admin_ids", adminIdList);
        // Request id 0 is passed back to onSuccess and onFailure, which do not branch on it.
        builder.id(0);
        builder.build().execute(new MyCallBack(context, UpdateEmployeeInfoActivity.this, new ResponseBean()));
    }

    @Override
    public void onFailure(int id, String code, String info, BaseBean base) {
        if (null != myLoadProgressDialog) {
            myLoadProgressDialog.dismiss();
        }
        UIUtils.showToast(info);
    }

    @Override
    public void onSuccess(int id, String json, BaseBean base) {
        if (null != myLoadProgressDialog) {
            myLoadProgressDialog.dismiss();
        }
        // Posts the close event before finishing, for any subscriber to
        // CloseStaffInformationActivity.
        EventBus.getDefault().post(new CloseStaffInformationActivity());
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)//在UI（主线程显示订阅）
    public void getSelectAdminData(getSelectAdminData getSelectAdminData) {
        mList = getSelectAdminData.getmList();
        if (mList != null) {

            String nickname = "";
            String role_id = "";
            for (int i = 0; i < mList.size(); i++) {
                nickname = nickname + mList.get(i).getNickname() + ",";
                role_id = role_id + mList.get(i).getUser_id() + ",";
            }
            if (mList.size() > 0) {
                adminIdList = role_id.substring(0, role_id.length() - 1);
                tvAdministrator.setText(nickname.substring(0, nickname.length() - 1));
            }
            // Then mirrors the selection into staffInfoBean's role_user, so the next
            // AdminListActivity launch receives it in the "staff" extra. Each entry's nickname is
            // taken from getRole_name.
            List<StaffInfoBean.DataBean.RoleUserBean> role_user = new ArrayList<>();
            for (AdminListModel.DataBean adminbean : mList) {
                StaffInfoBean.DataBean.RoleUserBean roleUserBean = new StaffInfoBean.DataBean.RoleUserBean();
                roleUserBean.setUser_id(adminbean.getUser_id());
                roleUserBean.setNickname(adminbean.getRole_name());
                role_user.add(roleUserBean);
            }
            staffInfoBean.getData().setRole_user(role_user);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)//在UI（主线程显示订阅）
    public void getSelectDepartData(getSelectDepartData getSelectDepartData) {
        // A null selection is ignored. Otherwise the chosen bean replaces dataBean, so updateStaff
        // sends its org id, and the staff bean's org id is kept in step for the next picker
        // launch.
        OrganizationalStructureModel.DataBean selected = getSelectDepartData.getDataBean();
        if (selected != null) {
            dataBean = selected;
            tvDepartment.setText(dataBean.getName());
            staffInfoBean.getData().setOrg_id(dataBean.getOrg_id());
        }
    }

}
