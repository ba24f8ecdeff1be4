/*
 * Shows a paged list of exams with pull-to-refresh and load-more. onRefresh requests page 1
 * (request id 0), and onLoadmore requests nowPage (request id 1) while nowPage does not exceed
 * maxPage. onSuccess takes maxPage from the reply, advances nowPage, and then replaces or appends
 * the items. Tapping an item opens either the result page or the exam page, depending on its
 * status key. Setup runs in onResume, so each return to the screen rebuilds the adapter and starts
 * a fresh refresh.
 */
package com.cynotor.app.training.activity;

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
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.training.adapter.ExaminationCenterListAdapter;
import com.cynotor.app.training.model.ExamBean;
import com.cynotor.app.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class ExaminationCenterListActivity extends BaseTitleActivity implements HttpReqCallBack,
        OnLoadmoreListener, OnRefreshListener {
    /**
     * Last page number reported by the server. It starts at 1, so a load-more can fire before any
     * reply.
     */
    private int maxPage = 1;
    /**
     * Next page to request. onRefresh resets it to 1, and each reply with a nonzero page total
     * increases it.
     */
    private int nowPage = 1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    private ArrayList<ExamBean.DataBeanX.DataBean> datas;
    private ExaminationCenterListAdapter mAdapter;


    @Override
    public int layoutId() {
        return R.layout.activity_examination_center_list_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mAdapter = new ExaminationCenterListAdapter(datas);
        recyclerview.setAdapter(mAdapter);
        // Status "2" opens the result page by answer id. Status "0" or "1" opens the exam by bank
        // id and task id. Any other status does nothing.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ExamBean.DataBeanX.DataBean item = (ExamBean.DataBeanX.DataBean) adapter.getItem(position);
                if ("2".equals(item.getStatus_key())) {
                    ExaminationResultWebviewActivity.start(mContext,item.getAnswer_id());

                }
                if ("0".equals(item.getStatus_key())||"1".equals(item.getStatus_key())) {
                    ExaminationWebviewActivity.start(mContext,item.getBanks_id(),item.getTrain_task_id());

                }
            }
        });
    }


    private void initData() {
        txtTabTitle.setText("考试中心");
        refreshLayout.setOnRefreshListener(this);//注册下拉刷新监听器
        refreshLayout.setOnLoadmoreListener(this);//注册上拉加载监听器
        // A new list each time, so the adapter starts empty until the first reply arrives.
        datas = new ArrayList<>();
        initAdapter();
        refreshLayout.autoRefresh();//触发自动刷新
        // The error view's refresh label restarts the same refresh flow as a pull.
        TextView tv_fresh = (TextView) errorView.findViewById(R.id.tv_fresh);
        tv_fresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onFailure(int requestId, String code, String message, BaseBean bean) {
        // On failure the error view becomes the empty view, and only the spinner matching the
        // request id is stopped.
        mAdapter.setEmptyView(errorView);
        switch (requestId) {
            case 0:
                refreshLayout.finishRefresh();
                break;
            case 1:
                refreshLayout.finishLoadmore();
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout layout) {
        // Example: after a refresh reply with maxPage 3, nowPage is 2. Load-more then fetches
        // pages 2 and 3 and nowPage reaches 4, so the next pull only closes the spinner.
        if (nowPage <= maxPage) {
            OkHttpUtils.post().url("http://api.training.example/api/v1/exams-center-lists")
                    .addHeader("source", "changqingyun")
                    .addParams("token", BaseApplication.token)
                    .addParams("page", String.valueOf(nowPage))
                    .addParams("pageSize", "10")
                    .id(1).build()
                    .execute(new MyCallBack(getApplicationContext(), this, new ExamBean()));
        } else {
            refreshLayout.finishLoadmore();
        }

    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // Resets paging, so the reply to this request replaces the list and leaves nowPage at 2.
        nowPage = 1;
        OkHttpUtils.post().url("http://api.training.example/api/v1/exams-center-lists")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("page", "1")
                .addParams("pageSize", "10")
                .id(0).build()
                .execute(new MyCallBack(getApplicationContext(), this, new ExamBean()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume, including a return from an exam or result page, re-registers the listeners,
        // rebuilds the adapter and auto-refreshes.
        initData();
    }

    @Override
    public void onSuccess(int requestId, String json, BaseBean bean) {
        // Both spinners are stopped, whatever the request id.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        ExamBean examBean = (ExamBean) bean;
        // The page total arrives as a string and is parsed here; a value that is not a decimal
        // integer makes parseInt throw.
        maxPage = Integer.parseInt(examBean.getData().getMaxPage());
        List<ExamBean.DataBeanX.DataBean> data = examBean.getData().getData();
        // A total of 0 pages shows the no-data view and leaves nowPage unchanged.
        if (maxPage == 0) {
            mAdapter.setEmptyView(notDataView);
        } else {
            nowPage++;

            // An empty page when the total is nonzero shows a "no more" toast and keeps the
            // current items.
            if (data.isEmpty()) {
                UIUtils.showToast(R.string.nomore);
            } else {
                switch (requestId) {
                    case 0:
                        mAdapter.setNewData(data);
                        break;
                    case 1:
                        mAdapter.addData(data);
                        break;

                }
                // After each change, datas refers to the adapter's current list.
                datas = (ArrayList<ExamBean.DataBeanX.DataBean>) mAdapter.getData();
            }
        }

    }

}
