/*
 * Shows the user's orders as a paged list with pull-to-refresh and load-more. Opening the screen
 * calls autoRefresh, whose handler posts page 1 tagged as request 0. Load-more posts the current
 * nowPage tagged as request 1. onSuccess and onFailure branch on those same codes, so a refresh
 * replaces the list while a load-more appends to it. nowPage and maxPage are shared between the
 * listeners and the callbacks and decide whether another page may be fetched.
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
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.decotration.RecycleViewDivider;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.shopping.adapter.CourseOrderListAdapter;
import com.cynotor.app.shopping.model.CourseOrderListBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

public class CourseOrderListActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {

    private Context mContext;
    /**
     * Last page number reported by the server, parsed from the response's maxPage string.
     */
    private int maxPage = 1;
    /**
     * Next page to request. A refresh resets it to 1 and each accepted page adds one: with maxPage
     * 3, refresh fetches page 1 and leaves 2, two load-mores fetch pages 2 and 3 and leave 4, and
     * the next load-more stops at the check in onLoadmore.
     */
    private int nowPage = 1;
    private CourseOrderListAdapter mAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private void initData() {
        mContext = this;
        txtTabTitle.setText("订单");
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 2, R.color.text_gray));
        // Starts with no data; rows arrive through setNewData once the first page is returned.
        mAdapter = new CourseOrderListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // Starts the first load through the refresh listener registered above.
        mRefreshLayout.autoRefresh();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseOrderListBean.DataBeanX.DataBean item = mAdapter.getItem(position);
                // Ignores the click when the adapter has no item at that position.
                if(CheckUtils.isNotEmpty(item)) {
                    CourseOrderDetailActivity.start(mContext, item.getOrder_id());
                }
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CourseOrderListActivity.class);
        // A non-Activity context cannot start an activity without the new-task flag, so it is
        // always added.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_boss_course_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData uses the refresh layout and recycler view.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Past the last page no request is sent; the load-more spinner is stopped and the user is
        // told there is nothing more.
        if (nowPage > maxPage) {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
        } else {
            // Tag 1 marks a load-more, so a successful reply is appended instead of replacing the
            // rows.
            OkHttpUtils.post()
                    .url("http://api.app.example/api/v1/order-lists")
                    .addHeader("source", "sampleclient")
                    .addParams("token", BaseApplication.token)
                    .addParams("page", String.valueOf(nowPage))
                    .addParams("pageSize", "10")
                    .id(1)
                    .build()
                    .execute(new MyCallBack(mContext, this, new CourseOrderListBean()));
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Shows the loading placeholder while the list is empty.
        mAdapter.setEmptyView(loadingView);
        // A refresh starts over from the first page; maxPage is updated from its response.
        nowPage = 1;
        OkHttpUtils.post()
                .url("http://api.app.example/api/v1/order-lists")
                .addHeader("source", "sampleclient")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new CourseOrderListBean()));
    }

    @Override
    public void onSuccess(int requestCode, String json, BaseBean baseBean) {
        try {
            // Both spinners are stopped first, whatever the request, so neither keeps spinning
            // when the reply is empty or a later step throws.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
            CourseOrderListBean orderListBean = (CourseOrderListBean) baseBean;

            // A missing body, a missing data block, a maxPage of "0" or an empty item list all
            // count as no results, and nowPage and maxPage are then left unchanged.
            if (CheckUtils.isEmpty(orderListBean) ||
                    CheckUtils.isEmpty(orderListBean.getData()) ||
                    "0".equals(orderListBean.getData().getMaxPage()) ||
                    CheckUtils.isEmpty(orderListBean.getData().getData())) {
                switch (requestCode) {
                    case 0:
                        // A refresh clears the old rows and shows the no-data placeholder; a
                        // load-more keeps its rows and only shows a toast.
                        mAdapter.setNewData(null);
                        mAdapter.setEmptyView(notDataView);
                        break;
                    default:
                        UIUtils.showToast(R.string.nomore);
                        break;
                }
                return;
            }
            // The page is accepted, so the server's page count is stored and nowPage moves on
            // before the items are shown.
            maxPage = Integer.parseInt(orderListBean.getData().getMaxPage());
            nowPage++;
            switch (requestCode) {
                case 0:
                    mAdapter.setNewData(orderListBean.getData().getData());
                    break;
                default:
                    mAdapter.addData(orderListBean.getData().getData());
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onFailure(int requestCode, String code, String msg, BaseBean baseBean) {
        // A failed refresh shows the error placeholder; a failed load-more only stops its spinner
        // and keeps the rows already shown.
        switch (requestCode) {
            case 0:
                mRefreshLayout.finishRefresh();
                mAdapter.setEmptyView(errorView);
                break;
            case 1:
                mRefreshLayout.finishLoadmore();
                break;
            default:
                break;
        }
    }

}
