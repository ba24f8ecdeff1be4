/*
 * Shows a paged list of courses that can be filtered by category, paid or free, and newest or
 * hottest, with pages fetched from a remote endpoint. onCreate binds the views, sets the title and
 * reads the category passed in the intent. It then builds the three option lists, wires
 * pull-to-refresh and load-more, and starts an automatic refresh. A refresh asks for page 1 under
 * request id 0 and replaces the rows, while load-more asks for nowPage under id 1 and appends.
 * Both answers come back to onSuccess or onFailure, which branch on that id and update the nowPage
 * and maxPage state shared with the paging calls. Choosing a popup option changes one filter value
 * and its label and then refreshes the list.
 */
package com.cynotor.app.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.adapter.CompanyCourseAdapter;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.decotration.RecycleViewDivider;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.CourseItemBean;
import com.cynotor.app.model.CourseSelectPopBean;
import com.cynotor.app.model.VideoImgBean;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.ConstantValue;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.SelectPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表（按分类、付费、热度筛选）
 */
@Deprecated
public class CourseListActivity extends BaseTitleActivity implements SelectPopWindow.OnPayItemClickListener1, OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_isfree)
    LinearLayout llIsfree;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_isnew)
    TextView tvIsnew;
    @BindView(R.id.iv_isnew)
    ImageView ivIsnew;
    @BindView(R.id.ll_isnew)
    LinearLayout llIsnew;
    @BindView(R.id.iv_isfree)
    ImageView ivIsfree;
    @BindView(R.id.tv_isfree)
    TextView tvIsfree;
    @BindView(R.id.iv_classify)
    ImageView ivClassify;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.ll_classify)
    LinearLayout llClassify;
    private Context mContext;

    Unbinder unbinder;
    /**
     * Filter values sent as request parameters. They stay null until a popup choice sets them
     * (classifyId can also come from the intent), and an "全部" choice sets them to an empty string.
     */
    private String isPay;
    private String heat;
    private String classifyId;
    /**
     * Page count last reported by the server, kept as text and parsed in onLoadmore. Starting at
     * "1" lets the first load-more through before any response has arrived.
     */
    private String maxPage = "1";
    /**
     * Next page to request. onRefresh resets it to 1 and each successful response advances it, so
     * after a refresh it points at page 2.
     */
    private int nowPage = 1;
    CompanyCourseAdapter mAdapter;
    /**
     * Option lists for the three popups. The position a popup reports indexes straight into these
     * lists.
     */
    ArrayList<CourseSelectPopBean> strings1 = new ArrayList();
    ArrayList<CourseSelectPopBean> strings2 = new ArrayList();
    ArrayList<CourseSelectPopBean> strings3 = new ArrayList();

    private void createData() {
        for (int i = 0; i < ConstantValue.icon.length; i++) {
            // Category ids are the 1-based index as text: the first title gets "1" and the third
            // gets "3".
            strings1.add(new CourseSelectPopBean(ConstantValue.TITLE[i], i + 1 + ""));
        }
        strings2.add(new CourseSelectPopBean("全部", ""));
        // These ids are the is_pay values: "1" for paid, "0" for free and empty for all.
        strings2.add(new CourseSelectPopBean("付费", "1"));
        strings2.add(new CourseSelectPopBean("免费", "0"));
        strings3.add(new CourseSelectPopBean("全部", ""));
        // These ids are the heat values: "1" for newest and "2" for hottest.
        strings3.add(new CourseSelectPopBean("最新", "1"));
        strings3.add(new CourseSelectPopBean("最热", "2"));
    }


    /**
     * 初始化adapter
     */
    private void initAdapter() {
        // Uses mContext, so loadData must assign it before calling this method.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 2, R.color.text_gray));
        // Starts with no rows; onSuccess fills it through setNewData or addData.
        mAdapter = new CompanyCourseAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseItemBean courseItemBean = mAdapter.getItem(position);
                // Skips a null item rather than opening playback without an id.
                if (CheckUtils.isNotEmpty(courseItemBean)) {
                    CoursePlayActivity.start(mContext, courseItemBean.getId());
                }
            }
        });
    }

    private void initData() {
        // Registers this screen in a static slot that onDestroy clears.
        BaseApplication.activity = this;
        Intent intent = getIntent();
        String classifyname = intent.getStringExtra("classifyname");
        // Category preset by the caller. When its name is also given, it replaces the category
        // label.
        classifyId = intent.getStringExtra("classify_id");
        if (classifyname != null) {
            tvClassify.setText(classifyname);
        }
        createData();
    }


    private void initTitle() {
        txtTabTitle.setText("示例");
    }

    @Override
    public void dismissListener() {
        // Resets all three filter headers to the plain arrow and black text. setSelectColor also
        // calls this before it highlights one header.
        ivClassify.setImageResource(R.drawable.work_btn_list_down);
        ivIsfree.setImageResource(R.drawable.work_btn_list_down);
        ivIsnew.setImageResource(R.drawable.work_btn_list_down);
        tvClassify.setTextColor(UIUtils.getColor(R.color.text_black));
        tvIsfree.setTextColor(UIUtils.getColor(R.color.text_black));
        tvIsnew.setTextColor(UIUtils.getColor(R.color.text_black));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_courselist;
    }

    public void loadData() {
        // Assigned here, before initAdapter, because the layout manager and divider need it.
        mContext = this;
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        initAdapter();
        // Triggers onRefresh, which sends the first page request.
        refreshLayout.autoRefresh();

        // errorView becomes the list's empty view after a failed refresh, and its retry text
        // simply starts another refresh.
        TextView tv_fresh = (TextView) errorView.findViewById(R.id.tv_fresh);
        tv_fresh.setOnClickListener(new View.OnClickListener() {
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
        initTitle();
        // initData must run before loadData so that classifyId from the intent is already set when
        // the first request is built.
        initData();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Clears the static slot only if it still holds this instance, so a newer screen that
        // registered itself later keeps its entry.
        if (BaseApplication.activity == this) {
            BaseApplication.activity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onFailure(int id, String code, String info, BaseBean bean) {
        // id is the request id: 0 for refresh and 1 for load-more.
        switch (id) {
            case 0:
                // A failed refresh swaps in the retry view and stops the refresh spinner.
                mAdapter.setEmptyView(errorView);
                refreshLayout.finishRefresh();
                // Both requests hand MyCallBack a VideoImgBean, so this cast matches. The message
                // is shown only when the data part is present.
                VideoImgBean imgBean = (VideoImgBean) bean;
                if (imgBean.getData() != null)
                    UIUtils.showToast(imgBean.getInfo());
                break;
            case 1:
                // A failed load-more only closes the footer. nowPage is left unchanged, so the
                // next pull retries the same page.
                refreshLayout.finishLoadmore();
                break;
        }
    }

    @Override
    public void onItemClick(int type, int pos) {
        switch (type) {
            case 0:

                tvClassify.setText(strings1.get(pos).getName());
                classifyId = strings1.get(pos).getId();
                break;
            case 1:
                tvIsfree.setText(strings2.get(pos).getName());
                isPay = strings2.get(pos).getId();
                break;
            case 2:
                tvIsnew.setText(strings3.get(pos).getName());
                heat = strings3.get(pos).getId();
                break;
        }
        // Scrolls back to the top before the reload, because the refresh replaces the list from
        // page 1.
        mRecyclerView.smoothScrollToPosition(0);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Stops once nowPage passes maxPage. With maxPage "3", pages 2 and 3 are fetched; nowPage
        // then becomes 4, so the footer closes with a no-more toast and no request is sent.
        if (nowPage <= Integer.parseInt(maxPage)) {
            // Same query as onRefresh, but with the current page and request id 1, so onSuccess
            // appends instead of replacing.
            OkHttpUtils.get()
                    .url("https://api.courses.example/api/v1/video-platforms")
                    .addHeader("source", "demo-source")
                    .addParams("token", BaseApplication.token)
                    .addParams("classify_id", classifyId)
                    .addParams("is_pay", isPay)
                    .addParams("heat", heat)
                    .addParams("page", String.valueOf(nowPage))
                    .addParams("level", "2")
                    .addParams("pageSize", "10")
                    .id(1)
                    .build()
                    .execute(new MyCallBack(mContext, this, new VideoImgBean()));
        } else {
            refreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Shows the loading view and resets paging before asking for page 1 with request id 0.
        mAdapter.setEmptyView(loadingView);
        nowPage = 1;
        OkHttpUtils.get()
                .url("https://api.courses.example/api/v1/video-platforms")
                .addHeader("source", "demo-source")
                .addParams("token", BaseApplication.token)
                .addParams("classify_id", classifyId)
                .addParams("is_pay", isPay)
                .addParams("heat", heat)
                .addParams("level", "2")
                .addParams("page", "1")
                .addParams("pageSize", "10")
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new VideoImgBean()));
    }

    @Override
    public void onSuccess(int id, String json, BaseBean bean) {
        // Both indicators are closed whatever the id, so whichever of refresh or load-more is
        // running stops.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        VideoImgBean imgBean = (VideoImgBean) bean;
        switch (id) {
            case 0:
                // A maxPage of "0" means no results, so the list is cleared and the no-data view
                // is shown.
                if (!"0".equals(imgBean.getData().getMaxPage())) {
                    List<CourseItemBean> data = imgBean.getData().getData();
                    maxPage = imgBean.getData().getMaxPage();
                    // nowPage advances even when the returned page is empty; in that case only a
                    // no-more toast appears.
                    nowPage++;
                    if (data != null && !data.isEmpty()) {
                        // Replaces whatever the previous filter had loaded.
                        mAdapter.setNewData(data);
                    } else {
                        UIUtils.showToast(R.string.nomore);
                    }
                } else {
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(notDataView);
                }
                break;
            case 1:
                if (!"0".equals(imgBean.getData().getMaxPage())) {
                    List<CourseItemBean> data = imgBean.getData().getData();
                    maxPage = imgBean.getData().getMaxPage();
                    nowPage++;
                    if (data != null && !data.isEmpty()) {
                        // Appends to the rows already shown instead of replacing them.
                        mAdapter.addData(data);
                    } else {
                        UIUtils.showToast(R.string.nomore);
                    }
                } else {
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(notDataView);
                }
                break;
        }
    }

    @OnClick({R.id.ll_classify, R.id.ll_isfree, R.id.ll_isnew})
    public void onViewClicked(View view) {
        // Each header opens a new popup with its option list and a type index that comes back in
        // onItemClick, then highlights that header.
        switch (view.getId()) {
            case R.id.ll_classify:
                SelectPopWindow pop = new SelectPopWindow(this, this);
                pop.show(strings1, llClassify, 0);
                setSelectColor(0);
                break;
            case R.id.ll_isfree:
                SelectPopWindow pop2 = new SelectPopWindow(this, this);
                pop2.show(strings2, llClassify, 1);
                setSelectColor(1);
                break;
            case R.id.ll_isnew:
                SelectPopWindow pop3 = new SelectPopWindow(this, this);
                pop3.show(strings3, llClassify, 2);
                setSelectColor(2);
                break;
        }
    }

    /**
     * index uses the same 0/1/2 order as the popup types.
     */
    public void setSelectColor(int index) {
        dismissListener();
        switch (index) {
            case 0:
                ivClassify.setImageResource(R.drawable.down);
                tvClassify.setTextColor(UIUtils.getColor(R.color.theme_color));
                break;
            case 1:
                ivIsfree.setImageResource(R.drawable.down);
                tvIsfree.setTextColor(UIUtils.getColor(R.color.theme_color));
                break;
            case 2:
                ivIsnew.setImageResource(R.drawable.down);
                tvIsnew.setTextColor(UIUtils.getColor(R.color.theme_color));
                break;
        }

    }
}
