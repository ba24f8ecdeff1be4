/*
 * Shows the paged course list for one category, with pull-to-refresh, load-more and a retry button
 * on the error view. The category id and display name arrive as intent extras, and tapping a
 * course opens CoursePlayActivity with its course list id. Refresh uses request id 0, resets
 * nowPage to 1 and replaces the list. Load-more uses request id 1, asks for page nowPage and
 * appends it. Every request is a POST carrying the category id, and onSuccess or onFailure update
 * nowPage and maxPage by request id.
 */
package com.cynotor.app.play.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.play.adapter.CourseClassificationAdapter;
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
 * 分类课程列表
 */
public class CourseClassificationListActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private Context mContext;
    private CourseClassificationAdapter mAdapter;

    /**
     * Category id sent as category_id with every request; it stays null when the extra is missing.
     */
    private String typeId;
    /**
     * Category name shown as the screen title.
     */
    private String tyName;

    /**
     * Page count from the last successful reply; load-more stops once nowPage exceeds it.
     */
    private int maxPage = 1;
    /**
     * Page the next request asks for.
     */
    private int nowPage = 1;


    /**
     * The extra keys "type_id" and "type_name" must match the ones onCreate reads.
     */
    public static void start(Context context, String typeId, String typeName) {
        Intent starter = new Intent(context, CourseClassificationListActivity.class);
        starter.putExtra("type_id", typeId);
        starter.putExtra("type_name", typeName);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_elevate_course_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The extras are read before initData, which uses tyName for the title and whose
        // autoRefresh sends typeId.
        if (intent != null) {
            typeId = intent.getStringExtra("type_id");
            tyName = intent.getStringExtra("type_name");
        }
        initData();
    }

    private void initData() {
        mContext = this;
        txtTabTitle.setText(tyName);
        mRefreshLayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        mAdapter = new CourseClassificationAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 2, R.color.text_gray));
        mRecyclerView.setAdapter(mAdapter);
        // The adapter is attached before autoRefresh, so onRefresh and the callbacks can use it.
        mRefreshLayout.autoRefresh();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseLabelModel data = mAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(data)) {
                    CoursePlayActivity.start(mContext, data.getCourse_lists_id());
                }
            }
        });
        // The retry text inside the shared error view starts a fresh refresh, taking the same path
        // as pull-to-refresh.
        TextView tvFreshError = (TextView) errorView.findViewById(R.id.tv_fresh);
        tvFreshError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRefreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // For example, a refresh that reports maxPage 2 leaves nowPage at 2. One load-more fetches
        // page 2 and sets nowPage to 3, and the next one stops here with the no-more toast.
        if (nowPage > maxPage) {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
            return;
        }
        OkHttpUtils.post().url("http://api.course-service.example/api/v1/course-lists-category")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .addParams("category_id", typeId)
                .id(1)
                .build().execute(new MyCallBack(mContext, this, new CourseLabelBean()));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mAdapter.setEmptyView(loadingView);
        // Reset before sending, so page 1 is requested even after earlier load-mores; the
        // increment in onSuccess then moves it to 2.
        nowPage = 1;
        OkHttpUtils.post().url("http://api.course-service.example/api/v1/course-lists-category")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .addParams("category_id", typeId)
                .id(0)
                .build().execute(new MyCallBack(mContext, this, new CourseLabelBean()));
    }

    /**
     * 处理请求失败
     *
     * @param requestId
     * @param code
     * @param msg
     */
    @Override
    public void onFailure(int requestId, String code, String msg, BaseBean bean) {
        // A failed refresh shows the error view with its retry text; a failed load-more keeps the
        // items and only stops its indicator.
        switch (requestId) {
            case 0:
                mRefreshLayout.finishRefresh();
                mAdapter.setEmptyView(errorView);
                break;
            case 1:
                mRefreshLayout.finishLoadmore();
                break;
        }
    }

    /**
     * 处理请求成功
     *
     * @param requestId
     * @param json
     * @param data
     */
    @Override
    public void onSuccess(int requestId, String json, BaseBean data) {
        // Both indicators stop before the reply is examined, whichever request it answers.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        CourseLabelBean courseLabelBean = (CourseLabelBean) data;
        try {
            // A null bean, a missing data block, a maxPage of "0" or no items leaves paging state
            // unchanged. A refresh clears the list to the no-data view, while a load-more toasts
            // that there is no more.
            if (CheckUtils.isEmpty(courseLabelBean) || CheckUtils.isEmpty(courseLabelBean.getData()) || "0".equals(courseLabelBean.getData().getMaxPage()) || CheckUtils.isEmpty(courseLabelBean.getData().getData())) {
                switch (requestId) {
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
            // A maxPage that is not a number throws here, before nowPage moves, and the catch
            // below handles it.
            maxPage = Integer.parseInt(courseLabelBean.getData().getMaxPage());
            nowPage++;
            switch (requestId) {
                case 0:
                    mAdapter.setNewData(courseLabelBean.getData().getData());
                    break;
                default:
                    mAdapter.addData(courseLabelBean.getData().getData());
                    break;
            }
        } catch (Exception e) {
            // nowPage is still 1 when a refresh reply fails to parse, so the list is cleared to
            // the no-data view; after earlier pages have loaded, the shown items stay.
            if (nowPage == 1) {
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(notDataView);
            }
        }
    }

}
