/*
 * Shows company notices as a paged list with pull-to-refresh and load-more, and lets permitted
 * users publish or delete notices. Requests are tagged by id: 0 fetches page 1, 1 fetches the next
 * page, and 3 deletes a notice. All three report to onSuccess/onFailure, which branch on that id.
 * nowPage and maxPage decide what load-more requests next. A successful delete or publish triggers
 * a fresh refresh of the list.
 */
package com.cynotor.app.controller.activity;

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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cynotor.app.R;
import com.cynotor.app.adapter.CompanyNoticeAdapter;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.decotration.RecycleViewDivider;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.NoticesBean;
import com.cynotor.app.model.ResNotices;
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

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 公司公告
 */

@Deprecated
public class CompanyNoticeActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CompanyNoticeAdapter mAdapter;
    private Context mContext;
    /**
     * Last page number reported by the server; load-more stops once nowPage exceeds it.
     */
    private int maxPage = 1;
    /**
     * Next page to request; a refresh resets it to 1 and each successful list response advances
     * it.
     */
    private int nowPage = 1;
    /**
     * One shared progress dialog, shown only around delete requests.
     */
    private MyLoadProgressDialog mDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, CompanyNoticeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.common_refresh_recycleview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mContext = this;
        mDialog = new MyLoadProgressDialog(mContext);
        txtTabTitle.setText(R.string.company_notice);
        // The publish button is shown only to users with write permission for notices; otherwise
        // it is hidden.
        if (CheckPermission.checkWritePermission(CheckPermissionType.NOTICE, mContext)) {
            tvNotice.setText("发布公告");
            tvNotice.setVisibility(View.VISIBLE);
            tvNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, PublicNoticeActivity.class);
                    // Request code 1002 is matched in onActivityResult to refresh the list after a
                    // notice is published.
                    startActivityForResult(intent, 1002);
                }
            });
        } else {
            tvNotice.setVisibility(View.GONE);
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        initAdapter();
        // The first page is loaded through the refresh callback rather than a direct request, so
        // the refresh header and loading view are shown.
        refreshLayout.autoRefresh();
        // errorView is set as the empty view when a refresh fails; its retry text starts a new
        // refresh.
        TextView tv_fresh = (TextView) errorView.findViewById(R.id.tv_fresh);
        tv_fresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshLayout.autoRefresh();
            }
        });

    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        RecycleViewDivider divider = new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 10, R.color.text_gray);
        recyclerview.addItemDecoration(divider);
        // Starts with no data; onSuccess fills it with setNewData or addData.
        mAdapter = new CompanyNoticeAdapter(null);
        recyclerview.setAdapter(mAdapter);

        //方框内的item点击
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The swipe row may be off-screen, giving null, so every reset below is
                // null-checked.
                SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) mAdapter.getViewByPosition(recyclerview, position, R.id.sm_root);
                final NoticesBean noticesBean = (NoticesBean) adapter.getData().get(position);
                // The server marks each notice with power_delete; only "1" allows deleting it, and
                // any other value shows a toast and closes the swipe menu.
                if ("1".equals(noticesBean.getPower_delete())) {
                    //发布者或管理员，以上权限，可删除的权限
                    final MyDialog myDialog = new MyDialog(mContext, "确定删除该条公告？", true, true);
                    myDialog.show();
                    myDialog.positive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Deletion is sent as request id 3; the list is refreshed only after
                            // the server confirms it.
                            deleteNotice(noticesBean.getId());
                            myDialog.dismiss();
                        }
                    });
                    myDialog.negative.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancelling closes the dialog and slides the row's swipe menu back.
                            myDialog.dismiss();
                            if (swipeMenuLayout != null) {
                                swipeMenuLayout.resetStatus();
                            }
                        }
                    });
                } else {
                    UIUtils.showToast("您暂无权限删除该公告");
                    if (swipeMenuLayout != null) {
                        swipeMenuLayout.resetStatus();
                    }
                }
            }
        });

        //item点击事件
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The clicked NoticesBean is passed whole as a Serializable extra, so NoticesBean
                // must implement Serializable.
                intent.putExtra("noticesDetail", (Serializable) mAdapter.getItem(position));
                intent.setClass(mContext, CompanyNewsDetailsActivity.class);
                startActivity(intent);
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1002:
                // Only a successful publish refreshes; a cancelled publish leaves the list as it
                // is.
                if (resultCode == RESULT_OK) {
                    refreshLayout.autoRefresh();
                }
                break;
        }
    }


    @Override
    public void onSuccess(int id, String json, BaseBean bean) {
        // Delete responses carry no list data, so they return before the paging logic below.
        if (id == 3) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            UIUtils.showToast("数据删除成功");
            refreshLayout.autoRefresh();
            return;
        }
        // Both refresh and load-more indicators are finished, whichever one started this request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (id == 0) {
            // A page-1 response resets paging so the increment below makes nowPage 2.
            nowPage = 1;
        }
        ResNotices resNotices = (ResNotices) bean;
        // A missing body, missing data or maxPage of 0 is treated as no notices at all: the list
        // is cleared and the empty view shown.
        if (CheckUtils.isEmpty(resNotices) || CheckUtils.isEmpty(resNotices.getData()) || resNotices.getData().getMaxPage() == 0) {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(notDataView);
            return;
        }

        ArrayList<NoticesBean> data = (ArrayList<NoticesBean>) resNotices.getData().getData();
        maxPage = resNotices.getData().getMaxPage();
        // Example: after a refresh with maxPage 3, nowPage is 2; load-more then fetches 2 and 3,
        // after which nowPage is 4 and onLoadmore stops. The counter advances even when the page
        // below turns out empty.
        nowPage++;
        if (data == null || data.isEmpty()) {
            UIUtils.showToast(R.string.nomore);
            return;
        }
        // Page 1 replaces the list, and later pages append to it.
        switch (id) {
            case 0:
                mAdapter.setNewData(data);
                break;
            case 1:
                mAdapter.addData(data);
                break;

        }

    }

    @Override
    public void onFailure(int id, String code, String info, BaseBean result) {
        // A failed refresh shows errorView so the user can retry; a failed load-more only stops
        // the footer; a failed delete only hides the progress dialog.
        switch (id) {
            case 0:
                mAdapter.setEmptyView(errorView);
                refreshLayout.finishRefresh();
                break;
            case 1:
                refreshLayout.finishLoadmore();
                break;
            case 3:
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                break;

        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Shown until onSuccess or onFailure replaces it with data, the no-data view or the error
        // view.
        mAdapter.setEmptyView(loadingView);
        // 获取公告列表第一页

        OkHttpUtils
                .get()
                .url("https://api.newsapp.example/api/v1/notices-lists")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("page", "1")
                .addParams("pageSize", "10")
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new ResNotices()));

    }

    @Override
    public void onLoadmore(RefreshLayout layout) {
        // nowPage is compared before the request, so the last page is still fetched when nowPage
        // equals maxPage.
        if (nowPage <= maxPage) {
            OkHttpUtils
                    .get()
                    .url("https://api.newsapp.example/api/v1/notices-lists")
                    .addHeader("source", "changqingyun")
                    .addParams("token", BaseApplication.token)
                    .addParams("page", nowPage + "")
                    .addParams("pageSize", "10")
                    .id(1)
                    .build()
                    .execute(new MyCallBack(mContext, this, new ResNotices()));

        } else {
            refreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);

        }
    }

    /**
     * 删除公告
     */

    private void deleteNotice(String idNum) {
        if (mDialog != null) {
            mDialog.show();
        }

        OkHttpUtils
                .post()
                .id(3)
                .url("https://api.newsapp.example/api/v1/notices-delete")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("id", idNum)
                .build()
                .execute(new MyCallBack(mContext, this, new ResponseBean()));

    }
}
