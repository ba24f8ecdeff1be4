/*
 * Shows one paged list of training tasks inside a pull-to-refresh layout. onCreate picks the
 * request URL and task_status from the type argument and from whether the user holds task write
 * permission. onRefresh and onLoadmore post the same form with page, pageSize 10 and that status,
 * tagged with request id 0 or 1. MyCallBack reports back through onSuccess or onFailure, where the
 * id decides whether rows are replaced or appended, while nowPage and maxPage track paging.
 * Tapping a row opens either an admin detail screen or a regular detail screen.
 */
package com.cynotor.app.training.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseFragment;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.training.activity.TrainingAdministratorDetailActivity;
import com.cynotor.app.training.activity.TrainingDetailActivity;
import com.cynotor.app.training.adapter.TrainingListAdapter;
import com.cynotor.app.training.model.TrainingBean;
import com.cynotor.app.utils.CheckPermission;
import com.cynotor.app.utils.CheckPermissionType;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

public class TrainingFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {
    /**
     * Same value as Activity.RESULT_OK.
     */
    public static final int RESULT_OK = -1;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private MyCallBack myCallBack;
    private TrainingListAdapter mAdapter;

    /**
     * maxPage comes from the last successful response; nowPage is the next page to request, so
     * after a refresh that loaded page 1 it is 2.
     */
    private int maxPage = 1;
    private int nowPage = 1;

