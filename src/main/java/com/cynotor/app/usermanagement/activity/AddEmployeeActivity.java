/*
 * Collects a new employee's details in a form, checks them and posts them to the user-create
 * endpoint. Department and administrators are picked in SelectDepartmentActivity and
 * AdminListActivity. Their picks come back as EventBus events, handled on the main thread, which
 * fill dataBean, adminIdList and staffInfoBean. The submit view runs addStaffCheck, which copies
 * every input into the String fields before addStaff sends them. MyCallBack then reports the
 * result to onSuccess or onFailure. Events are received between register in onCreate and
 * unregister in onDestroy, so picks made while this screen is in the back stack still arrive.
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddEmployeeActivity  extends BaseTitleActivity implements HttpReqCallBack {

    @BindView(R.id.et_employee_name)
    EditText etEmployeeName;
    @BindView(R.id.et_position_name)
    EditText etPositionName;
    @BindView(R.id.et_employee_Id)
    EditText etEmployeeId;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.tv_administrator)
    TextView tvAdministrator;
    @BindView(R.id.tv_department)
    TextView tvDepartment;

    /**
     * Department delivered by getSelectDepartData; null until one is picked. Its org_id is sent on
     * submit and handed back to the department picker.
     */
    private OrganizationalStructureModel.DataBean dataBean;
    private Context context;
    /**
     * Administrators from the last getSelectAdminData event.
     */
    private ArrayList<AdminListModel.DataBean> mList;
    /**
     * Rebuilt from each administrator pick and passed as the "staff" extra, so AdminListActivity
     * can re-check earlier picks; null before the first pick.
     */
    private StaffInfoBean staffInfoBean;

    private MyLoadProgressDialog mDialog;    // 访问服务器的转轮

    /**
     * Comma-joined user ids of the picked administrators, e.g. "3,7", sent as admin_ids; empty
     * until a pick arrives.
     */
    private String adminIdList="";
    /**
     * These fields are written by addStaffCheck right before addStaff reads them.
     */
    private String name = "";
    private String deparment = "";
    private String positionName = "";
    private String employeeId = "";
    private String phone = "";
    private String email = "";
    private String adminstrator = "";

    /**
     * One handler for four views: back closes the screen, tv_notice submits, and the two text
     * views open the pickers.
     */
    @OnClick({R.id.txt_back, R.id.tv_department, R.id.tv_administrator,R.id.tv_notice})
    void onViewClick(View v){
        switch (v.getId()){
            case R.id.txt_back:
                finish();
                break;
            case R.id.tv_notice:
                addStaffCheck();
                break;
            case R.id.tv_department: {
                Intent intent = new Intent();
                intent.setClass(context, SelectDepartmentActivity.class);
                // The picker gets type "add" and the current org id only after a department has
                // been chosen; before that the intent carries no extras.
                if (dataBean != null) {
                    intent.putExtra("type", "add");
                    intent.putExtra("id", dataBean.getOrg_id());
                }
                startActivity(intent);
            }
            break;
            case R.id.tv_administrator:
                Intent intent = new Intent();
                intent.setClass(context, AdminListActivity.class);
                intent.putExtra("staff", staffInfoBean);
                startActivity(intent);
                break;
        }
    }

    /**
     * Checks run in order and the first failing one shows its toast and stops, so only one message
     * appears per tap. Empty fields are checked first, then name length, phone format and email
     * format; addStaff runs only when all pass. Example: a 13-character name with a valid phone
     * fails at the length check.
     */
    private void addStaffCheck() {
        name = etEmployeeName.getText().toString().trim();
        deparment = tvDepartment.getText().toString().trim();
        positionName = etPositionName.getText().toString().trim();
        employeeId = etEmployeeId.getText().toString().trim();
        phone = etPhoneNumber.getText().toString().trim();
        email = etEmail.getText().toString().trim();
        adminstrator = tvAdministrator.getText().toString().trim();

        if (CheckUtils.isNull(name)) {
            UIUtils.showToast("请输入员工姓名");
        } else if (CheckUtils.isNull(deparment)) {
            UIUtils.showToast("请选择部门");
        } else if (CheckUtils.isNull(positionName)) {
            UIUtils.showToast("请输入职位名称");

        } else if (CheckUtils.isNull(employeeId)) {
            UIUtils.showToast("请输入工号");
        } else if (CheckUtils.isNull(phone)) {
            UIUtils.showToast("请输入电话号码");

        } else if (CheckUtils.isNull(email)) {
            UIUtils.showToast("请输入邮箱");

        } else if (CheckUtils.isNull(adminstrator)) {
            UIUtils.showToast("请选择所属管理员");

        } else {
            // length() counts characters, so 12 Chinese characters are allowed and 13 are
            // rejected.
            if (name.length() > 12) {
                UIUtils.showToast("姓名不能超过12个字");

            } else if (!CheckUtils.isMobile(phone)) {
                UIUtils.showToast("请输入正确的手机号码");

            } else if (Validator.isNotEmail(email)) {
                UIUtils.showToast("请输入正确的邮箱地址");
            } else {
                addStaff();
            }

        }
    }

    /**
     * Shows the progress dialog, then posts the form with the session token. MyCallBack parses the
     * reply into a ResponseBean and calls back this activity with request id 0.
     */
    private void addStaff() {
        mDialog.show();
        // dataBean is set only by the department event handler.
        String org_id = dataBean.getOrg_id();

        OkHttpUtils.post()
                .url("https://api.company.example/api/v1/user-create")
                .addHeader("source", "sampleapp")
                .addParams("token", BaseApplication.token)
                .addParams("user_name", name)
                .addParams("org_id", org_id)
                .addParams("position", positionName)
                .addParams("job", employeeId)
                .addParams("phone", phone)
                .addParams("email", email)
                .addParams("admin_ids", adminIdList)
                .id(0)
                .build()
                .execute(new MyCallBack(context, this, new ResponseBean()));

    }


    @Override
    public int layoutId() {
        return R.layout.activity_add_employee;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is needed by the picker intents and by MyCallBack.
        context = this;
        ButterKnife.bind(this);
        // Must come before any picker can post, which is why it sits in onCreate.
        EventBus.getDefault().register(this);
        initData();

    }

    private void initData() {
        context = this;
        txtTabTitle.setText("新增员工");

        tvNotice.setText("提交");
        tvNotice.setVisibility(View.VISIBLE);
        // addStaff shows this dialog and the callbacks dismiss it, so it must exist before the
        // first submit.
        mDialog = new MyLoadProgressDialog(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Joins names for display and ids for the request, then trims the trailing comma. Example:
     * admins A (id 3) and B (id 7) give mName "A,B," and mId "3,7,", trimmed to "A,B" and "3,7".
     * AdminListActivity posts only non-empty lists, so there is always a comma to drop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectAdminData(getSelectAdminData adminData) {
        mList = adminData.getmList();
        if (mList != null) {
            String mId = "";
            String mName = "";
            for (int i = 0; i < mList.size(); i++) {
                mName = mName + mList.get(i).getNickname() + ",";
                mId = mId + mList.get(i).getUser_id() + ",";

            }
            adminIdList = mId.substring(0,mId.length()-1);
            tvAdministrator.setText(mName.substring(0,mName.length()-1));

            // Each role user keeps the admin's user_id, which AdminListActivity matches against;
            // its nickname holds the admin's role name.
            List<StaffInfoBean.DataBean.RoleUserBean> roleUserList = new ArrayList<>();
            for (AdminListModel.DataBean adminBean : mList) {
                StaffInfoBean.DataBean.RoleUserBean roleUserBean = new StaffInfoBean.DataBean.RoleUserBean();
                roleUserBean.setUser_id(adminBean.getUser_id());
                roleUserBean.setNickname(adminBean.getRole_name());
                roleUserList.add(roleUserBean);
            }

            staffInfoBean = new StaffInfoBean();
            StaffInfoBean.DataBean staffData = new StaffInfoBean.DataBean();
            staffData.setRole_user(roleUserList);
            staffInfoBean.setData(staffData);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectDepartData(getSelectDepartData departData) {
        // Replaces any earlier choice and shows the department's name in the form.
        dataBean = departData.getDataBean();
        if (dataBean != null) {
            tvDepartment.setText(dataBean.getName());

        }
    }


    /**
     * On success the dialog is closed and the screen finishes, with no message shown.
     */
    @Override
    public void onSuccess(int requestId, String data, BaseBean mBaseBean) {
        if (mDialog != null) {
            mDialog.dismiss();
        }

        AddEmployeeActivity.this.finish();

    }

    /**
     * On failure the server message is shown and the form stays filled for another try.
     */
    @Override
    public void onFailure(int requestId, String jsoncode, String message, BaseBean mBaseBean) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        UIUtils.showToast(message);
    }

}
