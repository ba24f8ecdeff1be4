/*
 * Shows a paged list of company course videos. Pull-to-refresh resets nowPage to 1 and requests
 * with id 0. Load-more requests nowPage with id 1 until nowPage passes maxPage. Responses land in
 * onSuccess or onFailure keyed by that id: refresh replaces the list or shows an empty or error
 * view, and load-more appends. Each successful page advances nowPage and takes maxPage from the
 * server. Tapping a row opens the player for that video.
 */
package com.cynotor.app.controller.activity;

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
import com.cynotor.app.controller.adapter.CompanyCourseVideoAdapter;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.CompanyCourseItemBean;
import com.cynotor.app.model.CourseItemBean;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.training.model.CompanyOrderBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

/**
 * 企业课程视频
 */
public class CompanyCourseVideoListActivity extends BaseTitleActivity implements OnRefreshListener,
        OnLoadmoreListener, HttpReqCallBack {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    /**
     * Total page count from the last successful response. It starts at 1 so that a load-more is
     * allowed before any reply has arrived.
     */
    private int maxPage = 1;
    /**
     * The next page to request, not the last one loaded. After page 1 loads, it holds 2.
     */
    private int nowPage = 1;
    private Context mContext;
    private CompanyCourseVideoAdapter mAdapter;

    @Override
    public int layoutId() {
        return R.layout.activity_video_list;
    }

    /**
     * @param context 上下文对象
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CompanyCourseVideoListActivity.class);
        //在新任务栈中启动
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        loadData();
    }

    public void loadData() {
        mContext = this;
        txtTabTitle.setText(R.string.company_course);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        initAdapter();
        // SmartRefreshLayout runs onRefresh from here, which makes the first request. The
        // listeners set above must already be registered before this call.
        mRefreshLayout.autoRefresh();
        // errorView comes from the base class. Its refresh text re-triggers a full refresh after a
        // failed first load.
        TextView textView = (TextView) errorView.findViewById(R.id.tv_fresh);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshLayout.autoRefresh();
            }
        });
    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data; rows only appear through onSuccess.
        mAdapter=new CompanyCourseVideoAdapter( null);
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseItemBean courseItemBean = mAdapter.getItem(position);
                // Skips the tap if the item is empty per CheckUtils; otherwise the player is
                // opened with the item's id.
                if (CheckUtils.isNotEmpty(courseItemBean)){
                    CoursePlayActivity.start(mContext,courseItemBean.getId());
                }
            }
        });
    }

    /**
     * 请求
     *
     * @param id 0：企业视频列表下拉刷新 1：加载更多
     */
    private void requestData(int id) {
        // nowPage is read when the request is built, so onRefresh must reset it first. The id is
        // echoed back to onSuccess and onFailure to tell refresh from load-more. Page size is
        // fixed at 10.
        OkHttpUtils.get().url("http://api.app.example/api/v1/video-order")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(id).build()
                .execute(new MyCallBack(this, this, new CompanyOrderBean()));
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // For example, with maxPage 3, after pages 1 to 3 have loaded nowPage is 4, so this branch
        // stops without sending a request.
        if (nowPage > maxPage){//全部加载完毕
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
            return;
        }
        requestData(1);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        nowPage = 1;
        requestData(0);
    }

    @Override
    public void onFailure(int id, String code, String message, BaseBean result) {
        switch (id) {
            case 0://刷新
                // A failed refresh clears the list and shows the error view with its retry text. A
                // failed load-more keeps the rows already shown.
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(errorView);
                mRefreshLayout.finishRefresh();
                break;
            case 1://加载
                mRefreshLayout.finishLoadmore();
                UIUtils.showToast(R.string.loading_error);
                break;
        }
    }

    @Override
    public void onSuccess(int whichApi, String json, BaseBean result) {
        CompanyOrderBean companyOrderBean=(CompanyOrderBean)result;
        // Each server entry wraps a CourseItemBean returned by getLists, and only those inner
        // items reach the adapter.
        ArrayList<CourseItemBean> courseItemBeans = new ArrayList<>();
        switch (whichApi) {
            case 0://刷新
                mRefreshLayout.finishRefresh();
                // A missing bean, missing data, or empty inner list counts as no results. In that
                // case notDataView is shown, not the error view, and nowPage stays at 1.
                if (CheckUtils.isEmpty(companyOrderBean)||
                        CheckUtils.isEmpty(companyOrderBean.getData())||
                        CheckUtils.isEmpty(companyOrderBean.getData().getData())){
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(notDataView);
                    return;
                }
                for (CompanyCourseItemBean companyCourseItemBean :companyOrderBean.getData().getData()) {
                    courseItemBeans.add(companyCourseItemBean.getLists());
                }
                //修改页数
                nowPage++;
                // maxPage is re-read on every page, so a changed total from the server applies to
                // the next load-more check.
                maxPage = companyOrderBean.getData().getMaxPage();
                mAdapter.setNewData(courseItemBeans);
                break;
            case 1://加载
                mRefreshLayout.finishLoadmore();
                if (CheckUtils.isEmpty(companyOrderBean)||
                        CheckUtils.isEmpty(companyOrderBean.getData())||
                        CheckUtils.isEmpty(companyOrderBean.getData().getData())){
                    // An empty load-more page is treated as the end of the list, and nowPage is
                    // left unchanged.
                    UIUtils.showToast(R.string.nomore);
                    return;
                }
                for (CompanyCourseItemBean companyCourseItemBean :companyOrderBean.getData().getData()) {
                    courseItemBeans.add(companyCourseItemBean.getLists());
                }
                //修改页数
                nowPage++;
                maxPage = companyOrderBean.getData().getMaxPage();
                // addData appends after the existing rows, unlike setNewData in the refresh
                // branch, which replaces them.
                mAdapter.addData(courseItemBeans);
                break;
        }
    }
}
