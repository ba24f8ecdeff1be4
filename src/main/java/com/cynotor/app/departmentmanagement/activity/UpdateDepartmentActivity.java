/*
 * Renames an existing department. The caller passes the current name and id through start, and the
 * field is prefilled with that name. Submit validates the new name and posts it to the
 * organisation-edit endpoint. On success the new name is broadcast so the structure screen can
 * rename its current breadcrumb and reload, and this screen closes.
 */
package com.cynotor.app.departmentmanagement.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.eventbus.RefOrganizationalStructureManageActivity;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改部门信息
 */
public class UpdateDepartmentActivity extends BaseTitleActivity implements HttpReqCallBack {

    @BindView(R.id.et_department_name)
    EditText etDepartmentName;

    private Context context;
    private String orgId = "";
    /**
     * Stored in a field because onSuccess needs the submitted name after the reply arrives.
     */
    private String newDepartmentName = "";

    @Override
    public int layoutId() {
        return R.layout.activity_update_department;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        context = this;
        String departmentName = getIntent().getStringExtra("departmentName");
        // Missing extras leave these values null. The structure screen supplies both through
        // start.
        orgId = getIntent().getStringExtra("orgId");

        etDepartmentName.setText(departmentName);
        txtTabTitle.setText("修改部门");
        tvNotice.setText("提交");
        tvNotice.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_notice)
    void onViewClick() {
        newDepartmentName = etDepartmentName.getText().toString().trim();

        // A name of only spaces is trimmed to empty and rejected here.
        if (CheckUtils.isNull(newDepartmentName)) {
            UIUtils.showToast("请输入部门名称");
            return;
        }

        // Same limit as when adding: at most 15 chars after trimming.
        if (newDepartmentName.length() > 15) {
            UIUtils.showToast("部门名称不能超过15个字");
            return;
        }

        updateDepartment(newDepartmentName);
    }

    // 启动跳转的部门名称和ID
    public static void start(Context context, String departmentName, String id) {
        Intent intent = new Intent(context, UpdateDepartmentActivity.class);
        intent.putExtra("departmentName", departmentName);
        intent.putExtra("orgId", id);

        // This flag lets start work from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    /**
     * 修改部门名称
     */
    private void updateDepartment(String departmentName) {
        // Tagged with id 1 and parsed into a ResponseBean. MyCallBack sends the outcome to the
        // callbacks below.
        OkHttpUtils.post()
                .id(1)
                .url("https://api.app.example/api/v1/org-edit")
                .addHeader("source", "demo-source")
                .addParams("token", BaseApplication.token)
                .addParams("org_name", departmentName)
                .addParams("orgId", orgId)
                .build()
                .execute(new MyCallBack(context, this, new ResponseBean()));

    }

    @Override
    public void onFailure(int reqHCode, String rCode, String error, BaseBean baseBean) {
        UIUtils.showToast(error);
    }

    @Override
    public void onSuccess(int reqHCode, String json, BaseBean baseBean) {
        UIUtils.showToast("修改部门成功");
        // Carries the non-empty new name, which the subscriber writes into its last breadcrumb
        // entry before reloading.
        EventBus.getDefault().post(new RefOrganizationalStructureManageActivity(newDepartmentName));
        finish();
    }
}
