/*
 * Shows a paged list of courses from one fixed category in a pull-to-refresh list and opens a
 * tapped course in CoursePlayActivity. Refresh sends request id 0, resets the page counter and
 * replaces the list. Load-more sends id 1 with the same form POST and appends the result. Both
 * replies come back through MyCallBack to onSuccess or onFailure, which tell the two apart by that
 * id. nowPage and maxPage are shared: each non-empty reply stores the server's page count and
 * advances nowPage, and onLoadmore stops once nowPage passes maxPage.
 */
package com.cynotor.app.play.activity;

import android.content.Context;
import android.content.Intent;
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
import com.cynotor.app.decotration.RecycleViewDivider;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.play.adapter.CourseLabelAdapter;
import com.cynotor.app.play.model.CourseLabelBean;
import com.cynotor.app.play.model.CourseLabelModel;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class ElevateCourseListActivity extends BaseTitleActivity implements
        OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {
    private Context mContext;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private CourseLabelAdapter mAdapter;
    /**
     * Page count last reported by the server; it starts at 1 so the first load-more check lets
     * page 1 through.
     */
    private int maxPage = 1;
    /**
     * Next page to request; onRefresh resets it to 1 and onSuccess advances it after each page
     * that has data.
     */
    private int nowPage = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, ElevateCourseListActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity, such as
        // the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_elevate_course_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before initData, which uses the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mContext = this;
        txtTabTitle.setText("梯队领导");
        mRefreshLayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
        // 刷新控件
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        // adapter
        mAdapter = new CourseLabelAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext,
                LinearLayoutManager.VERTICAL, 2, R.color.text_gray));
        mRecyclerView.setAdapter(mAdapter);
        // autoRefresh triggers onRefresh, which sends the first request with id 0.
        mRefreshLayout.autoRefresh();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseLabelModel itemData = mAdapter.getItem(position);
                // Skips the launch when there is no item at the tapped position.
                if (CheckUtils.isNotEmpty(itemData)) {
                    CoursePlayActivity.start(mContext, itemData.getCourse_lists_id());
                }
            }
        });
        // errorView comes from the base activity; its retry text restarts a full refresh.
        TextView noNetFresh = (TextView) errorView.findViewById(R.id.tv_fresh);
        noNetFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRefreshLayout.autoRefresh();
            }
        });
    }


    @Override
    public void onFailure(int requestId, String code, String errMsg, BaseBean bean) {
        // Id 0 is a refresh, so a failure swaps in the error view with its retry button; id 1 is a
        // load-more, so only the footer is stopped and loaded items stay.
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

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Example: with maxPage 3, after pages 1 to 3 have loaded nowPage is 4, and 4 > 3 ends
        // paging with a toast and no request.
        if (nowPage > maxPage) {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
            return;
        }
        //网络请求
        PostFormBuilder builder = OkHttpUtils.
                post().
                url("https://api.course-app.example/api/v1/course-lists-category").
                addHeader("source", "sample-source")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .addParams("category_id", "23")
                .id(1);
        // Id 1 marks this as a load-more reply for onSuccess and onFailure; the body is parsed
        // into a CourseLabelBean.
        builder.build().execute(new MyCallBack(mContext, this, new CourseLabelBean()));
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Shows the loading view while the list has no items.
        mAdapter.setEmptyView(loadingView);
        // Resetting here makes every refresh start again from page 1.
        nowPage = 1;
        //网络请求
        PostFormBuilder builder = OkHttpUtils.
                post().
                url("https://api.course-app.example/api/v1/course-lists-category").
                addHeader("source", "sample-source")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .addParams("category_id", "23")
                .id(0);
        builder.build().execute(new MyCallBack(mContext, this, new CourseLabelBean()));

    }

    @Override
    public void onSuccess(int requestId, String json, BaseBean bean) {
        // Both indicators are stopped because this one handler serves refresh and load-more
        // replies alike.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        CourseLabelBean allCourseBean = (CourseLabelBean) bean;
        // A reply counts as empty when the bean, its data or its item list is empty, or the page
        // count is the string "0".
        if (CheckUtils.isEmpty(allCourseBean) || CheckUtils.isEmpty(allCourseBean.getData()) ||
                "0".equals(allCourseBean.getData().getMaxPage()) ||
                CheckUtils.isEmpty(allCourseBean.getData().getData())) {
            switch (requestId) {
                case 0:
                    // An empty refresh clears old items and shows the no-data view; an empty
                    // load-more only shows a toast and keeps the list.
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(notDataView);
                    break;
                default:
                    UIUtils.showToast(R.string.nomore);
                    break;
            }
            return;
        }
        // parseInt throws NumberFormatException if the page count is not a decimal integer.
        maxPage = Integer.parseInt(allCourseBean.getData().getMaxPage());
        // nowPage moves on only after a page with data, so an empty or failed load-more asks for
        // the same page next time.
        nowPage++;
        switch (requestId) {
            case 0:
                // Refresh replaces the list, while load-more appends to it.
                mAdapter.setNewData(allCourseBean.getData().getData());
                break;
            default:
                mAdapter.addData(allCourseBean.getData().getData());
                break;
        }
    }
}
