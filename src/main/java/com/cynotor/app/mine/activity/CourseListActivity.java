/*
 * Lists the company's courses page by page and opens a course's administration screen when its row
 * is tapped. Pull-to-refresh asks for page 1 with request id 0 and replaces the rows. Load-more
 * asks for nowPage with id 1 and appends. Both share nowPage and maxPage with onSuccess, which
 * advances the page after each usable response. The title-bar button opens the order list, the
 * view with id right opens course search, and the error view's retry button starts another
 * refresh.
 */
package com.cynotor.app.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.decotration.SimpleDividerDecoration;
import com.cynotor.app.mine.adapter.CourseListAdapter;
import com.cynotor.app.mine.model.CourseListModel;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.play.activity.CoursesAdministrationActivity;
import com.cynotor.app.shopping.activity.CourseOrderListActivity;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 课程管理
 */
public class CourseListActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {

    @BindView(R.id.tv_department_name)
    TextView tvDepartmentName;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private CourseListAdapter mAdapter;

    private Context mContext;

    /**
     * Worked case with maxPage 2: refresh fetches page 1 and leaves nowPage at 2. Load-more
     * fetches 2 and leaves 3, and the next load-more is refused.
     */
    private int maxPage = 1;
    private int nowPage = 1;

    @Override
    public int layoutId() {
        return R.layout.activity_course_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new SimpleDividerDecoration(mContext));
        // The adapter starts with no data; the rows arrive from onSuccess.
        mAdapter = new CourseListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseListModel.DataBeanX.DataBean item = mAdapter.getItem(position);
                // A tap with no item at that position is ignored. Otherwise the row's course and
                // order ids open the administration screen.
                if (CheckUtils.isNotEmpty(item)) {
                    CoursesAdministrationActivity.start(mContext, item.getCourse_lists_id(), item.getOrder_lists_id());
                }
            }
        });
    }

    private void initData() {
        mContext = this;
        txtTabTitle.setText("课程管理");
        tvNotice.setVisibility(View.VISIBLE);
        tvNotice.setText("订单");

        //订单
        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CourseOrderListActivity.start(mContext);
            }
        });

        // Listeners and adapter are set before autoRefresh, since the refresh it starts calls
        // onRefresh, which uses mAdapter.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        initAdapter();
        mRefreshLayout.autoRefresh();

        TextView tv_fresh = (TextView) errorView.findViewById(R.id.tv_fresh);
        tv_fresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加载错误
                mRefreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onFailure(int requestId, String code, String msg, BaseBean bean) {
        // Failures show no toast here. A failed refresh swaps in the error view with its retry
        // button; a failed load-more only closes the footer.
        switch (requestId) {
            case 0:
                //加载错误
                mAdapter.setEmptyView(errorView);
                mRefreshLayout.finishRefresh();
                break;
            case 1:
                mRefreshLayout.finishLoadmore();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Once nowPage has passed maxPage, no request is made and the footer closes with a "no
        // more" toast.
        if (nowPage <= maxPage) {
            OkHttpUtils.get().url("http://api.app.example/api/v1/company-courselist")
                    .addHeader("source", "changqingyun")
                    .addParams("token", BaseApplication.token)
                    .addParams("page", String.valueOf(nowPage))
                    .addParams("pageSize", "10")
                    .id(1)
                    .build()
                    .execute(new MyCallBack(this, this, new CourseListModel()));
        } else {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting nowPage makes the next load-more follow the fresh first page.
        mAdapter.setEmptyView(loadingView);
        nowPage = 1;
        OkHttpUtils.get().url("http://api.app.example/api/v1/company-courselist")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("page", "1")
                .addParams("pageSize", "10")
                .id(0)
                .build()
                .execute(new MyCallBack(this, this, new CourseListModel()));
    }

    @Override
    public void onSuccess(int requestId, String json, BaseBean bean) {
        // Each case stops only its own indicator before checking the body.
        switch (requestId) {
            case 0:
                mRefreshLayout.finishRefresh();
                CourseListModel mode = (CourseListModel) bean;
                // A missing body or data, or a maxPage of 0, counts as no courses: the rows are
                // cleared and the no-data view is set.
                if (CheckUtils.isEmpty(mode) || CheckUtils.isEmpty(mode.getData())
                        || mode.getData().getMaxPage() == 0) {
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(notDataView);
                    return;
                }
                // maxPage is taken from every response, so a total that changes on the server
                // bounds later load-more calls.
                maxPage = mode.getData().getMaxPage();
                nowPage += 1;
                mAdapter.setNewData(mode.getData().getData());
                break;
            case 1:
                mRefreshLayout.finishLoadmore();
                CourseListModel mode1 = (CourseListModel) bean;
                // An empty load-more response only toasts; the rows and counters stay as they
                // were.
                if (CheckUtils.isEmpty(mode1) || CheckUtils.isEmpty(mode1.getData())
                        || mode1.getData().getMaxPage() == 0) {
                    UIUtils.showToast(R.string.nomore);
                    return;
                }
                maxPage = mode1.getData().getMaxPage();
                nowPage += 1;
                mAdapter.addData(mode1.getData().getData());
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.right)
    void onViewClick() {
        // Course search opens as a normal activity on top of this one.
        startActivity(new Intent(mContext, CourseSearchListActivity.class));
    }
}
