/*
 * Lists company videos in a RecyclerView with pull-to-refresh and load-more, fetching ten per page
 * from a company video endpoint with the app token. Refresh sets nowPage back to 1 and replaces
 * the rows; load-more appends pages while nowPage has not passed maxPage. requestData tags each
 * call with id 0 or 1, and onSuccess and onFailure branch on that id. Tapping a row opens
 * NewPlayVideoActivity with that row's CourseItemBean.
 */
package com.cynotor.app.controller.activity;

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
import com.cynotor.app.controller.adapter.CorporateVideoAdapter;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.CourseItemBean;
import com.cynotor.app.model.ResCompanyVideo;
import com.cynotor.app.play.activity.NewPlayVideoActivity;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Function: 企业视频列表
 */
public class CorporateVideoListActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private Context mContext;
    private CorporateVideoAdapter mAdapter;
    /**
     * Total pages from the latest non-empty response; starts at 1.
     */
    private int maxPage = 1;//总页数
    /**
     * Next page to fetch: 1 after a refresh, then one higher per non-empty page, so with maxPage 2
     * it goes 1, 2, 3 and load-more stops at 3.
     */
    private int nowPage = 1;//当前页面

    @Override
    public int layoutId() {
        return R.layout.activity_corporate_video_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before initData touches the list and the refresh layout.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mContext = this;
        txtTabTitle.setText(R.string.company_video);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        initAdapter();
        // Runs onRefresh for page 1 right away, after the adapter has been created.
        mRefreshLayout.autoRefresh();
        ((TextView) errorView.findViewById(R.id.tv_fresh)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRefreshLayout.autoRefresh();
            }
        });
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; onSuccess fills it.
        mAdapter = new CorporateVideoAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseItemBean bean = mAdapter.getItem(position);
                NewPlayVideoActivity.start(mContext, bean);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets paging so page 1 is requested and the list is replaced.
        nowPage = 1;
        requestData(0);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Once nowPage exceeds maxPage every page has been fetched, so the footer is closed
        // without a network call.
        if(nowPage > maxPage) {//没有更多
            refreshlayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
        } else {
            requestData(1);
        }
    }

    @Override
    public void onSuccess(int id, String json, BaseBean result) {
        // The cast matches the ResCompanyVideo instance requestData gives MyCallBack to parse
        // into.
        ResCompanyVideo bean = (ResCompanyVideo) result;
        switch (id) {
            case 0://刷新
                try {
                    mRefreshLayout.finishRefresh();
                    // A missing wrapper, data object or list, or an empty list, all count as no
                    // data.
                    if(!CheckUtils.isEmpty(bean) && !CheckUtils.isEmpty(bean.getData()) && !CheckUtils.isEmpty(bean.getData().getData())) {
                        nowPage++;
                        maxPage = bean.getData().getMaxPage();
                        mAdapter.setNewData(bean.getData().getData());
                    } else {
                        // No videos on page 1: clear the rows and show notDataView.
                        mAdapter.setNewData(null);
                        mAdapter.setEmptyView(notDataView);
                    }
                } catch (Exception e) {}
                break;
            case 1://加载更多
                try {
                    mRefreshLayout.finishLoadmore();
                    if(!CheckUtils.isEmpty(bean) && !CheckUtils.isEmpty(bean.getData()) && !CheckUtils.isEmpty(bean.getData().getData())) {
                        nowPage++;
                        maxPage = bean.getData().getMaxPage();
                        mAdapter.addData(bean.getData().getData());
                    } else {
                        // An empty later page does not advance nowPage.
                        UIUtils.showToast(R.string.nomore);
                    }
                } catch (Exception e) {}
                break;
        }
    }

    @Override
    public void onFailure(int id, String code, String errorMsg, BaseBean result) {
        switch (id) {
            case 0:// 刷新
                // Failed refresh: rows are cleared and errorView is shown; its tv_fresh button
                // starts another refresh.
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(errorView);
                mRefreshLayout.finishRefresh();
                break;
            case 1:// 加载更多
                // Load-more failure keeps nowPage, so the same page is requested next time.
                mRefreshLayout.finishLoadmore();
                UIUtils.showToast(R.string.loading_error);
                break;
        }
    }

    private void requestData(int code){
        // The request id (0 refresh, 1 load-more) is what onSuccess and onFailure switch on; the
        // page number is read from nowPage at call time.
        OkHttpUtils.get()
                .url("https://api.learning.example/api/v1/video-company")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(code)
                .build()
                .execute(new MyCallBack(mContext, this, new ResCompanyVideo()));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CorporateVideoListActivity.class);
        // NEW_TASK allows starting this screen from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
