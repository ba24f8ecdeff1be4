/*
 * Lists the user's evaluation tasks with pull-to-refresh and page-by-page loading. Refresh and
 * load-more both post to the same endpoint for 10 items per page, tagged with request id 0 or 1.
 * onSuccess and onFailure use that id to either replace or append the list. nowPage and maxPage
 * are shared between the requests and their callbacks, and a successful page advances nowPage.
 * Tapping a task opens the result screen for status "2" and the start screen for any other status,
 * and the list reloads whenever the screen resumes.
 */
package com.cynotor.app.evaluation.activity;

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
import com.cynotor.app.decotration.RecycleViewDivider;
import com.cynotor.app.evaluation.adapter.StaffEvaluationListAdapter;
import com.cynotor.app.evaluation.model.ReceiveBean;
import com.cynotor.app.evaluation.model.ReceiveInfo;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 人才测评
 */

public class StaffEvaluationListActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private Context mContext;
    private ArrayList<ReceiveInfo> mList = new ArrayList<>();
    private StaffEvaluationListAdapter mAdapter;
    /**
     * maxPage comes from the last successful response. nowPage is the next page to request and
     * starts at 1.
     */
    private int maxPage = 1;
    private int nowPage = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, StaffEvaluationListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mContext = this;
        txtTabTitle.setText("人才测评");
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        initAdapter();

        ((TextView) errorView.findViewById(R.id.tv_fresh)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button inside the error view starts a fresh refresh, which reloads
                // from page 1.
                mRefreshLayout.autoRefresh();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads from page 1 each time the screen comes back into view, including on
        // first start.
        mRefreshLayout.autoRefresh();
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 2, R.color.text_gray));
        mAdapter = new StaffEvaluationListAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        //进入详情页面
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReceiveInfo receiveInfo = mAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(receiveInfo)) {
                    // Status "2" opens the result screen, and any other status, including null,
                    // opens the start screen. Both receive the task's eval_user_id.
                    if ("2".equals(receiveInfo.getStatus())) {
                        EvaluationResultActivity.start(mContext, receiveInfo.getEval_user_id());
                    } else {
                        StartStaffEvaluationActivity.start(mContext, receiveInfo.getEval_user_id());
                    }
                }
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_staff_evaluation_list;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The loading view shows only while the adapter holds no items.
        mAdapter.setEmptyView(loadingView);
        // Resetting to 1 makes every refresh reload the first page.
        nowPage = 1;
        // Request id 0 marks a refresh, so the callbacks replace the list.
        OkHttpUtils.post().url("http://api.learning.example/api/v1/evaluation-user-tasks").addHeader("source", "changqingyun").addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage)).addParams("pageSize", "10").id(0).build().execute(new MyCallBack(mContext, this, new ReceiveBean()));
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Worked example with maxPage 3: refresh fetches page 1 and leaves nowPage at 2. Two
        // load-mores fetch pages 2 and 3 and leave it at 4. The next load-more then stops here
        // with the no-more toast.
        if (nowPage > maxPage) {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
            return;
        }
        // Same request as refresh, but with id 1 and the current nowPage, so results are appended.
        OkHttpUtils.post().url("http://api.learning.example/api/v1/evaluation-user-tasks").addHeader("source", "changqingyun").addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage)).addParams("pageSize", "10").id(1).build().execute(new MyCallBack(mContext, this, new ReceiveBean()));
    }

    @Override
    public void onSuccess(int id, String json, BaseBean baseBean) {
        // Both spinners are stopped, whichever request finished.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        ReceiveBean receiveBean = (ReceiveBean) baseBean;
        // A missing bean, data block or maxPage, or an empty item list, counts as no data. A
        // refresh then clears the list and shows the empty view, a load-more only shows the
        // no-more toast, and nowPage does not move.
        if (CheckUtils.isEmpty(receiveBean) || CheckUtils.isEmpty(receiveBean.getData()) || CheckUtils.isNull(receiveBean.getData().getMaxPage())
                || CheckUtils.isEmpty(receiveBean.getData().getData())) {
            switch (id) {
                case 0:
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(notDataView);
                    break;
                case 1:
                    UIUtils.showToast(R.string.nomore);
                    break;
            }
            return;
        }
        List<ReceiveInfo> list = receiveBean.getData().getData();
        // maxPage arrives as a string and must parse as an integer. nowPage moves on only after a
        // page with items arrives.
        maxPage = Integer.parseInt(receiveBean.getData().getMaxPage());
        nowPage++;
        switch (id) {
            case 0:
                mAdapter.setNewData(list);
                break;
            case 1:
                mAdapter.addData(list);
                break;
        }
    }

    @Override
    public void onFailure(int id, String code, String msg, BaseBean baseBean) {
        // A failed refresh shows the error view with its retry button. A failed load-more only
        // stops the spinner and keeps the loaded items.
        switch (id) {
            case 0:
                mAdapter.setEmptyView(errorView);
                mRefreshLayout.finishRefresh();
                break;
            case 1:
                mRefreshLayout.finishLoadmore();
                break;
        }
    }

}
