/*
 * Shows one order: a header with the order's date and info text, and below it a paged list of the
 * order's courses, each opening the course player. The order id comes from the "id" intent extra
 * set by start, and every request sends it. Request id 2 fetches the header details, while ids 0
 * and 1 fetch course pages for refresh and load-more. nowPage and maxPage carry the paging across
 * onRefresh, onLoadmore and onSuccess.
 */
package com.cynotor.app.shopping.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.play.model.CourseLabelBean;
import com.cynotor.app.play.model.CourseLabelModel;
import com.cynotor.app.shopping.adapter.CourseOrderLabelAdapter;
import com.cynotor.app.shopping.model.CourseOrderInfoBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

public class CourseOrderDetailActivity extends BaseTitleActivity implements HttpReqCallBack, OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private Context mContext;
    private CourseOrderLabelAdapter mAdapter;
    private TextView tvDate;
    private TextView tvInfo;
    /**
     * Order id from the intent; the initial empty string is replaced in initData before any
     * request is built.
     */
    private String id = "";
    /**
     * onRefresh resets nowPage to 1, each page with items sets maxPage from the response and moves
     * nowPage on by one, and onLoadmore stops once nowPage is past maxPage.
     */
    private int maxPage = 1;
    private int nowPage = 1;

    private void initAdapter() {
        mRefreshLayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        mAdapter = new CourseOrderLabelAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 2, R.color.text_gray));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.autoRefresh();
        // A row opens the course player with its course_lists_id; a null item is skipped with no
        // message.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseLabelModel model = mAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(model))
                    CoursePlayActivity.start(mContext, model.getCourse_lists_id());
            }
        });

        // The error view's button retries by starting the pull-to-refresh again.
        TextView tvFresh = (TextView) errorView.findViewById(R.id.tv_fresh);
        tvFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshLayout.autoRefresh();
            }
        });
    }

    private void initData() {
        mContext = this;
        id = getIntent().getStringExtra("id");
        if (id.isEmpty()) {
            UIUtils.showToast("数据异常");
            finish();
        }
        txtTabTitle.setText("订单详情");
        // initAdapter must run before initHead, because the header is added to mAdapter, which
        // initAdapter creates.
        initAdapter();
        initHead();
        // The header request runs alongside the list refresh; their responses are told apart by
        // request id in onSuccess.
        requestDetail();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        mRefreshLayout.autoRefresh();
    }

    private void initHead() {
        // Inflated against the RecyclerView's parent without attaching, so it gets matching layout
        // params while the adapter holds it as a header.
        View head = getLayoutInflater().inflate(R.layout.head_course_order_detail, (ViewGroup) mRecyclerView.getParent(), false);
        mAdapter.addHeaderView(head);
        tvDate = (TextView) head.findViewById(R.id.tv_date);
        tvInfo = (TextView) head.findViewById(R.id.tv_info);
    }

    /**
     * 获取详情
     */
    private void requestDetail() {
        OkHttpUtils.post()
                .url("http://api.coursehub.example/api/v1/order-info")
                .addHeader("source", "sample-source")
                .addParams("token", BaseApplication.token)
                .addParams("order_id", id)
                .id(2)
                .build()
                .execute(new MyCallBack(mContext, this, new CourseOrderInfoBean()));
    }

    /**
     * 填充头数据
     */
    private void setHeadData(CourseOrderInfoBean.DataBean dataBean) {
        // Called only from onSuccess for id 2, after the bean and its data were checked non-empty.
        CynoTorUtils.showText(tvDate, dataBean.getCreated_at());
        CynoTorUtils.showText(tvInfo, dataBean.getNickname());
    }

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, CourseOrderDetailActivity.class);
        intent.putExtra("id", id);
        // FLAG_ACTIVITY_NEW_TASK is needed when the given Context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_course_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData, which uses mRefreshLayout and mRecyclerView.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void onFailure(int id, String code, String msg, BaseBean bean) {
        // Only list requests react to failure: a refresh shows errorView, a load-more closes its
        // footer, and a failed detail request (id 2) matches no case, so the header keeps its
        // inflated text.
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
    public void onLoadmore(RefreshLayout refreshlayout) {
        // With maxPage 2, the refresh leaves nowPage at 2, one load-more fetches page 2 and raises
        // nowPage to 3, and the next call stops here with the no-more toast.
        if (nowPage <= maxPage) {
            OkHttpUtils.post()
                    .url("http://api.coursehub.example/api/v1/order-courses-lists")
                    .addHeader("source", "sample-source")
                    .addParams("token", BaseApplication.token)
                    .addParams("order_id", id)
                    .addParams("page", String.valueOf(nowPage))
                    .addParams("pageSize", "10")
                    .id(1)
                    .build()
                    .execute(new MyCallBack(mContext, this, new CourseLabelBean()));
        } else {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting before the request keeps the requested page and nowPage in step; a response
        // with items then moves nowPage to 2.
        nowPage = 1;
        OkHttpUtils.post()
                .url("http://api.coursehub.example/api/v1/order-courses-lists")
                .addHeader("source", "sample-source")
                .addParams("token", BaseApplication.token)
                .addParams("order_id", id)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new CourseLabelBean()));
    }

    @Override
    public void onSuccess(int id, String json, BaseBean bean) {
        // The detail response only fills the header and returns early, so it never closes the
        // refresh or load-more spinners.
        if (id == 2) {
            CourseOrderInfoBean info = (CourseOrderInfoBean) bean;
            if (CheckUtils.isEmpty(info) || CheckUtils.isEmpty(info.getData())) return;
            setHeadData(info.getData());
            return;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        CourseLabelBean msg = (CourseLabelBean) bean;
        // No body, a maxPage of "0" or no items means no data: a refresh clears the list to
        // notDataView, while a load-more only shows the no-more toast and keeps nowPage.
        if (CheckUtils.isEmpty(msg) || CheckUtils.isEmpty(msg.getData()) || "0".equals(msg.getData().getMaxPage())
                || CheckUtils.isEmpty(msg.getData().getData())) {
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
        // maxPage is taken from each page response, so the load-more limit follows the server's
        // latest count.
        maxPage = Integer.parseInt(msg.getData().getMaxPage());
        nowPage++;
        switch (id) {
            case 0:
                mAdapter.setNewData(msg.getData().getData());
                break;
            default:
                mAdapter.addData(msg.getData().getData());
                break;
        }
    }
}
