/*
 * Lists company mien entries page by page, with pull-to-refresh and load-more. Tapping an item
 * opens its detail screen, and a child click on an item asks for confirmation before deleting it
 * on the server. Every request reports to the same onSuccess and onFailure, told apart by request
 * id: 0 for a refresh, 1 for load-more and 3 for a delete. A refresh sets nowPage back to 1, and
 * each page with data raises nowPage and stores the server's maxPage, which onLoadmore checks
 * before asking again. A successful delete, or a RefCompanyNewsActivity event from the edit
 * screen, starts a new refresh.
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
import com.cynotor.app.adapter.CompanyMienListAdapter;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.controller.model.MienListBean;
import com.cynotor.app.controller.model.MienListInfo;
import com.cynotor.app.decotration.RecycleViewDivider;
import com.cynotor.app.eventbus.RefCompanyNewsActivity;
import com.cynotor.app.model.BaseBean;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 企业风采列表(废弃)
 */

@Deprecated
public class CompanyMienListActivity extends BaseTitleActivity implements OnRefreshListener,OnLoadmoreListener, HttpReqCallBack {

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout) SmartRefreshLayout mRefreshLayout;

    private Context mContext;
    private MyLoadProgressDialog mDialog;

    private CompanyMienListAdapter mAdapter;
    /**
     * Page count last reported by the server. It is 1 until the first response that has data.
     */
    private int maxPage = 1;
    /**
     * The next page to request, not the last one loaded. Refresh sets it to 1, and each response
     * with data adds one.
     */
    private int nowPage = 1;

    @Override
    public int layoutId() {
        return R.layout.activity_company_mien_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy, so that EventBus drops its reference to
        // the destroyed activity.
        EventBus.getDefault().register(this);

        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        mContext = this;
        initTitle();

        mDialog = new MyLoadProgressDialog(mContext);
        initRefreshLayout();
        initAdapter();

        // autoRefresh calls onRefresh, which sends the request for the first page.
        mRefreshLayout.autoRefresh();
    }

    private void initTitle() {
        txtTabTitle.setText(R.string.company_mien);

        // Only users with write permission get the button that opens the create screen.
        boolean writePermission = CheckPermission.checkWritePermission(CheckPermissionType.COMPANY_NEWS, mContext);

        if (writePermission) {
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

    private void initRefreshLayout() {
        mRefreshLayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);

        // The retry button inside the error view, shown after a failed refresh, starts another
        // refresh.
        TextView tvFresh = (TextView) errorView.findViewById(R.id.tv_fresh);
        tvFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRefreshLayout.autoRefresh();
            }
        });
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext,LinearLayoutManager.VERTICAL, 10, R.color.text_gray));

        // Starts with no data, and onSuccess fills it with setNewData or addData.
        mAdapter = new CompanyMienListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MienListInfo mienListInfo = mAdapter.getItem(position);
                // The detail screen opens only when CheckUtils.isNotEmpty accepts the item.
                if (CheckUtils.isNotEmpty(mienListInfo)) CompanyMienInfoActivity.start(mContext, mienListInfo.getMien_id());
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                MienListInfo companyNewsBean = mAdapter.getItem(i);
                // The swipe layout is looked up so that cancel can close its menu again. The
                // cancel handler checks it for null before resetting.
                SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) mAdapter.getViewByPosition(mRecyclerView, i, R.id.sm_root);

                MyDialog myDialog = new MyDialog(mContext,"确定删除该条新闻？",true,true);
                myDialog.show();
                myDialog.positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete runs only for an item that exists, and the dialog closes
                        // either way.
                        if (CheckUtils.isNotEmpty(companyNewsBean)) deleteCompanyNews(companyNewsBean.getMien_id());
                        myDialog.dismiss();
                    }
                });

                myDialog.negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        myDialog.dismiss();
                        if (swipeMenuLayout != null) swipeMenuLayout.resetStatus();
                    }
                });
            }
        });
    }

    private void deleteCompanyNews(String id) {
        if (mDialog != null) mDialog.show();

        OkHttpUtils.post().url("http://api.mien-app.example/api/v1/mien-delete")
                .addHeader("source", "example-source")
                .addParams("token", BaseApplication.token)
                .addParams("mien_id", id)
                .id(3)
                .build()
                .execute(new MyCallBack(mContext,this,new ResponseBean()));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

        // The loading view is the empty view while the first page is on its way.
        mAdapter.setEmptyView(loadingView);

        nowPage=1;
        OkHttpUtils.post().url("http://api.mien-app.example/api/v1/mien-lists")
                .addHeader("source", "example-source")
                .addParams("token", BaseApplication.token)
                .addParams("page",String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(0)
                .build()
                .execute(new MyCallBack(mContext,this,new MienListBean()));
    }

    @Override
    public void onLoadmore(RefreshLayout layout) {

        // Example: with maxPage 3, refresh asks for page 1 and load-more asks for pages 2 and 3 as
        // nowPage moves to 2, 3 and then 4. At 4 the check stops further requests and shows the
        // no-more toast.
        if(nowPage > maxPage) {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
            return;
        }

        OkHttpUtils.post().url("http://api.mien-app.example/api/v1/mien-lists")
                .addHeader("source", "example-source")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize","10")
                .id(1)
                .build()
                .execute(new MyCallBack(mContext,this,new MienListBean()));
    }

    @Override
    public void onSuccess(int requestId, String json, BaseBean baseBean) {

        // Delete returns early and refreshes from page 1, so the removed entry leaves the list.
        if(3 == requestId) {
            if (mDialog != null) mDialog.dismiss();
            UIUtils.showToast("数据删除成功");
            mRefreshLayout.autoRefresh();
            return;
        }

        // Both indicators are stopped whichever request answered.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();

        MienListBean mienListBean = (MienListBean) baseBean;
        // Counts as no data: a missing bean or data, a maxPage of "0", or an empty list. A refresh
        // clears the list and shows notDataView, while load-more only shows a toast and leaves
        // nowPage unchanged.
        if(CheckUtils.isEmpty(mienListBean) || CheckUtils.isEmpty(mienListBean.getData()) || "0".equals(mienListBean.getData().getMaxPage()) || CheckUtils.isEmpty(mienListBean.getData().getData())){

            switch (requestId){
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

        List<MienListInfo> data = mienListBean.getData().getData();
        // maxPage is read again on every page with data, so the latest value controls onLoadmore.
        maxPage = Integer.parseInt(mienListBean.getData().getMaxPage());
        nowPage++;

        // A refresh replaces the list, and load-more appends to it.
        switch (requestId){
            case 0:
                mAdapter.setNewData(data);
                break;
            default:
                mAdapter.addData(data);
                break;
        }
    }

    @Override
    public void onFailure(int requestId, String code, String info, BaseBean baseBean) {
        // Each failure stops only its own indicator, and a failed refresh shows the error view
        // with its retry button.
        switch (requestId) {
            case 0:
                mAdapter.setEmptyView(errorView);
                mRefreshLayout.finishRefresh();
                break;
            case 1:
                mRefreshLayout.finishLoadmore();
                break;
            case 3:
                if (mDialog != null) mDialog.dismiss();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refCompanyNewsActivity(RefCompanyNewsActivity refCompanyNewsActivity){
        mRefreshLayout.autoRefresh();
    }

    public static void start(Context context){
        // Unlike the start methods of the info and edit screens, no NEW_TASK flag is added here.
        Intent intent = new Intent(context, CompanyMienListActivity.class);
        context.startActivity(intent);
    }
}
