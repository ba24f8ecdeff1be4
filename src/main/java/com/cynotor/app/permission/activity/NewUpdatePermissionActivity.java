/*
 * Edits an administrator's role and the staff that role covers, then submits both in one form
 * post. It reads an AdminDetailBean from the launching intent and shows the current range users as
 * avatars. It then loads the role list (request id 0) into a single-choice list with the current
 * role preselected. Staff picked in UpdateSelectorActivity come back as a SelectorDataEvent, which
 * rebuilds user_ids and the avatars. Submitting posts admin_id, role_id and user_ids (request id
 * 1), and on success it posts ClosePermissionDetailsActivity and finishes.
 */
package com.cynotor.app.permission.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.cynotor.app.eventbus.ClosePermissionDetailsActivity;
import com.cynotor.app.eventbus.SelectorDataEvent;
import com.cynotor.app.mine.model.StaffInfo;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.permission.adapter.PermissionChoiceAdapter;
import com.cynotor.app.permission.adapter.UpdatePermissionRecyclerViewImgAdapter;
import com.cynotor.app.permission.model.AdminDetailBean;
import com.cynotor.app.permission.model.AdminListBean;
import com.cynotor.app.usermanagement.activity.UpdateSelectorActivity;
import com.cynotor.app.usermanagement.model.UpdateStaffInfoBean;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/****
 *
 *   新修改  权限设定
 */

