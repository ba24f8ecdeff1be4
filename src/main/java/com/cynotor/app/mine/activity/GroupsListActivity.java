/*
 * Shows a pull-to-refresh list of groups fetched with the session token. Tapping a row opens that
 * group's detail, the delete button in a row asks for confirmation before deleting, and the
 * title's notice button opens group creation. Both requests report back to this activity through
 * MyCallBack, and the request id tells onSuccess and onFailure which one finished: 0 is the list
 * load started in onRefresh and 1 is the delete. A successful delete reloads the list, and so does
 * any RefreshDateEvent. That is why the activity registers with EventBus in initData and
 * unregisters in onDestroy.
 */
package com.cynotor.app.mine.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.cynotor.app.decotration.SimpleDividerDecoration;
import com.cynotor.app.eventbus.RefreshDateEvent;
import com.cynotor.app.mine.adapter.GroupsListAdapter;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyDialog;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.view.swipemenu.SwipeMenuLayout;
import com.cynotor.app.work.model.GroupInfo;
import com.cynotor.app.work.model.GroupModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupsListActivity extends BaseTitleActivity implements OnRefreshListener, HttpReqCallBack {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private GroupsListAdapter mAdapter;
    private Context mContext;
    /**
     * The progress dialog is shown only for the delete request, and the non-zero branches of
     * onSuccess and onFailure dismiss it.
     */
    private MyLoadProgressDialog mDialog;

    /**
     * 删除小组请求
     *
     * @param groupId 小组id
     */
    private void deleteGroup(String groupId) {
        // The dialog is created in initData, so the null check only matters if a delete starts
        // before that has run.
        if (mDialog != null) {
            mDialog.show();
        }
        // Id 1 sends the result to the default branches of the callbacks. The response is parsed
        // into a plain ResponseBean because only success or failure is used.
        OkHttpUtils
                .post()
                .url("http://api.learnhub.example/api/v1/group-delete")
                .addHeader("source", "learnhub")
                .addParams("token", BaseApplication.token)
                .addParams("group_id", groupId)
                .id(1)
                .build()
                .execute(new MyCallBack(mContext, this, new ResponseBean()));
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new SimpleDividerDecoration(mContext));
        // The adapter starts with no data, and rows arrive through setNewData after the first
        // refresh.
        mAdapter = new GroupsListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转 小组详情
                GroupModel item = mAdapter.getItem(position);
                // Rows whose model is empty are ignored, so no detail screen opens without a group
                // id.
                if (CheckUtils.isNotEmpty(item))
                    GroupDetailActivity.start(mContext, item.getGroup_id());
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the swipe row so that Cancel can close it again. The code allows this
                // lookup to return null.
                final SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) mAdapter.getViewByPosition(mRecyclerView, position, R.id.sm_root);
                final GroupModel model = mAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(model)) {
                    final MyDialog myDialog = new MyDialog(mContext, "确定删除此小组？", true, true);
                    myDialog.show();
                    //确认删除
                    myDialog.positive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The row is not removed here, because a successful delete reloads the
                            // whole list in onSuccess.
                            deleteGroup(model.getGroup_id());
                            myDialog.dismiss();
                        }
                    });

                    //取消弹窗
                    myDialog.negative.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            myDialog.dismiss();
                            // Cancel slides the swiped row back so its delete button is hidden
                            // again.
                            if (swipeMenuLayout != null)
                                swipeMenuLayout.resetStatus();
                        }
                    });
                }
            }
        });
    }

    private void initData() {
        // mContext must be set first, because the title, the adapter and the request callbacks all
        // use it.
        mContext = this;
        initTitle();
        initRecycler();
        mDialog = new MyLoadProgressDialog(mContext);
        EventBus.getDefault().register(this);
    }

    private void initRecycler() {
        mRefreshLayout.setOnRefreshListener(this);
        initAdapter();
        // autoRefresh calls onRefresh, which issues the first list request, so no separate initial
        // load is needed.
        mRefreshLayout.autoRefresh();
        // errorView comes from the base class, and its retry button starts the same refresh again.
        TextView tvFresh = (TextView) errorView.findViewById(R.id.tv_fresh);
        tvFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshLayout.autoRefresh();
            }
        });
    }

    private void initTitle() {
        txtTabTitle.setText("小组管理");
        tvNotice.setVisibility(View.VISIBLE);
        tvNotice.setText("新建小组");
        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupCreateActivity.start(mContext);
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_groups_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so the destroyed activity stops receiving
        // refresh events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFailure(int what, String code, String msg, BaseBean bean) {
        // A failed list load (id 0) shows the error view and stops the refresh spinner. A failed
        // delete closes the progress dialog and shows the server's message.
        switch (what) {
            case 0:
                mAdapter.setEmptyView(errorView);
                mRefreshLayout.finishRefresh();
                break;
            default:
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                UIUtils.showToast(msg);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //加载中界面
        mAdapter.setEmptyView(loadingView);
        // Tags the request with id 0 for the callbacks and asks the server with only_user set to
        // 1.
        OkHttpUtils
                .get()
                .url("http://api.learnhub.example/api/v1/group-list")
                .addHeader("source", "learnhub")
                .addParams("token", BaseApplication.token)
                .addParams("only_user","1")
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new GroupInfo()));
    }

    //刷新列表事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffDelete(RefreshDateEvent event) {
        // Runs on the main thread for any RefreshDateEvent and reloads the list through the same
        // refresh path as a pull.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onSuccess(int what, String json, BaseBean bean) {
        switch (what) {
            case 0:
                mRefreshLayout.finishRefresh();
                GroupInfo groupInfo = (GroupInfo) bean;
                // A null bean or empty data clears the list and shows the empty view. The return
                // skips setting the data.
                if (CheckUtils.isEmpty(groupInfo) || CheckUtils.isEmpty(groupInfo.getData())) {
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(notDataView);
                    return;
                }
                mAdapter.setNewData(groupInfo.getData());
                break;
            default:

                if (mDialog != null) {
                    mDialog.dismiss();
                }
                // After a delete, the list is fetched again rather than removing the row locally,
                // so it matches the server.
                mRefreshLayout.autoRefresh();
                break;
        }
    }
}
