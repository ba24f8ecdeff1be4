/*
 * Shows a paged list of news items with pull-to-refresh and load-more, opens a tapped item in a
 * web view, and deletes an item after a confirm dialog raised from a child view in its row. All
 * three network calls report back to onSuccess and onFailure on this activity, which tell them
 * apart by request id: 0 for a refresh of page 1, 1 for the next page, 3 for a delete. nowPage and
 * maxPage are shared state: onLoadmore reads them and onSuccess updates them. A successful delete,
 * and any RefCompanyNewsActivity event posted on the default EventBus, start a new refresh.
 */
package com.cynotor.app.controller.activity;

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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cynotor.app.R;
import com.cynotor.app.adapter.CompanyNewsAdapter;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.decotration.RecycleViewDivider;
import com.cynotor.app.eventbus.RefCompanyNewsActivity;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.CompanyNewsBean;
import com.cynotor.app.model.ResNewList;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.utils.CheckPermission;
import com.cynotor.app.utils.CheckPermissionType;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyDialog;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.view.swipemenu.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 企业动态
 */

public class CompanyNewsActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private CompanyNewsAdapter mAdapter;
    private Context mContext;
    /**
     * Backing list handed to the adapter at construction; later rows reach the screen through the
     * adapter's setNewData and addData.
     */
    private List<CompanyNewsBean> mList = new ArrayList<>();
    /**
     * Last page number the server reported; starting at 1 lets the first load-more check pass
     * before any reply has arrived.
     */
    private int maxPage = 1;
    /**
     * Next page to ask for on load-more; a successful non-empty refresh resets it to 1 and then
     * increments it, so it is 2 after the first page.
     */
    private int nowPage = 1;
    private MyLoadProgressDialog mDialog;


    /**
     * Needs no extras, since the list is fetched entirely by this activity.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CompanyNewsActivity.class);
        context.startActivity(starter);
    }


    @Override
    public int layoutId() {
        return R.layout.common_refresh_recycleview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registration here pairs with the unregister in onDestroy; without that, the bus would
        // keep delivering refresh events to a destroyed activity.
        EventBus.getDefault().register(this);
        // Must follow ButterKnife.bind, because initData uses mRefreshLayout and mRecyclerView.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * mContext is set first because the dialog, adapter and title code all use it, and the adapter
     * must exist before autoRefresh, whose onRefresh sets an empty view on it.
     */
    private void initData() {
        mContext = this;
        initTitle();
        mDialog = new MyLoadProgressDialog(mContext);
        initRefreshLayout();
        initAdapter();
        mRefreshLayout.autoRefresh();
    }


    private void initTitle() {
        txtTabTitle.setText(R.string.company_news);
        // The publish button is made visible only when the permission check for writing news
        // passes.
        if (CheckPermission.checkWritePermission(CheckPermissionType.COMPANY_NEWS, mContext)) {
            tvNotice.setVisibility(View.VISIBLE);
            tvNotice.setText("发布新闻");
            tvNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, AddCompanyNewsWebActivity.class));
                }
            });
        }
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 10, R.color.text_gray));
        mAdapter = new CompanyNewsAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check skips opening when the adapter has no item for the tapped
                // position.
                CompanyNewsBean companyNewsBean = mAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(companyNewsBean)) {
                    WebViewActivity.start(mContext, companyNewsBean.getUrl(), 2, companyNewsBean.getId());
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final CompanyNewsBean companyNewsBean = mAdapter.getItem(position);
                // Looked up so that cancelling can close the row's swipe menu; it can be null,
                // hence the check on cancel.
                final SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) mAdapter.getViewByPosition(mRecyclerView, position, R.id.sm_root);
                final MyDialog myDialog = new MyDialog(mContext, "确定删除该条新闻？", true, true);
                myDialog.show();
                myDialog.positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (CheckUtils.isNotEmpty(companyNewsBean)) {
                            // The row stays in the list until the refresh that follows a
                            // successful delete reloads page 1.
                            deleteCompanyNews(companyNewsBean.getId());
                        }
                        myDialog.dismiss();
                    }
                });
                myDialog.negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        myDialog.dismiss();
                        // Cancel closes the swipe menu by hand; on confirm, the reload redraws the
                        // rows instead.
                        if (swipeMenuLayout != null) {
                            swipeMenuLayout.resetStatus();
                        }
                    }
                });
            }
        });
    }

    private void initRefreshLayout() {
        mRefreshLayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        // errorView is the view shown after a failed refresh; its refresh text starts another
        // refresh.
        TextView tvFresh = (TextView) errorView.findViewById(R.id.tv_fresh);
        tvFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRefreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The loading view is what the adapter shows while it has no rows to display.
        mAdapter.setEmptyView(loadingView);
        // A refresh always asks for page 1; the request id 0 marks the reply as a refresh, and the
        // page counter restarts only when it arrives, so a failed refresh leaves it with the rows.
        OkHttpUtils.get().url("https://api.app.example/api/v1/news-list").addHeader("source", "demoapp").addParams("token", BaseApplication.token)
                .addParams("page", "1").addParams("pageSize", "10").id(0).build().execute(new MyCallBack(mContext, this, new ResNewList()));
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Example: a first reply with maxPage 3 leaves nowPage at 2; pages 2 and 3 load, nowPage
        // reaches 4, and 4 > 3 then stops without sending a request.
        if (nowPage > maxPage) {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
            return;
        }
        OkHttpUtils.get().url("https://api.app.example/api/v1/news-list").addHeader("source", "demoapp").addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage)).addParams("pageSize", "10").id(1).build().execute(new MyCallBack(mContext, this, new ResNewList()));
    }

    @Override
    public void onFailure(int id, String code, String msg, BaseBean result) {
        switch (id) {
            case 1:
                // A failed load-more only stops the spinner; the rows already shown and nowPage
                // are kept.
                mRefreshLayout.finishLoadmore();
                break;
            case 0:
                // The error view stands in for the list, and its refresh text retries.
                mAdapter.setEmptyView(errorView);
                mRefreshLayout.finishRefresh();
                break;
            case 3:
                // A failed delete only closes the progress dialog; the list is not reloaded.
                if (null != mDialog) {
                    mDialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void onSuccess(int id, String json, BaseBean result) {
        if (3 == id) {
            if (null != mDialog) {
                mDialog.dismiss();
            }
            UIUtils.showToast("数据删除成功");
            // Reloading page 1 is what removes the deleted row from the screen.
            mRefreshLayout.autoRefresh();
        } else {
            // Both spinners are stopped because one handler serves both the refresh and the
            // load-more reply.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
            if (0 == id) {
                // Reset before the increment below, so a non-empty refresh ends with nowPage at 2.
                nowPage = 1;
            }
            ResNewList resNewList = (ResNewList) result;
            // Counters and rows change only when the reply holds a data object, a nonzero maxPage
            // and a non-empty list; otherwise the else branch runs.
            if (!CheckUtils.isEmpty(resNewList) && !CheckUtils.isEmpty(resNewList.getData()) && resNewList.getData().getMaxPage() != 0 && !CheckUtils.isEmpty(resNewList.getData().getData())) {
                List<CompanyNewsBean> dataBeen = resNewList.getData().getData();
                maxPage = resNewList.getData().getMaxPage();
                nowPage++;
                switch (id) {
                    case 1:
                        // Load-more appends the page after the existing rows.
                        mAdapter.addData(dataBeen);
                        break;
                    case 0:
                        // A refresh replaces all rows with page 1.
                        mAdapter.setNewData(dataBeen);
                        break;
                }
            } else {
                switch (id) {
                    case 1:
                        // An empty load-more reply shows the no-more toast and leaves nowPage as
                        // it was.
                        UIUtils.showToast(R.string.nomore);
                        break;
                    case 0:
                        // An empty refresh clears the rows and shows the no-data view.
                        mAdapter.setNewData(null);
                        mAdapter.setEmptyView(notDataView);
                        break;
                }
            }
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, whichever thread posted it, so calling
     * autoRefresh here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refCompanyNewsActivity(RefCompanyNewsActivity companyNewsActivity) {
        mRefreshLayout.autoRefresh();
    }

    /**
     * 删除企业新闻
     *
     * @param id
     */
    private void deleteCompanyNews(String id) {
        if (null != mDialog) {
            // Shown before the POST and dismissed in the id 3 case of both onSuccess and
            // onFailure.
            mDialog.show();
        }
        OkHttpUtils.post()
                .url("https://api.app.example/api/v1/news-delete")
                .addHeader("source", "demoapp")
                .addParams("token", BaseApplication.token)
                .addParams("news_id", id)
                .id(3)
                .build()
                .execute(new MyCallBack(mContext, this, new ResponseBean()));
    }
}
