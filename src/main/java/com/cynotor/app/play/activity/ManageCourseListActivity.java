/*
 * Shows a paged list of courses from one fixed category and opens the course player for a tapped
 * item; the class is marked deprecated. Pull-to-refresh runs onRefresh, which resets nowPage to 1
 * and sends request id 0. Reaching the end runs onLoadmore, which sends id 1 for nowPage while
 * nowPage does not exceed maxPage. Both requests return through onSuccess or onFailure, which use
 * the id to replace or append the list, update the page counters and stop the matching indicator.
 * Tapping the refresh text on the error view starts a new refresh.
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

/**
 * 总裁智库列表
 */
@Deprecated
public class ManageCourseListActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadmoreListener,
        HttpReqCallBack {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private Context mContext;
    private CourseLabelAdapter mAdapter;

    /**
     * nowPage is the next page to request. maxPage is the page count from the latest successful
     * response, and both start at 1.
     */
    private int maxPage = 1;
    private int nowPage = 1;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
     * activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ManageCourseListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_manage_course_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mContext = this;
        txtTabTitle.setText("总裁智库");
        mRefreshLayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        // The adapter starts empty. autoRefresh below runs onRefresh for the first load.
        mAdapter = new CourseLabelAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 2,
                R.color.text_gray));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.autoRefresh();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only an item that passes the emptiness check opens the player, using its
                // course_lists_id.
                Object tag = mAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(tag)) {
                    CourseLabelModel model = (CourseLabelModel) tag;
                    CoursePlayActivity.start(mContext, model.getCourse_lists_id());
                }
            }
        });

        // errorView is shown by onFailure after a failed refresh. Its tv_fresh text retries
        // through autoRefresh, which runs onRefresh again.
        TextView tv_fresh = (TextView) errorView.findViewById(R.id.tv_fresh);
        tv_fresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting nowPage before the request means a refresh always asks for page 1, and a
        // successful response then moves nowPage to 2.
        mAdapter.setEmptyView(loadingView);
        nowPage = 1;
        OkHttpUtils
                .post()
                .url("https://api.service.example/api/v1/course-lists-category")
                .addHeader("source", "demo-source")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .addParams("category_id", "24")
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new CourseLabelBean()));
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Once nowPage passes maxPage, no request is sent; the footer is closed and a toast says
        // there is nothing more.
        if (nowPage > maxPage) {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
            return;
        }
        OkHttpUtils
                .post()
                .url("https://api.service.example/api/v1/course-lists-category")
                .addHeader("source", "demo-source")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .addParams("category_id", "24")
                .id(1)
                .build()
                .execute(new MyCallBack(mContext, this, new CourseLabelBean()));
    }

    @Override
    public void onSuccess(int id, String bodyStr, BaseBean baseBean) {
        // The cast happens once before the switch and serves both the refresh and the load-more
        // branch.
        CourseLabelBean bean = (CourseLabelBean) baseBean;
        switch (id) {
            case 0:
                mRefreshLayout.finishRefresh();
                // A null bean, missing data, a maxPage of "0" or an empty list clears the list and
                // shows the no-data view. nowPage stays at 1.
                if (CheckUtils.isEmpty(bean) ||
                        CheckUtils.isEmpty(bean.getData()) ||
                        "0".equals(bean.getData().getMaxPage()) ||
                        CheckUtils.isEmpty(bean.getData().getData())) {
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(notDataView);
                    return;
                }
                // Example with maxPage "3": after page 1 loads, maxPage is 3 and nowPage is 2.
                // Load-more then requests page 2 and page 3, and the next attempt stops in
                // onLoadmore.
                maxPage = Integer.parseInt(bean.getData().getMaxPage());
                nowPage++;
                mAdapter.setNewData(bean.getData().getData());
                break;
            case 1:
                mRefreshLayout.finishLoadmore();
                // On an empty load-more page only a toast appears. nowPage is unchanged, so the
                // list keeps what it already has.
                if (CheckUtils.isEmpty(bean) ||
                        CheckUtils.isEmpty(bean.getData()) ||
                        "0".equals(bean.getData().getMaxPage()) ||
                        CheckUtils.isEmpty(bean.getData().getData())) {
                    UIUtils.showToast(R.string.nomore);
                    return;
                }
                maxPage = Integer.parseInt(bean.getData().getMaxPage());
                nowPage++;
                mAdapter.addData(bean.getData().getData());
                break;
            // This class sends only ids 0 and 1, so its own requests never land here.
            default:
                UIUtils.showToast(R.string.nomore);
                break;
        }
    }

    @Override
    public void onFailure(int id, String code, String message, BaseBean baseBean) {
        // A failed refresh shows the error view with its retry text. A failed load-more only stops
        // the footer and leaves nowPage unchanged, so a retry asks for the same page.
        switch (id) {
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
