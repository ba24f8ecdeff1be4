/*
 * Shows a paged, pull-to-refresh list of task reminders fetched from the server and opens task
 * detail screens on tap. Pull-to-refresh and load-more post the same request, tagged with id 0 or
 * 1. onSuccess and onFailure read that id to choose between replacing the list, appending to it,
 * or showing an empty, error or no-more state. nowPage and maxPage are shared by the request
 * methods and the callback: a refresh resets nowPage to 1, and each non-empty page moves it on by
 * one. The activity registers with EventBus in onCreate and unregisters in onDestroy, and a
 * RefTaskRemindActivity event starts a fresh refresh.
 */
package com.cynotor.app.shopping.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.constant.Constant;
import com.cynotor.app.controller.activity.AdminTaskDetailsActivity;
import com.cynotor.app.controller.activity.NewTaskDetailEmployeeActivity;
import com.cynotor.app.decotration.RecycleViewDivider;
import com.cynotor.app.eventbus.RefTaskRemindActivity;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.shopping.adapter.TaskRemindAdapter;
import com.cynotor.app.shopping.model.TaskRemindBean;
import com.cynotor.app.shopping.model.TaskRemindModel;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskRemindActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private TaskRemindAdapter mAdapter;
    /**
     * nowPage is the page the next request asks for, and maxPage is the page count the server last
     * reported. Example: a refresh that reports maxPage "3" leaves nowPage at 2. Two load-mores
     * then bring it to 4, and the next load-more stops with the no-more toast because 4 > 3.
     */
    private int maxPage = 1,nowPage = 1;
    private Context mContext;

    public static void start(Context context) {
        Intent intent = new Intent(context, TaskRemindActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_task_remind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // This registration pairs with the unregister in onDestroy; without it, getPersonnel never
        // receives events.
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {
        mContext = this;
        txtTabTitle.setText("任务提醒");
        initAdapter();
    }

    private void initAdapter() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL,10, R.color.text_gray));
        // The adapter starts with no data; the first page arrives from the autoRefresh below,
        // which runs onRefresh.
        mAdapter = new TaskRemindAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // The listeners are set above, before this call, so the automatic refresh reaches
        // onRefresh.
        mRefreshLayout.autoRefresh();
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                TaskRemindModel taskRemindModel = mAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(taskRemindModel)) {
                    // Items of type TYPE_TASK_SEND do nothing on tap. A task flagged "1" as
                    // deleted only shows a toast, and this check runs before any type-specific
                    // handling.
                    if(taskRemindModel.getItemType()==Constant.TYPE_TASK_SEND)return;
                    if ("1".equals(taskRemindModel.getTask_is_delete())) {
                        UIUtils.showToast("该任务已被删除");
                        return;
                    }
                    switch (taskRemindModel.getItemType()) {
                        // Receiver items and message items open the employee task detail with the
                        // same fixed trailing arguments, but only when the task's completion flag
                        // is not "1".
                        case Constant.TYPE_TASK_RECEIVER:
                            if ("1".equals(taskRemindModel.getTask_is_complete())) {
                                UIUtils.showToast("该任务已被完成");
                                return;
                            }
                            NewTaskDetailEmployeeActivity.start(mContext, taskRemindModel.getTask_id(), taskRemindModel.getTask_type(), taskRemindModel.getTask_desc(), "1","2");
                            break;
                        // Handle items open the admin detail with no completion check.
                        case Constant.TYPE_TASK_HANDLE:
                            AdminTaskDetailsActivity.start(mContext, taskRemindModel.getTask_id(), taskRemindModel.getTask_type());
                            break;
                        case Constant.TYPE_TASK_MESSAGE:
                            if ("1".equals(taskRemindModel.getTask_is_complete())) {
                                UIUtils.showToast("该任务已被完成");
                                return;
                            }
                            NewTaskDetailEmployeeActivity.start(mContext, taskRemindModel.getTask_id(), taskRemindModel.getTask_type(), taskRemindModel.getTask_desc(), "1","2");
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The loading view is shown while the request runs.
        mAdapter.setEmptyView(loadingView);
        // Resetting to 1 makes every refresh fetch the first page; onSuccess then moves nowPage to
        // 2.
        nowPage = 1;
        // Sends page nowPage with page size 10 under request id 0. The callbacks use that id to
        // replace the list rather than append to it.
        OkHttpUtils.post().url("https://api.shop.example/api/v1/msg-task-lists")
                .addHeader("source", "sampleapp")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new TaskRemindBean()));
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Once every reported page has been fetched, nowPage is greater than maxPage, so the
        // load-more indicator is stopped and no request is sent.
        if (nowPage > maxPage) {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
            return;
        }
        // Same request as onRefresh, but with id 1 and the current nowPage, so a successful
        // response is appended.
        OkHttpUtils.post().url("https://api.shop.example/api/v1/msg-task-lists")
                .addHeader("source", "sampleapp")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(1)
                .build()
                .execute(new MyCallBack(mContext, this, new TaskRemindBean()));
    }

    @Override
    public void onSuccess(int id, String json, BaseBean baseBean) {
        // Both indicators are stopped whichever request id came back.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        TaskRemindBean taskRemindBean = (TaskRemindBean) baseBean;
        // A response counts as empty when the bean, its data wrapper or its item list is empty, or
        // when maxPage is "0". For a refresh (id 0) the list is cleared and the no-data view
        // shown. For a load-more only a toast appears, and nowPage stays the same.
        if (CheckUtils.isEmpty(taskRemindBean)||CheckUtils.isEmpty(taskRemindBean.getData())||"0".equals(taskRemindBean.getData().getMaxPage())||CheckUtils.isEmpty(taskRemindBean.getData().getData())) {
            switch (id) {
                case 0:
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(notDataView);
                    break;
                default:
                    UIUtils.showToast(R.string.nomore);
                    break;
            }
            return;
        }
        // maxPage is taken from every non-empty response, so a changed page count takes effect on
        // the next load-more.
        maxPage = Integer.parseInt(taskRemindBean.getData().getMaxPage());
        // nowPage advances only after a non-empty page, so after an empty load-more response the
        // same page is requested again.
        nowPage++;
        switch (id) {
            case 0:
                mAdapter.setNewData(taskRemindBean.getData().getData());
                break;
            default:
                mAdapter.addData(taskRemindBean.getData().getData());
                break;
        }
    }

    @Override
    public void onFailure(int id, String code, String errorMsg, BaseBean baseBean) {
        // A failed refresh stops the refresh indicator and shows the error view. A failed
        // load-more only stops its indicator and keeps the items already listed. nowPage is
        // unchanged in both cases, so a retry asks for the same page.
        switch (id) {
            case 0:
                mRefreshLayout.finishRefresh();
                mAdapter.setEmptyView(errorView);
                break;
            case 1:
                mRefreshLayout.finishLoadmore();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * =========================EventBus===============================
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPersonnel(RefTaskRemindActivity refShareResult) {
        // An event posted elsewhere reloads the list from page 1 through onRefresh.
        mRefreshLayout.autoRefresh();
    }
}
