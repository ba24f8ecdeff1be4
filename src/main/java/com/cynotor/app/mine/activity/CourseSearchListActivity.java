/*
 * Takes a typed title, sends one GET for the first ten matching company courses, and lists them;
 * tapping a row opens course administration with that row's course and order IDs. The search
 * button and the error view's refresh button both call search(), which shows the loading view as
 * the adapter's empty view before sending. The shared callback then calls onSuccess or onFailure
 * on this activity. Those methods swap in the rows, the no-data view or the error view. Only page
 * 1 is requested.
 */
package com.cynotor.app.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.decotration.SimpleDividerDecoration;
import com.cynotor.app.mine.adapter.CourseListAdapter;
import com.cynotor.app.mine.model.CourseListModel;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.play.activity.CoursesAdministrationActivity;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 课程搜索: searches the company's courses by title; a result opens the course administration.
 */
public class CourseSearchListActivity extends BaseTitleActivity implements HttpReqCallBack {

    private Context mContext;
    private EditText etSearch;
    private CourseListAdapter mAdapter;

    @Override
    public int layoutId() {
        // The collection-search layout is reused; onCreate hides its history block since nothing
        // here fills it.
        return R.layout.activity_collection_search_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        txtTabTitle.setText("课程搜索");
        etSearch = (EditText) findViewById(R.id.et_search);
        findViewById(R.id.ll_search_history).setVisibility(View.GONE);
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.rv_content);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new SimpleDividerDecoration(mContext));
        // The adapter starts with no data, so the list stays empty until the first search returns.
        mAdapter = new CourseListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseListModel.DataBeanX.DataBean item = mAdapter.getItem(position);
                // BaseQuickAdapter.getItem returns null for a position outside its data, so a
                // missing row opens nothing.
                if (CheckUtils.isNotEmpty(item)) {
                    CoursesAdministrationActivity.start(mContext, item.getCourse_lists_id(), item.getOrder_lists_id());
                }
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        ((TextView) errorView.findViewById(R.id.tv_fresh)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying runs the search with whatever is in the box now, not necessarily the
                // query that failed.
                search();
            }
        });
    }

    private void search() {
        // Trimming makes input of only spaces count as empty, which shows the prompt toast and
        // sends no request.
        String query = etSearch.getText().toString().trim();
        if (CheckUtils.isEmpty(query)) {
            UIUtils.showToast("请输入搜索内容");
            return;
        }
        hideSoftKeyBoard();
        // The empty view is visible only while the adapter holds no rows. After a search that
        // found results, the old rows stay on screen until the new reply replaces them.
        mAdapter.setEmptyView(loadingView);
        OkHttpUtils.get().url("http://api.app.example/api/v1/company-courselist")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("page", "1")
                .addParams("pageSize", "10")
                .addParams("title", query)
                .build()
                .execute(new MyCallBack(this, this, new CourseListModel()));
    }

    @Override
    public void onSuccess(int requestId, String json, BaseBean bean) {
        CourseListModel mode = (CourseListModel) bean;
        // Any of the three levels being empty clears the list. For example, a reply whose inner
        // list is empty shows the no-data view rather than the previous results.
        if (CheckUtils.isEmpty(mode) || CheckUtils.isEmpty(mode.getData()) || CheckUtils.isEmpty(mode.getData().getData())) {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(notDataView);
            return;
        }
        // setNewData replaces the rows, so results of successive searches never accumulate.
        mAdapter.setNewData(mode.getData().getData());
    }

    @Override
    public void onFailure(int requestId, String code, String msg, BaseBean bean) {
        UIUtils.showToast(msg);
        // A failure toasts the server message and replaces any earlier results with the error
        // view, whose refresh button retries.
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(errorView);
    }
}
