/*
 * Lets a user be given exactly one role and saves it. The screen reads the user and a mode from
 * the intent, then loads the role list as request 0. In mode "1" it preselects the role passed as
 * role_id and sends an empty is_admin; otherwise every role starts unchecked and is_admin is "1".
 * Tapping a row checks only that row. The notice button posts the user_id with the checked role's
 * id as request 1. On save success it posts a close event chosen by the mode and finishes.
 */
package com.cynotor.app.permission.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.eventbus.ClosePermissionDetails;
import com.cynotor.app.eventbus.CloseSelectPermissionPersonnel;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.permission.adapter.PermissionChoiceAdapter;
import com.cynotor.app.permission.model.AdminListBean;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AddPermissionActivity extends BaseTitleActivity implements HttpReqCallBack {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    private PermissionChoiceAdapter permissionChoiceAdapter;
    /**
     * Shared by the click handler, savePermission and the adapter. A successful load replaces it,
     * so the adapter gets the new list through setNewData.
     */
    private ArrayList<AdminListBean.DataBean> databeanlist = new ArrayList<>();
    private MyLoadProgressDialog myLoadProgressDialog;
    private int checkedPosition;
    private String user_id;
    private String name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_position)
    TextView tv_position;
    private String position;
    private String type;
    private String roleid;
    /**
     * Sent to the role list request: "1" by default, and cleared by initTitle in mode "1".
     */
    private String is_admin = "1";

    private void getPermissionList() {
        myLoadProgressDialog.show();
        OkHttpUtils.get().url("https://api.app.example/api/v1/auth-adminroles")
                .addHeader("source", "demoapp")
                .addParams("token", BaseApplication.token)
                .addParams("is_admin", is_admin)
                .id(0)
                .build()
                .execute(new MyCallBack(AddPermissionActivity.this, this, new AdminListBean()));
    }

    private void initAdapter() {
        permissionChoiceAdapter = new PermissionChoiceAdapter(R.layout.item_single_choice, databeanlist);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(permissionChoiceAdapter);
        permissionChoiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps a single choice by unchecking every row except the tapped one.
                for (int i = 0; i < databeanlist.size(); i++) {
                    if (i == position) {
                        databeanlist.get(i).setIscheck(true);
                    } else {
                        databeanlist.get(i).setIscheck(false);
                    }
                }
                checkedPosition = position;
                permissionChoiceAdapter.notifyDataSetChanged();
            }
        });
        ((TextView) errorView.findViewById(R.id.tv_fresh)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying reloads the role list.
                getPermissionList();
            }
        });
    }

    private void initData() {
        myLoadProgressDialog = new MyLoadProgressDialog(this);
        // The adapter is created before the request so it exists when the response arrives.
        initAdapter();
        getPermissionList();
    }

    private void initTitle() {
        txtTabTitle.setText("权限设定");
        tvNotice.setVisibility(View.VISIBLE);
        tvNotice.setText("提交");
        type = getIntent().getStringExtra("type");
        user_id = getIntent().getStringExtra("user_id");
        name = getIntent().getStringExtra("name");
        tv_name.setText(name);
        position = getIntent().getStringExtra("position");
        tv_position.setText(position);
        // Mode "1" takes the current role_id from the intent for preselection and drops the
        // is_admin filter.
        if("1".equals(type)){
            roleid = getIntent().getStringExtra("role_id");
            is_admin="";
        }
        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePermission();
            }
        });
    }

    private void savePermission() {
        boolean isChecked = false;
        // Scans every row and keeps the last checked index. For example, with only row 2 checked,
        // checkedPosition becomes 2 even if no row was tapped.
        for (int i = 0; i < databeanlist.size(); i++) {
            if (databeanlist.get(i).ischeck()) {
                isChecked = true;
                // the checked item may come preselected from the server, not from a click
                checkedPosition = i;
            }
        }
        // Without a checked role no request is sent.
        if (!isChecked) {
            UIUtils.showToast("请选择权限");
            return;
        }
        String role_id = databeanlist.get(checkedPosition).getRole_id();
        myLoadProgressDialog.show();
        OkHttpUtils.post().url("https://api.app.example/api/v1/auth-saverole")
                .addHeader("source", "demoapp")
                .addParams("token", BaseApplication.token)
                .addParams("user_id", user_id)
                .addParams("role_id", role_id)
                .id(1)
                .build()
                .execute(new MyCallBack(AddPermissionActivity.this, this, new ResponseBean()));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_add_permission;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // initTitle must run first because it sets type, roleid and is_admin, which the list
        // request and its result handling read.
        initTitle();
        initData();
    }

    @Override
    public void onFailure(int requestId, String errCode, String errMsg, BaseBean baseBean) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        // Runs for both requests; only a failed save also shows the error message.
        permissionChoiceAdapter.setEmptyView(errorView);
        if (requestId == 1) {
            UIUtils.showToast(errMsg);
        }
    }

    @Override
    public void onSuccess(int requestId, String result, BaseBean baseBean) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        switch (requestId) {
            case 0:
                AdminListBean bean = (AdminListBean) baseBean;
                // Replaces the field, so later taps and the save act on the server list rather
                // than the initial empty one.
                databeanlist = (ArrayList<AdminListBean.DataBean>) bean.getData();
                if("1".equals(type)){
                    for(int i=0;i<databeanlist.size();i++){
                        // Only the role whose id equals the intent's role_id is checked; with no
                        // match, nothing is preselected.
                        if(roleid.equals(databeanlist.get(i).getRole_id())){
                            databeanlist.get(i).setIscheck(true);
                        }else {
                            databeanlist.get(i).setIscheck(false);
                        }
                    }
                }else {
                    for(int i=0;i<databeanlist.size();i++){
                        databeanlist.get(i).setIscheck(false);
                    }
                }
                permissionChoiceAdapter.setNewData(databeanlist);
                break;
            case 1:
                // The event sent depends on the mode, so it reaches the screen that led here.
                if("1".equals(type)){
                    EventBus.getDefault().post(new ClosePermissionDetails());
                }else {
                    EventBus.getDefault().post(new CloseSelectPermissionPersonnel());
                }
                finish();
                break;
        }
    }
}
