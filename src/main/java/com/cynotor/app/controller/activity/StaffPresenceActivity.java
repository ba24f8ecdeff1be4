/*
 * Shows a pull-to-refresh, paged list of staff presence entries, lets the user open an entry in a
 * web view and delete it by swiping, and reloads the list after a delete or when a refresh event
 * arrives. Three request ids share one callback pair: 0 is a refresh from page one, 1 loads the
 * next page, and 3 deletes an entry. onSuccess and onFailure branch on that id. The paging
 * counters nowPage and maxPage are advanced only by the successful list responses. The adapter
 * must exist before the first automatic refresh, because onRefresh and the response handlers use
 * it.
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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cynotor.app.R;
import com.cynotor.app.adapter.StaffPresenceAdapter;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.eventbus.RefStaffPresenceActivity;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResStaffStyle;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.utils.CheckPermission;
import com.cynotor.app.utils.CheckPermissionType;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StaffPresenceActivity extends BaseTitleActivity implements OnRefreshListener,
        OnLoadmoreListener, HttpReqCallBack {

    /**
     * Total page count reported by the server; it starts at 1 so that one load-more request is
     * allowed before any response has arrived.
     */
    private int maxPage = 1;
    /**
     * Page to request on the next load-more; it is reset to 1 by onRefresh and incremented after
     * each successful list response that reports pages.
     */
    private int nowPage = 1;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Refers to the adapter's own data list after each non-empty load, so that row positions in
     * the item click handler index the same entries the adapter shows.
     */
    private ArrayList<ResStaffStyle.DataBeanX.DataBean> strings;
    private StaffPresenceAdapter companyFragmentAdapter;
    private MyLoadProgressDialog myLoadProgressDialog;

    /**
     * Sends the delete as request id 3, so the result comes back through the id 3 branches of
     * onSuccess and onFailure, which hide the progress dialog shown here.
     */
    private void deleteStaffPresence(String id) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.show();
        }
        OkHttpUtils.post()
                .id(3)
                .url("http://api.app.example/api/v1/staff-style-delete")
                .addHeader("source", "sample-source")
                .addParams("token", BaseApplication.token)
                .addParams("id", id)
                .build()
                .execute(new MyCallBack(this , this,new ResponseBean()));
    }

    @OnClick(R.id.tv_notice)
    void onViewClick() {
        startActivity(new Intent(this, StaffStyleWebActivity.class));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, StaffPresenceActivity.class);
        context.startActivity(intent);
    }

    /**
     * Runs on the main thread when a RefStaffPresenceActivity event is posted, for example by
     * StaffStyleWebActivity after a successful release; autoRefresh ends up in onRefresh and
     * reloads page one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefStaffPresenceActivity(RefStaffPresenceActivity event){
        refreshLayout.autoRefresh();
    }

    @Override
    public int layoutId() {
        return R.layout.common_refresh_recycleview;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        refreshLayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
        myLoadProgressDialog = new MyLoadProgressDialog(this);
        // Registered here and unregistered in onDestroy, so events are received only while this
        // activity exists.
        EventBus.getDefault().register(this);
        initTitle();
        // initTitle and initData need the views bound by ButterKnife.bind above, so this call
        // order matters.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFailure(int id, String code, String message, BaseBean bean) {
        switch (id) {
            case 0:
                // A failed refresh (id 0) swaps the empty view for errorView; its retry button is
                // wired in initData.
                companyFragmentAdapter.setEmptyView(errorView);
                refreshLayout.finishRefresh();
                break;
            case 1:
                refreshLayout.finishLoadmore();
                break;
            case 3:
                if (myLoadProgressDialog != null) {
                    myLoadProgressDialog.dismiss();
                }
                UIUtils.showToast("数据删除失败");
                break;
            default:
        }
    }

    @Override
    public void onLoadmore(RefreshLayout layout) {
        // nowPage reaches maxPage + 1 after the last page has loaded. For example, with maxPage 3,
        // the first refresh leaves nowPage at 2, load-mores fetch pages 2 and 3 and leave it at 4,
        // and the next load-more only stops the spinner and shows the no-more toast.
        if (nowPage <= maxPage) {
            OkHttpUtils.get()
                    .url("http://api.app.example/api/v1/staff-style")
                    .addHeader("source", "sample-source")
                    .addParams("token", BaseApplication.token)
                    .addParams("page", String.valueOf(nowPage))
                    .addParams("pageSize", "10")
                    .id(1)
                    .build()
                    .execute(new MyCallBack(this, this, new ResStaffStyle()));
        } else {
            refreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Shows the loading view while page one is requested; nowPage restarts at 1 so that the
        // response moves it to 2.
        companyFragmentAdapter.setEmptyView(loadingView);
        nowPage = 1;
        OkHttpUtils.get()
                .url("http://api.app.example/api/v1/staff-style")
                .addHeader("source", "sample-source")
                .addParams("token", BaseApplication.token)
                .addParams("page", "1")
                .addParams("pageSize", "10")
                .id(0)
                .build()
                .execute(new MyCallBack(this, this, new ResStaffStyle()));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(int id, String json, BaseBean baseBean) {
        // A delete result carries no list, so it returns before the ResStaffStyle cast; the
        // autoRefresh reloads page one to drop the deleted row.
        if (id == 3){
            if (myLoadProgressDialog != null){
                myLoadProgressDialog.dismiss();
            }
            UIUtils.showToast("数据删除成功");
            refreshLayout.autoRefresh();
            return;
        }
        // Only ids 0 and 1 get this far, and both of those requests were built with a
        // ResStaffStyle bean.
        ResStaffStyle companyInfoBeanX = (ResStaffStyle) baseBean;
        // Both spinners are stopped, whichever of refresh or load-more was running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // A maxPage of 0 is treated as an empty result: the returned data is set and the no-data
        // view is shown, and the paging counters are left alone.
        if (companyInfoBeanX.getData().getMaxPage() == 0) {
            companyFragmentAdapter.setNewData(companyInfoBeanX.getData().getData());
            companyFragmentAdapter.setEmptyView(notDataView);
        } else {
            ArrayList<ResStaffStyle.DataBeanX.DataBean> data = (ArrayList<ResStaffStyle.DataBeanX.DataBean>) companyInfoBeanX.getData().getData();
            maxPage = companyInfoBeanX.getData().getMaxPage();
            nowPage++;
            // The page counters are updated before this check, so an empty page still counts
            // toward reaching maxPage.
            if (data == null || data.isEmpty()) {
                UIUtils.showToast(R.string.nomore);
                return;
            }
            // A refresh (id 0) replaces the list, while a load-more (id 1) appends to it.
            switch (id) {
                case 0:
                    companyFragmentAdapter.setNewData(data);
                    break;
                case 1:
                    companyFragmentAdapter.addData(data);
                    break;
                default:
            }
            strings = (ArrayList<ResStaffStyle.DataBeanX.DataBean>) companyFragmentAdapter.getData();
        }
    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        strings = new ArrayList<>();
        // The adapter starts with the same list that strings refers to, so both stay aligned until
        // the first load replaces it.
        companyFragmentAdapter = new StaffPresenceAdapter(R.layout.item_staffpresence, strings);
        recyclerview.setAdapter(companyFragmentAdapter);
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("url", strings.get(position).getUrl());
                intent.putExtra("type", 1);
                intent.putExtra("id", strings.get(position).getId());
                intent.setClass(StaffPresenceActivity.this, WebViewActivity.class);
                startActivity(intent);
            }
        });
        // A child click opens a delete confirmation for that row. The item is read before the
        // dialog opens, so the positive button deletes that entry's id.
        companyFragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ResStaffStyle.DataBeanX.DataBean item = (ResStaffStyle.DataBeanX.DataBean) adapter.getData().get(position);
                // The row's swipe menu can be null when its view is not laid out; cancelling the
                // dialog closes the menu only when the row view was found.
                SwipeMenuLayout viewByPosition = (SwipeMenuLayout) companyFragmentAdapter.getViewByPosition(recyclerview, position, R.id.sm_root);
                MyDialog myDialog = new MyDialog(StaffPresenceActivity.this,"确定删除该条风采？",true,true);
                myDialog.show();
                myDialog.positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteStaffPresence(item.getId());
                        myDialog.dismiss();
                    }
                });
                myDialog.negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        myDialog.dismiss();
                        if (viewByPosition != null){
                            viewByPosition.resetStatus();
                        }
                    }
                });
            }
        });
    }

    private void initData() {
        refreshLayout.setBackgroundColor(UIUtils.getColor( R.color.bg_color));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        initAdapter();
        // Listeners and the adapter are set up before this call, because autoRefresh leads into
        // onRefresh, which uses the adapter.
        refreshLayout.autoRefresh();
        TextView tvFresh = (TextView) errorView.findViewById(R.id.tv_fresh);
        tvFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshLayout.autoRefresh();
            }
        });
    }

    private void initTitle() {
        txtTabTitle.setText(R.string.staff_presence);
        // The publish button is shown only when the user has write permission for staff style; it
        // opens AddStaffStyleWebActivity.
        if (CheckPermission.checkWritePermission(CheckPermissionType.STAFF_STYLE,this)){
            tvNotice.setVisibility(View.VISIBLE);
            tvNotice.setText("发布风采");
            tvNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(StaffPresenceActivity.this,AddStaffStyleWebActivity.class));
                }
            });
        }

    }
}
