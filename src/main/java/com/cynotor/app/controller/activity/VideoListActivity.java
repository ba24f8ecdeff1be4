/*
 * Lists company videos in a pull-to-refresh RecyclerView that loads more rows page by page from a
 * remote API. A refresh sends request id 0 for page 1 and replaces the list, while load more sends
 * request id 1 for nowPage and appends. MyCallBack reports back to onSuccess or onFailure with
 * that id, so the id alone decides whether results replace or extend the list. nowPage and maxPage
 * are shared between the three methods: each non-empty page advances nowPage, and the server's
 * maxPage stops further requests. Tapping a row opens the video player for that item.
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
import com.cynotor.app.adapter.CompanyVideoAdapter;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.decotration.RecycleViewDivider;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.CourseItemBean;
import com.cynotor.app.model.ResCompanyVideo;
import com.cynotor.app.play.activity.NewPlayVideoActivity;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

@Deprecated
public class VideoListActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private CompanyVideoAdapter mAdapter;
    /**
     * maxPage starts at 1 so a load more before any response is still allowed; nowPage is the
     * 1-based number of the next page to request.
     */
    private int maxPage = 1;
    private int nowPage = 1;
    private Context mContext;

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 2, R.color.text_gray));
        // The adapter starts with no data; rows arrive only through onSuccess.
        mAdapter = new CompanyVideoAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewPlayVideoActivity.start(mContext,mAdapter.getItem(position));
            }
        });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, VideoListActivity.class));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_video_list;
    }

    public void loadData(){
        // mContext must be set before initAdapter, because the layout manager, the divider and the
        // item click handler all use it.
        mContext = this;
        txtTabTitle.setText(R.string.company_video);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        initAdapter();
        // autoRefresh calls onRefresh through the listener registered just above, so the
        // registration has to come first.
        refreshLayout.autoRefresh();

        //重新加载按钮
        TextView reloadBtn = (TextView) errorView.findViewById(R.id.tv_fresh);
        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        loadData();
    }

    @Override
    public void onFailure(int id, String code, String info,BaseBean baseBean) {
        UIUtils.showToast(R.string.loading_error);

        // A failed refresh shows the error view as the list's empty view and stops the refresh
        // spinner; a failed load more only stops its spinner and keeps the rows already shown.
        switch (id) {
            case 0:
                mAdapter.setEmptyView(errorView);
                refreshLayout.finishRefresh();
                break;
            case 1:
                refreshLayout.finishLoadmore();
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Example: after page 3 of a maxPage of 3 succeeds, nowPage is 4, so later load-more
        // gestures only close the spinner and send no request.
        if (nowPage > maxPage) {
            refreshLayout.finishLoadmore();
            return;
        }

        OkHttpUtils.get()
                .url("http://api.app.example/api/v1/video-company")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(1)
                .build()
                .execute(new MyCallBack(mContext, this, new ResCompanyVideo()));
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The loading view stands in while the request runs, and nowPage is reset so the request
        // asks for page 1.
        mAdapter.setEmptyView(loadingView);
        nowPage = 1;

        OkHttpUtils.get()
                .url("http://api.app.example/api/v1/video-company")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new ResCompanyVideo()));
    }


    @Override
    public void onSuccess(int id, String json, BaseBean baseBean) {
        // Both spinners are stopped whichever request this answers, since only one of them is
        // running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        ResCompanyVideo resCompanyVideo = (ResCompanyVideo) baseBean;
        // The result counts as empty when the response, its data wrapper or its item list is
        // empty, or maxPage is 0. An empty refresh clears the list and shows the no-data view; an
        // empty load more only shows a toast. nowPage is not advanced in this case, so the next
        // load more asks for the same page again.
        if (CheckUtils.isEmpty(resCompanyVideo) || CheckUtils.isEmpty(resCompanyVideo.getData()) || CheckUtils.isEmpty(resCompanyVideo.getData().getData()) || resCompanyVideo.getData().getMaxPage() == 0) {
            switch (id) {
                case 0:
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(notDataView);
                    break;
                default:
                    UIUtils.showToast(R.string.nomore);
                    break;
            }
            return;
        }

        List<CourseItemBean> data = resCompanyVideo.getData().getData();
        maxPage = resCompanyVideo.getData().getMaxPage();
        // Example: a refresh fetches page 1 and leaves nowPage at 2, so the next load more
        // requests page 2.
        nowPage++;

        switch (id) {
            case 0:
                mAdapter.setNewData(data);
                break;
            case 1:
                mAdapter.addData(data);
                break;
        }
    }
}
