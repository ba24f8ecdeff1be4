/*
 * Shows a paged list of help entries with pull-to-refresh and load-more, and a tap expands one
 * entry while collapsing all the others. Every page comes from one POST request built in getData.
 * It sends the current nowPage and is tagged id 0 for a refresh or 1 for load-more, and onSuccess
 * and onFailure branch on that id. nowPage always holds the next page to request: a refresh resets
 * it to 1 and each non-empty response moves it on. maxPage comes from the response and makes
 * onLoadmore stop once nowPage has passed it.
 */
package com.cynotor.app.mine.activity;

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
import com.cynotor.app.decotration.SimpleDividerDecoration;
import com.cynotor.app.mine.adapter.HelpAndSupportAdapter;
import com.cynotor.app.mine.model.HelpAndSupprotBean;
import com.cynotor.app.mine.model.HelpAndSupprotModel;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class HelpAndSupportActivity extends BaseTitleActivity implements OnRefreshListener, HttpReqCallBack, OnLoadmoreListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private Context mContext;
    private HelpAndSupportAdapter mAdapter;
    /**
     * Next page to request, starting at 1 and reset to 1 by each refresh.
     */
    private int nowPage = 1;
    /**
     * Last page according to the server. It starts at 1 until the first response replaces it.
     */
    private int maxPage = 1;

    private void getData(int what) {
        // Sends an empty title and a fixed page size of 10. The what argument becomes the request
        // id the callbacks switch on.
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url("http://api.learnhub.example/api/v1/support-lists")
                .addHeader("source", "learnhub")
                .addParams("token", BaseApplication.token)
                .addParams("title", "")
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(what);
        builder
                .build()
                .execute(new MyCallBack(mContext, this, new HelpAndSupprotBean()));
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new SimpleDividerDecoration(mContext));
        mAdapter = new HelpAndSupportAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the tapped entry and closes every other one, so at most one is open. For
                // example, tapping row 2 while row 0 is open sets row 0 to false and row 2 to
                // true.
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    HelpAndSupprotModel model = mAdapter.getItem(i);
                    if (position == i) {
                        model.setOpen(!model.isOpen());
                    } else {
                        model.setOpen(false);
                    }
                }
                // Redraws every row, because any of them may have changed its open state.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        mContext = this;
        initTitle();
        initRecycler();
    }

    private void initRecycler() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        initAdapter();
        // Calls onRefresh, which requests page 1 through getData(0).
        mRefreshLayout.autoRefresh();
        TextView tvFresh = (TextView) errorView.findViewById(R.id.tv_fresh);
        tvFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshLayout.autoRefresh();
            }
        });
    }

    private void initTitle() {
        txtTabTitle.setText("帮助支持");
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HelpAndSupportActivity.class);
        // NEW_TASK lets callers start this screen from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_help_and_support;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void onFailure(int what, String code, String msg, BaseBean bean) {
        // A failed refresh clears the list and shows the error view. A failed load-more only stops
        // the footer, and nowPage is left unchanged, so the next attempt asks for the same page.
        switch (what) {
            case 0:
                mRefreshLayout.finishRefresh();
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(errorView);
                break;
            case 1:
                mRefreshLayout.finishLoadmore();
                break;
            default:

                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // With maxPage 3, loading pages 1, 2 and 3 leaves nowPage at 4. Since 4 > 3, no request is
        // sent and the "no more" toast appears.
        if (nowPage > maxPage) {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
            return;
        }
        getData(1);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting before the request makes every refresh fetch page 1.
        nowPage = 1;
        getData(0);
    }

    @Override
    public void onSuccess(int what, String json, BaseBean bean) {
        HelpAndSupprotBean helpBean = (HelpAndSupprotBean) bean;
        switch (what) {
            case 0:
                mRefreshLayout.finishRefresh();
                if (CheckUtils.isEmpty(helpBean) || CheckUtils.isEmpty(helpBean.getData())) {
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(notDataView);
                    return;
                }
                // After page 1 loads, nowPage becomes 2, which is what the next load-more will
                // request.
                nowPage++;
                // maxPage arrives as a string, so a non-numeric value makes parseInt throw
                // NumberFormatException.
                maxPage = Integer.parseInt(helpBean.getData().getMaxPage());
                mAdapter.setNewData(helpBean.getData().getData());
                break;
            case 1:
                mRefreshLayout.finishLoadmore();
                // An empty load-more response is treated as the end of the list, and nowPage is
                // not advanced.
                if (CheckUtils.isEmpty(helpBean) || CheckUtils.isEmpty(helpBean.getData())) {
                    UIUtils.showToast(R.string.nomore);
                    return;
                }
                nowPage++;
                maxPage = Integer.parseInt(helpBean.getData().getMaxPage());
                // Appends the new page after the existing rows, whereas a refresh replaces them.
                mAdapter.addData(helpBean.getData().getData());

                break;
            default:

                break;
        }
    }
}
