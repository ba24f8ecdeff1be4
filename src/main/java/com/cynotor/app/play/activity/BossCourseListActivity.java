/*
 * Shows a paged vertical list of courses with pull-to-refresh and load-more, and opens a tapped
 * course's url in BossCourseWebViewActivity. Refresh uses request id 0, always fetches page 1 and
 * replaces the list. Load-more uses request id 1, fetches page nowPage and appends it. Both
 * replies reach onSuccess or onFailure, which tell them apart by request id and keep nowPage and
 * maxPage in step with the page count the server reports.
 */
package com.cynotor.app.play.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.decotration.RecycleViewDivider;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.play.adapter.BossCourseListAdapter;
import com.cynotor.app.play.model.BossCourseListBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 大佬课程列表
 */
public class BossCourseListActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private Context mContext;

    private BossCourseListAdapter mAdapter;

    /**
     * Last page number reported by the server; load-more stops once nowPage passes it.
     */
    private int maxPage = 1;
    /**
     * Next page to request: 1 before any data, then one past the last page loaded.
     */
    private int nowPage = 1;

    public static void start(Context context) {
        Intent starter = new Intent(context, BossCourseListActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_boss_course_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Must be set before the layout manager, divider and request calls below, which all use
        // it.
        mContext = this;
        txtTabTitle.setText("管理精选");
        mRefreshLayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 10, R.color.text_gray));
        mAdapter = new BossCourseListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // autoRefresh starts the first load through onRefresh, so the adapter must already be
        // attached.
        mRefreshLayout.autoRefresh();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BossCourseListBean.DataBeanX.DataBean data = mAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(data)) {
                    BossCourseWebViewActivity.start(mContext, data.getUrl());
                }
            }
        });

    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // For example, with maxPage 3 a refresh leaves nowPage at 2. Two load-mores then fetch
        // pages 2 and 3 and leave it at 4, and the next load-more stops here with the no-more
        // toast.
        if (nowPage > maxPage) {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
            return;
        }
        OkHttpUtils.get().url("https://api.course-service.example/api/v1/moguls-lists")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(1)
                .build().execute(new MyCallBack(mContext, this, new BossCourseListBean()));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The loading view shows while the list is empty and the refresh is in flight.
        mAdapter.setEmptyView(loadingView);
        // nowPage is not reset here; onSuccess resets it when the id 0 reply arrives, so a failed
        // refresh leaves paging where it was.
        OkHttpUtils.get().url("https://api.course-service.example/api/v1/moguls-lists")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("page", "1")
                .addParams("pageSize", "10")
                .id(0)
                .build().execute(new MyCallBack(mContext, this, new BossCourseListBean()));
    }

    /**
     * 处理请求失败
     *
     * @param requestId
     * @param code
     * @param msg
     */
    @Override
    public void onFailure(int requestId, String code, String msg, BaseBean bean) {
        // Only a failed refresh swaps in the error view; a failed load-more just stops its
        // indicator and keeps the loaded items.
        switch (requestId) {
            case 0:
                mRefreshLayout.finishRefresh();
                mAdapter.setEmptyView(errorView);
                break;
            case 1:
                mRefreshLayout.finishLoadmore();
                break;
        }
    }

    /**
     * 处理请求成功
     *
     * @param requestId
     * @param json
     * @param data
     */
    @Override
    public void onSuccess(int requestId, String json, BaseBean data) {
        if (requestId == 0) {
            // Resetting before the increment below makes a successful refresh leave nowPage at 2.
            nowPage = 1;
        }
        try {
            // Both indicators are stopped, whichever request this reply answers.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
            BossCourseListBean bossCourseListBean = (BossCourseListBean) data;
            // A null bean, a missing data block, a maxPage of "0" or an empty item list ends here
            // without changing nowPage or maxPage. A refresh clears the list and shows the no-data
            // view, while a load-more only shows the no-more toast.
            if (CheckUtils.isEmpty(bossCourseListBean) || CheckUtils.isEmpty(bossCourseListBean.getData()) || "0".equals(bossCourseListBean.getData().getMaxPage()) || CheckUtils.isEmpty(bossCourseListBean.getData().getData())) {
                switch (requestId) {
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
            // maxPage is re-read from every reply, so a changed page count takes effect at the
            // next load-more check.
            maxPage = Integer.parseInt(bossCourseListBean.getData().getMaxPage());
            nowPage++;
            switch (requestId) {
                case 0:
                    mAdapter.setNewData(bossCourseListBean.getData().getData());
                    break;
                default:
                    // addData appends this page after the items already shown.
                    mAdapter.addData(bossCourseListBean.getData().getData());
                    break;
            }
        } catch (Exception e) {
            // Any exception above ends here, such as a maxPage that is not a number. If nowPage is
            // 1, as it is when a refresh reply fails, the list is cleared to the no-data view;
            // otherwise the shown items stay.
            if (nowPage == 1) {
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(notDataView);
            }
        }
    }
}
