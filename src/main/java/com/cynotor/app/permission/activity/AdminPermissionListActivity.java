/*
 * Shows the admin users, sorted by initials, with a letter side bar that jumps to the first user
 * under the chosen letter. The list is fetched again on every resume; a success replaces mList,
 * sorts it and hands it to the adapter. Tapping a row opens that user's permission details by
 * user_id, and the search field opens the search screen. The notice button opens staff selection,
 * and it is made visible only when the ADMIN write permission check passes.
 */
package com.cynotor.app.permission.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.permission.adapter.AdminPermissionListAdapter;
import com.cynotor.app.usermanagement.model.AdminListModel;
import com.cynotor.app.utils.CheckPermission;
import com.cynotor.app.utils.CheckPermissionType;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.view.sidebar.HintSideBar;
import com.cynotor.app.view.sidebar.SideBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AdminPermissionListActivity extends BaseTitleActivity implements HttpReqCallBack {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.hintSideBar)
    HintSideBar hintSideBar;
    @BindView(R.id.et_department_name)
    TextView etDepartmentName;
    @BindView(R.id.ly_search)
    RelativeLayout lySearch;
    private LinearLayoutManager mLayoutManager;
    private AdminPermissionListAdapter mAdapter;
    /**
     * Replaced on each success and given to the adapter, so row clicks read the same list by
     * position.
     */
    private ArrayList<AdminListModel.DataBean> mList = new ArrayList<>();
    private Context context;
    private MyLoadProgressDialog myLoadProgressDialog;

    private void initAdapter() {
        mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new AdminPermissionListAdapter(R.layout.item_admin, mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, NewPermissionDetailsActivity.class);
                intent.putExtra("user_id", mList.get(position).getUser_id());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        // Set first because the adapter, layout manager and listeners below all use it.
        context = this;
        txtTabTitle.setText("权限管理");
        etDepartmentName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, SearchAdminPermissionListActivity.class));
            }
        });
        // Only visibility depends on the check; the click listener is attached either way.
        if (CheckPermission.checkWritePermission(CheckPermissionType.ADMIN,context)){
            tvNotice.setVisibility(View.VISIBLE);
            tvNotice.setText("添加");
        }
        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SelectStaffListActivity.class);
                startActivity(intent);
            }
        });
        initAdapter();
        hintSideBar.setOnChooseLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s) {
                // Only the letter's first character is used. When no user has that initial, the
                // result is -1 and nothing scrolls; otherwise offset 0 puts that row at the top.
                int position = mAdapter.getFirstPositionByChar(s.charAt(0));
                if (position == -1) {
                    return;
                }
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }

            @Override
            public void onNoChooseLetter() {

            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_admin_permission_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Created before onResume calls requestData, which shows it.
        myLoadProgressDialog = new MyLoadProgressDialog(this);
        initData();
    }

    @Override
    public void onFailure(int requestId, String errCode, String errMsg, BaseBean baseBean) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        UIUtils.showToast(errMsg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume shows changes made in the details, search or add screens.
        requestData();
    }

    @Override
    public void onSuccess(int requestId, String result, BaseBean baseBean) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        AdminListModel bean = (AdminListModel) baseBean;
        // A null response leaves the current list on screen.
        if (baseBean != null) {
            mList = bean.getData();
            // A null or empty list shows the no-data view.
            if (mList == null || mList.isEmpty()) {
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(notDataView);
               return;
            }
            // Sorting before setNewData keeps each initial's rows together, so the side bar can
            // find where each letter starts.
            sortList();
            mAdapter.setNewData(mList);
        }
    }

    private void requestData() {
        myLoadProgressDialog.show();
        OkHttpUtils.get()
                .url("https://api.app.example/api/v1/auth-admin-users")
                .addHeader("source", "demoapp")
                .addParams("token", BaseApplication.token)
                .build()
                .execute(new MyCallBack(context, this, new AdminListModel()));
    }

    private void sortList() {
        Collections.sort(mList, new Comparator<AdminListModel.DataBean>() {

            @Override
            public int compare(AdminListModel.DataBean o1, AdminListModel.DataBean o2) {
                // Uses String.compareTo, which is case-sensitive, so for example "B" sorts before
                // "a".
                return o1.getInitials().compareTo(o2.getInitials());
            }
        });
    }

}
