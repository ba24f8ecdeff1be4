/*
 * Shows a paged list of course allocation messages and lets the user open a course, buy it,
 * allocate it to the message sender, delete a message or start a one-to-one chat. Every server
 * call goes through OkHttpUtils with a MyCallBack that reports back to onSuccess or onFailure, and
 * the request id picks the handler: 0 refreshes page 1, 1 loads the next page, 2 deletes, 3 buys
 * and 4 allocates. Paging state lives in nowPage and maxPage, which refreshData updates from each
 * list response and onLoadmore reads. Buy, allocate and delete run behind a confirmation dialog,
 * show mDialog while in flight, and restart the list from page 1 when they succeed.
 */
package com.cynotor.app.shopping.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.controller.activity.ChatActivity;
import com.cynotor.app.decotration.RecycleViewDivider;
import com.cynotor.app.eventbus.RefreshDateEvent;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.shopping.adapter.CourseMessageAdapter;
import com.cynotor.app.shopping.model.CourseMessageBean;
import com.cynotor.app.shopping.model.CourseMessageModel;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.ClockDialog;
import com.cynotor.app.view.MyDialog;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.TIMConversationType;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;

public class CourseMessageListActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Set to this in initData; the dialogs, adapter setup and callbacks all use it, so initData
     * must assign it before it calls initAdapter.
     */
    private Context mContext;
    private CourseMessageAdapter mAdapter;
    /**
     * Last page number reported by the server; it starts at 1 so the load-more check can pass
     * before any list response has arrived.
     */
    private int maxPage = 1;
    /**
     * Next page to request: after a successful refresh it is 2, and it grows by one with each page
     * that arrives with items.
     */
    private int nowPage = 1;
    /**
     * Shown while a delete, buy or allocate request runs; it stays null until initData runs, hence
     * the null checks, and onFailure dismisses it for every request id.
     */
    private MyLoadProgressDialog mDialog;

    /**
     * 删除数据
     */
    private void deleteData(String id) {
        if (mDialog != null) mDialog.show();
        // Request id 2: on success onSuccess dismisses the progress dialog and refreshes the list,
        // while a failure falls to the default branch of onFailure and shows the server message as
        // a toast.
        OkHttpUtils.post()
                .url("https://api.coursehub.example/api/v1/msg-inform-delete")
                .addHeader("source", "sample-source")
                .addParams("token", BaseApplication.token)
                .addParams("message_users_id", id)
                .id(2)
                .build()
                .execute(new MyCallBack(mContext, this, new ResponseBean()));
    }

    /**
     * 购买课程
     */
    private void buyCourse(String id) {
        if (mDialog != null) mDialog.show();
        // Request id 3: the server's message is shown in a ClockDialog with type 13 on success or
        // 14 on failure, and a success also refreshes the list.
        OkHttpUtils.post()
                .url("http://api.coursehub.example/api/v1/shop-course-buy")
                .addHeader("source", "sample-source")
                .addParams("token", BaseApplication.token)
                .addParams("course_lists_id", id)
                .id(3)
                .build()
                .execute(new MyCallBack(mContext, this, new ResponseBean()));
    }

    /**
     * 分配课程
     */
    private void allocationCourse(String courseId, String orderId, String userId) {
        if (mDialog != null) mDialog.show();
        // Request id 4 sends the course, the order and the single user id taken from the message
        // as user_array; results go to a ClockDialog with type 15 on success or 16 on failure.
        OkHttpUtils.post()
                .url("https://api.coursehub.example/api/v1/course-allot")
                .addHeader("source", "sample-source")
                .addParams("token", BaseApplication.token)
                .addParams("course_lists_id", courseId)
                .addParams("order_lists_id", orderId)
                .addParams("user_array", userId)
                .id(4)
                .build()
                .execute(new MyCallBack(mContext, this, new ResponseBean()));
    }

    private void initAdapter() {
        // This activity handles both pull-to-refresh and load-more, and the request ids 0 and 1
        // let the shared callbacks tell the two apart.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 10, R.color.text_gray));
        // Starts with no data; the autoRefresh below triggers onRefresh, whose response fills the
        // adapter through refreshData.
        mAdapter = new CourseMessageAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.autoRefresh();

        // Tapping a row opens the course player only when the row has a course with a
        // course_lists_id; otherwise a data error toast is shown and nothing opens.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseMessageModel model = mAdapter.getItem(position);
                if (CheckUtils.isEmpty(model) || CheckUtils.isEmpty(model.getCourse()) || CheckUtils.isEmpty(model.getCourse().getCourse_lists_id())) {
                    UIUtils.showToast("数据异常");
                    return;
                }
                CoursePlayActivity.start(mContext, model.getCourse().getCourse_lists_id());
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CourseMessageModel model = mAdapter.getItem(position);
                if (CheckUtils.isEmpty(model)) {
                    UIUtils.showToast("数据异常");
                    return;
                }
                // Each child view in a row carries its own action; a click on any other child id
                // does nothing.
                switch (view.getId()) {
                    case R.id.tv_allocation:
                        // Checks run in order: is_admin of "0" is refused with a no-permission
                        // toast, is_buy_course of "0" offers purchase, and otherwise is_allot_user
                        // of "0" offers allocation. Because each check compares against "0", a
                        // null flag counts as not zero, and when neither purchase flag is "0" the
                        // tap does nothing.
                        if ("0".equals(model.getIs_admin())) {
                            UIUtils.showToast("暂无分配课程的权限");
                            return;
                        }
                        if ("0".equals(model.getIs_buy_course())) {
                            if (CheckUtils.isEmpty(model.getCourse()) || CheckUtils.isEmpty(model.getCourse().getCourse_lists_id())) {
                                UIUtils.showToast("数据异常");
                                return;
                            }
                            showBuyDialog(model.getCourse().getCourse_lists_id());
                        } else if ("0".equals(model.getIs_allot_user())) {
                            // Allocation needs the course id, the order id and the send_user_id,
                            // the user the course is allotted to.
                            if (CheckUtils.isEmpty(model.getCourse()) || CheckUtils.isEmpty(model.getCourse().getCourse_lists_id()) ||
                                    CheckUtils.isEmpty(model.getOrder_lists_id()) || CheckUtils.isEmpty(model.getSend_user_id())) {
                                UIUtils.showToast("数据异常");
                                return;
                            }
                            showAllocationDialog(model.getCourse().getCourse_lists_id(), model.getOrder_lists_id(), model.getSend_user_id());
                        }
                        break;
                    case R.id.iv_delete:
                        // No course check is needed here, as showDeleteDialog itself ignores an
                        // empty message_users_id.
                        showDeleteDialog(model.getMessage_users_id());
                        break;
                    case R.id.tv_send:
                        // The chat partner is the other side of the message: for "send" it is the
                        // receiver, for "receiver" it is the sender, and any other type, null
                        // included, gets a data error toast.
                        String type = model.getMessage_users_type();
                        if ("send".equals(type)) {
                            ChatActivity.navToChat(mContext, model.getReceiver_user_id(), TIMConversationType.C2C, model.getReceiver_username(), model.getReceiver_avatar());
                        } else if ("receiver".equals(type)) {
                            ChatActivity.navToChat(mContext, model.getSend_user_id(), TIMConversationType.C2C, model.getSend_username(), model.getSend_avatar());
                        } else {
                            UIUtils.showToast("数据异常");
                        }
                        break;
                }
            }
        });
    }

    private void initData() {
        mContext = this;
        mDialog = new MyLoadProgressDialog(mContext);
        txtTabTitle.setText("课程分配");

        // errorView and notDataView come from the base class; onFailure shows errorView after a
        // failed refresh, and its button simply runs the pull-to-refresh again.
        TextView tvFresh = (TextView) errorView.findViewById(R.id.tv_fresh);
        tvFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshLayout.autoRefresh();
            }
        });

        initAdapter();
        // Leaving through the title bar's back icon posts a RefreshDateEvent first, the same as
        // the hardware back key in onKeyDown, so EventBus subscribers hear of it before this
        // screen closes.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new RefreshDateEvent());
                finish();
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData(int id, BaseBean bean) {
        // Both spinners are closed whatever the id, because this handles the responses of a
        // refresh (id 0) and of a load-more (id 1).
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
        // A refresh restarts paging at 1 before the increment below, so after a refresh with items
        // nowPage is 2.
        if (id == 0) {
            nowPage = 1;
        }
        CourseMessageBean msg = (CourseMessageBean) bean;
        try {
            // A missing body, a maxPage of "0" or an empty item list means no data: a refresh
            // clears the list and shows notDataView, while a load-more keeps the list, shows the
            // no-more toast and leaves nowPage unchanged.
            if (CheckUtils.isEmpty(msg) || CheckUtils.isEmpty(msg.getData())
                    || "0".equals(msg.getData().getMaxPage()) || CheckUtils.isEmpty(msg.getData().getData())) {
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

            // Example with maxPage "3": the refresh leaves nowPage at 2, load-more fetches page 2
            // and then page 3, nowPage reaches 4, and the next load-more stops in onLoadmore
            // without sending a request.
            maxPage = Integer.parseInt(msg.getData().getMaxPage());
            nowPage++;
            switch (id) {
                case 0:
                    mAdapter.setNewData(msg.getData().getData());
                    break;
                default:
                    mAdapter.addData(msg.getData().getData());
                    break;
            }
        } catch (Exception e) {
            if (nowPage == 1) {
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(notDataView);
            }
        }

    }

    /**
     * 显示分配课程dialog
     */
    private void showAllocationDialog(String course, String order, String user) {
        // Confirming dismisses this dialog before the request starts, so the progress dialog shown
        // by allocationCourse is what stays on screen.
        final MyDialog dialog = new MyDialog(mContext, "是否将该课程分配给该员工?", true, true);
        dialog.positive.setText("确定");
        dialog.negative.setTextColor(getResources().getColor(R.color.text_hint));
        dialog.negative.setText("取消");
        dialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                allocationCourse(course, order, user);
            }
        });
        dialog.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 显示购买课程dialog
     */
    private void showBuyDialog(String id) {
        // Same flow as the allocation dialog, with a fourth argument giving a note under the
        // question; confirming dismisses and calls buyCourse.
        final MyDialog dialog = new MyDialog(mContext, "是否购买该课程?", true, true, "*购买后将自动扣除企业剩余课程数量");
        dialog.positive.setText("购买");
        dialog.negative.setTextColor(getResources().getColor(R.color.text_hint));
        dialog.negative.setText("取消");
        dialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                buyCourse(id);
            }
        });
        dialog.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 显示删除dialog
     */
    private void showDeleteDialog(String id) {
        // An empty id is dropped with no toast, so a row without message_users_id cannot be
        // deleted.
        if (CheckUtils.isEmpty(id)) return;
        final MyDialog dialog = new MyDialog(mContext, "确定删除该条记录？", true, true);
        // The dialog is shown before its buttons get listeners, and here the delete request starts
        // before the dialog is dismissed, the reverse of the buy and allocate dialogs.
        dialog.show();
        dialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteData(id);
                dialog.dismiss();
            }
        });
        dialog.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 显示提示的dialog
     */
    private void showTypeDialog(int type, String info) {
        // type selects the ClockDialog variant and info is the server's message; only the buy and
        // allocate callbacks call this, with types 13 to 16.
        new ClockDialog(mContext, type, info).show();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CourseMessageListActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed when the given Context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_course_message_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData, which reaches mRefreshLayout and mRecyclerView
        // through initAdapter.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void onFailure(int id, String code, String msg, BaseBean bean) {
        // Dismissed for every failed request, including list loads where it was never shown.
        if (mDialog != null) mDialog.dismiss();
        switch (id) {
            // A failed refresh puts errorView in the list's empty area; a failed load-more only
            // closes its footer; a failed delete (id 2) falls to the toast.
            case 0:
                mRefreshLayout.finishRefresh();
                mAdapter.setEmptyView(errorView);
                break;
            case 1:
                mRefreshLayout.finishLoadmore();
                break;
            case 3:
                showTypeDialog(14, msg);
                break;
            case 4:
                showTypeDialog(16, msg);
                break;
            default:
                UIUtils.showToast(msg);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down event counts, so holding the back key does not post the event
        // again; this mirrors the back icon's handler.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            EventBus.getDefault().post(new RefreshDateEvent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Asks for nowPage, the page after the last one received; once nowPage passes maxPage no
        // request is sent, so the footer must be closed here because refreshData will not run to
        // close it.
        if (nowPage <= maxPage) {
            OkHttpUtils.post()
                    .url("https://api.coursehub.example/api/v1/msg-allot-lists")
                    .addHeader("source", "sample-source")
                    .addParams("token", BaseApplication.token)
                    .addParams("page", String.valueOf(nowPage))
                    .addParams("pageSize", "10")
                    .id(1)
                    .build()
                    .execute(new MyCallBack(mContext, this, new CourseMessageBean()));
        } else {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // loadingView covers the list until refreshData or onFailure replaces it; nowPage is not
        // reset here but in refreshData when the id 0 response arrives.
        mAdapter.setEmptyView(loadingView);
        OkHttpUtils.post()
                .url("https://api.coursehub.example/api/v1/msg-allot-lists")
                .addHeader("source", "sample-source")
                .addParams("token", BaseApplication.token)
                .addParams("page", "1")
                .addParams("pageSize", "10")
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new CourseMessageBean()));
    }

    @Override
    public void onSuccess(int id, String json, BaseBean bean) {
        // Ids 0 and 1 are list pages and go to refreshData; ids 2 to 4 are actions that close the
        // progress dialog and reload the list from page 1.
        switch (id) {
            case 2:
                if (mDialog != null) mDialog.dismiss();
                mRefreshLayout.autoRefresh();
                break;
            case 3:
                if (mDialog != null) mDialog.dismiss();
                ResponseBean resp1 = (ResponseBean) bean;
                // An empty response skips the result dialog but still refreshes the list.
                if (CheckUtils.isNotEmpty(resp1)) showTypeDialog(13, resp1.getInfo());
                mRefreshLayout.autoRefresh();
                break;
            case 4:
                if (mDialog != null) mDialog.dismiss();
                ResponseBean resp2 = (ResponseBean) bean;
                if (CheckUtils.isNotEmpty(resp2)) showTypeDialog(15, resp2.getInfo());
                mRefreshLayout.autoRefresh();
                break;
            default:
                refreshData(id, bean);
                break;
        }
    }
}
