/*
 * Lists course categories in a four-column grid loaded by one request at creation. Tapping a cell
 * opens the per-category course list with that category's id and name. onCreate binds the views,
 * then initData builds the empty adapter, sets the title and sends the request. MyCallBack parses
 * the reply into an AllCourseClassificationBean and hands it to onSuccess or onFailure on this
 * activity. A missing or empty category list closes the screen, while a failed request keeps it
 * open and shows the error view.
 */
package com.cynotor.app.play.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.play.adapter.AllCourseClassificationListAdapter;
import com.cynotor.app.play.model.AllCourseClassificationBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 全部课程--分类列表
 */
public class AllCourseClassificationListActivity extends BaseTitleActivity implements HttpReqCallBack {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Sent as the page parameter with a page size of 10; nothing in this class changes it, so the
     * request always asks for page 1.
     */
    private int nowPage = 1;

    private AllCourseClassificationListAdapter mAdapter;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
     * Activity.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AllCourseClassificationListActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_all_course_class_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData, which uses mRecyclerView.
        ButterKnife.bind(this);
        initData();
    }

    private void getData() {
        // Request id 0 is the only request this screen sends, and the callback is given a new,
        // empty bean to fill.
        OkHttpUtils.get().url("http://api.course-service.example/api/v1/course-category")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(0).build().execute(new MyCallBack(mContext, this, new AllCourseClassificationBean()));
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The adapter starts with no items, and onSuccess supplies the list.
        mAdapter = new AllCourseClassificationListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllCourseClassificationBean.DataBean itemData = mAdapter.getItem(position);
                // The launch is skipped when no item is found for the tapped position.
                if (CheckUtils.isNotEmpty(itemData)) {
                    CourseClassificationListActivity.start(mContext, itemData.getCategory_id(), itemData.getCategory_name());
                }
            }
        });
    }

    private void initData() {
        // The adapter is built before getData runs, so onSuccess and onFailure always have one to
        // update.
        initAdapter();
        initTitle();
        getData();
    }

    private void initTitle(){
        txtTabTitle.setText("全部课程");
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
        mAdapter.setEmptyView(errorView);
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
        AllCourseClassificationBean classificationBean = (AllCourseClassificationBean) data;
        try {
            // A null bean or an empty data list counts as bad data, so the user gets a toast and
            // the screen closes instead of showing an empty grid.
            if (CheckUtils.isEmpty(classificationBean) || CheckUtils.isEmpty(classificationBean.getData())) {
                UIUtils.showToast("数据异常");
                finish();
                return;
            }
            // Replaces the adapter's whole list with the returned categories.
            mAdapter.setNewData(classificationBean.getData());
        } catch (Exception e) {
        }

    }
}