public class NewUpdatePermissionActivity  extends BaseTitleActivity implements HttpReqCallBack{
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_select_perssion)
    TextView tvSelectPermission;
    @BindView(R.id.recyclerViewone)
    RecyclerView recyclerViewone;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    private PermissionChoiceAdapter mAdapter;
    /**
     * Role rows shown in the single-choice list; each row's ischeck flag is the selection state
     * that savePermission reads.
     */
    private ArrayList<AdminListBean.DataBean> databeanlist = new ArrayList<>();
    private AdminDetailBean adminDetailBean;
    private ArrayList<StaffInfo> data;
    /**
     * Comma-joined ids of the users in the role's range, e.g. users 5 and 9 give "5,9"; empty
     * while no user is chosen.
     */
    private String user_ids = "";
    private MyLoadProgressDialog myLoadProgressDialog;
    /**
     * Backing list of the avatar grid; it is cleared and refilled in place, so every adapter built
     * by initSelectStaffAdapter sees the same instance.
     */
    private List<UpdateStaffInfoBean> dataList = new ArrayList<>();
    /**
     * Index into databeanlist of the checked role, set by a tap or by the preselection in
     * onSuccess; savePermission reads role_id from this index.
     */
    private int checkedPosition;

    @Override
    public int layoutId() {
        return R.layout.activity_new_update_permission;
    }

    /**
     * Binding must precede initTitle and initData because both write to bound views, and initTitle
     * must run first because it loads adminDetailBean, which initData reads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initTitle();
        initData();
    }

    /**
     * Id 0 routes the reply to the role-list branch of onSuccess; MyCallBack is given this
     * activity as the HttpReqCallBack that receives the result.
     */
    private void getPermissionList() {
        myLoadProgressDialog.show();
        OkHttpUtils
                .get()
                .url("https://api.sample-host.example/api/v1/auth-adminroles")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .id(0)
                .build()
                .execute(new MyCallBack(this, this, new AdminListBean()));
    }

    private void initAdapter() {
        mAdapter = new PermissionChoiceAdapter(R.layout.item_single_choice, databeanlist);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);
        //单条item点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every flag is rewritten, so exactly one role stays checked; tapping position 2
                // of four roles leaves only index 2 true.
                int size = mAdapter.getData().size();
                for (int i = 0; i < size; i++) {
                    if (i == position) {
                        databeanlist.get(i).setIscheck(true);
                    } else {
                        databeanlist.get(i).setIscheck(false);
                    }
                }
                checkedPosition = position;
                mAdapter.notifyDataSetChanged();
            }
        });
        ((TextView) errorView.findViewById(R.id.tv_fresh)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPermissionList();
            }
        });
    }


    //初始化数据
    private void initData() {
        // Relies on adminDetailBean having been read from the intent by initTitle.
        tvName.setText(adminDetailBean.getData().getNickname());
        tvPosition.setText(adminDetailBean.getData().getPosition());
        myLoadProgressDialog = new MyLoadProgressDialog(this);
        initAdapter();
        getPermissionList();

        //给tv_select_perssion添加点击事件
        tvSelectPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current range users so the picker starts from them; its result
                // arrives through getSelectStaff.
                UpdateSelectorActivity.start(NewUpdatePermissionActivity.this, adminDetailBean.getData().getRange_user());
            }
        });
    }

    /**
     * Builds a fresh adapter over dataList on each call, so the grid shows whatever dataList holds
     * at that moment.
     */
    private void initSelectStaffAdapter() {
        recyclerViewone.setVisibility(View.VISIBLE);
        // Six avatars per row.
        GridLayoutManager manager = new GridLayoutManager(this, 6);
        recyclerViewone.setLayoutManager(manager);
        UpdatePermissionRecyclerViewImgAdapter adapter = new UpdatePermissionRecyclerViewImgAdapter(dataList);
        recyclerViewone.setAdapter(adapter);
    }

    private void initTitle() {
        txtTabTitle.setText("权限设定");
        tvNotice.setVisibility(View.VISIBLE);
        tvNotice.setText("提交");
        tvSelectPermission.setText("修改");
        Intent intent = getIntent();
        if (intent != null) {
            // Everything after this, and initData, relies on the "adminBen" extra holding an
            // AdminDetailBean with non-null data.
            adminDetailBean = (AdminDetailBean) intent.getSerializableExtra("adminBen");
            dataList.addAll(adminDetailBean.getData().getRange_user());
            //调用用户头像展示
            initSelectStaffAdapter();
            // Appends each id and a comma, then drops the last comma, e.g. ids 5 and 9 give "5,9,"
            // and then "5,9"; an empty range leaves user_ids as "".
            String ids = "";
            for (int i = 0; i < adminDetailBean.getData().getRange_user().size(); i++) {
                ids += adminDetailBean.getData().getRange_user().get(i).getUser_id() + ",";
            }
            if (adminDetailBean.getData().getRange_user().size() > 0) {
                user_ids = ids.substring(0, ids.length() - 1);
            }

        }
        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePermission();
            }
        });
    }

    /**
     * Blocks submission until a role is checked, and until a range is chosen unless the role id is
     * "4".
     */
    private void savePermission() {
        //判断权限是否为空
        boolean isHasPermission = false;
        for (int i = 0; i < databeanlist.size(); i++) {
            if (databeanlist.get(i).ischeck()){
                isHasPermission = true;
            }
        }
        if (!isHasPermission){
            UIUtils.showToast("请选择权限");
            return;
        }
        String role_id = databeanlist.get(checkedPosition).getRole_id();
        // With role id "4", any chosen range is discarded and an empty user_ids is sent; every
        // other role needs at least one user.
        if ("4".equals(role_id)){
            user_ids = "";
        }else if (user_ids.isEmpty()){
            UIUtils.showToast("请选择权限范围");
            return;
        }
        myLoadProgressDialog.show();
        // Id 1 sends the reply to the branch of onSuccess that closes this screen.
        PostFormBuilder builder = OkHttpUtils.post().url("https://api.sample-host.example/api/v1/user-role-edit")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("admin_id", adminDetailBean.getData().getUser_id())
                .addParams("role_id", role_id)
                .addParams("user_ids", user_ids)
                .id(1);
        builder.build().execute(new MyCallBack(this, this, new ResponseBean()));
    }

    @Override
    public void onFailure(int requestId, String errorCode, String message, BaseBean baseBean) {
        if (null != myLoadProgressDialog) {
            myLoadProgressDialog.dismiss();
        }
        mAdapter.setEmptyView(errorView);
    }

    @Override
    public void onSuccess(int requestId, String json, BaseBean baseBean) {
        if (null != myLoadProgressDialog) {
            myLoadProgressDialog.dismiss();
        }
        AdminListBean bean;
        switch (requestId) {
            case 0:
                bean = (AdminListBean) baseBean;
                if (baseBean != null) {
                    // Reassigning the field keeps the click listener and savePermission working on
                    // the same list that setNewData hands to the adapter.
                    databeanlist = (ArrayList) bean.getData();
                    for (int i = 0; i < databeanlist.size(); i++) {
                        // Preselects the admin's current role; if no row matches, nothing is
                        // checked and savePermission refuses until the user taps one.
                        if (adminDetailBean.getData().getRole_id().equals(databeanlist.get(i).getRole_id())) {
                            databeanlist.get(i).setIscheck(true);
                            checkedPosition = i;
                        }
                    }
                    mAdapter.setNewData(databeanlist);
                }
                break;
            case 1:
                // Tells other screens that subscribe to this event to close before this one
                // finishes.
                EventBus.getDefault().post(new ClosePermissionDetailsActivity());
                finish();
                break;
            default:
        }
    }

    /**
     * Delivered on the main thread, so the views and fields below can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectStaff(SelectorDataEvent event) {
        data = event.getData();
        if (null != data) {
            //调用用户头像展示
            initSelectStaffAdapter();
            String ids = "";
            for (int i = 0; i < data.size(); i++) {
                ids += data.get(i).getId() + ",";
            }
            // An empty selection gives an empty string instead of cutting the comma from "".
            user_ids = ids.isEmpty() ? "" : ids.substring(0, ids.length() - 1);
            // Converts picked StaffInfo entries to UpdateStaffInfoBean and stores them back into
            // adminDetailBean, so reopening the picker starts from this selection.
            ArrayList<UpdateStaffInfoBean> beanlist = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                UpdateStaffInfoBean bean = new UpdateStaffInfoBean();
                bean.setOrg_id(data.get(i).getOrg_id());
                bean.setUser_id(data.get(i).getId());
                bean.setAvatar(data.get(i).getAvatar());
                bean.setNickname(data.get(i).getNickname());
                bean.setPhone(data.get(i).getPhone());
                beanlist.add(bean);
            }
            adminDetailBean.getData().setRange_user(beanlist);
            dataList.clear();
            dataList.addAll(adminDetailBean.getData().getRange_user());
            //调用用户头像展示
            initSelectStaffAdapter();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus stops delivering selector events to this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
