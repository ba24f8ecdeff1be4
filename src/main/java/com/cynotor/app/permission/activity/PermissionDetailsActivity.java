/*
 * Shows one administrator's details, loaded by the "user_id" extra (request id 0), and offers edit
 * and cancel actions. An edit button appears only when the current user has ADMIN write permission
 * and is viewing someone else. It opens AddPermissionActivity with type "1" and the loaded
 * details. Confirming cancel posts ClosePermissionDetails and finishes. This activity also
 * subscribes to that event, so any poster of it closes this screen.
 */
package com.cynotor.app.permission.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.permission.model.AdminDetailBean;
import com.cynotor.app.utils.CheckPermission;
import com.cynotor.app.utils.CheckPermissionType;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyDialog;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <Pre>
 *     管理员详情
 * </Pre>
 */

public class PermissionDetailsActivity extends BaseTitleActivity implements HttpReqCallBack {
    /**
     * Created in initData and only dismissed by the callbacks.
     */
    private MyLoadProgressDialog myLoadProgressDialog;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_management)
    TextView tvManagement;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private AdminDetailBean adminDetailBean;
    private Context context;
    /**
     * Id of the administrator shown; it is sent with the detail request and compared with the
     * logged-in user to hide editing.
     */
    private String userId;

    @Override
    public int layoutId() {
        return R.layout.activity_permission_details;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        //获取员工userId
        userId = getIntent().getStringExtra("user_id");
        initTitle();
        initData();
    }

    private void initData() {
        context = this;
        myLoadProgressDialog = new MyLoadProgressDialog(context);
        // Id 0 is the only request, so onSuccess handles its reply without checking requestId.
        OkHttpUtils.get()
                .url("https://api.sample-host.example/api/v1/auth-adminuserinfo")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("user_id", userId)
                .id(0)
                .build()
                .execute(new MyCallBack(context, this, new AdminDetailBean()));
    }

    private void initTitle() {
        txtTabTitle.setText("管理员详情");

        // Loads the cached user info on demand, because the self check below dereferences it.
        if (null == ResUserInfo.UserInfo.userInfo) {
            ResUserInfo.UserInfo.userInfo = ResUserInfo.UserInfo.getUserInfo(this);
        }
        //判断是否有编辑权限
        if (CheckPermission.checkWritePermission(CheckPermissionType.ADMIN, this)) {
            // Viewing one's own record hides the edit button.
            if (ResUserInfo.UserInfo.userInfo.getId().equals(userId)) {
                tvNotice.setVisibility(View.GONE);
            } else {
                tvNotice.setVisibility(View.VISIBLE);
                tvNotice.setText("修改");
                //跳转修改权限页面
                tvNotice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Guards against tapping before the details have loaded or when they came
                        // back empty.
                        if (CheckUtils.isEmpty(adminDetailBean) || CheckUtils.isEmpty(adminDetailBean.getData())) {
                            UIUtils.showToast("信息错误请重新进入");
                        } else {
                            Intent intent = new Intent(PermissionDetailsActivity.this, AddPermissionActivity.class);
                            intent.putExtra("type", "1");
                            intent.putExtra("name", adminDetailBean.getData().getNickname());
                            intent.putExtra("position", adminDetailBean.getData().getPosition());
                            intent.putExtra("role_id", adminDetailBean.getData().getRole_id());
                            intent.putExtra("user_id", adminDetailBean.getData().getUser_id());
                            startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    /**
     * Fills the read-only fields; it does nothing when the bean or its data is empty.
     */
    private void setPermissionInfo(AdminDetailBean bean) {
        if (CheckUtils.isEmpty(bean) || CheckUtils.isEmpty(bean.getData())) {
            return;
        }
        tvName.setText(bean.getData().getNickname());
        tvPhone.setText(bean.getData().getPhone());
        tvPosition.setText(bean.getData().getPosition());
        tvManagement.setText(bean.getData().getRole_name());
        tvTime.setText(bean.getData().getCreated_at());
    }

    @Override
    public void onFailure(int requestId, String errorCode, String message, BaseBean baseBean) {
        if (null != myLoadProgressDialog) {
            myLoadProgressDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(int requestId, String json, BaseBean baseBean) {
        if (null != myLoadProgressDialog) {
            myLoadProgressDialog.dismiss();
        }
        //详情
        adminDetailBean = (AdminDetailBean) baseBean;
        // An empty reply shows a toast and closes the screen instead of showing blank fields.
        if (CheckUtils.isEmpty(adminDetailBean)) {
            UIUtils.showToast("信息错误请重新进入");
            finish();
        } else {
            setPermissionInfo(adminDetailBean);
        }
    }

    //关闭当前页面 通过eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPersonnel(ClosePermissionDetails closePermissionDetailsActivity) {
        PermissionDetailsActivity.this.finish();
    }

    @OnClick({R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                alertCancel();
                break;
        }
    }

    /**
     * The confirm button closes the dialog, posts ClosePermissionDetails and finishes; the
     * negative button only closes the dialog.
     */
    private void alertCancel() {
        MyDialog myDialog = new MyDialog(context, "是否取消该管理员权限 ？", true, true);
        myDialog.show();
        myDialog.positive.setTextColor(getResources().getColor(R.color.black));
        myDialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                EventBus.getDefault().post(new ClosePermissionDetails());
                PermissionDetailsActivity.this.finish();
            }
        });
        myDialog.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so events stop reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
