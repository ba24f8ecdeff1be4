/*
 * Shows the paged list of new courses. Pull-to-refresh loads page one as request id 0, and
 * load-more loads nowPage as id 1, both from the same endpoint. onSuccess replaces or appends rows
 * by id, and nowPage and maxPage, shared by both requests, decide when load-more stops. Tapping a
 * row opens the course player, and the screen loads itself on creation through autoRefresh.
 */
package com.cynotor.app.play.activity;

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
import com.cynotor.app.play.adapter.NewCourseListAdapter;
import com.cynotor.app.play.model.NewCourseListBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 新课抢鲜
 */
public class NewCourseListActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private NewCourseListAdapter mAdapter;
    /**
     * Set to this activity in initData, then used by the adapter setup, the request callbacks and
     * the player launch.
     */
    private Context mContext;
    /**
     * Page count from the last non-empty response.
     */
    private int maxPage = 1;
    /**
     * Next page to request; reset by a refresh and raised after each non-empty page.
     */
    private int nowPage = 1;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
     * Activity.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, NewCourseListActivity.class);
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
        // Assigned first, because the layout manager, divider and callbacks below all use it.
        mContext = this;
        txtTabTitle.setText("新课抢鲜");
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 2, R.color.text_gray));
        mAdapter = new NewCourseListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // The listeners and adapter are set up before this call, because it runs onRefresh, which
        // uses mAdapter.
        mRefreshLayout.autoRefresh();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewCourseListBean.DataBeanX.DataBean item = mAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(item))
                    CoursePlayActivity.start(mContext,item.getCourse_lists_id());
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resets to page 1 and shows the loading view until the response returns as id 0.
        mAdapter.setEmptyView(loadingView);
        nowPage = 1;
        OkHttpUtils
                .get().url("https://api.courses.example/api/v1/course-lists")
                .addHeader("source", "demo-platform")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new NewCourseListBean()));
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Worked example with maxPage 2: two successful pages raise nowPage to 3, so the next
        // load-more stops here with a toast and sends nothing.
        if (nowPage > maxPage) {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
            return;
        }
        OkHttpUtils
                .get().url("https://api.courses.example/api/v1/course-lists")
                .addHeader("source", "demo-platform")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(1)
                .build()
                .execute(new MyCallBack(mContext, this, new NewCourseListBean()));
    }

    @Override
    public void onSuccess(int id, String json, BaseBean baseBean) {
        // Both spinners are stopped first, so neither is left running whichever request this was.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        NewCourseListBean bean = (NewCourseListBean) baseBean;
        // A missing body, a maxPage of "0" or an empty page means there is nothing to show. A
        // refresh then clears the list and shows the empty view, while a load-more only shows a
        // toast.
        if (CheckUtils.isEmpty(bean)
                || CheckUtils.isEmpty(bean.getData())
                || "0".equals(bean.getData().getMaxPage())
                || CheckUtils.isEmpty(bean.getData().getData())) {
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
        // Records the server's page count and moves to the next page. A refresh replaces the rows,
        // and a load-more appends them.
        maxPage = Integer.parseInt(bean.getData().getMaxPage());
        nowPage++;
        switch (id) {
            case 0:
                mAdapter.setNewData(bean.getData().getData());
                break;
            default:
                mAdapter.addData(bean.getData().getData());
                break;
        }
    }

    @Override
    public void onFailure(int id, String code, String message, BaseBean baseBean) {
        // A failed refresh shows the error view; a failed load-more only stops its spinner, so
        // rows already shown stay.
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
}
