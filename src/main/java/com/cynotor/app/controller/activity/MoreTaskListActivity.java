/*
 * Shows a paged list of MoreBean rows for the task whose id comes from the launching intent's
 * task_id extra. It uses the same refresh and load-more scheme as the comment list, but sends GET
 * requests. onRefresh resets nowPage and requests page 1 with id 0, and onLoadmore requests page
 * nowPage with id 1 while nowPage does not exceed maxPage. onSuccess adopts the reply's page
 * count, advances nowPage, and replaces or appends rows according to the request id.
 */
package com.cynotor.app.controller.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynotor.app.R;
import com.cynotor.app.adapter.MoreTaskListAdapter;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.MoreBean;
import com.cynotor.app.model.MoreTaskBean;
import com.cynotor.app.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

public class MoreTaskListActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MoreTaskListAdapter moreTaskListAdapter;

    /**
     * Null when the intent has no task_id extra; it is sent as-is in every request.
     */
    private String task_id;

    private int maxPage = 1;
    private int nowPage = 1;

    private MyCallBack myCallBack;

    private void initAdapter() {
        // onSuccess casts each result to MoreTaskBean, which matches the bean passed here.
        myCallBack = new MyCallBack(this,this,new MoreTaskBean());
        LinearLayoutManager ms = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(ms);
        // The adapter starts without a list; rows arrive through setNewData or addData in
        // onSuccess.
        moreTaskListAdapter = new MoreTaskListAdapter(null);
        recyclerview.setAdapter(moreTaskListAdapter);
    }

    private void initData() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // onRefresh needs moreTaskListAdapter and myCallBack, which initAdapter creates on the
        // next line, so the refresh started here must not reach onRefresh before initAdapter
        // returns.
        refreshLayout.autoRefresh();
        initAdapter();
        TextView tv_fresh = (TextView) errorView.findViewById(R.id.tv_fresh);
        tv_fresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });

    }

    private void initTitle() {
        txtTabTitle.setText("任务详情");
    }

    @Override
    public int layoutId() {
        return R.layout.activity_more_task_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent!=null){
            task_id = intent.getStringExtra("task_id");
        }
        refreshLayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
        initTitle();
        initData();
    }


    @Override
    public void onFailure(int requestId, String code, String errorMsg, BaseBean errorResult) {
        // Shown for either request id; its tv_fresh child, wired in initData, restarts the
        // refresh.
        moreTaskListAdapter.setEmptyView(errorView);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Example with maxPage 2: the refresh leaves nowPage at 2, and one load-more fetches page
        // 2 and leaves it at 3. The next pull then only stops the indicator and shows the no-more
        // toast.
        if (nowPage <= maxPage){
            OkHttpUtils.get()
                    .url("https://api.learning.example/api/v1/task-complete-all")
                    .addHeader("source", "demo-source")
                    .addParams("token", BaseApplication.token)
                    .addParams("page", String.valueOf(nowPage))
                    .addParams("pageSize", "10")
                    .addParams("task_id", task_id)
                    .id(1)
                    .build()
                    .execute(myCallBack);
        }else {
            refreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        nowPage = 1;
        moreTaskListAdapter.setEmptyView(loadingView);
        OkHttpUtils.get()
                .url("https://api.learning.example/api/v1/task-complete-all")
                .addHeader("source", "demo-source")
                .addParams("token", BaseApplication.token)
                .addParams("page", ""+ nowPage)
                .addParams("pageSize", "10")
                .addParams("task_id",task_id)
                .id(0)
                .build()
                .execute(myCallBack);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    public void onSuccess(int requestId, String json, BaseBean result) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();

        MoreTaskBean response = (MoreTaskBean) result;
        // result and response are the same object, so this tests the cast value. A null reply
        // shows an error toast and closes the activity rather than leaving an empty list.
        if (result == null){
            UIUtils.showToast("数据异常");
            finish();
            return;
        }
        // getMaxPage is an int here, so no parsing is needed. A value of 0 means there are no
        // rows, so the list is cleared and notDataView is shown for either request id.
        if (response.getData().getMaxPage() == 0){
            moreTaskListAdapter.getData().clear();
            moreTaskListAdapter.notifyDataSetChanged();
            moreTaskListAdapter.setEmptyView(notDataView);
        }else {
            // The cast requires the reply's list to be an ArrayList; any other List type throws
            // ClassCastException.
            ArrayList<MoreBean> list = (ArrayList<MoreBean>) response.getData().getData();
            maxPage = response.getData().getMaxPage();
            // nowPage advances before the empty check, so an empty page still moves it on while
            // the rows already shown stay as they were.
            nowPage++;
            if (list == null || list.isEmpty()) {
                UIUtils.showToast(R.string.nomore);
                return;
            }

            // request id 0 is a refresh, 1 is a load-more
            switch (requestId) {
                case 0:
                    moreTaskListAdapter.setNewData(list);
                    break;
                case 1:
                    moreTaskListAdapter.addData(list);
                    break;
            }
        }


    }
}
