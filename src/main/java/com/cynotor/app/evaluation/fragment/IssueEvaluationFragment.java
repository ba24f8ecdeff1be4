/*
 * Shows a paged list of evaluation tasks the user has published, ten per request, and opens
 * EvaluationDetailActivity on tap. loadData wires the refresh and load-more listeners, builds the
 * adapter and starts a refresh. onRefresh and onLoadmore post requests tagged id 0 and id 1, and
 * onSuccess and onFailure branch on that id to replace or append rows. nowPage and maxPage are
 * shared across these methods and decide when loading more stops without sending a request.
 */
package com.cynotor.app.evaluation.fragment;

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
import com.cynotor.app.decotration.RecycleViewDivider;
import com.cynotor.app.evaluation.activity.EvaluationDetailActivity;
import com.cynotor.app.evaluation.adapter.EvaluationTaskAdapter;
import com.cynotor.app.evaluation.model.IssueBean;
import com.cynotor.app.evaluation.model.IssueInfo;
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
 * 评估管理-已发布
 */
public class IssueEvaluationFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {


    private static final String TAG = "IssueEvaluationFragment";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private EvaluationTaskAdapter mAdapter;
    private ArrayList<IssueInfo> mList = new ArrayList<>();
    /**
     * Next page to request. It is reset to 1 by a refresh and advanced only after a response that
     * carries rows, so a failed or empty load more asks for the same page again.
     */
    private int nowPage = 1;
    private int maxPage = 1;

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL, 2, R.color.text_gray));
        mAdapter = new EvaluationTaskAdapter(mList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IssueInfo item = mAdapter.getItem(position);
                // The detail screen opens only when CheckUtils.isNotEmpty accepts the item, and it
                // receives the task id.
                if (CheckUtils.isNotEmpty(item))
                    EvaluationDetailActivity.start(mActivity, item.getEval_task_id());
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    public static IssueEvaluationFragment newInstance() {
        IssueEvaluationFragment evaluationFragment = new IssueEvaluationFragment();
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
        initAdapter();
        // autoRefresh drives onRefresh through the refresh layout, so the first page is requested
        // as soon as loadData runs.
        mRefreshLayout.autoRefresh();

        ((TextView) errorView.findViewById(R.id.tv_fresh)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onFailure(int id, String code, String msg, BaseBean response) {
        // Id 0 is a refresh, so the list's empty state becomes the error view. Id 1 is a load
        // more, so only the footer is stopped and the rows already shown stay.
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
        // Example: after a refresh whose response has maxPage 2, nowPage is 2. The next load more
        // fetches page 2 and raises nowPage to 3. The one after that stops here with a toast and
        // sends nothing.
        if (nowPage > maxPage) {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
            return;
        }
        OkHttpUtils.post()
                .url("https://api.app.example/api/v1/evaluation-task-releases")
                .addHeader("source", "demosource")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(1)
                .build()
                .execute(new MyCallBack(mActivity, this, new IssueBean()));
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Shows the loading view as the empty state and restarts paging so the request below asks
        // for page 1.
        mAdapter.setEmptyView(loadingView);
        nowPage = 1;
        OkHttpUtils.post()
                .url("https://api.app.example/api/v1/evaluation-task-releases")
                .addHeader("source", "demosource")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(0)
                .build()
                .execute(new MyCallBack(mActivity, this, new IssueBean()));
    }

    @Override
    public void onSuccess(int id, String json, BaseBean response) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        IssueBean result = (IssueBean) response;
        // Rows are used only when the response, its data wrapper, its max page and its row list
        // all pass the checks. maxPage is then parsed from the response's string value.
        if (!CheckUtils.isEmpty(result) && !CheckUtils.isEmpty(result.getData()) && !CheckUtils.isNull(result.getData().getMaxPage()) && !CheckUtils.isEmpty(result.getData().getData())) {
            List<IssueInfo> data = result.getData().getData();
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
            // An empty first page clears the list and shows the no-data view. An empty later page
            // keeps the shown rows, only toasts, and leaves nowPage unchanged.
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
