/*
 * Shows a paged comment list for the object given by the launching intent's object_id and
 * object_child_id extras, ten rows a page, with pull-to-refresh and load-more. onRefresh resets
 * nowPage to 1 and posts page 1 with request id 0. onLoadmore posts page nowPage with id 1 while
 * nowPage does not exceed maxPage. Both requests go through myCallBack, and onSuccess then adopts
 * the reply's page count, advances nowPage, and replaces or appends the adapter's rows according
 * to the request id.
 */
package com.cynotor.app.controller.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.adapter.ScoreItemAdapter;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.CommentListBean;
import com.cynotor.app.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreCommentListActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ScoreItemAdapter scoreItemAdapter;

    /**
     * Starts at 1 so the load-more check passes before any reply arrives; each reply with a
     * non-zero page count overwrites it.
     */
    private int maxPage = 1;
    /**
     * The next page to request: refresh sets it to 1, and each reply with a non-zero page count
     * increments it.
     */
    private int nowPage = 1;

    private String object_id = "";
    private String object_child_id = "";
    private List<CommentListBean.DataBeanX.DataBean> commentList = new ArrayList<>();

    private MyCallBack myCallBack;

    private void initAdapter() {

        // onSuccess casts every result to CommentListBean, which matches the bean passed here.
        myCallBack = new MyCallBack(this,this,new CommentListBean());

        LinearLayoutManager ms = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(ms);
        scoreItemAdapter = new ScoreItemAdapter(R.layout.item_score, commentList);
        recyclerview.setAdapter(scoreItemAdapter);
        scoreItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    private void initData() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // onRefresh uses scoreItemAdapter and myCallBack, which initAdapter creates on the next
        // line, so the refresh started here must not reach onRefresh before initAdapter returns.
        refreshLayout.autoRefresh();
        initAdapter();
        // errorView is inherited; after onFailure has shown it, its tv_fresh child restarts the
        // refresh.
        TextView tv_fresh = (TextView) errorView.findViewById(R.id.tv_fresh);
        tv_fresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });

    }

    private void initTitle() {
        txtTabTitle.setText("评论列表");
    }

    @Override
    public int layoutId() {
        return R.layout.activity_more_task_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are null until this call, so refreshLayout and recyclerview may
        // only be used after it.
        ButterKnife.bind(this);
        refreshLayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
        Intent intent = getIntent();
        if (intent!=null){
            // getStringExtra returns null when an extra is missing, and that null replaces the
            // empty-string default.
            object_id = intent.getStringExtra("object_id");
            object_child_id = intent.getStringExtra("object_child_id");
        }
        initTitle();
        initData();
    }


    @Override
    public void onFailure(int requestId, String code, String errorMsg, BaseBean errorResult) {
        // requestId is not checked, so either failed request shows errorView and stops both
        // indicators.
        scoreItemAdapter.setEmptyView(errorView);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Example with a page count of 3: after the refresh nowPage is 2, and load-mores fetch
        // pages 2 and 3. nowPage is then 4, so the next pull only stops the indicator and shows
        // the no-more toast.
        if (nowPage <= maxPage) {
            OkHttpUtils.post()
                    .url("https://api.learning.example/api/v1/comment-lists")
                    .addHeader("source", "demo-source")
                    .addParams("token", BaseApplication.token)
                    .addParams("page", String.valueOf(nowPage))
                    .addParams("pageSize", "10")
                    .addParams("object_id", object_id)
                    .addParams("object_child_id", object_child_id)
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
        scoreItemAdapter.setEmptyView(loadingView);
        OkHttpUtils.post()
                .url("https://api.learning.example/api/v1/comment-lists")
                .addHeader("source", "demo-source")
                .addParams("token", BaseApplication.token)
                .addParams("page", ""+ String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .addParams("object_id", object_id)
                .addParams("object_child_id", object_child_id)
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
        // Both indicators stop before the early returns below, because either request may have
        // produced this reply.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();

        CommentListBean response = (CommentListBean) result;
        // A null result leaves the rows and the paging counters unchanged.
        if (response == null){
            return;
        }
        // getMaxPage gives a String here, and Integer.parseInt throws NumberFormatException unless
        // it holds a whole number.
        int mp = Integer.parseInt(response.getData().getMaxPage());
        if (mp == 0){
            // A page count of 0 means there are no comments: existing rows are cleared and
            // notDataView is shown, for either request id.
            scoreItemAdapter.getData().clear();
            scoreItemAdapter.notifyDataSetChanged();
            scoreItemAdapter.setEmptyView(notDataView);
        }else {
            // The cast requires the reply's list to be an ArrayList; any other List type throws
            // ClassCastException.
            ArrayList<CommentListBean.DataBeanX.DataBean> list = (ArrayList<CommentListBean.DataBeanX.DataBean>) response.getData().getData();
            maxPage = Integer.parseInt(response.getData().getMaxPage());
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
                    scoreItemAdapter.setNewData(list);
                    break;
                case 1:
                    scoreItemAdapter.addData(list);
                    break;
            }
        }


    }
}
