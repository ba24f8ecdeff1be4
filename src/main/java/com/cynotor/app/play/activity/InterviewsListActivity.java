/*
 * Shows a paged list of interviews and opens the detail screen for a tapped item. Pull-to-refresh
 * runs onRefresh, which always sends request id 0 for page 1. Reaching the end runs onLoadmore,
 * which sends id 1 for nowPage unless nowPage has passed maxPage. Both requests return through
 * onSuccess or onFailure, which use the id to choose between replacing and appending the list
 * data, update the two page counters and stop the matching indicator. The first load is started by
 * autoRefresh during setup.
 */
package com.cynotor.app.play.activity;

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
import com.cynotor.app.play.adapter.InterviewsListAdapter;
import com.cynotor.app.play.model.InterviewListBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 大咖访谈列表
 */
public class InterviewsListActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadmoreListener,
        HttpReqCallBack {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private Context mContext;
    private InterviewsListAdapter mAdapter;

    /**
     * maxPage is the page count from the last good response. nowPage is the next page to request,
     * so it runs one ahead of the pages already shown.
     */
    private int maxPage = 1;
    private int nowPage = 1;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a context that is not an activity, such as the
     * application.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InterviewsListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_interviews_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mContext = this;
        txtTabTitle.setText("大咖访谈");
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 2,
                R.color.text_gray));
        // The adapter starts with no data. The autoRefresh call below runs onRefresh, which fills
        // the list.
        mAdapter = new InterviewsListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.autoRefresh();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only an item that passes the emptiness check is opened, using its inter_id.
                Object tag = mAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(tag)) {
                    InterviewListBean.DataBeanX.DataBean bean = (InterviewListBean.DataBeanX.DataBean) tag;
                    InterviewsDetailActivity.start(mContext, bean.getInter_id());
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Shows the loading view until onSuccess or onFailure replaces it. nowPage is not reset
        // here; onSuccess resets it for id 0.
        mAdapter.setEmptyView(loadingView);
        OkHttpUtils
                .post()
                .url("https://api.service.example/api/v1/interviews-lists")
                .addHeader("source", "demo-source")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(1))
                .addParams("pageSize", "10")
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new InterviewListBean()));
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Example with maxPage 2: a refresh leaves nowPage at 2, one load-more requests page 2 and
        // leaves nowPage at 3, and the next load-more stops here with a toast and sends no
        // request.
        if (nowPage > maxPage) {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
            return;
        }
        OkHttpUtils
                .post()
                .url("https://api.service.example/api/v1/interviews-lists")
                .addHeader("source", "demo-source")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(1)
                .build()
                .execute(new MyCallBack(mContext, this, new InterviewListBean()));
    }

    @Override
    public void onSuccess(int id, String bodyStr, BaseBean baseBean) {
        try {
            // Both indicators are finished whatever the id, so neither spinner stays on even if
            // the parsing below throws.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
            InterviewListBean bean = (InterviewListBean) baseBean;
            // A null bean, missing data, a maxPage of "0" or an empty list all count as no
            // results. On refresh the list is cleared and the no-data view is shown. On load-more
            // only a toast appears and nowPage is unchanged.
            if (CheckUtils.isEmpty(bean) ||
                    CheckUtils.isEmpty(bean.getData()) ||
                    "0".equals(bean.getData().getMaxPage()) ||
                    CheckUtils.isEmpty(bean.getData().getData())) {
                switch (id) {
                    case 0:
                        mAdapter.setNewData(null);
                        mAdapter.setEmptyView(notDataView);
                        nowPage = 1;
                        break;
                    default:
                        UIUtils.showToast(R.string.nomore);
                        break;
                }
                return;
            }
            maxPage = Integer.parseInt(bean.getData().getMaxPage());
            // A refresh restarts the count, so page 1 leads to nowPage 2. A load-more advances by
            // one, for example from 2 to 3.
            nowPage = (id == 0 ? 1 : nowPage) + 1;
            switch (id) {
                case 0:
                    // A refresh replaces the list; a load-more appends to it.
                    mAdapter.setNewData(bean.getData().getData());
                    break;
                default:
                    mAdapter.addData(bean.getData().getData());
                    break;
            }
        } catch (Exception e) {
            if (nowPage == 1) {
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(notDataView);
            }
        }
    }

    @Override
    public void onFailure(int id, String code, String message, BaseBean baseBean) {
        // A failed refresh shows the error view. A failed load-more only stops the footer, and
        // because nowPage is unchanged the next attempt asks for the same page.
        switch (id) {
            case 0:
                mRefreshLayout.finishRefresh();
                mAdapter.setEmptyView(errorView);
                break;
            case 1:
                mRefreshLayout.finishLoadmore();
                break;
            default:
                break;
        }
    }
}
