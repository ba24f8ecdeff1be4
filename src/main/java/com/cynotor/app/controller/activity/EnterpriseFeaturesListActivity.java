/*
 * Shows a paged list of items loaded from a server, with pull-to-refresh and load-more. Each
 * resume starts a refresh, which resets nowPage to 1 and posts request id 0; load-more posts id 1
 * only while nowPage has not passed maxPage. The id comes back in onSuccess or onFailure and
 * decides whether the adapter's list is replaced or appended to. nowPage and maxPage are the only
 * paging state, and only the callbacks advance them. A publish button opens a create screen only
 * when the write-permission check passes, and tapping an item opens its detail screen by its id.
 */
package com.cynotor.app.controller.activity;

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
import com.cynotor.app.controller.adapter.EnterpriseFeaturesAdapter;
import com.cynotor.app.controller.model.MienListBean;
import com.cynotor.app.controller.model.MienListInfo;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.utils.CheckPermission;
import com.cynotor.app.utils.CheckPermissionType;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

public class EnterpriseFeaturesListActivity extends BaseTitleActivity implements HttpReqCallBack, OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private Context mContext;
    /**
     * Next page to request; onRefresh sets it to 1 and each non-empty response adds 1.
     */
    private int nowPage = 1;
    /**
     * Last page number reported by the server, parsed from the response's string value; onLoadmore
     * compares nowPage against it.
     */
    private int maxPage = 1;
    private EnterpriseFeaturesAdapter mAdapter;

	 @Override
    public int layoutId() {
        return R.layout.activity_enterprise_features_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initData, which uses mRefreshLayout and mRecyclerView.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list reloads after returning from the create or detail
        // screens; the refresh layout then calls onRefresh.
        mRefreshLayout.autoRefresh();
    }

    private void initData() {
        // Must be set before initTitle and initAdapter, which both use mContext.
        mContext = this;
        initTitle();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        initAdapter();
        // errorView is the empty view shown after a failed refresh; its tv_fresh button starts the
        // refresh again.
        errorView.findViewById(R.id.tv_fresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRefreshLayout.autoRefresh();
            }
        });
    }

    private void initTitle() {
        txtTabTitle.setText(R.string.company_mien);
        boolean show = CheckPermission.checkWritePermission(CheckPermissionType.COMPANY_NEWS, mContext);
        if (show) {
            tvNotice.setText("发布风采");
            tvNotice.setVisibility(View.VISIBLE);
            tvNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CompanyMienCreateActivity.start(mContext);
                }
            });
        }
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no rows; the first successful refresh fills it through setNewData.
        mAdapter = new EnterpriseFeaturesAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MienListInfo mienListInfo = mAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(mienListInfo)) {
                    CompanyMienInfoActivity.start(mContext, mienListInfo.getMien_id());
                }
            }
        });
    }

    /**
     * The id is handed back to onSuccess or onFailure: 0 means refresh, 1 means load-more. The
     * page sent is the current nowPage, 10 rows per page.
     */
    private void requestData(int id) {
        OkHttpUtils.post()
                .url("http://api.app.example/api/v1/mien-lists")
                .addHeader("source", "demo-app")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(id)
                .build()
                .execute(new MyCallBack(mContext, this, new MienListBean()));
    }

    @Override
    public void onSuccess(int id, String json, BaseBean baseBean) {
        // The cast holds because requestData passes a MienListBean to MyCallBack.
        MienListBean tempBean = (MienListBean) baseBean;
        switch (id) {
            case 0:
                //刷新
                try {
                    mRefreshLayout.finishRefresh();
                    // A missing bean, missing data, a maxPage of "0" or an empty row list all
                    // count as no data: the list is cleared and notDataView is shown.
                    if (CheckUtils.isEmpty(tempBean) || CheckUtils.isEmpty(tempBean.getData()) || "0".equals(tempBean.getData().getMaxPage()) || CheckUtils.isEmpty(tempBean.getData().getData())) {
                        mAdapter.setNewData(null);
                        mAdapter.setEmptyView(notDataView);
                    } else {
                        // Example: refresh asks for page 1 and gets maxPage "3", so nowPage
                        // becomes 2 and maxPage 3.
                        nowPage++;
                        maxPage = Integer.parseInt(tempBean.getData().getMaxPage());
                        mAdapter.setNewData(tempBean.getData().getData());
                    }
                } catch (Exception e) {

                }
                break;
            case 1:
                //加载更多
                try {
                    mRefreshLayout.finishLoadmore();
                    // An empty load-more page only shows a toast; the rows already shown and
                    // nowPage stay as they are.
                    if (CheckUtils.isEmpty(tempBean) || CheckUtils.isEmpty(tempBean.getData()) || "0".equals(tempBean.getData().getMaxPage()) || CheckUtils.isEmpty(tempBean.getData().getData())) {
                        UIUtils.showToast(R.string.nomore);
                    } else {
                        nowPage++;
                        maxPage = Integer.parseInt(tempBean.getData().getMaxPage());
                        // addData appends after the existing rows, while refresh's setNewData
                        // replaces them.
                        mAdapter.addData(tempBean.getData().getData());
                    }
                } catch (Exception e) {

                }
                break;
        }
    }

    @Override
    public void onFailure(int id, String code, String error, BaseBean baseBean) {
        // A failed refresh clears the list and shows errorView with its retry button; a failed
        // load-more keeps the rows and only shows a toast.
        switch (id) {
            case 0:
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(errorView);
                mRefreshLayout.finishRefresh();
                break;
            case 1:
                mRefreshLayout.finishLoadmore();
                UIUtils.showToast(R.string.loading_error);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset before the request so the server is asked for the first page again.
        nowPage = 1;
        requestData(0);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Example: with maxPage 3 and pages 1 to 3 loaded, nowPage is 4, so load-more finishes at
        // once without a request.
        if (nowPage > maxPage) {
            refreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
        } else {
            requestData(1);
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, EnterpriseFeaturesListActivity.class);
        // NEW_TASK lets callers start this screen from a Context that is not an Activity.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }
}
