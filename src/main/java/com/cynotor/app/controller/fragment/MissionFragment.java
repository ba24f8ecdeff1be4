/*
 * Lists tasks in a paged RecyclerView with pull-to-refresh and load-more. Each page is fetched by
 * a form POST, and tapping a row opens a detail screen. onCreate picks the endpoint and the task
 * status string from the type argument and from whether the user may write tasks. initData wires
 * the refresh listeners and one shared MyCallBack, which delivers responses to onSuccess or
 * onFailure. Request id 0 marks a refresh and id 1 marks a load-more. nowPage and maxPage are
 * shared by both paths: a refresh resets nowPage to 1, each non-empty page advances it, and
 * load-more stops once nowPage passes maxPage.
 */
package com.cynotor.app.controller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.adapter.CompanyTaskAdapter;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseFragment;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.controller.activity.AdminTaskDetailsActivity;
import com.cynotor.app.controller.activity.NewTaskDetailEmployeeActivity;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.model.TaskBean;
import com.cynotor.app.model.TaskListBean;
import com.cynotor.app.utils.CheckPermission;
import com.cynotor.app.utils.CheckPermissionType;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;

/**
 * 我的任务
 */

public class MissionFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * types:0 -> mainTab,1 -> doing,2 -> finish
     */
    private int type;
    /**
     * Starts at 1 so that a load-more is allowed before any response arrives. Every non-empty
     * response replaces it with the server's page count.
     */
    private int maxPage = 1;
    /**
     * The next 1-based page to request. It advances only after a non-empty page arrives.
     */
    private int nowPage = 1;
    private String url;
    private String taskStatus;
    private CompanyTaskAdapter mAdapter;
    /**
     * Created in initData, which loadData calls.
     */
    private MyCallBack myCallBack;
    /**
     * Same value as Activity.RESULT_OK.
     */
    public static final int RESULT_OK = -1;


    public MissionFragment() {
    }

    public static MissionFragment newInstance(int types) {
        MissionFragment fragment = new MissionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", types);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.common_refresh_recycleview;
    }

    @Override
    public void loadData() {
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type", 0);
        // With task write permission, type 0 reads the admin list with status "0", and types 1 and
        // 2 read the regular list with status "1" or "2". Without the permission, the regular list
        // is always used and the statuses shift down one type. For example, type 1 without
        // permission requests status "2".
        if (CheckPermission.checkWritePermission(CheckPermissionType.TASK, mActivity)) {
            if (type == 0) {
                url = "https://api.company.example/api/v1/task-admin-list";
                taskStatus = "0";
            } else if (type == 1) {
                url = "https://api.company.example/api/v1/task-tasklist";
                taskStatus = "1";
            } else if (type == 2) {
                url = "https://api.company.example/api/v1/task-tasklist";
                taskStatus = "2";
            }
        } else {
            url = "https://api.company.example/api/v1/task-tasklist";
            if (type == 0) {
                taskStatus = "1";
            } else if (type == 1) {
                taskStatus = "2";
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the callback's references to the context and this fragment when the fragment is
        // destroyed.
        myCallBack.context = null;
        myCallBack.callBack = null;
    }

    @Override
    public void onFailure(int id, String code, String info, BaseBean bean) {
        // Id 0 is a failed refresh: the error view, whose retry button starts a new refresh,
        // becomes the list's empty view. Id 1 is a failed load-more. It only ends the footer
        // animation, and because nowPage is unchanged, the next attempt asks for the same page.
        switch (id) {
            case 0:
                mAdapter.setEmptyView(errorView);
                mRefreshLayout.finishRefresh();
                break;
            case 1:
                mRefreshLayout.finishLoadmore();
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // nowPage passes maxPage once the last page is in. For example, with maxPage 3, loading
        // pages 1 to 3 leaves nowPage at 4, so no request is sent.
        if (nowPage > maxPage) {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
            return;
        }
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url)
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", String.valueOf(10))
                .addParams("taskStatus", taskStatus);
        // Id 1 tells onSuccess to append this page rather than replace the list.
        postFormBuilder.id(1).build().execute(myCallBack);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Starts again from page 1. The loading view shows while the list has no rows.
        nowPage = 1;
        mAdapter.setEmptyView(loadingView);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url)
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", String.valueOf(10))
                .addParams("taskStatus", taskStatus);
        // Id 0 tells onSuccess to replace the list with this page.
        postFormBuilder.id(0).build().execute(myCallBack);
    }

    /**
     * 从详情返回回来刷新数据
     */
    public void onRefreshData() {
        try {
            // mRefreshLayout stays null until the views are bound, so an early call does nothing.
            // Any exception from autoRefresh is ignored.
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 可见时调用刷新方法
     */
    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including the return from a detail screen, so the list reloads from
        // page 1.
        onRefreshData();
    }


    @Override
    public void onSuccess(int id, String json, BaseBean bean) {
        // Both animations are ended because this one handler serves refresh and load-more alike.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        TaskListBean taskList = (TaskListBean) bean;
        // A response without a data object leaves the list and both page counters unchanged.
        if (CheckUtils.isEmpty(taskList) || CheckUtils.isEmpty(taskList.getData())) {
            return;
        }
        // If the server reports zero pages or an empty page, a refresh clears the list and shows
        // the no-data view. A load-more only shows the no-more toast, and nowPage stays as it was.
        if (taskList.getData().getMaxPage() == 0 || CheckUtils.isEmpty(taskList.getData().getData())) {
            switch (id) {
                case 0:
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(notDataView);
                    break;
                case 1:
                    UIUtils.showToast(R.string.nomore);
                    break;
            }
            return;
        }
        // The cast requires the parsed page to be an ArrayList.
        ArrayList<TaskBean> list = (ArrayList<TaskBean>) taskList.getData().getData();
        // maxPage follows the latest response. For example, a first refresh that reports maxPage 2
        // moves nowPage to 2, so the next load-more asks for page 2.
        maxPage = taskList.getData().getMaxPage();
        nowPage++;
        switch (id) {
            case 0:
                mAdapter.setNewData(list);
                break;
            case 1:
                mAdapter.addData(list);
                break;
        }
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Reloads the stored user info into the static field before the adapter is created.
        ResUserInfo.UserInfo.userInfo = ResUserInfo.UserInfo.getUserInfo(mActivity);
        // Starts with no rows. Rows arrive through setNewData and addData in onSuccess.
        mAdapter = new CompanyTaskAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TaskBean taskBean = mAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(taskBean)) {
                    jumpActivity(taskBean);
                }
            }
        });
    }


    private void initData() {
        // The callback parses each response into a TaskListBean and reports back through this
        // fragment's HttpReqCallBack methods.
        myCallBack = new MyCallBack(mActivity, this, new TaskListBean());
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        mRefreshLayout.autoRefresh();
        initAdapter();
        // The retry button inside the error view starts a new refresh.
        TextView tv_fresh = (TextView) errorView.findViewById(R.id.tv_fresh);
        tv_fresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshLayout.autoRefresh();
            }
        });
        mRefreshLayout.setPrimaryColorsId(R.color.white, R.color.theme_color);
    }


    /**
     * A user with write permission viewing type 0 gets the admin detail screen, started plainly.
     * Everyone else gets the employee screen with the current status. That screen is started from
     * the host activity with request code 1003, so the activity, not this fragment, receives the
     * result.
     */
    private void jumpActivity(TaskBean taskBean) {
        Intent intent = new Intent();
        intent.putExtra("task_id", taskBean.getTask_id());
        // The task type is sent as a string.
        intent.putExtra("task_type", "" + taskBean.getTask_type());
        intent.putExtra("task_desc",taskBean.getTask_desc());
        if (CheckPermission.checkWritePermission(CheckPermissionType.TASK, mActivity) && type == 0) {
            intent.setClass(mActivity, AdminTaskDetailsActivity.class);
            startActivity(intent);
        } else {
            intent.putExtra("taskStatus", taskStatus);
            intent.setClass(mActivity, NewTaskDetailEmployeeActivity.class);
            mActivity.startActivityForResult(intent, 1003);
        }
    }


}