    private String taskStatus;                   // 请求参数 task_status，由 type 和权限决定
    private String url;                          // 列表请求地址，由 type 和权限决定
    private int type;                            // 由 newInstance 传入的列表类型

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Stores the result of getUserInfo in the static userInfo field before any row is shown.
        ResUserInfo.UserInfo.userInfo = ResUserInfo.UserInfo.getUserInfo(mActivity);
        // The adapter starts empty; onSuccess fills it with setNewData or addData.
        mAdapter = new TrainingListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TrainingBean.DataBeanX.DataBean item = mAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(item)) {
                    jumpActivity(item);
                }
            }
        });
    }

    /**
     * Runs from loadData. myCallBack is built first because onRefresh hands it to every request,
     * and autoRefresh triggers onRefresh.
     */
    private void initData() {
        myCallBack = new MyCallBack(mActivity, this, new TrainingBean());
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        mRefreshLayout.autoRefresh();
        initAdapter();
        ((TextView) errorView.findViewById(R.id.tv_fresh)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button sits in errorView, which onFailure shows after a failed
                // refresh; tapping it restarts the refresh.
                mRefreshLayout.autoRefresh();
            }
        });
        mRefreshLayout.setPrimaryColorsId(R.color.white, R.color.theme_color);
    }

    // 根据权限和列表类型跳转不同的详情界面
    private void jumpActivity(TrainingBean.DataBeanX.DataBean bean) {
        // Only a user with task write permission on the type 0 tab (the admin list chosen in
        // onCreate) gets the admin detail screen. Every other case opens TrainingDetailActivity
        // with the task id and title.
        if (CheckPermission.checkWritePermission(CheckPermissionType.TASK, mActivity) && type == 0) {
            TrainingAdministratorDetailActivity.start(mActivity, bean.getId());
        } else {
            Intent intent = new Intent();
            intent.putExtra("taskId", bean.getId());
            intent.putExtra("taskTitle", bean.getTitle());
            intent.setClass(mActivity, TrainingDetailActivity.class);
            // Started from the host activity with request code 1003, so the result arrives in the
            // activity's onActivityResult, not in this fragment's.
            mActivity.startActivityForResult(intent, 1003);
        }
    }

    /**
     * Use this factory: onCreate reads type from the arguments Bundle it sets.
     */
    public static TrainingFragment newInstance(int type) {
        TrainingFragment fragment = new TrainingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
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
        // Type falls back to 0 if the key is absent.
        type = getArguments().getInt("type", 0);
        // Example: a user with write permission on tab 2 posts to the user list with task_status
        // "2", while a user without it on tab 0 posts to the same user list with task_status "1".
        // A type outside these branches leaves taskStatus null, and for a permitted user it leaves
        // url null as well.
        if (CheckPermission.checkWritePermission(CheckPermissionType.TASK, mActivity)) {
            // 管理者  0 我创建的 1进行中 2已经结束过未完成
            if (type == 0) {
                url = "https://api.training.example/api/v1/train-task-adminlists";  // 管理者列表
                taskStatus = "0";
            } else if (type == 1) {
                url = "https://api.training.example/api/v1/train-task-userlists";   // 这里是路人的地址   路人而且进行中
                taskStatus = "1";
            } else if (type == 2) {
                url = "https://api.training.example/api/v1/train-task-userlists";   // 这里是路人的地址   点击后跳转到 TrainingDetailActivity
                taskStatus = "2";
            }
        } else {
            // 路人 0 完成路人 1 未完成路人
            url = "https://api.training.example/api/v1/train-task-userlists";       // 这里是路人的地址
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
        // Clears the callback's references to the activity and to this fragment once the fragment
        // is destroyed.
        myCallBack.context = null;
        myCallBack.callBack = null;
    }

    @Override
    public void onFailure(int id, String code, String msg, BaseBean baseBean) {
        // id matches the .id() set on the request: 0 for refresh, 1 for load more.
        switch (id) {
            // 刷新
            case 0:
                // A failed refresh empties the list and shows the error view with its retry
                // button; a failed load more keeps the loaded rows and only shows a toast.
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(errorView);
                mRefreshLayout.finishRefresh();
                break;

            // 加载
            case 1:
                mRefreshLayout.finishLoadmore();
                UIUtils.showToast(R.string.loading_error);
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Example: with maxPage 3, a refresh leaves nowPage at 2, and loading pages 2 and 3 raises
        // it to 4. The next pull then stops here with the no-more toast and sends no request.
        if (nowPage > maxPage) {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
            return;
        }
        OkHttpUtils.post().url(url).addHeader("source", "sample-source")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .addParams("task_status", taskStatus)
                .id(1).build().execute(myCallBack);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh always restarts from page 1; onSuccess then advances nowPage.
        nowPage = 1;
        OkHttpUtils.post().url(url).addHeader("source", "sample-source")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .addParams("task_status", taskStatus)
                .id(0).build().execute(myCallBack);
    }

    /**
     * Public so the list can be reloaded from outside, and also called from onStart; the null
     * check covers calls made before the view is bound.
     */
    public void onRefreshData() {
        try {
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads every time the fragment starts, so the list is requested again when returning
        // from a detail screen.
        onRefreshData();
    }

    @Override
    public void onSuccess(int id, String json, BaseBean baseBean) {
        TrainingBean bean = (TrainingBean) baseBean;
        switch (id) {
            // 刷新
            case 0:
                mRefreshLayout.finishRefresh();
                // A missing bean, data object or inner list counts as no data. The list is
                // cleared, notDataView is shown, and the early return skips the paging update
                // below.
                if (CheckUtils.isEmpty(bean) || CheckUtils.isEmpty(bean.getData())||CheckUtils.isEmpty(bean.getData().getData())) {
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(notDataView);
                    return;
                }
                mAdapter.setNewData(bean.getData().getData());
                break;

            // 加载
            case 1:
                mRefreshLayout.finishLoadmore();
                // An empty page during load more keeps the existing rows and returns before
                // nowPage advances.
                if (CheckUtils.isEmpty(bean) || CheckUtils.isEmpty(bean.getData())||CheckUtils.isEmpty(bean.getData().getData())) {
                    UIUtils.showToast(R.string.nomore);
                    return;
                }
                mAdapter.addData(bean.getData().getData());
                break;
        }

        // Only reached when a page was applied, so nowPage moves on to the next page.
        nowPage++;
        // maxPage is replaced on each success by parsing the response's getMaxPage string; a
        // non-numeric value throws NumberFormatException here.
        maxPage = Integer.parseInt(bean.getData().getMaxPage());
    }

}
