/*
 * Screen for granting an admin role to one staff member over a chosen set of staff. On create it
 * reads name, id and position from the intent and loads the role list (request id 0) into a
 * single-choice list. It also listens on EventBus for staff picked in another screen; that
 * selection fills user_ids and a six-column avatar grid. Submitting posts the admin id, the
 * checked role's id and the comma-joined user_ids (request id 1), and success closes the screen.
 * Both requests report to onSuccess and onFailure, which tell them apart by id.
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
import com.cynotor.app.eventbus.CloseSelectStaffListActivity;
import com.cynotor.app.eventbus.SelectorDataEvent;
import com.cynotor.app.mine.model.StaffInfo;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.permission.adapter.PermissionChoiceAdapter;
import com.cynotor.app.permission.adapter.SelectStaffRecyclerViewImgAdapter;
import com.cynotor.app.permission.model.AdminListBean;
import com.cynotor.app.usermanagement.activity.UpdateSelectorActivity;
import com.cynotor.app.usermanagement.model.UpdateStaffInfoBean;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewAddPermissionActivity extends BaseTitleActivity implements HttpReqCallBack {


    @BindView(R.id.recyclerViewone)
    RecyclerView recyclerViewone;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_position)
    TextView tv_position;
    private PermissionChoiceAdapter permissionChoiceAdapter;
    /**
     * Role list read by the click handler and savePermission; onSuccess replaces it with the
     * server list and hands that same list to the adapter, so both read the rows the adapter
     * shows.
     */
    private ArrayList<AdminListBean.DataBean> databeanlist = new ArrayList<>();
    private ArrayList<StaffInfo> data;
    /**
     * Index of the last clicked role row; savePermission reads the role id at this index. It
     * starts at 0 and a reload does not reset it, but a reload clears every check flag, so a new
     * click is needed before submit.
     */
    private int checkedPosition;
    private String position = "";
    private String name = "";
    private MyLoadProgressDialog myLoadProgressDialog;
    private String user_id;

    /**
     * Sent unchanged as the is_admin query value each time the role list is loaded.
     */
    private String is_admin = "1";
    /**
     * Comma-joined ids of the selected staff, for example ids 7 and 9 give "7,9". It stays empty
     * until a SelectorDataEvent with at least one staff arrives, and savePermission refuses to
     * submit while it is empty.
     */
    private String user_ids = "";
    /**
     * Current selection in UpdateStaffInfoBean form, handed to UpdateSelectorActivity.start when
     * the selection link is tapped.
     */
    private ArrayList<UpdateStaffInfoBean> updateStaffInfoBeenList = new ArrayList<>();

    @BindView(R.id.tv_select_perssion)
    TextView tv_select_perssion;

    @Override
    public int layoutId() {
        return R.layout.activity_new_add_permission;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration pairs with the unregister in onDestroy; getSelectStaff touches bound views,
        // so binding has to happen first.
        EventBus.getDefault().register(this);
        // initTitle must run before initData, because it reads the name and position that initData
        // then puts on screen.
        initTitle();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        tv_name.setText(name);
        tv_position.setText(position);
        // Created before getPermissionList, which shows it straight away.
        myLoadProgressDialog = new MyLoadProgressDialog(this);
        initAdapter();
        getPermissionList();
        tv_select_perssion.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UpdateSelectorActivity.start(NewAddPermissionActivity.this, updateStaffInfoBeenList);
            }
        });
    }

    private void initTitle() {
        txtTabTitle.setText("权限设定");
        tvNotice.setVisibility(View.VISIBLE);
        tvNotice.setText("提交");
        Intent intent = getIntent();
        if (null != intent) {
            name = intent.getStringExtra("name");
            user_id = intent.getStringExtra("id");
            position = intent.getStringExtra("position");

        }
        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePermission();
            }
        });
    }

    private void initAdapter() {
        permissionChoiceAdapter = new PermissionChoiceAdapter(R.layout.item_single_choice, databeanlist);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(permissionChoiceAdapter);
        permissionChoiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps exactly one role checked: the clicked row is set and every other row
                // cleared, then the whole list is redrawn.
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
        // errorView is inherited, not declared here; onFailure installs it as the list's empty
        // view, and its refresh button reloads the roles.
        TextView tv_error = (TextView) errorView.findViewById(R.id.tv_fresh);
        tv_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPermissionList();
            }
        });
    }


    private void savePermission() {
        //获取是否有权限被选中
        boolean ischeck = false;
        // Scans for any checked row; the click handler keeps at most one checked.
        for (int i = 0; i < databeanlist.size(); i++) {
            if (databeanlist.get(i).ischeck()) {
                ischeck = true;
            }
        }
        if (!ischeck) {
            UIUtils.showToast("请选择权限");
            return;
        }
        if (user_ids.isEmpty()) {
            UIUtils.showToast("请选择权限范围");
            return;
        }
        // Takes the role from checkedPosition rather than from the scan; the two agree because a
        // click sets both together and a reload clears every flag.
        String role_id = databeanlist.get(checkedPosition).getRole_id();
        myLoadProgressDialog.show();
        // Request id 1 sends the response to the second branch of onSuccess.
        OkHttpUtils.post().url("https://api.app.example/api/v1/user-role-create")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("admin_id", user_id)
                .addParams("role_id", role_id)
                .addParams("user_ids", user_ids)
                .id(1).build().execute(new MyCallBack(this, this, new ResponseBean()));

    }

    private void getPermissionList() {
        myLoadProgressDialog.show();
        // Request id 0 sends the parsed AdminListBean to the first branch of onSuccess.
        OkHttpUtils.get().url("https://api.app.example/api/v1/auth-adminroles")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("is_admin", is_admin)
                .id(0).build().execute(new MyCallBack(this, this, new AdminListBean()));
    }

    @Override
    public void onFailure(int requstCode, String errorCode, String errorMsg, BaseBean baseBean) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        // A failure of either request lands here and shows the error view, with its retry button,
        // inside the role list.
        permissionChoiceAdapter.setEmptyView(errorView);
    }

    @Override
    public void onSuccess(int id, String json, BaseBean baseBean) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        switch (id) {
            case 0:
                AdminListBean adminListBean = (AdminListBean) baseBean;
                // Casting null is legal in Java, so this check after the cast still guards against
                // a missing response.
                if (baseBean != null) {
                    databeanlist = (ArrayList<AdminListBean.DataBean>) adminListBean.getData();

                    // Every flag is cleared so that no role looks chosen after a load;
                    // savePermission then needs a fresh click.
                    for (int i = 0; i < databeanlist.size(); i++) {
                        databeanlist.get(i).setIscheck(false);
                    }
                    permissionChoiceAdapter.setNewData(databeanlist);

                }
                break;
            case 1:
                // Posts the close event for the staff-selection screen and then finishes this one.
                EventBus.getDefault().post(new CloseSelectStaffListActivity());
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectStaff(SelectorDataEvent selectorDataEvent) {
        data = selectorDataEvent.getData();
        // A missing or empty selection returns early and leaves user_ids and the previous grid
        // unchanged.
        if (data == null || data.size() <= 0) {
            return;
        }
        tv_select_perssion.setText("编辑");
        initSelectStaffAdapter();
        // Builds "3,5," from ids 3 and 5 and then cuts the trailing comma to give "3,5"; the early
        // return above guarantees at least one id, so the substring never gets a negative end.
        String string = "";
        for (int i = 0; i < data.size(); i++) {
            string = string + data.get(i).getId() + ",";
        }
        user_ids = string.substring(0, string.length() - 1);
        // Cleared first so a later selection replaces the earlier one instead of adding to it.
        updateStaffInfoBeenList.clear();
        for (int i = 0; i < data.size(); i++) {
            UpdateStaffInfoBean updateStaffInfoBean = new UpdateStaffInfoBean();
            updateStaffInfoBean.setOrg_id(data.get(i).getOrg_id());
            updateStaffInfoBean.setUser_id(data.get(i).getId());
            updateStaffInfoBean.setAvatar(data.get(i).getAvatar());
            updateStaffInfoBean.setNickname(data.get(i).getNickname());
            updateStaffInfoBean.setPhone(data.get(i).getPhone());
            updateStaffInfoBeenList.add(updateStaffInfoBean);
        }
    }

    private void initSelectStaffAdapter() {
        recyclerViewone.setVisibility(View.VISIBLE);
        // Six avatars per row; a new adapter over the latest data list is built on each selection.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        recyclerViewone.setLayoutManager(gridLayoutManager);
        SelectStaffRecyclerViewImgAdapter selectStaffRecyclerViewImgAdapter = new SelectStaffRecyclerViewImgAdapter(data);
        recyclerViewone.setAdapter(selectStaffRecyclerViewImgAdapter);
    }


}
