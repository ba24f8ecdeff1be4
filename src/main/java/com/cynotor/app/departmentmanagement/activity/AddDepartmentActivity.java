/*
 * Collects a new department name, checks it locally, and posts it to the organisation-add endpoint
 * under the parent id handed in by the caller. The server reply comes back through onFailure or
 * onSuccess. On success, a refresh event is broadcast so the structure screen reloads its current
 * level, and then this screen closes.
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

public class AddDepartmentActivity extends BaseTitleActivity implements HttpReqCallBack {

    @BindView(R.id.et_department_name)
    EditText etDepartmentName;

    private Context context;
    /**
     * Parent id sent as pid. The structure screen fills it with the id of its last breadcrumb
     * entry.
     */
    private String pid = "";

    @Override
    public int layoutId() {
        return R.layout.activity_add_department;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        context = this;
        txtTabTitle.setText("添加部门");
        tvNotice.setText("提交");
        tvNotice.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, and that null replaces the
            // empty default.
            pid = intent.getStringExtra("pid");
        }
    }

    @OnClick(R.id.tv_notice)
    void onViewClick() {
        // Trimming makes a name of only spaces count as empty, and keeps surrounding spaces out of
        // the length limit.
        String departmentName = etDepartmentName.getText().toString().trim();

        if (CheckUtils.isNull(departmentName)) {
            UIUtils.showToast("请输入部门名称");
            return;
        }

        // Length is counted in Java chars after trimming, so 15 Chinese characters pass and a
        // sixteenth is rejected.
        if (departmentName.length() > 15) {
            UIUtils.showToast("部门名称不能超过15个字");
            return;
        }

        addDepartment(departmentName);

        // The request is asynchronous, so this toast shows as soon as the request is queued,
        // before the success or failure toast.
        UIUtils.showToast("添加部门操作");
    }

    /**
     * 添加部门
     */
    private void addDepartment(String departmentName) {
        // The reply is parsed into a ResponseBean, and MyCallBack routes the outcome to the two
        // callbacks below.
        OkHttpUtils.post()
                .id(1)
                .url("https://api.app.example/api/v1/org-add")
                .addHeader("source", "demo-source")
                .addParams("token", BaseApplication.token)
                .addParams("org_name", departmentName)
                .addParams("pid", pid)
                .build()
                .execute(new MyCallBack(context, this, new ResponseBean()));
    }

    @Override
    public void onFailure(int reqHCode, String rCode, String error, BaseBean baseBean) {
        UIUtils.showToast(error);
    }

    @Override
    public void onSuccess(int reqHCode, String json, BaseBean baseBean) {
        UIUtils.showToast("添加部门成功");
        // An empty name tells the subscriber to reload the current level without renaming its
        // breadcrumb.
        EventBus.getDefault().post(new RefOrganizationalStructureManageActivity(""));
        finish();
    }
}
