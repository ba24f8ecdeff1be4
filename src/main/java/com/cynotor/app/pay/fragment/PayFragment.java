/*
 * Shows a paged, pull-to-refresh list of offline orders filtered by the order status chosen
 * through the "type" argument. Refresh sends request id 0 for page 1 and replaces the list, while
 * load-more sends id 1 for nowPage and appends. Both share one MyCallBack that reports to
 * onSuccess and onFailure, which tell the two apart by that id. Each successful non-empty page
 * advances nowPage and reads maxPage from the response, which gates later load-more calls. Tapping
 * a row opens the order details by its order number.
 */
package com.cynotor.app.pay.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseFragment;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.pay.activity.OrderDetailsActivity;
import com.cynotor.app.pay.adapter.PayOrderListAdapter;
import com.cynotor.app.pay.model.OrderListBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

public class PayFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {

    private PayOrderListAdapter mAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private MyCallBack myCallBack;
    /**
     * nowPage is the next page to ask for. For example, a refresh loads page 1 and sets nowPage to
     * 2; with maxPage 3, load-more fetches pages 2 and 3, then nowPage 4 exceeds 3 and stops it.
     */
    private int maxPage = 1, nowPage = 1;
    /**
     * Type 0 maps to taskStatus "0" and type 1 to "1"; any other type leaves taskStatus null.
     */
    private int type;
    private String taskStatus;
    private String url;

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        ResUserInfo.UserInfo.userInfo = ResUserInfo.UserInfo.getUserInfo(mActivity);
        // The adapter starts empty and is filled only by onSuccess.
        mAdapter = new PayOrderListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListBean.DataBeanX.DataBean dataBean = mAdapter.getItem(position);
                OrderDetailsActivity.start(mActivity,"",dataBean.getOrder_sn());
            }
        });
    }

    private void initData() {
        // One callback instance is shared by both requests, so it must exist before autoRefresh
        // triggers onRefresh.
        myCallBack = new MyCallBack(mActivity, this, new OrderListBean());
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        mRefreshLayout.autoRefresh();
        initAdapter();
        ((TextView) errorView.findViewById(R.id.tv_fresh)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshLayout.autoRefresh();
            }
        });
        mRefreshLayout.setPrimaryColorsId(R.color.white,R.color.theme_color);
    }

    public static PayFragment newInstance(int type) {
        PayFragment fragment = new PayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.common_refresh_recycleview;
    }

    @Override
    public void loadData() {
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing argument falls back to type 0.
        type = getArguments().getInt("type", 0);
        url = "https://api.app.example/api/v1/offline-order-lists";
        if (type == 0){
            taskStatus= "0";
        }else if(type == 1){
            taskStatus= "1";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the fragment from the shared callback so the callback no longer references it
        // after destroy.
        myCallBack.context = null;
        myCallBack.callBack = null;
    }

    @Override
    public void onFailure(int requestId, String errMsg, String errCode, BaseBean baseBean) {
        // On a failed refresh the list is cleared and the error view with its retry button is
        // shown. On a failed load-more only a toast appears and the data stays.
        switch (requestId) {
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
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Stops a load-more once every page up to maxPage has been fetched, without sending a
        // request.
        if (nowPage > maxPage) {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
            return;
        }
        OkHttpUtils.get().url(url)
                .addHeader("source", "demoapp")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .addParams("order_status", taskStatus)
                .id(1)
                .build()
                .execute(myCallBack);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always restarts paging at page 1.
        nowPage = 1;
        OkHttpUtils.get().url(url)
                .addHeader("source", "demoapp")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .addParams("order_status", taskStatus)
                .id(0)
                .build()
                .execute(myCallBack);
    }

    public void onRefreshData() {
        try {
            // The guard and the catch cover calls made before the views are bound.
            if (mRefreshLayout!=null){
                mRefreshLayout.autoRefresh();
            }
        }catch (Exception e){}
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-fetches page 1 every time the fragment becomes visible again.
        onRefreshData();
    }

    @Override
    public void onSuccess(int requestId, String result, BaseBean baseBean) {
        try {
            OrderListBean oblb = (OrderListBean) baseBean;
            switch (requestId) {
                case 0:
                    mRefreshLayout.finishRefresh();
                    // An empty refresh shows the no-data view. It returns before the counter
                    // update, so nowPage and maxPage keep their old values.
                    if (CheckUtils.isEmpty(oblb) ||
                        CheckUtils.isEmpty(oblb.getData()) ||
                        CheckUtils.isEmpty(oblb.getData().getData())) {
                        mAdapter.setNewData(null);
                        mAdapter.setEmptyView(notDataView);
                        return;
                    }
                    mAdapter.setNewData(oblb.getData().getData());
                    break;
                case 1:
                    mRefreshLayout.finishLoadmore();
                    if (CheckUtils.isEmpty(oblb) ||
                        CheckUtils.isEmpty(oblb.getData()) ||
                        CheckUtils.isEmpty(oblb.getData().getData())) {
                        // An empty load-more page only toasts and leaves the page counters
                        // unchanged.
                        UIUtils.showToast(R.string.nomore);
                        return;
                    }
                    mAdapter.addData(oblb.getData().getData());
                    break;
            }
            // The counter moves before maxPage is parsed. If parsing fails, the empty catch keeps
            // the new nowPage but leaves maxPage unchanged.
            nowPage++;
            maxPage = Integer.parseInt(oblb.getData().getMaxPage());
        } catch (Exception e) {

        }
    }
    /**
     * Same value as Android's Activity.RESULT_OK.
     */
    public static final int RESULT_OK = -1;
}
