/*
 * Shows the company notice list in a pull-to-refresh, load-more RecyclerView, fetched page by page
 * from a notices endpoint with the app token. Refresh resets paging to page 1 and replaces the
 * list; load-more appends the next page until nowPage passes maxPage. Both paths go through
 * requestData, whose id (0 refresh, 1 load-more) comes back to onSuccess or onFailure to pick the
 * branch. Users with write permission for notices get a publish button, and a successful return
 * from the publish screen starts a new refresh.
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
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.controller.adapter.CorporateAnnouncementsAdapter;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.NoticesBean;
import com.cynotor.app.model.ResNotices;
import com.cynotor.app.utils.CheckPermission;
import com.cynotor.app.utils.CheckPermissionType;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Function: 企业公告
 */
public class CorporateAnnouncementsActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private Context mContext;
    private CorporateAnnouncementsAdapter mAdapter;
    /**
     * Last page number as reported by the server; stays 1 until the first non-empty response.
     */
    private int maxPage = 1;//总页数
    /**
     * Page to request next: reset to 1 on refresh and advanced by one after each non-empty
     * response, e.g. after page 1 loads with maxPage 3 it is 2, and once page 3 has loaded it is
     * 4, which makes onLoadmore stop.
     */
    private int nowPage = 1;//当前页面

    @Override
    public int layoutId() {
        return R.layout.activity_corporate_announcements;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x3EA is the same request code used when opening PublicNoticeActivity, so only a
        // successful return from that screen reloads the list.
        if (requestCode == 0x3EA && resultCode == RESULT_OK) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initData, which uses mRecyclerView and mRefreshLayout.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mContext = this;
        initTitle();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        initAdapter();
        // Triggers onRefresh, which loads page 1; the adapter must exist by now because the
        // response fills it.
        mRefreshLayout.autoRefresh();
        ((TextView) errorView.findViewById(R.id.tv_fresh)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRefreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Function: 设置标题
     */
    private void initTitle() {
        txtTabTitle.setText(R.string.company_notice);
        // The publish button is only given text, shown and wired to PublicNoticeActivity when
        // write permission for notices is granted; otherwise it is left untouched.
        if(CheckPermission.checkWritePermission(CheckPermissionType.NOTICE, mContext)) {
            tvNotice.setText("发布公告");
            tvNotice.setVisibility(View.VISIBLE);
            tvNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, PublicNoticeActivity.class);
                    startActivityForResult(intent, 0x3EA);
                }
            });
        }
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; rows arrive through setNewData or addData in onSuccess.
        mAdapter = new CorporateAnnouncementsAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoticesBean bean = mAdapter.getItem(position);
                // Only a non-empty notice is passed on, under the extra key noticesDetail, to the
                // detail screen.
                if(CheckUtils.isNotEmpty(bean)) {
                    Intent intent = new Intent();
                    intent.putExtra("noticesDetail", bean);
                    intent.setClass(mContext, CompanyNewsDetailsActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Paging restarts so the request asks for page 1 and the list is replaced rather than
        // appended.
        nowPage = 1;
        requestData(0);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // nowPage is already the next page to fetch, so once it passes maxPage every page has been
        // loaded and the footer is closed without a request.
        if(nowPage > maxPage) {//没有更多
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
        } else {
            requestData(1);
        }
    }

    @Override
    public void onSuccess(int id, String json, BaseBean result) {
        // The cast holds because requestData hands MyCallBack a ResNotices instance to parse into.
        ResNotices bean = (ResNotices) result;
        switch (id) {
            case 0://刷新
                try {
                    mRefreshLayout.finishRefresh();
                    // The list counts as empty if the response, its data object or the inner list
                    // is missing or empty.
                    if(!CheckUtils.isEmpty(bean) && !CheckUtils.isEmpty(bean.getData()) && !CheckUtils.isEmpty(bean.getData().getData())) {
                        nowPage++;
                        maxPage = bean.getData().getMaxPage();
                        mAdapter.setNewData(bean.getData().getData());
                    } else {
                        // An empty first page clears old rows and shows notDataView instead.
                        mAdapter.setNewData(null);
                        mAdapter.setEmptyView(notDataView);
                    }
                } catch (Exception e) {}
                break;
            case 1://加载更多
                try {
                    mRefreshLayout.finishLoadmore();
                    if(!CheckUtils.isEmpty(bean) && !CheckUtils.isEmpty(bean.getData()) && !CheckUtils.isEmpty(bean.getData().getData())) {
                        nowPage++;
                        maxPage = bean.getData().getMaxPage();
                        mAdapter.addData(bean.getData().getData());
                    } else {
                        // An empty later page leaves nowPage unchanged and only tells the user
                        // there is no more.
                        UIUtils.showToast(R.string.nomore);
                    }
                } catch (Exception e) {}
                break;
        }
    }

    @Override
    public void onFailure(int id, String code, String errorMsg, BaseBean result) {
        switch (id) {
            case 0:// 刷新
                // A failed refresh drops the current rows and shows errorView, whose tv_fresh
                // button runs autoRefresh again.
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(errorView);
                mRefreshLayout.finishRefresh();
                break;
            case 1:// 加载更多
                // nowPage is not advanced on failure, so the next load-more asks for the same
                // page.
                mRefreshLayout.finishLoadmore();
                UIUtils.showToast(R.string.loading_error);
                break;
        }
    }

    private void requestData(int code){
        // The code passed in becomes the request id, 0 for refresh and 1 for load-more, which the
        // callbacks switch on; ten items are asked for per page.
        OkHttpUtils.get()
                .url("https://api.learning.example/api/v1/notices-lists")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(code)
                .build()
                .execute(new MyCallBack(mContext, this, new ResNotices()));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CorporateAnnouncementsActivity.class);
        // NEW_TASK lets callers start this screen from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
