/*
 * Shows a paged list of app version entries in a pull-to-refresh list, fetched from a server by
 * POST requests. Pull-down and the error view's retry button both request page 1 and replace the
 * rows; pull-up requests the next page and appends it. Both requests go through one shared
 * callback, which returns either to onSuccess or to onFailure. In onSuccess the request id (0 for
 * refresh, 1 for load more) decides whether rows are replaced or appended. nowPage and maxPage
 * carry the paging state between calls.
 */
package com.cynotor.app.mine.activity;

import android.content.Context;
import android.graphics.Color;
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
import com.cynotor.app.mine.adapter.VersionListAdapter;
import com.cynotor.app.mine.model.VersionListModel;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

/**
 * Acts as its own refresh listener, load-more listener and HTTP callback, so every network result
 * comes back to onSuccess or onFailure on this instance.
 */
public class VersionListActivity extends BaseTitleActivity implements OnRefreshListener,
        OnLoadmoreListener, HttpReqCallBack {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    private Context mContext;
    private VersionListAdapter mAdapter;
    private int maxPage = 1;    //设置默认最大页数是 1
    private int nowPage = 1;    //设置默认当前页数是 1
    private MyCallBack myCallBack;
    /**
     * This is the backing list handed to the adapter at construction; later replies replace or
     * append rows through the adapter.
     */
    private ArrayList<VersionListModel.DataBeanX.DataBean> dataBeanList = new ArrayList<>();
    @Override
    public int layoutId() {
        return R.layout.activity_version_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        refreshLayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
        initTitle();
        initData();
    }

    /**
     * Registers the pull listeners before starting the first refresh, so the automatic pull-down
     * reaches onRefresh.
     */
    private void initData() {
        mContext = this;
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.autoRefresh();
        initAdapter();
        // errorView comes from the base activity; its tv_fresh button retries by starting the same
        // pull-down refresh as a swipe.
        TextView textView = (TextView) errorView.findViewById(R.id.tv_fresh);
        textView.setOnClickListener((v -> refreshLayout.autoRefresh()));
    }

    private void initAdapter() {
        // One callback serves both request types; it is built with an empty VersionListModel, and
        // onSuccess casts the model it receives back to VersionListModel.
        myCallBack = new MyCallBack(mContext, this, new VersionListModel());
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new VersionListAdapter(R.layout.item_version_list,
                dataBeanList);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public void onFailure(int id, String code, String msg, BaseBean model) {
        mAdapter.setEmptyView(errorView);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // nowPage is the next page to fetch. For example, with maxPage 3 a refresh leaves nowPage
        // at 2, and load mores fetch pages 2 and 3 (nowPage becomes 4). The next pull then fails 4
        // <= 3 and only shows the "no more" toast.
        if (nowPage <= maxPage) {
            OkHttpUtils
                    .post()
                    .url("https://api.app.example/api/v1/versions-lists")
                    .addHeader("source", "changqingyun")
                    .addParams("token", BaseApplication.token)
                    .addParams("page", String.valueOf(nowPage))
                    .addParams("pageSize", "10")
                    .addParams("app_type", "android")
                    .id(1)
                    .build()
                    .execute(myCallBack);
        } else {
            refreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Requests page 1; nowPage restarts only when the reply arrives, so a failed refresh keeps
        // the paging of the rows still shown.
        mAdapter.setEmptyView(loadingView);
        OkHttpUtils
                .post()
                .url("https://api.app.example/api/v1/versions-lists")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(1))
                .addParams("pageSize", "10")
                .addParams("app_type", "android")
                .id(0)
                .build()
                .execute(myCallBack);
    }

    @Override
    public void onSuccess(int id, String json, BaseBean model) {
        try {
            // Both animations are finished first because the same handler serves refresh and load
            // more, and the reply does not say which indicator is running.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            VersionListModel versionListModel = (VersionListModel) model;
            // A maxPage of "0" means the server has no entries. The list is cleared to show
            // notDataView, and paging restarts at page 1.
            if (Integer.parseInt(versionListModel.getData().getMaxPage()) == 0) {  //后台显示0就 显示空布局
                mAdapter.setEmptyView(notDataView);
                mAdapter.setNewData(new ArrayList<>());
                mAdapter.notifyDataSetChanged();
                nowPage = 1;
            } else {
                ArrayList<VersionListModel.DataBeanX.DataBean> courseListInfo =
                        (ArrayList<VersionListModel.DataBeanX.DataBean>) versionListModel.getData().getData();
                maxPage = Integer.parseInt(versionListModel.getData().getMaxPage());
                // A refresh reply (id 0) resets nowPage to 2. A load-more reply moves it one page
                // forward, e.g. from 3 to 4. This happens before the empty check below, so an
                // empty page still moves paging on.
                nowPage = (id == 0 ? 1 : nowPage) + 1;
                // An empty page leaves the rows already shown untouched and only shows the toast.
                if (CheckUtils.isEmpty(courseListInfo)) {
                    UIUtils.showToast(R.string.nomore);
                    return;
                }
                switch (id) {
                    case 0:
                        mAdapter.setNewData(courseListInfo);
                        break;
                    case 1:
                        mAdapter.addData(courseListInfo);
                        break;
                }
            }
        } catch (Exception e){
            onFailure(id, json, e.getMessage(), model);
        }
    }

    private void initTitle() {
        txtTabTitle.setText("版本信息");
    }
}
