/*
 * Lets the user pick one training course from a paged server list and hands it back to the caller.
 * Pull-to-refresh reloads page 1 (request id 0) and replaces the list, and load-more fetches the
 * next page (request id 1) and appends it. onSuccess and onFailure switch on that id. nowPage is
 * the page the next request asks for and maxPage is the last page the server reported; both change
 * only after a non-empty response. Tapping a row makes it the single checked course, and the
 * confirm button returns that course as an extra on the result intent.
 */
package com.cynotor.app.training.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.decotration.SimpleDividerDecoration;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.training.adapter.TrainingPageListAdapter;
import com.cynotor.app.training.model.TrainingCourseBean;
import com.cynotor.app.training.model.TrainingCourseModel;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class TrainingPageListActivity extends BaseTitleActivity implements HttpReqCallBack, OnLoadmoreListener, OnRefreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private TrainingPageListAdapter mAdapter;
    private Context mContext;

    /**
     * nowPage is the page the next request sends and advances only in onSuccess. maxPage is
     * overwritten from each non-empty response.
     */
    private int nowPage = 1;
    private int maxPage = 1;

    private void initAdapter() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new SimpleDividerDecoration(mContext));
        mAdapter = new TrainingPageListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);


        // Taps on the row itself and on any of its registered child views both select that row.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                notifyChoice(position);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                notifyChoice(position);
            }
        });


    }

    private void initData() {
        mContext = this;
        txtTabTitle.setText("选择培训课程");

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        initAdapter();

        // autoRefresh fires the refresh listener, so the first page loads through onRefresh rather
        // than a direct request. The error view's retry button takes the same path.
        mRefreshLayout.autoRefresh();//第一次进入触发自动刷新
        ((TextView) errorView.findViewById(R.id.tv_fresh)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshLayout.autoRefresh();
            }
        });
    }

    /**
     * id is the request code (0 for refresh, 1 for load-more). The page sent is the current
     * nowPage, and each page asks for 10 items.
     */
    private void requestData(int id) {
        OkHttpUtils.post().url("https://api.training.example/api/v1/train-lists").addHeader("source", "examplecloud").addParams("token", BaseApplication.token).addParams("page", String.valueOf(nowPage)).addParams("pageSize", "10").id(id).build().execute(new MyCallBack(mContext, this, new TrainingCourseBean()));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_page_list_activity;
    }


    /**
     * Keeps at most one course checked: every flag is cleared, the tapped row's flag is set, and
     * the whole list is redrawn.
     */
    public void notifyChoice(int pos) {

        List<TrainingCourseModel> data = mAdapter.getData();
        for (TrainingCourseModel d : data) {
            d.setCheck(false);
        }

        TrainingCourseModel trainingCourseModel = mAdapter.getItem(pos);
        trainingCourseModel.setCheck(true);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void onFailure(int requestCode, String errCode, String msg, BaseBean baseBean) {
        // A failed refresh empties the list and shows the error view with its retry button. A
        // failed load-more keeps the rows and only shows a toast.
        switch (requestCode) {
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
        // Example with maxPage 3: refresh loads page 1 and sets nowPage to 2. Two load-mores fetch
        // pages 2 and 3, leaving nowPage at 4. The next attempt stops here with the no-more
        // message.
        if (nowPage > maxPage) {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
            return;
        }
        requestData(1);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 before the request makes a refresh fetch the first page even after
        // several load-mores.
        nowPage = 1;//刷新页数
        requestData(0);
    }

    @Override
    public void onSuccess(int requestCode, String json, BaseBean bean) {
        TrainingCourseBean trainingCourseBean = (TrainingCourseBean) bean;
        switch (requestCode) {
            case 0:
                mRefreshLayout.finishRefresh();
                // On refresh, any missing level of the response counts as no data: the list is
                // cleared, the empty view is shown, and the early return skips the page
                // bookkeeping at the end.
                if (CheckUtils.isEmpty(trainingCourseBean)) {

                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(notDataView);
                    return;
                }
                if (CheckUtils.isEmpty(trainingCourseBean.getData())) {

                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(notDataView);
                    return;
                }

                if (CheckUtils.isEmpty(trainingCourseBean.getData().getData())) {

                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(notDataView);
                    return;
                }
                mAdapter.setNewData(trainingCourseBean.getData().getData());

                break;
            case 1:
                mRefreshLayout.finishLoadmore();
                // On load-more, an empty page only shows the no-more message and keeps the
                // existing rows.
                if (CheckUtils.isEmpty(trainingCourseBean)) {
                    UIUtils.showToast(R.string.nomore);
                    return;
                }
                if (CheckUtils.isEmpty(trainingCourseBean.getData())) {
                    UIUtils.showToast(R.string.nomore);
                    return;
                }
                if (CheckUtils.isEmpty(trainingCourseBean.getData().getData())) {
                    UIUtils.showToast(R.string.nomore);
                    return;
                }

                mAdapter.addData(trainingCourseBean.getData().getData());

                break;
        }
        // Reached only with a non-empty page, so nowPage moves past the page just shown.
        // getMaxPage must be a numeric string.
        nowPage++;
        maxPage = Integer.parseInt(trainingCourseBean.getData().getMaxPage());

    }

    /**
     * The first checked course is put on the intent that started this activity and returned as the
     * result, so TrainingCourseModel must be storable as an intent extra. If nothing is checked, a
     * toast reports that nothing was chosen and the screen stays open.
     */
    @OnClick(R.id.btnSure)
    public void onViewClicked() {

        TrainingCourseModel courseItemBean = null;
        boolean isSelect = false;
        if (mAdapter.getItemCount() > 0) {
            List<TrainingCourseModel> data = mAdapter.getData();
            for (TrainingCourseModel mode : data) {
                if (mode.isCheck()) {
                    isSelect = true;
                    courseItemBean = mode;
                    break;
                }
            }
        }

        if (isSelect && courseItemBean != null) {
            Intent intent = getIntent();
            intent.putExtra("courseItemBean",courseItemBean);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            UIUtils.showToast("未选择视频");

        }

    }
}
