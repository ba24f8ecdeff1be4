/*
 * Shows a pull-to-refresh list with one course-allocation row and one task row. A refresh posts
 * the user's token, and the reply arrives through onSuccess or onFailure; onSuccess rebuilds mList
 * into one row per section and hands it to the adapter. Tapping a row opens the course-message or
 * task-reminder screen and sets that row's unread count to "0" in memory, so the list redraws
 * without its unread marker. mAdapter and mList are shared by the refresh, response and click
 * paths.
 */
package com.cynotor.app.shopping.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseFragment;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.constant.Constant;
import com.cynotor.app.decotration.RecycleViewDivider;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.shopping.activity.CourseMessageListActivity;
import com.cynotor.app.shopping.activity.TaskRemindActivity;
import com.cynotor.app.shopping.adapter.MessageInformAdapter;
import com.cynotor.app.shopping.model.MessageInformBean;
import com.cynotor.app.shopping.model.MessageInformModel;
import com.cynotor.app.shopping.model.MessageTypeModel;
import com.cynotor.app.utils.CheckUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageInformFragment extends BaseFragment implements OnRefreshListener, HttpReqCallBack {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Rebuilt on every successful response; it is cleared first so rows don't pile up across
     * refreshes.
     */
    private List<MessageTypeModel> mList = new ArrayList<>();
    private MessageInformAdapter mAdapter;

    public static MessageInformFragment newInstance() {
        return new MessageInformFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_message_inform;
    }

    @Override
    public void loadData() {
        initAdapter();
    }

    /**
     * Order matters here. mAdapter is created and attached before autoRefresh, because the refresh
     * it triggers runs onRefresh, which uses mAdapter. The listener is set first so that this
     * refresh reaches this fragment. The adapter starts from null, so it has no rows until the
     * first reply.
     */
    private void initAdapter() {
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL, 2, R.color.text_gray));
        mAdapter = new MessageInformAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.autoRefresh();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageTypeModel model = mAdapter.getItem(position);
                // getItem gives null for a position outside the data, and nothing happens in that
                // case.
                if (CheckUtils.isNotEmpty(model)) {
                    switch (model.getItemType()) {
                        case Constant.TYPE_COURSE_ALLOT:
                            CourseMessageListActivity.start(mActivity);
                            // Only the local model changes; the next refresh replaces the count
                            // with the value the server sends.
                            model.setUnread_count("0");//设置未读数
                            mAdapter.notifyDataSetChanged();
                            break;
                        case Constant.TYPE_TASK:
                            TaskRemindActivity.start(mActivity);
                            model.setUnread_count("0");//设置未读数
                            mAdapter.notifyDataSetChanged();
                            break;
                    }
                }
            }
        });

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        String url = "https://api.app.example/api/v1/msg-inform-lists";
        // The loading view serves as the empty view while the request runs; notDataView or
        // errorView replaces it when the reply comes.
        mAdapter.setEmptyView(loadingView);
        // Posts the token with a source header and request id 0. onSuccess casts the parsed
        // response to MessageInformBean, which matches the bean passed here.
        OkHttpUtils.post()
                .url(url)
                .addHeader("source", "sampleapp")
                .addParams("token", BaseApplication.token)
                .id(0)
                .build()
                .execute(new MyCallBack(mActivity, this, new MessageInformBean()));
    }

    @Override
    public void onSuccess(int requestCode, String json, BaseBean response) {
        try {
            // The spinner stops first, so it also ends when a later step returns early.
            mRefreshLayout.finishRefresh();
            mList.clear();
            MessageInformBean bean = (MessageInformBean) response;
            // A missing bean or data section clears the rows and shows notDataView instead.
            if (CheckUtils.isEmpty(bean) || CheckUtils.isEmpty(bean.getData())) {
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(notDataView);
                return;
            }
            // A missing section still yields a row built from its type alone, and its unread count
            // reads "0", so that row appears without a marker. For example, data with only the
            // task filled gives a bare course-allocation row followed by a full task row.
            if (CheckUtils.isEmpty(bean.getData().getCourse_allot())) {
                mList.add(new MessageTypeModel(Constant.TYPE_COURSE_ALLOT));
            } else {
                MessageInformModel course_allot = bean.getData().getCourse_allot();
                mList.add(new MessageTypeModel(Constant.TYPE_COURSE_ALLOT, course_allot.getMessage_title(),
                        course_allot.getMessages_created_at(), course_allot.getMessage_id(),
                        course_allot.getMessage_users_id(), course_allot.getUnread_count()));
            }

            if (CheckUtils.isEmpty(bean.getData().getTask())) {
                mList.add(new MessageTypeModel(Constant.TYPE_TASK));
            } else {
                MessageInformModel task = bean.getData().getTask();
                mList.add(new MessageTypeModel(Constant.TYPE_TASK, task.getMessage_title(),
                        task.getMessages_created_at(), task.getMessage_id(),
                        task.getMessage_users_id(), task.getUnread_count()));
            }
            // The course-allocation row always comes first and the task row second.
            mAdapter.setNewData(mList);
        } catch (Exception e) {
        }
    }

    /**
     * On failure the error view is set, but rows from an earlier success stay on screen, because
     * the adapter shows its empty view only when it holds no data.
     */
    @Override
    public void onFailure(int requestCode, String code, String info, BaseBean baseBean) {
        mRefreshLayout.finishRefresh();
        mAdapter.setEmptyView(errorView);
    }

}
