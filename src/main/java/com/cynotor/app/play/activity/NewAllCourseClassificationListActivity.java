/*
 * Shows a two-pane course browser: a list of course categories beside a paged list of courses in
 * the selected category. Startup fetches the categories as request id 0. On success the first
 * category is marked shown, its id is stored in typeId, and the first course page is fetched as id
 * 1. Tapping a category or pulling to refresh fetches page one again, and load-more fetches
 * nowPage as id 2. onSuccess and onFailure route each response by its id, and nowPage and maxPage
 * are shared by all paths to decide when paging stops.
 */
package com.cynotor.app.play.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.decotration.RecycleViewDivider;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.play.adapter.AllCourseClassificationListTyepAdapter;
import com.cynotor.app.play.adapter.NewAllCourseClassificationListAdapter;
import com.cynotor.app.play.model.AllCourseClassificationBean;
import com.cynotor.app.play.model.CourseLabelBean;
import com.cynotor.app.play.model.CourseLabelModel;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 全部课程-分类列表
 */
public class NewAllCourseClassificationListActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private NewAllCourseClassificationListAdapter mAdapter;

    @BindView(R.id.recyclerView_type)
    RecyclerView recyclerView_type;
    private AllCourseClassificationListTyepAdapter mTypeAdapter;

    /**
     * Category response kept so the tap handler can reset every row's isshow flag; null until
     * request 0 succeeds.
     */
    private AllCourseClassificationBean data;

    /**
     * Category id sent with every course request; empty until the first category arrives or one is
     * tapped.
     */
    private String typeId = "";
    /**
     * Page count reported by the last non-empty course response; load-more stops once nowPage
     * passes it.
     */
    private int maxPage = 1;
    /**
     * Next course page to request: reset to 1 by each refresh and increased after each non-empty
     * page.
     */
    private int nowPage = 1;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
     * Activity.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, NewAllCourseClassificationListActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_new_all_course_class_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData touches mRefreshLayout and the two recycler views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mRefreshLayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);

        // Both adapters are created before getData runs, because the response handlers call
        // mAdapter and mTypeAdapter.
        initAdapter();
        initTypeAdapter();
        initTitle();
        getData();
    }

    //初始化Title
    private void initTitle() {
        txtTabTitle.setText("全部课程");
    }

    //初始化课程列表
    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 2, R.color.text_gray));
        // Starts with no rows; rows arrive through setNewData or addData in onSuccess.
        mAdapter = new NewAllCourseClassificationListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseLabelModel item = mAdapter.getItem(position);
                // Skips the tap when no item is found at that position; otherwise opens the course
                // player with the row's course list id.
                if (CheckUtils.isNotEmpty(item))
                    CoursePlayActivity.start(mContext,item.getCourse_lists_id());
            }
        });
    }

    //初始化课程类型列表
    private void initTypeAdapter() {
        recyclerView_type.setLayoutManager(new LinearLayoutManager(mContext));
        mTypeAdapter = new AllCourseClassificationListTyepAdapter(null);
        recyclerView_type.setAdapter(mTypeAdapter);
        mTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllCourseClassificationBean.DataBean item = mTypeAdapter.getItem(position);
                typeId = item.getCategory_id();
                if (CheckUtils.isNotEmpty(item)) {
                    // Marks only the tapped row as shown: tapping position 2 of 4 sets rows 0, 1
                    // and 3 to false. The list is then resubmitted so the highlight redraws.
                    for (int i = 0; i < data.getData().size(); i++) {
                        if (i == position) {
                            data.getData().get(i).setIsshow(true);
                        } else {
                            data.getData().get(i).setIsshow(false);
                        }
                    }

                    mTypeAdapter.setNewData(data.getData());
                    // Loads page one of the new category, then scrolls the course list back to the
                    // top.
                    getOnRefresh();
                    mRecyclerView.scrollToPosition(0);
                }
            }
        });
    }

    //获取课程数据
    private void getOnRefresh() {
        // Shows the loading view while the list is empty and restarts paging at page 1; the
        // response comes back as id 1.
        mAdapter.setEmptyView(loadingView);
        nowPage = 1;
        OkHttpUtils
                .post().url("https://api.courses.example/api/v1/course-lists-category")
                .addHeader("source", "demo-platform")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .addParams("category_id", typeId)
                .id(1)
                .build()
                .execute(new MyCallBack(mContext, this, new CourseLabelBean()));
    }

    //获取课程类型
    private void getData() {
        // Fetches the category list as id 0; nowPage is still 1 here because no course page has
        // loaded yet.
        OkHttpUtils
                .get().url("https://api.courses.example/api/v1/course-category")
                .addHeader("source", "demo-platform")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new AllCourseClassificationBean()));
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        getOnRefresh();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Worked example with maxPage 3: pages 1, 2 and 3 raise nowPage to 4, so the next
        // load-more stops here with a toast and sends no request.
        if (nowPage > maxPage) {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
            return;
        }
        // Requests page nowPage of the selected category as id 2; nowPage only moves forward in
        // onSuccess.
        OkHttpUtils
                .post().url("https://api.courses.example/api/v1/course-lists-category")
                .addHeader("source", "demo-platform")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .addParams("category_id", typeId)
                .id(2)
                .build()
                .execute(new MyCallBack(mContext, this, new CourseLabelBean()));
    }

    @Override
    public void onSuccess(int id, String json, BaseBean baseBean) {
        switch (id) {
            case 0:
                // Id 0 holds the categories. An empty result closes the screen, because the course
                // list needs a category id.
                data = (AllCourseClassificationBean) baseBean;
                try {
                    if (CheckUtils.isEmpty(data) || CheckUtils.isEmpty(data.getData())) {
                        UIUtils.showToast("数据异常");
                        finish();
                        return;
                    }
                    // Selects the first category by default and loads its courses.
                    if (data.getData().size() > 0) {
                        typeId = data.getData().get(0).getCategory_id();
                        data.getData().get(0).setIsshow(true);
                    }
                    mTypeAdapter.setNewData(data.getData());
                    getOnRefresh();
                } catch (Exception e) {
                }
                break;
            case 1:
            case 2:
                // Ids 1 and 2 share the same parsing, and both spinners are stopped whatever the
                // result.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
                CourseLabelBean bean = (CourseLabelBean) baseBean;
                try {
                    // A missing body, a maxPage of "0" or an empty page all count as nothing. A
                    // refresh then clears the list and shows the empty view, while a load-more
                    // only shows a toast.
                    if (CheckUtils.isEmpty(bean)
                            || CheckUtils.isEmpty(bean.getData())
                            || "0".equals(bean.getData().getMaxPage())
                            || CheckUtils.isEmpty(bean.getData().getData())) {
                        switch (id) {
                            case 1:
                                mAdapter.setNewData(null);
                                mAdapter.setEmptyView(notDataView);
                                break;
                            default:
                                UIUtils.showToast(R.string.nomore);
                                break;
                        }
                        return;
                    }
                    // Stores the server's page count and advances nowPage, so a successful refresh
                    // leaves it at 2 for the next load-more.
                    maxPage = Integer.parseInt(bean.getData().getMaxPage());
                    nowPage++;
                    // A refresh replaces the rows; a load-more appends them.
                    switch (id) {
                        case 1:
                            mAdapter.setNewData(bean.getData().getData());
                            break;
                        default:
                            mAdapter.addData(bean.getData().getData());
                            break;
                    }
                } catch (Exception e) {
                    // If parsing fails while nowPage is still 1, no page has been shown yet, so
                    // the list falls back to the empty view.
                    if (nowPage == 1) {
                        mAdapter.setNewData(null);
                        mAdapter.setEmptyView(notDataView);
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(int id, String code, String message, BaseBean baseBean) {
        // A failed refresh (id 1) stops its spinner and shows the error view. A failed load-more
        // (id 2) only stops its spinner, so loaded rows stay. Any other id, here the category
        // request, shows the error view in the course list.
        switch (id) {
            case 1:
                mRefreshLayout.finishRefresh();
                mAdapter.setEmptyView(errorView);
                break;
            case 2:
                mRefreshLayout.finishLoadmore();
                break;
            default:
                mAdapter.setEmptyView(errorView);
                break;
        }
    }

}
