/*
 * Shows a paged, pull-to-refresh list of courses from one fixed category, with a fixed screen
 * title. Refreshes and load-mores post to the same category endpoint with page size 10 and the
 * page in nowPage, marking each request with id 0 or 1. The shared callbacks use that id to pick
 * between replacing and appending rows and to choose which indicator to stop. nowPage and maxPage
 * carry paging across calls: refresh puts nowPage back to 1, and every non-empty reply bumps it
 * and stores the server's maxPage. Tapping a row opens the course player with that row's course
 * list id.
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

public class StaffCourseListActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private CourseLabelAdapter mAdapter;
    private Context mContext;
    /**
     * Equal to the initial nowPage, so the test nowPage > maxPage still allows page 1 before any
     * reply arrives.
     */
    private int maxPage = 1;// 初始化最大页数为1
    private int nowPage = 1;// 下一次要请求的页码

    @Override
    public int layoutId() {
        return R.layout.activity_staff_coursr_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mContext = this;
        // txtTabTitle and the error, loading and no-data views are inherited from
        // BaseTitleActivity.
        txtTabTitle.setText("职场新秀");
        initAdapter();
    }

    private void initAdapter() {
        mRefreshLayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);

        mAdapter = new CourseLabelAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 2, R.color.text_gray));
        mRecyclerView.setAdapter(mAdapter);
        // Triggers onRefresh via the listener registered above, which loads the first page.
        mRefreshLayout.autoRefresh();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseLabelModel mModel = mAdapter.getItem(position);
                // Ignores taps where the adapter returns no model for the position.
                if (CheckUtils.isNotEmpty(mModel)) {
                    CoursePlayActivity.start(mContext, mModel.getCourse_lists_id());
                }
            }
        });
        // Retrying from the error view, shown only after a failed refresh, restarts loading at
        // page 1.
        errorView.findViewById(R.id.tv_fresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshLayout.autoRefresh();
            }
        });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, StaffCourseListActivity.class);
        // Needed when the caller passes a non-Activity context.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public void onFailure(int id, String code, String info, BaseBean bean) {
        // A failed refresh (id 0) replaces the list with the error view; a failed load-more (id 1)
        // only stops its spinner and leaves the loaded rows in place.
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
        // Example: a refresh with maxPage 2 leaves nowPage at 2; loading page 2 raises it to 3,
        // and from then on a pull gives only the no-more toast and no request.
        if (nowPage > maxPage) {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
        } else {
            OkHttpUtils
                    .post()
                    .url("https://api.courses.example/api/v1/course-lists-category")
                    .addHeader("source", "demosource")
                    .addParams("token", BaseApplication.token)
                    .addParams("page", String.valueOf(nowPage))
                    .addParams("pageSize", "10")
                    .addParams("category_id", "22")
                    .id(1)
                    .build()
                    .execute(new MyCallBack(mContext, this, new CourseLabelBean()));
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The loading view is visible only while there are no rows; page 1 is requested, so the
        // next load-more asks for page 2.
        mAdapter.setEmptyView(loadingView);
        nowPage = 1;
        OkHttpUtils
                .post()
                .url("https://api.courses.example/api/v1/course-lists-category")
                .addHeader("source", "demosource")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .addParams("category_id", "22")
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new CourseLabelBean()));
    }

    @Override
    public void onSuccess(int id, String json, BaseBean bean) {
        // Finishing both lets one handler close whichever indicator the request started.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        CourseLabelBean mBean = (CourseLabelBean) bean;
        // Any of a null bean, null data, maxPage "0" or an empty item list is treated as an empty
        // page, and nowPage and maxPage stay as they were.
        if (CheckUtils.isEmpty(mBean) || CheckUtils.isEmpty(mBean.getData()) || "0".equals(mBean.getData().getMaxPage()) || CheckUtils.isEmpty(mBean.getData().getData())) {
            switch (id) {
                case 0:
                    // On refresh the rows are cleared and the no-data view is shown; on load-more
                    // existing rows remain and a toast is shown instead.
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(notDataView);
                    break;
                default:
                    UIUtils.showToast(R.string.nomore);
                    break;
            }
        } else {
            // A non-numeric maxPage makes parseInt throw NumberFormatException; since nowPage only
            // grows here, a failed page is asked for again on the next pull.
            maxPage = Integer.parseInt(mBean.getData().getMaxPage());
            nowPage++;
            switch (id) {
                case 0:
                    // Refresh swaps in the new list; load-more appends the page to the current
                    // rows.
                    mAdapter.setNewData(mBean.getData().getData());
                    break;
                default:
                    mAdapter.addData(mBean.getData().getData());
                    break;
            }
        }
    }
}
