/*
 * Shows the admin users fetched from auth-admin-users and lets the user tick any number of them.
 * Rows with role_id "1" start ticked and can't be changed. If a StaffInfoBean arrives in the
 * "staff" extra, the users it lists are ticked as well. On confirm, the ticked rows are posted as
 * getSelectAdminData and the screen finishes. Rows are sorted by first letter, and the side bar
 * scrolls to the first row of a chosen letter.
 */
package com.cynotor.app.usermanagement.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.eventbus.getSelectAdminData;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.usermanagement.adapter.AdminListAdapter;
import com.cynotor.app.usermanagement.model.AdminListModel;
import com.cynotor.app.usermanagement.model.StaffInfoBean;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.view.sidebar.HintSideBar;
import com.cynotor.app.view.sidebar.SideBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;

public class AdminListActivity extends BaseTitleActivity implements HttpReqCallBack {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Kept so the side bar can scroll with scrollToPositionWithOffset.
     */
    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.ll_organization_chart)
    LinearLayout llOrganizationChart;
    @BindView(R.id.hintSideBar)
    HintSideBar hintSideBar;
    @BindView(R.id.ly_search)
    RelativeLayout lySearch;
    @BindView(R.id.et_department_name)
    EditText etDepartmentName;
    private AdminListAdapter mAdapter;
    private Context mContext;
    private StaffInfoBean staffInfoBean;

    /**
     * Shared by the adapter, the item click handler and the confirm handler; onSuccess replaces it
     * with the server list.
     */
    private ArrayList<AdminListModel.DataBean> mList = new ArrayList<>();
    private MyLoadProgressDialog mDialog;    // 访问服务器的转轮

    


    private void initAdapter() {
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new AdminListAdapter(R.layout.item_select_administrator, mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows with role "1" are locked, so a tap on them does nothing.
                if ("1".equals(mList.get(position).getRole_id())) {
                    return;
                }
                if (mList.get(position).ischeck()) {
                    mList.get(position).setIscheck(false);

                } else {
                    mList.get(position).setIscheck(true);
                }
                // Redraws the list so the row's tick matches its new state.
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public int layoutId() {
        return R.layout.activity_enterprise_communication;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Created before initData because requestData shows it at once.
        mDialog = new MyLoadProgressDialog(this);
        initData();

    }

    private void initData() {
        mContext = this;
        txtTabTitle.setText("选择管理员");

        llOrganizationChart.setVisibility(View.GONE);
        lySearch.setVisibility(View.GONE);
        tvNotice.setVisibility(View.VISIBLE);
        tvNotice.setText("确定");
        // Null when AddEmployeeActivity has no administrator pick yet.
        staffInfoBean = (StaffInfoBean) getIntent().getSerializableExtra("staff");
        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the confirm if nothing is ticked.
                boolean anyChecked = false;
                for (AdminListModel.DataBean bean : mList) {
                    if (bean.ischeck()) {
                        anyChecked = true;
                        break;
                    }
                }
                if (!anyChecked) {
                    UIUtils.showToast("请选择管理员");
                    return;
                }
                // Removes unticked rows in place; i-- makes the loop revisit the slot the next row
                // shifted into. Example: [A unticked, B unticked, C ticked] removes A, revisits
                // index 0 to remove B, and keeps C.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).ischeck()) {
                    } else {
                        mList.remove(i);
                        i--;
                    }
                }
                if (mList.size() <= 0) {
                    UIUtils.showToast("请选择管理员");
                    return;
                }

                // AddEmployeeActivity receives this list on the main thread.
                EventBus.getDefault().post(new getSelectAdminData(mList));
                AdminListActivity.this.finish();

            }
        });

        initAdapter();
        requestData();

        hintSideBar.setOnChooseLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {

            @Override
            public void onNoChooseLetter() {

            }

            @Override
            public void onChooseLetter(String s) {
                // Only the letter's first character is used; -1 means no row starts with it, so
                // nothing scrolls.
                int position = mAdapter.getFirstPositionByChar(s.charAt(0));
                if (position == -1) {
                    return;
                }
                mLayoutManager.scrollToPositionWithOffset(position, 0);

            }

        });


    }

    /**
     * Fetches the admins with the session token; MyCallBack parses the reply into an
     * AdminListModel.
     */
    private void requestData() {
        mDialog.show();

        OkHttpUtils.get()
                .url("https://api.company.example/api/v1/auth-admin-users")
                .addHeader("source", "sampleapp")
                .addParams("token", BaseApplication.token)
                .build()
                .execute(new MyCallBack(mContext, this, new AdminListModel()));
    }

    @Override
    public void onSuccess(int requestId, String data, BaseBean mBaseBean) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Missing data is treated as an empty list.
        mList = ((AdminListModel) mBaseBean).getData();
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // Ticks are first reset by the role rule, then any row whose user_id matches a role user
        // in the extra is ticked. Example: a role user with id "7" ticks the row with user_id "7"
        // even if its role is not "1".
        if (staffInfoBean != null) {
            for (int i = 0; i < mList.size(); i++) {
                if ("1".equals(mList.get(i).getRole_id())) {
                    mList.get(i).setIscheck(true);

                } else {
                    mList.get(i).setIscheck(false);
                }
            }
            for (int i = 0; i < mList.size(); i++) {
                for (StaffInfoBean.DataBean.RoleUserBean j : staffInfoBean.getData().getRole_user()) {
                    if (j.getUser_id().equals(mList.get(i).getUser_id())) {
                        mList.get(i).setIscheck(true);
                        break;
                    }
                }
            }
        } else {
            for (int i = 0; i < mList.size(); i++) {
                if ("1".equals(mList.get(i).getRole_id())) {
                    mList.get(i).setIscheck(true);

                } else {
                    mList.get(i).setIscheck(false);
                }
            }
        }

        // An empty list clears the adapter and shows notDataView instead.
        if (mList != null && !mList.isEmpty()) {
            sortList();
            mAdapter.setNewData(mList);
        } else {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(notDataView);
        }

    }


    private void sortList() {
        // Collections.sort is stable, so rows with the same first letter keep the server's order.
        Collections.sort(mList, new Comparator<AdminListModel.DataBean>() {
            @Override
            public int compare(AdminListModel.DataBean lhs, AdminListModel.DataBean rhs) {
                // Compares the first letters of both rows, the key the headers and side bar use.
                return String.valueOf(lhs.getFirstLetter()).compareTo(String.valueOf(rhs.getFirstLetter()));
            }
        });

    }


    @Override
    public void onFailure(int requestId, String jsoncode, String message, BaseBean mBaseBean) {
        // Dismisses the dialog and shows the server message; the list stays as it was.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        UIUtils.showToast(message);

    }


}
