/*
 * Lists evaluation categories in a pull-to-refresh list that loads ten per page. The header's
 * notice button goes to either the manager's publishing list or the staff's task list, depending
 * on an admin permission check. Pull-to-refresh (request id 0) restarts at page 1 and replaces the
 * list; load-more (request id 1) fetches nowPage and appends. onSuccess advances nowPage and
 * records the server's maximum page, which onLoadmore checks before asking again. The activity
 * stays registered with EventBus for its whole life, so a ShowClockDialogEvent can show a dialog
 * over it.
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
import com.cynotor.app.evaluation.adapter.EvaluationClassifyAdapter;
import com.cynotor.app.evaluation.model.EvaluationClassifyBean;
import com.cynotor.app.evaluation.model.EvaluationClassifyInfo;
import com.cynotor.app.eventbus.ShowClockDialogEvent;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.utils.CheckPermission;
import com.cynotor.app.utils.CheckPermissionType;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.ClockDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 人才测评
 */
public class EvaluationListActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {

    private Context mContext;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private EvaluationClassifyAdapter mAdapter;

    private ArrayList<EvaluationClassifyInfo> mList = new ArrayList<>();

    /**
     * nowPage is the next page to request and maxPage the last page the server reported. With
     * maxPage 3, a refresh loads page 1 and sets nowPage to 2, two load-mores bring it to 4, and
     * the next load-more stops because 4 > 3.
     */
    private int maxPage = 1;
    private int nowPage = 1;

    private void initData() {
        mContext = this;
        txtTabTitle.setText("人才测评");
        tvNotice.setText("测评任务");
        tvNotice.setVisibility(View.VISIBLE);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        initRecyclerView();
        // autoRefresh ends up in onRefresh, so the first page loads through the same path as a
        // manual pull.
        mRefreshLayout.autoRefresh();
        // The error view's refresh button reruns that first-page load.
        TextView tvFresh = (TextView) errorView.findViewById(R.id.tv_fresh);
        tvFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRefreshLayout.autoRefresh();
            }
        });
        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Admins go to the publishing list; everyone else goes to their own task list.
                if (CheckPermission.checkStatusPermission(CheckPermissionType.ADMIN, mContext)) {
                    //管理者--测评发布列表
                    ManagementEvaluationActivity.start(mContext);
                } else {
                    //员工--测评任务列表
                    StaffEvaluationListActivity.start(mContext);
                }
            }
        });
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new EvaluationClassifyAdapter(mList);
        // A tapped category opens its detail screen keyed by eval_id; a missing item is ignored.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EvaluationClassifyInfo model = mAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(model)) {
                    EvaluationClassifyDetailActivity.start(mContext,model.getEval_id());
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_evaluation_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered before initData and unregistered in onDestroy, so dialog events reach this
        // activity only while it exists.
        EventBus.getDefault().register(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSuccess(int id, String json, BaseBean bean) {
        // Both indicators are finished on every success, because the response does not say which
        // one was running.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        EvaluationClassifyBean listBean = (EvaluationClassifyBean) bean;
        // A missing body, data, page count or item list counts as no data. A refresh then clears
        // the list and shows the empty view, a load-more only shows a no-more toast, and nowPage
        // stays where it was.
        if (CheckUtils.isEmpty(listBean) || CheckUtils.isEmpty(listBean.getData()) || CheckUtils.isNull(listBean.getData().getMaxPage()) || CheckUtils.isEmpty(listBean.getData().getData())) {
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
        List<EvaluationClassifyInfo> listData = listBean.getData().getData();
        // maxPage arrives as a string and is parsed here; nowPage advances only after a page has
        // actually arrived, so an empty or failed load-more asks for the same page again.
        maxPage = Integer.parseInt(listBean.getData().getMaxPage());
        nowPage++;
        switch (id) {
            case 0:
                mAdapter.setNewData(listData);
                break;
            case 1:
                mAdapter.addData(listData);
                break;
        }
    }

    @Override
    public void onFailure(int id, String code, String info, BaseBean bean) {
        // A failure keeps the current items; a failed refresh swaps in the error view with its
        // retry button, and a failed load-more only stops the spinner.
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
        // Once past the last reported page, no request is sent and the footer is closed at once.
        if (nowPage > maxPage) {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
            return;
        }
        OkHttpUtils
                .get()
                .url("http://api.app.example/api/v1/evaluation-schedule-lists")
                .addHeader("source", "demoapp")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(1)
                .build()
                .execute(new MyCallBack(this, this, new EvaluationClassifyBean()));
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Shows the loading view while the list is empty and resets paging, so the response
        // replaces the list rather than appending to it.
        mAdapter.setEmptyView(loadingView);
        nowPage = 1;
        OkHttpUtils
                .get()
                .url("http://api.app.example/api/v1/evaluation-schedule-lists")
                .addHeader("source", "demoapp")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(0)
                .build()
                .execute(new MyCallBack(this, this, new EvaluationClassifyBean()));
    }

    /**
     * Delivered on the main thread, where the dialog has to be shown, whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDialog(ShowClockDialogEvent messageEvent) {
        new ClockDialog(mContext, 12).show();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting this screen from a context that is not an activity.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, EvaluationListActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }
}
