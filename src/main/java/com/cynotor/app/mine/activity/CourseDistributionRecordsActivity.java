/*
 * Shows a paged list of allotment records for one course order, fetched by POST with the course
 * and order ids passed in through start(). Pull-to-refresh sends request id 0 for page 1 and
 * replaces the rows. Load-more sends id 1 for nowPage and appends. onSuccess shares the nowPage
 * and maxPage counters with both listeners, so each non-empty page moves nowPage on and load-more
 * stops once it passes maxPage. The error view's retry button triggers another refresh.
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

import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.decotration.RecycleViewDivider;
import com.cynotor.app.mine.adapter.CourseRecordAdapter;
import com.cynotor.app.mine.model.RecordItemInfo;
import com.cynotor.app.mine.model.RecordModel;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

public class CourseDistributionRecordsActivity extends BaseTitleActivity implements HttpReqCallBack, OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private CourseRecordAdapter mAdapter;
    private ArrayList<RecordItemInfo> mList = new ArrayList<>();
    private Context context;

    private String courseId;
    private String orderListsId;

    /**
     * Worked case with maxPage 3: refresh fetches page 1 and leaves nowPage at 2. Load-more
     * fetches 2, then 3, leaving nowPage at 4. The next load-more is refused.
     */
    private int maxPage = 1;
    private int nowPage = 1;
    private MyLoadProgressDialog mDialog;


    @Override
    public int layoutId() {
        return R.layout.activity_course_distribution_records;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_distribution_records);
        ButterKnife.bind(this);
        initData();
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, 10, R.color.text_gray));
        mAdapter = new CourseRecordAdapter(R.layout.item_course_record, mList);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        context = this;
        txtTabTitle.setText("分配记录");

        mDialog = new MyLoadProgressDialog(context);

        courseId = getIntent().getStringExtra("courseId");
        orderListsId = getIntent().getStringExtra("courseOrderId");


        // Listeners and adapter must be in place before autoRefresh, since the refresh it starts
        // calls onRefresh, which uses mAdapter.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        initAdapter();
        mRefreshLayout.autoRefresh();

        // errorView is inherited and is shown by onFailure after a failed refresh; its retry text
        // view reruns the refresh.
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
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Request id 0 is the refresh and 1 is the load-more, so only the matching indicator is
        // stopped. A failed refresh also swaps in the error view, and the server message is
        // toasted in every case.
        switch (requestId) {
            case 0:
                mAdapter.setEmptyView(errorView);
                mRefreshLayout.finishRefresh();
                break;
            case 1:
                mRefreshLayout.finishLoadmore();
                break;
            default:
                break;
        }
        UIUtils.showToast(msg);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Pages are 1-based, and maxPage itself is still fetched. Once nowPage has passed it, no
        // request is sent and the footer closes with a "no more" toast.
        if (nowPage <= maxPage) {
            OkHttpUtils.post().url("http://api.app.example/api/v1/course-allot-log")
                    .addHeader("source", "changqingyun")
                    .addParams("token", BaseApplication.token)
                    .addParams("course_lists_id", courseId)
                    .addParams("order_lists_id", orderListsId)
                    .addParams("page", String.valueOf(nowPage))
                    .addParams("pageSize", "10")
                    .id(1)
                    .build()
                    .execute(new MyCallBack(context, this, new RecordModel()));
        } else {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to page 1 so that a later load-more continues from the fresh first page; the
        // loading view shows while the list is empty.
        mAdapter.setEmptyView(loadingView);
        nowPage = 1;
        OkHttpUtils.post().url("http://api.app.example/api/v1/course-allot-log")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("course_lists_id", courseId)
                .addParams("order_lists_id", orderListsId)
                .addParams("page", "1")
                .addParams("pageSize", "10")
                .id(0)
                .build()
                .execute(new MyCallBack(context, this, new RecordModel()));
    }

    @Override
    public void onSuccess(int requestId, String json, BaseBean bean) {
        if (mDialog != null)
            mDialog.dismiss();

        // Both indicators are stopped whatever the request id, since only the one that started is
        // running.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();

        RecordModel model = (RecordModel) bean;


        // A missing body, missing data or a maxPage of "0" means there are no records. A refresh
        // clears the rows, and either way the no-data view is set.
        if (CheckUtils.isEmpty(model) || CheckUtils.isEmpty(model.getData())
                || "0".equals(model.getData().getMaxPage())) {
            if (requestId == 0) {
                mAdapter.setNewData(new ArrayList<RecordItemInfo>());
            }
            mAdapter.setEmptyView(notDataView);
            return;
        }

        ArrayList<RecordItemInfo> list = model.getData().getLog_data();

        // An empty page during load-more keeps the rows and counters and only toasts; during
        // refresh it first clears the rows and shows the no-data view.
        if (CheckUtils.isEmpty(list)) {
            if (requestId == 0) {
                mAdapter.setNewData(new ArrayList<RecordItemInfo>());
                mAdapter.setEmptyView(notDataView);
            }
            UIUtils.showToast(R.string.nomore);
            return;
        }


        // maxPage arrives as a string and must parse as a decimal integer, otherwise parseInt
        // throws. nowPage advances only here, after a non-empty page.
        maxPage = Integer.parseInt(model.getData().getMaxPage());
        nowPage += 1;

        // Refresh results replace the rows; load-more results are appended after them.
        switch (requestId) {
            case 0:
                mAdapter.setNewData(list);
                break;
            case 1:
                mAdapter.addData(list);
                break;
            default:
                break;
        }
    }

    public static void start(Context context, String courseId, String courseOrderId) {
        Intent intent = new Intent(context, CourseDistributionRecordsActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("courseOrderId", courseOrderId);
        // NEW_TASK lets callers start this screen from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
