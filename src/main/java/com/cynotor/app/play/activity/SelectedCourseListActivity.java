/*
 * Shows a paged, pull-to-refresh list of courses for one tag, whose id and title arrive as intent
 * extras. Refresh and load-more both post to the same endpoint with the tag id, a page size of 10
 * and the page held in nowPage, marking the request with id 0 or 1. onSuccess and onFailure read
 * that id to decide whether to replace or append rows and which indicator to finish. nowPage and
 * maxPage are the shared paging state: a refresh resets nowPage to 1, and each non-empty reply
 * advances it and takes maxPage from the server. Tapping a row opens the course player for that
 * row's course list id.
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
import com.cynotor.app.play.adapter.CourseClassificationAdapter;
import com.cynotor.app.play.model.CourseLabelBean;
import com.cynotor.app.play.model.CourseLabelModel;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

public class SelectedCourseListActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private CourseClassificationAdapter mAdapter;
    private Context mContext;
    private String typeId;
    private String tyName;
    /**
     * Starting equal to nowPage lets a load-more before any reply still request page 1, since the
     * stop test is nowPage > maxPage.
     */
    private int maxPage = 1;// 初始化最大页数为1
    private int nowPage = 1;// 下一次要请求的页码

    @Override
    public int layoutId() {
        return R.layout.activity_elevate_course_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // If the intent is missing or lacks the keys written by start(), typeId and tyName stay
        // null.
        if (intent != null) {
            typeId = intent.getStringExtra("type_id");
            tyName = intent.getStringExtra("type_name");
        }
        initData();
    }

    private void initData() {
        mContext = this;
        // txtTabTitle, errorView, loadingView and notDataView are not declared here, so they come
        // from BaseTitleActivity.
        txtTabTitle.setText(tyName);
        mRefreshLayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);

        mAdapter = new CourseClassificationAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 2, R.color.text_gray));
        mRecyclerView.setAdapter(mAdapter);
        // autoRefresh calls onRefresh through the listener set above, so the first page is loaded
        // without a separate request call.
        mRefreshLayout.autoRefresh();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseLabelModel mModel = mAdapter.getItem(position);
                // Skips the tap when no model is found for that position.
                if (CheckUtils.isNotEmpty(mModel)) {
                    CoursePlayActivity.start(mContext, mModel.getCourse_lists_id());
                }
            }
        });
        // The retry button inside the error view, which a failed refresh shows, starts a fresh
        // load from page 1.
        errorView.findViewById(R.id.tv_fresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshLayout.autoRefresh();
            }
        });
    }

    public static void start(Context context, String typeId, String tyName) {
        Intent starter = new Intent(context, SelectedCourseListActivity.class);
        starter.putExtra("type_id", typeId);
        starter.putExtra("type_name", tyName);
        // NEW_TASK lets callers pass a non-Activity context, such as the application context.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public void onFailure(int id, String code, String info, BaseBean bean) {
        // Id 0 is a refresh and id 1 a load-more, as set on the requests; only a failed refresh
        // swaps in the error view, while a failed load-more just stops its spinner and keeps the
        // rows already shown.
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
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Example: after a refresh reports maxPage 3, nowPage is 2; pages 2 and 3 load and raise
        // it to 4, so the next pull only finishes the spinner and shows the no-more toast without
        // sending a request.
        if (nowPage > maxPage) {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
        }else {
            OkHttpUtils
                    .post()
                    .url("https://api.courses.example/api/v1/tag-course-lists")
                    .addHeader("source", "demosource")
                    .addParams("token", BaseApplication.token)
                    .addParams("page", String.valueOf(nowPage))
                    .addParams("pageSize", "10")
                    .addParams("tag_id", typeId)
                    .id(1)
                    .build()
                    .execute(new MyCallBack(mContext, this, new CourseLabelBean()));
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The loading view shows only while the list has no rows; resetting nowPage makes this
        // request ask for page 1, so later load-mores continue from page 2.
        mAdapter.setEmptyView(loadingView);
        nowPage = 1;
        OkHttpUtils
                .post()
                .url("https://api.courses.example/api/v1/tag-course-lists")
                .addHeader("source", "demosource")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .addParams("tag_id", typeId)
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new CourseLabelBean()));
    }

    @Override
    public void onSuccess(int id, String json, BaseBean bean) {
        // Both indicators are finished so the same code serves either request id.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        CourseLabelBean mBean = (CourseLabelBean) bean;
        // A missing bean, missing data, a maxPage of "0" or an empty item list all count as no
        // results, and the paging state is then left unchanged.
        if (CheckUtils.isEmpty(mBean) || CheckUtils.isEmpty(mBean.getData()) || "0".equals(mBean.getData().getMaxPage()) || CheckUtils.isEmpty(mBean.getData().getData())) {
            switch (id) {
                case 0:
                    // A refresh clears the old rows and shows the no-data view; a load-more keeps
                    // its rows and only shows a toast.
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(notDataView);
                    break;
                default:
                    UIUtils.showToast(R.string.nomore);
                    break;
            }
        } else {
            // parseInt throws NumberFormatException if maxPage is not a decimal integer; nowPage
            // advances only on this path, so after a failure the same page is requested again.
            maxPage = Integer.parseInt(mBean.getData().getMaxPage());
            nowPage++;
            switch (id) {
                case 0:
                    // A refresh replaces the whole list, while a load-more appends the new page
                    // after the existing rows.
                    mAdapter.setNewData(mBean.getData().getData());
                    break;
                default:
                    mAdapter.addData(mBean.getData().getData());
                    break;
            }
        }
    }
}
