/*
 * Shows a paged list of evaluation tasks assigned to the user, ten per request, where tapping a
 * row opens a screen that depends on its status. It uses the same protocol as the published-task
 * list: request id 0 replaces the rows, id 1 appends them, and nowPage and maxPage decide when to
 * stop. Unlike that list, the refresh is triggered from onStart rather than loadData, so the list
 * reloads from page 1 each time the fragment starts again, for example after returning from an
 * evaluation screen.
 */
package com.cynotor.app.evaluation.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseFragment;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.decotration.RecycleViewDivider;
import com.cynotor.app.evaluation.activity.EvaluationResultActivity;
import com.cynotor.app.evaluation.activity.StartStaffEvaluationActivity;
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
 * 评估管理-已收到
 */
public class ReceiveEvaluationFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private StaffEvaluationListAdapter mAdapter;
    private ArrayList<ReceiveInfo> mList = new ArrayList<>();
    /**
     * Next page to send. It is set to 1 by each refresh and advanced only after a response that
     * carries rows.
     */
    private int nowPage = 1;
    /**
     * Highest page reported by the last usable response. onLoadmore stops once nowPage exceeds it.
     */
    private int maxPage = 1;

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL, 2, R.color.text_gray));
        mAdapter = new StaffEvaluationListAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReceiveInfo item = mAdapter.getItem(position);
                if (!CheckUtils.isNotEmpty(item)) return;
                //1 未开始 2已完成  3进行中 4 已过期(不可进行)
                String status = item.getStatus();
                // Not-started and in-progress tasks both open the start screen, and finished tasks
                // open the result screen. Both screens receive the eval user id rather than a task
                // id. Expired tasks only toast, and any other code does nothing.
                if (status.equals("1") || status.equals("3")) StartStaffEvaluationActivity.start(mActivity, item.getEval_user_id());
                else if (status.equals("2")) EvaluationResultActivity.start(mActivity, item.getEval_user_id());
                else if (status.equals("4")) UIUtils.showToast("测评任务已过期");
            }
        });
    }

    public static ReceiveEvaluationFragment newInstance() {
        ReceiveEvaluationFragment evaluationFragment = new ReceiveEvaluationFragment();
        return evaluationFragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_evaluation_sub;
    }

    @Override
    public void loadData() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        // No refresh is started here; the first load comes from onStart.
        initAdapter();
        ((TextView) errorView.findViewById(R.id.tv_fresh)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onFailure(int id, String code, String msg, BaseBean response) {
        // A failed refresh swaps the list's empty state for the error view, whose retry control
        // calls autoRefresh again. A failed load more just stops the footer and keeps the rows.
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

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Example: a refresh answered with maxPage 1 leaves nowPage at 2, so the first load more
        // stops here with the no-more toast and sends no request.
        if (nowPage > maxPage) {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
            return;
        }
        OkHttpUtils.post()
                .url("https://api.app.example/api/v1/evaluation-user-tasks")
                .addHeader("source", "demosource")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(1)
                .build()
                .execute(new MyCallBack(mActivity, this, new ReceiveBean()));
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Sets the loading view as the empty state and restarts paging at page 1 before the
        // request goes out.
        mAdapter.setEmptyView(loadingView);
        nowPage = 1;
        OkHttpUtils.post()
                .url("https://api.app.example/api/v1/evaluation-user-tasks")
                .addHeader("source", "demosource")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(0)
                .build()
                .execute(new MyCallBack(mActivity, this, new ReceiveBean()));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs the refresh on every start, so the statuses shown in the badges are fetched again
        // whenever the fragment becomes started.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onSuccess(int id, String json, BaseBean response) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        ReceiveBean result = (ReceiveBean) response;
        // Logs the parsed response object, not the raw json string.
        Log.i(TAG, "onSuccess result: " + response);

        // Rows are accepted only when the response, its data wrapper, its max page and its row
        // list all pass the checks. maxPage is then taken from the response, and nowPage moves on
        // to the next page.
        if (!CheckUtils.isEmpty(result) && !CheckUtils.isEmpty(result.getData()) && !CheckUtils.isNull(result.getData().getMaxPage()) && !CheckUtils.isEmpty(result.getData().getData())) {
            List<ReceiveInfo> data = result.getData().getData();
            maxPage = Integer.parseInt(result.getData().getMaxPage());
            //下一页
            nowPage++;
            switch (id) {
                case 0:
                    mAdapter.setNewData(data);
                    break;
                case 1:
                    mAdapter.addData(data);
                    break;
            }
        } else {
            // With nothing usable, a refresh clears the rows and shows the no-data view. A load
            // more keeps the rows, only toasts, and leaves nowPage where it was.
            switch (id) {
                case 0:
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(notDataView);
                    break;
                case 1:
                    UIUtils.showToast(R.string.nomore);
                    break;
            }
        }
    }
}
