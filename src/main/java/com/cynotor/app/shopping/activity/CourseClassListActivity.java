/*
 * Shows a paged list of course packages for one type id and opens a package's detail page when a
 * row is tapped. Pull-to-refresh always asks for page 1 under request id 0, and load-more asks for
 * page nowPage under request id 1. One shared onSuccess replaces or appends rows depending on that
 * id. nowPage holds the next page to fetch and maxPage holds the server's page count, and together
 * they decide when load-more stops. Empty, loading and error views stand in for the list while
 * there are no rows.
 */
package com.cynotor.app.shopping.activity;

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
import com.cynotor.app.decotration.RecycleViewDivider;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.shopping.adapter.CourseClassListAdapter;
import com.cynotor.app.shopping.model.CourseClassListBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

public class CourseClassListActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {
    private Context mContext;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * maxPage is taken from each successful response; nowPage is always the next page that
     * load-more will request.
     */
    private int maxPage = 1;
    private int nowPage = 1;
    private CourseClassListAdapter mAdapter;
    private String id = "";
    private String name = "";

    private void initData() {
        mContext = this;
        // Without extras, for example after the no-argument start, id and name stay "", the
        // default title is shown and an empty type_id is sent.
        if (getIntent().getStringExtra("id") != null) {
            id = getIntent().getStringExtra("id");
        }
        if (getIntent().getStringExtra("name") != null) {
            name = getIntent().getStringExtra("name");
        }
        txtTabTitle.setText(name.isEmpty() ? "课程列表" : name);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 2, R.color
                .text_gray));

        mAdapter = new CourseClassListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // autoRefresh runs onRefresh, which uses mAdapter, so the adapter has to be set just
        // before this call.
        mRefreshLayout.autoRefresh();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseClassListBean.DataBeanX.DataBean item = mAdapter.getItem(position);

                if (CheckUtils.isNotEmpty(item)) {
                    CoursePackageDetailActivity.start(mContext, item.getPack_id());
                }
            }
        });

        // The retry label on the error view starts a fresh page-1 load.
        TextView tvFresh = (TextView) errorView.findViewById(R.id.tv_fresh);
        tvFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshLayout.autoRefresh();
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CourseClassListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void start(Context context, String id, String typeName) {
        Intent intent = new Intent(context, CourseClassListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", typeName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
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

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Example with maxPage 3: refresh leaves nowPage at 2, then loads of pages 2 and 3 move it
        // to 4, and the next pull stops here with a toast.
        if (nowPage > maxPage) {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
            return;
        }

        OkHttpUtils.post()
                .url("https://api.shop.example/api/v1/shop-packs-lists")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("type_id", id)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(1).build()
                .execute(new MyCallBack(mContext, this, new CourseClassListBean()));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The loading view shows only while the adapter has no rows, so rows that are already
        // shown stay visible during a refresh.
        mAdapter.setEmptyView(loadingView);
        OkHttpUtils.post()
                .url("https://api.shop.example/api/v1/shop-packs-lists")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("type_id", id)
                .addParams("page", "1")
                .addParams("pageSize", "10")
                .id(0).build()
                .execute(new MyCallBack(mContext, this, new CourseClassListBean()));
    }

    @Override
    public void onFailure(int requestCode, String code, String msg, BaseBean response) {
        // A failed refresh swaps in the error view with its retry label; a failed load-more only
        // closes the footer, and nowPage stays the same so the same page is asked for again.
        switch (requestCode) {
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
    public void onSuccess(int requestCode, String json, BaseBean response) {
        // Both indicators are closed, because the same handler serves refresh and load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        if (requestCode == 0) {
            // A refresh starts paging over, so after the increment below, nowPage is 2.
            nowPage = 1;
        }

        CourseClassListBean courseClassListBean = (CourseClassListBean) response;
        // A missing body, a maxPage of "0" or an empty row list all count as no data; nowPage and
        // maxPage are then left as they were.
        if (CheckUtils.isEmpty(courseClassListBean) || CheckUtils.isEmpty(courseClassListBean.getData()) || "0".equals(courseClassListBean.getData().getMaxPage())
                || CheckUtils.isEmpty(courseClassListBean.getData().getData())) {
            switch (requestCode) {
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

        // maxPage must be a decimal string here, since Integer.parseInt throws on anything else.
        maxPage = Integer.parseInt(courseClassListBean.getData().getMaxPage());
        nowPage++;
        switch (requestCode) {
            case 0:
                // A refresh replaces every row, while load-more adds the new page after the rows
                // already shown.
                mAdapter.setNewData(courseClassListBean.getData().getData());
                break;
            default:
                mAdapter.addData(courseClassListBean.getData().getData());
                break;
        }
    }

}
