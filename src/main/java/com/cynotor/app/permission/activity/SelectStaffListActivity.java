/*
 * Shows a staff list that is loaded from the server each time the screen resumes, sorted by first
 * letter, with a letter side bar and single-choice selection by tapping a row. The confirm button
 * in the title bar gathers the checked rows and opens NewAddPermissionActivity with the first
 * one's nickname, id and position. Tapping the search field opens SerachSelectStaffListActivity.
 * mList is shared by the adapter, the click handlers, the sort and the response handler. A
 * CloseSelectStaffListActivity event finishes the screen.
 */
package com.cynotor.app.permission.activity;

import android.content.Context;
import android.content.Intent;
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
import com.cynotor.app.eventbus.CloseSelectStaffListActivity;
import com.cynotor.app.mine.model.EmployeeModel;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.permission.adapter.SelectStaffAdapter;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.view.sidebar.HintSideBar;
import com.cynotor.app.view.sidebar.SideBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectStaffListActivity extends BaseTitleActivity implements HttpReqCallBack {
    @BindView(R.id.hintSideBar)
    HintSideBar hintSideBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_department_name)
    TextView etDepartmentName;
    /**
     * Rows shown by the adapter, each carrying its own check flag; onSuccess replaces this list
     * with each response.
     */
    private ArrayList<EmployeeModel.EmployeeInfo> mList = new ArrayList<>();
    private SelectStaffAdapter mAdapter;
    private MyLoadProgressDialog myLoadProgressDialog;
    private LinearLayoutManager mLayoutManager;
    private Context context;
    /**
     * Filled by the confirm handler with the checked rows; only its first entry is passed on.
     */
    private ArrayList<EmployeeModel.EmployeeInfo> mStaffList = new ArrayList<>();

    @Override
    public int layoutId() {
        return R.layout.activity_select_staff_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        myLoadProgressDialog = new MyLoadProgressDialog(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches on every resume, not only on creation, so returning from the search screen or
        // the next screen reloads the list and drops any earlier tick.
        requestData();
    }

    private void initAdapter() {
        mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new SelectStaffAdapter(R.layout.item_select_staff, mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unticks every row except the tapped one, so at most one row is checked; tapping
                // a checked row again leaves it checked. notifyDataSetChanged redraws all rows
                // because any of them may have changed.
                for (int i = 0; i < mList.size(); i++) {
                    if (i == position) {
                        mList.get(i).setIscheck(true);
                    } else {
                        mList.get(i).setIscheck(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        context = this;
        txtTabTitle.setText("添加管理员");
        tvNotice.setVisibility(View.VISIBLE);
        tvNotice.setText("确定");
        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // only the current selection counts
                mStaffList.clear();
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).ischeck()) {
                        mStaffList.add(mList.get(i));
                    }
                }
                // With the single-choice click handler at most one row is checked, so index 0 is
                // that row; with none checked, a toast is shown and nothing opens.
                if (mStaffList.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("name", mStaffList.get(0).getNickname());
                    intent.putExtra("id", mStaffList.get(0).getUser_id());
                    intent.putExtra("position", mStaffList.get(0).getPosition());
                    // Started without expecting a result; this screen stays open underneath until
                    // a CloseSelectStaffListActivity event finishes it.
                    intent.setClass(context, NewAddPermissionActivity.class);
                    startActivity(intent);
                } else {
                    UIUtils.showToast("请选择人员");
                }
            }
        });
        initAdapter();
        // The search field is a TextView that acts as a button and opens a separate search screen
        // instead of filtering here.
        etDepartmentName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, SerachSelectStaffListActivity.class));
            }
        });
        hintSideBar.setOnChooseLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s) {
                // Same jump as the search screen: first row with that letter, pinned to the top,
                // or no scroll when the result is -1.
                int position = mAdapter.getFirstPositionByChar(s.charAt(0));

                if (position == -1) {
                    return;
                } else {
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onNoChooseLetter() {

            }
        });
    }

    private void requestData() {
        myLoadProgressDialog.show();
        // remove_admin is always sent as "1" and no name filter is sent, so each request asks for
        // the same full list.
        OkHttpUtils.get()
                .url("http://api.example/api/v1/org-user-lists")
                .addHeader("source", "sampleapp")
                .addParams("token", BaseApplication.token)
                .addParams("remove_admin", "1")
                .build()
                .execute(new MyCallBack(context, this, new EmployeeModel()));
    }


    @Override
    public void onSuccess(int id, String json, BaseBean bean) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        EmployeeModel model = (EmployeeModel) bean;
        if (bean != null) {
            mList = model.getData();
            if (mList == null || mList.isEmpty()) {
                // Null or empty data becomes a fresh empty list so that the click and confirm
                // loops still have a list to walk.
                mList = new ArrayList<>();
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(notDataView);
                return;
            }
            sortList();
            mAdapter.setNewData(mList);
        }
    }


    @Override
    public void onFailure(int id, String code, String msg, BaseBean bean) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        UIUtils.showToast(msg);
    }

    /**
     * 排序
     */
    private void sortList() {

        // Stable sort on the first letter as a string, ordered by character code: "A" (65) before
        // "B" (66), uppercase before lowercase.
        Collections.sort(mList, new Comparator<EmployeeModel.EmployeeInfo>() {

            @Override
            public int compare(EmployeeModel.EmployeeInfo o1, EmployeeModel.EmployeeInfo o2) {

                return String.valueOf(o1.getFirstLetter()).compareTo(String.valueOf(o2.getFirstLetter()));
            }
        });
    }

    /**
     * Runs on the main thread when a CloseSelectStaffListActivity event is posted while
     * registered, and closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPersonnel(CloseSelectStaffListActivity closeSelectStaffListActivity) {
        finish();
    }
}
