/*
 * Lists the courses under one tag, whose id arrives in the "type_id" intent extra, ten per page,
 * and opens the course player when a row is tapped. Refresh and load-more both go through
 * requestData, which posts the tag id and the current page with request id 0 or 1; onSuccess and
 * onFailure branch on that id to replace or extend the rows, or to show the no-data and error
 * views. nowPage and maxPage carry the paging state between these calls, and tapping the refresh
 * control inside the error view restarts the cycle from page 1.
 */
package com.cynotor.app.play.activity;

import android.content.Context;
import android.content.Intent;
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
import com.cynotor.app.decotration.SimpleDividerDecoration;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.play.adapter.OptimalElectiveAdapter;
import com.cynotor.app.play.model.OptimalElectiveBean;
import com.cynotor.app.play.model.OptimalElectiveModel;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

public class OptimalElectiveListActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private Context mContext;
    private OptimalElectiveAdapter mAdapter;
    /**
     * Tag id read from the launching intent; requestData sends nothing while it is null or empty.
     */
    private String typeId;

    /**
     * Highest page reported by the last non-empty response; 1 until then, so the first load-more
     * check passes.
     */
    private int maxPage = 1;
    /**
     * Next page to request; reset to 1 by onRefresh and advanced by one after each non-empty page.
     */
    private int nowPage = 1;

    @Override
    public int layoutId() {
        return R.layout.activity_optimal_elective_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mContext = this;
        initTitle();
        initAdapter();
    }

    private void initTitle() {
        txtTabTitle.setText("优选课");
    }

    private void initAdapter() {
        // Read before autoRefresh below, so the first request already carries the tag id.
        typeId = getIntent().getStringExtra("type_id");
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new SimpleDividerDecoration(mContext));
        mAdapter = new OptimalElectiveAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OptimalElectiveModel dataBean = mAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(dataBean)) {
                    // Passes the row's course list id to the player.
                    CoursePlayActivity.start(mContext, dataBean.getCourse_lists_id());
                }
            }
        });
        // Fires onRefresh, which loads page 1.
        mRefreshLayout.autoRefresh();
        // errorView is set on the adapter after a failed refresh; its refresh text lets the user
        // retry by starting a new refresh.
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
        // Reset first, because requestData reads nowPage when it builds the request.
        nowPage = 1;
        requestData(0);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Example: with maxPage 2, after pages 1 and 2 succeed nowPage is 3, so any further
        // load-more stops here with the no-more toast.
        if (nowPage > maxPage) {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
            return;
        }
        requestData(1);
    }

    private void requestData(int id) {
        // With no tag id the method returns before any request, so neither callback runs for this
        // gesture.
        if (CheckUtils.isEmpty(typeId)) return;
        // The id given here comes back unchanged in onSuccess and onFailure, where 0 means refresh
        // and 1 means load-more.
        OkHttpUtils.post()
                .url("https://api.course-app.example/api/v1/tag-course-lists")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .addParams("tag_id", typeId)
                .id(id)
                .build()
                .execute(new MyCallBack(mContext, this, new OptimalElectiveBean()));
    }

    @Override
    public void onFailure(int id, String status, String msg, final BaseBean baseBean) {
        switch (id) {
            case 0:
                // A failed refresh drops the old rows so the error view, with its retry control,
                // is what shows.
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(errorView);
                mRefreshLayout.finishRefresh();
                break;
            case 1:
                mRefreshLayout.finishLoadmore();
                // A failed load-more keeps the rows already shown and only reports the error.
                UIUtils.showToast(R.string.loading_error);
                break;
        }
    }

    @Override
    public void onSuccess(int id, String json, BaseBean baseBean) {
        OptimalElectiveBean optimalElectiveBean = (OptimalElectiveBean) baseBean;
        switch (id) {
            case 0:
                mRefreshLayout.finishRefresh();
                // An empty first page clears the list and shows the no-data view, unlike an empty
                // load-more page.
                if (CheckUtils.isEmpty(optimalElectiveBean)
                        || CheckUtils.isEmpty(optimalElectiveBean.getData())
                        || CheckUtils.isEmpty(optimalElectiveBean.getData().getData())) {
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(notDataView);
                    return;
                }
                // nowPage moves on before maxPage is reread from the same response, so the next
                // load-more check compares the new page against the server's latest count.
                nowPage++;
                maxPage = Integer.parseInt(optimalElectiveBean.getData().getMaxPage());
                mAdapter.setNewData(optimalElectiveBean.getData().getData());
                break;
            case 1:
                mRefreshLayout.finishLoadmore();
                if (CheckUtils.isEmpty(optimalElectiveBean)
                        || CheckUtils.isEmpty(optimalElectiveBean.getData())
                        || CheckUtils.isEmpty(optimalElectiveBean.getData().getData())) {
                    // An empty load-more page leaves nowPage unchanged, so the same page is asked
                    // for next time.
                    UIUtils.showToast(R.string.nomore);
                    return;
                }
                nowPage++;
                maxPage = Integer.parseInt(optimalElectiveBean.getData().getMaxPage());
                mAdapter.addData(optimalElectiveBean.getData().getData());
                break;
        }
    }

    /**
     * Stores the tag id under "type_id", the key initAdapter reads; the new-task flag allows a
     * context that is not an activity.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, OptimalElectiveListActivity.class);
        intent.putExtra("type_id", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
