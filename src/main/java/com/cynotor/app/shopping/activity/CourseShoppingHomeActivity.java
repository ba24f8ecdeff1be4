/*
 * Shows the course shop's paged list of course categories with pull-to-refresh and load-more, and
 * opens a category's class list when an item is tapped. onRefresh and onLoadmore both GET the same
 * category endpoint and tag each request with id 0 (reload from page 1) or 1 (next page).
 * onSuccess and onFailure use that id to replace or append data and to choose between the empty
 * view, the error view and a toast. nowPage and maxPage are shared by both paths: each non-empty
 * page advances nowPage and refreshes maxPage from the response.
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
import com.cynotor.app.shopping.adapter.CourseShoppingListAdapter;
import com.cynotor.app.shopping.model.CourseShoppingBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

public class CourseShoppingHomeActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private CourseShoppingListAdapter mAdapter;
    private Context mContext;
    /**
     * nowPage is the next page to fetch and maxPage the last page the server reported. With
     * maxPage 2, a refresh gets page 1 and nowPage becomes 2. One load-more gets page 2, nowPage
     * becomes 3, and further load-mores stop without a request.
     */
    private int maxPage = 1, nowPage = 1;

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
        txtTabTitle.setText("课程商城");
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, 2, R.color.text_gray));
        mAdapter = new CourseShoppingListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // Starts the first load by triggering onRefresh.
        mRefreshLayout.autoRefresh();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseShoppingBean.DataBeanX.DataBean temp = mAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(temp)) {
                    // Opens the class list for the tapped category's type id, titled with its
                    // name.
                    CourseClassListActivity.start(mContext, temp.getType_id(), temp.getTitle());
                }
            }
        });
        // The error view's retry text reruns the refresh, the same path as a pull-down.
        TextView tvFresh = errorView.findViewById(R.id.tv_fresh);
        tvFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRefreshLayout.autoRefresh();
            }
        });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, CourseShoppingHomeActivity.class);
        // FLAG_ACTIVITY_NEW_TASK allows starting this screen from a non-Activity context.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public void onSuccess(int id, String res, BaseBean bean) {
        // Both indicators are stopped before the body is checked, so neither stays active whatever
        // the response holds.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        CourseShoppingBean body = (CourseShoppingBean) bean;
        // A missing body, missing data, maxPage "0" or an empty list means no data. A refresh
        // clears the list and shows notDataView, while a load-more only shows a no-more toast.
        // nowPage does not advance in either case.
        if (CheckUtils.isEmpty(body) || CheckUtils.isEmpty(body.getData())
                || "0".equals(body.getData().getMaxPage())
                || CheckUtils.isEmpty(body.getData().getData())) {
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
        // Only a non-empty page updates maxPage and advances nowPage; id 0 replaces the list and
        // id 1 appends.
        maxPage = Integer.parseInt(body.getData().getMaxPage());
        nowPage++;
        switch (id) {
            case 0:
                mAdapter.setNewData(body.getData().getData());
                break;
            default:
                mAdapter.addData(body.getData().getData());
                break;
        }
    }

    @Override
    public void onFailure(int id, String code, String message, BaseBean bean) {
        // A failed refresh swaps in errorView, whose retry text triggers another refresh; a failed
        // load-more keeps the items already loaded.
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

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The loading view shows while the adapter has no items, until the response replaces it.
        mAdapter.setEmptyView(loadingView);
        nowPage = 1;
        OkHttpUtils
                .get()
                .url("https://api.shop-demo.example/api/v1/shop-types")
                .addHeader("source", "demo-client")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new CourseShoppingBean()));
    }

    /**
     * 加载更多数据
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Past the last page no request is sent, so the load-more indicator is stopped here.
        if (nowPage > maxPage) {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
            return;
        }
        OkHttpUtils
                .get()
                .url("https://api.shop-demo.example/api/v1/shop-types")
                .addHeader("source", "demo-client")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(1)
                .build()
                .execute(new MyCallBack(mContext, this, new CourseShoppingBean()));
    }
}
