/*
 * Lists the user's question orders page by page, ten per request, in a pull-to-refresh list, and
 * tapping a row opens that order's details. onRefresh fetches page 1 with request id 0 and
 * replaces the list; onLoadmore fetches the next page with id 1 and appends it; onSuccess tells
 * the two apart by that id. nowPage holds the next page to ask for and maxPage the last page the
 * server reported, and onLoadmore stops once nowPage passes maxPage. Every onResume triggers a
 * refresh, so the list reloads each time the user comes back here.
 */
package com.cynotor.app.teacheronline.activity;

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
import com.cynotor.app.decotration.RecycleViewDivider;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.teacheronline.adapter.QuestionOrderListAdapter;
import com.cynotor.app.teacheronline.bean.OrderLisrInfo;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.work.activity.ConversationActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

public class MyQuestionListActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private QuestionOrderListAdapter mAdapter;
    private Context mContext;
    /**
     * Both start at 1; nowPage advances only when a page with data comes back, so a failed or
     * empty load asks for the same page again next time.
     */
    private int maxPage = 1, nowPage = 1;

    @Override
    public int layoutId() {
        return R.layout.activity_my_question_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mContext = this;
        txtTabTitle.setText("我的问题");
        // The extra title-bar icon opens the conversation list.
        ivOperate.setVisibility(View.VISIBLE);
        ivOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ConversationActivity.class));

            }
        });

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, 2,
                R.color.text_gray));

        //设置适配器
        mAdapter = new QuestionOrderListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A missing bean leaves the tap without effect, so no details screen opens without
                // an order number.
                OrderLisrInfo.DataBeanX.DataBean item = mAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(item)) {
                    MyOrderDetailsActivity.start(mContext, item.getOrder_sn());
                }
            }
        });

    }


    public static void start(Context context) {
        Intent intent = new Intent(context, MyQuestionListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onSuccess(int requestCode, String json, BaseBean bean) {
        // Both the refresh and the load-more indicators are stopped, whichever request this
        // response belongs to.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();

        OrderLisrInfo info = (OrderLisrInfo) bean;

        // A missing body, a maxPage of "0" or an empty page counts as no data. On a refresh (id 0)
        // the list is cleared and the empty view shown; on load-more only a no-more toast appears
        // and the loaded rows stay.
        if (CheckUtils.isEmpty(info) || CheckUtils.isEmpty(info.getData()) || "0".equals(info.getData().getMaxPage()) || CheckUtils.isEmpty(info.getData().getData())) {
            switch (requestCode) {
                case 0:
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(notDataView);
                    break;
                default:
                    UIUtils.showToast(R.string.nomore);
                    break;
            }
        } else {
            // For example, if the server reports maxPage "3", nowPage is 2 after the refresh. Two
            // load-mores bring pages 2 and 3 and leave it at 4, and the next load-more finds 4 > 3
            // and stops without a request.
            maxPage = Integer.parseInt(info.getData().getMaxPage());
            nowPage++;
            switch (requestCode) {
                case 0:
                    mAdapter.setNewData(info.getData().getData());
                    break;
                default:
                    mAdapter.addData(info.getData().getData());
                    break;
            }

        }


    }

    @Override
    public void onFailure(int requestCode, String code, String failMsg, BaseBean bean) {
        // A failed refresh shows the error view. A failed load-more only stops its indicator and
        // keeps nowPage, so the same page is requested again.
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
    public void onLoadmore(RefreshLayout refreshlayout) {
        // No request is sent once the last reported page has been loaded; the indicator is stopped
        // here because no response will stop it.
        if (nowPage > maxPage) {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
            return;
        }

        OkHttpUtils.post().url("https://api.lessons.example/api/v1/problem-order-lists")
                .addHeader("source", "demo_source")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage)).addParams("pageSize", "10")
                .id(1)
                .build()
                .execute(new MyCallBack(mContext, this, new OrderLisrInfo()));

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting nowPage makes a refresh start over from the first page, and the loading view
        // is set as the empty view while the request runs.
        mAdapter.setEmptyView(loadingView);
        nowPage = 1;
        OkHttpUtils.post().url("https://api.lessons.example/api/v1/problem-order-lists")
                .addHeader("source", "demo_source")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage)).addParams("pageSize", "10")
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new OrderLisrInfo()));


    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh starts the refresh animation and calls onRefresh, so page 1 is fetched on
        // first show and again on each return from the details screen.
        mRefreshLayout.autoRefresh();
    }
}
