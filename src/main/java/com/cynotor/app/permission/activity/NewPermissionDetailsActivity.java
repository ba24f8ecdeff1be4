/*
 * Shows one admin's details and the staff in their range, loaded by the user_id from the intent in
 * a single request. The result fills the text fields and a five-column avatar grid. Users with
 * write permission on admins who view someone other than themselves get an edit action; it opens
 * NewUpdatePermissionActivity with the loaded bean. The cancel button asks for confirmation, then
 * posts ClosePermissionDetails and finishes. The screen also finishes when that event or
 * ClosePermissionDetailsActivity arrives from elsewhere.
 */
package com.cynotor.app.permission.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.eventbus.ClosePermissionDetails;
import com.cynotor.app.eventbus.ClosePermissionDetailsActivity;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.permission.adapter.UpdatePermissionRecyclerViewImgAdapter;
import com.cynotor.app.permission.model.AdminDetailBean;
import com.cynotor.app.usermanagement.model.UpdateStaffInfoBean;
import com.cynotor.app.utils.CheckPermission;
import com.cynotor.app.utils.CheckPermissionType;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyDialog;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewPermissionDetailsActivity extends BaseTitleActivity implements HttpReqCallBack {


    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.recyclerViewone)
    RecyclerView recyclerViewone;
    @BindView(R.id.tv_position)
    TextView tv_position;
    /**
     * Range users shown in the grid; onSuccess appends to this list before the adapter is built
     * over it.
     */
    private List<UpdateStaffInfoBean> data = new ArrayList<>();
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_management)
    TextView tv_management;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Null until the load succeeds; the edit action refuses to open the editor while it is still
     * null.
     */
    private AdminDetailBean adminDetailBean;
    private MyLoadProgressDialog myLoadProgressDialog;
    private String user_id;


    @Override
    public int layoutId() {
        return R.layout.activity_new_permission_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Read before initTitle and initData, which both depend on it: one for the self check, the
        // other for the request.
        user_id = getIntent().getStringExtra("user_id");
        initTitle();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        // Created before the request so that both callbacks have a dialog to dismiss.
        myLoadProgressDialog = new MyLoadProgressDialog(this);
        // The only request in this class, so onSuccess does not branch on its id.
        OkHttpUtils.get().url("https://api.app.example/api/v1/auth-adminuserinfo")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("user_id", user_id)
                .id(0).build().execute(new MyCallBack(this, this, new AdminDetailBean()));
    }

    private void initTitle() {
        txtTabTitle.setText("管理员详情");
        // Loads the cached current user when it is not yet set, so the id comparison below has a
        // user to read.
        if (ResUserInfo.UserInfo.userInfo == null) {
            ResUserInfo.UserInfo.userInfo = ResUserInfo.UserInfo.getUserInfo(this);
        }
        if (CheckPermission.checkWritePermission(CheckPermissionType.ADMIN, this)) {
            // An admin cannot edit their own entry, so the action is hidden when the viewed user
            // is the current user. Without write permission tvNotice is not touched here at all.
            if (ResUserInfo.UserInfo.userInfo.getId().equals(user_id)) {
                tvNotice.setVisibility(View.GONE);
            } else {
                tvNotice.setVisibility(View.VISIBLE);
                tvNotice.setText("修改");
                tvNotice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adminDetailBean == null) {
                            UIUtils.showToast("信息错误请重新进入");
                        } else {
                            Intent intent = new Intent(NewPermissionDetailsActivity.this, NewUpdatePermissionActivity.class);
                            intent.putExtra("adminBen", adminDetailBean);
                            startActivity(intent);
                        }
                    }
                });

            }


        }
    }

    @OnClick({R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                alertCancel();
                break;
        }
    }

    private void alertCancel() {
        MyDialog myDialog = new MyDialog(this, "是否取消该管理员权限?",true,true);
        myDialog.show();
        myDialog.positive.setTextColor(getResources().getColor(R.color.black));
        // Confirming posts ClosePermissionDetails and finishes; because this activity is
        // registered, its own getPersonnel subscriber also receives that event.
        myDialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                EventBus.getDefault().post(new ClosePermissionDetails());
                finish();
            }
        });
        myDialog.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
    }

    private void initSelectStaffAdapter() {
        recyclerViewone.setVisibility(View.VISIBLE);
        // Five avatars per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        recyclerViewone.setLayoutManager(gridLayoutManager);
        UpdatePermissionRecyclerViewImgAdapter selectStaffRecyclerViewImgAdapter = new UpdatePermissionRecyclerViewImgAdapter(data);
        recyclerViewone.setAdapter(selectStaffRecyclerViewImgAdapter);
    }

    @Override
    public void onFailure(int requstCode, String errorCode, String errorMsg, BaseBean baseBean) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        UIUtils.showToast(errorMsg);
    }

    @Override
    public void onSuccess(int id, String json, BaseBean baseBean) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        // A null bean means there is no parsed response, so the screen closes instead of showing
        // empty fields.
        adminDetailBean = (AdminDetailBean) baseBean;
        if (adminDetailBean == null) {
            UIUtils.showToast("信息错误请重新进入");
            finish();
        } else {
            setPermissionInfo(adminDetailBean);
            // Adds the range users before the adapter is built over the same list.
            data.addAll(adminDetailBean.getData().getRange_user());
            initSelectStaffAdapter();
        }

    }

    private void setPermissionInfo(AdminDetailBean adminBen) {
        tv_name.setText(adminBen.getData().getNickname());
        tv_phone.setText(adminBen.getData().getPhone());
        tv_position.setText(adminBen.getData().getPosition());
        tv_management.setText(adminBen.getData().getRole_name());
        tv_time.setText(adminBen.getData().getCreated_at());

    }

    /**
     * Any posted ClosePermissionDetails closes this screen, including the one from alertCancel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPersonnel(ClosePermissionDetails closePermissionDetails) {
        finish();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clocePermission(ClosePermissionDetailsActivity closePermissionDetails) {
        finish();
    }
}
