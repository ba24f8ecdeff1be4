/*
 * Shows a paged list of preferred courses that the server returns ten at a time, and opens a
 * course's detail page when a row is tapped. Pull-to-refresh and load-more gestures both post to
 * the same course endpoint, tagged with request id 0 or 1, and the shared callback pair uses that
 * id to decide whether a page replaces or extends the adapter's data. nowPage and maxPage are
 * shared between the gesture handlers and onSuccess: only a successful, non-empty response
 * advances nowPage, and load-more stops once nowPage passes maxPage.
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
import com.cynotor.app.play.adapter.PreferredCourseListAdapter;
import com.cynotor.app.play.model.PreferredCourseListBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

public class NewestPreferredCourseListActivity extends BaseTitleActivity implements
        OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private Context mContext;
    private PreferredCourseListAdapter mAdapter;

    /**
     * Highest page number last reported by the server; it starts at 1 so that a load-more before
     * any response still passes the check and requests page 1.
     */
    private int maxPage = 1;
    /**
     * Next page to request, not the one last shown: onRefresh resets it to 1 and each successful
     * non-empty response adds one.
     */
    private int nowPage = 1;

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
        mContext = this;
        txtTabTitle.setText("优选课程");
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, 2, R.color.text_gray));
        // Starts with no rows; rows arrive only through setNewData or addData in onSuccess.
        mAdapter = new PreferredCourseListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // Triggers onRefresh, so page 1 is requested as soon as the screen is set up.
        mRefreshLayout.autoRefresh();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PreferredCourseListBean.DataBeanX.DataBean item = mAdapter.getItem(position);
                // Skips the tap when the adapter has no item for that position.
                if (CheckUtils.isNotEmpty(item)) {
                    PreferredCourseDetailWebviewActivity.start(mContext, item.getId());
                }
            }
        });
    }

    @Override
    public void onFailure(int id, String status, String msg, final BaseBean baseBean) {
        // The id is the one passed to .id() when the request was built: 0 for a refresh, 1 for a
        // load-more; any other id is ignored.
        switch (id) {
            case 0:
                mRefreshLayout.finishRefresh();
                // Only a failed refresh replaces the list area with the error view; a failed
                // load-more keeps the rows already shown.
                mAdapter.setEmptyView(errorView);
                break;
            case 1:
                mRefreshLayout.finishLoadmore();
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Example: with maxPage 3, pages 1, 2 and 3 each advance nowPage, leaving it at 4, so the
        // next gesture ends here with the no-more toast instead of a request.
        if (nowPage > maxPage) {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
            return;
        }
        // Same request as onRefresh except for request id 1, which makes onSuccess append rather
        // than replace; the page sent is the current nowPage.
        OkHttpUtils.post().url("https://api.course-app.example/api/v1/offline-courses")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(1)
                .build()
                .execute(new MyCallBack(mContext, this, new PreferredCourseListBean()));
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Shows the loading view while the list is empty, until onSuccess or onFailure swaps in
        // data or another view.
        mAdapter.setEmptyView(loadingView);
        // Reset before the request is built so that page 1 is what gets sent.
        nowPage = 1;
        OkHttpUtils.post().url("https://api.course-app.example/api/v1/offline-courses")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new PreferredCourseListBean()));
    }

    @Override
    public void onSuccess(int id, String json, BaseBean baseBean) {
        // Both indicators are stopped whatever the request id, so this callback needn't know which
        // gesture started it.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        PreferredCourseListBean preferredCourseListBean = (PreferredCourseListBean) baseBean;
        // A missing body, missing data, a maxPage of "0" or an empty course list all count as no
        // data: a refresh then clears the list to the no-data view, and a load-more only shows the
        // no-more toast.
        if (CheckUtils.isEmpty(preferredCourseListBean) ||
                CheckUtils.isEmpty(preferredCourseListBean.getData()) ||
                "0".equals(preferredCourseListBean.getData().getMaxPage()) ||
                CheckUtils.isEmpty(preferredCourseListBean.getData().getData())) {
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
        // maxPage is reread from every non-empty response, so a change in the server's page count
        // applies from the next gesture.
        maxPage = Integer.parseInt(preferredCourseListBean.getData().getMaxPage());
        // Advanced only here, after a usable page, so a failed or empty request asks for the same
        // page next time.
        nowPage++;
        switch (id) {
            case 0:
                mAdapter.setNewData(preferredCourseListBean.getData().getData());
                break;
            default:
                mAdapter.addData(preferredCourseListBean.getData().getData());
                break;
        }
    }

    /**
     * The new-task flag lets this be called with a context that is not an activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NewestPreferredCourseListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
