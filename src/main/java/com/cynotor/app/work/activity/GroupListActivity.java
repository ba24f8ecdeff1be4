/*
 * Lets the user pick staff by group. It fetches the group list, marks the groups whose ids came in
 * the taskGroupIds extra, and keeps a running staff list as groups are ticked or unticked.
 * requestData sends the request, and MyCallBack reports back through onSuccess or onFailure on
 * this activity. groupIdList and staffList are shared by getGroupData, the item-click listener and
 * the confirm handler. On confirm, the handler de-duplicates staff by id, posts the selection and
 * a close event, then finishes.
 */
package com.cynotor.app.work.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.decotration.RecycleViewDivider;
import com.cynotor.app.eventbus.CloseSelectorEvent;
import com.cynotor.app.eventbus.GroupSelectorDataEvent;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.work.adapter.StaffGroupAdapter;
import com.cynotor.app.work.model.GroupInfo;
import com.cynotor.app.work.model.GroupModel;
import com.cynotor.app.work.model.StaffModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;

/**
 * 小组数据
 */
public class GroupListActivity extends BaseTitleActivity implements HttpReqCallBack {

    /**
     * Copied from the start intent and passed on unchanged in GroupSelectorDataEvent.
     */
    private String taskType;
    private Context context;
    private MyLoadProgressDialog mDialog;
    /**
     * Backs the adapter. onSuccess appends the fetched groups to it.
     */
    private ArrayList<GroupModel> mList = new ArrayList<>();
    /**
     * Holds the staff of every checked group, added and removed group by group. A person who is in
     * two checked groups appears twice until confirm de-duplicates the list.
     */
    private ArrayList<StaffModel> staffList = new ArrayList<>();
    /**
     * Ids of the checked groups. initData replaces this list with the one from the intent.
     */
    private ArrayList<String> groupIdList = new ArrayList<>();
    private StaffGroupAdapter mAdapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;


    //勾选小组数据处理
    private ArrayList<GroupModel> getGroupData(ArrayList<GroupModel> list) {
        // An empty list is returned as it is.
        if (CheckUtils.isEmpty(list)) {
            return list;
        }
        for (GroupModel data : list) {
            // Each group whose id is preselected is marked checked and its staff are added, so
            // staffList matches the ticks before any click. With ids [3] and groups 3 and 5, only
            // group 3 is checked and only its staff are added.
            if (!CheckUtils.isEmpty(groupIdList)) {
                if (groupIdList.contains(data.getGroup_id())) {
                    data.setCheck(true);
                    staffList.addAll(data.getStaff());
                }
            }
        }
        return list;
    }

    //初始化Adapter
    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, 2, R.color.text_gray));
        mAdapter = new StaffGroupAdapter(mList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GroupModel bean = mAdapter.getItem(position);
                if (CheckUtils.isEmpty(bean)) {
                    return;
                }
                // Toggles one group and keeps the shared lists in step. Unticking removes the
                // group's id and its staff, and ticking adds them back.
                if (bean.isCheck()) {
                    groupIdList.remove(bean.getGroup_id());
                    bean.setCheck(false);
                    if (!CheckUtils.isEmpty(bean.getStaff())) staffList.removeAll(bean.getStaff());
                } else {
                    groupIdList.add(bean.getGroup_id());
                    bean.setCheck(true);
                    if (!CheckUtils.isEmpty(bean.getStaff())) staffList.addAll(bean.getStaff());
                }
                // Redraws the whole list so the changed tick shows.
                mAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        context = this;
        mDialog = new MyLoadProgressDialog(context);
        taskType = getIntent().getStringExtra("taskType");
        // Read before requestData so that the response can be matched against these ids in
        // getGroupData.
        groupIdList = getIntent().getStringArrayListExtra("taskGroupIds");
        initAdapter();
        requestData();
    }

    private void initTitle() {
        tvNotice.setText("确定");
        tvNotice.setVisibility(View.VISIBLE);
        txtTabTitle.setText("选择小组");
    }

    //列表去重
    private static ArrayList<StaffModel> removeDuplicateUser(List<StaffModel> mList) {
        //利用TreeSet不存放重复对象且对象中的实体内容并不完全一样
        Set<StaffModel> set = new TreeSet<>(new Comparator<StaffModel>() {
            @Override
            public int compare(StaffModel o, StaffModel o2) {
                // Two staff with the same id count as one. The TreeSet keeps the first one added
                // and returns the entries ordered by getId's compareTo. For ids 7, 2, 7 the result
                // holds 2 and 7.
                return o.getId().compareTo(o2.getId());
            }
        });

        set.addAll(mList);
        return new ArrayList<>(set);
    }

    private void requestData() {
        mDialog.show();
        // The token, only_user=1 and the source header go with the request. GroupInfo is passed to
        // MyCallBack as the expected result type, and the cast in onSuccess relies on that.
        OkHttpUtils.get().url("https://api.app.example/api/v1/group-list")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("only_user", "1")
                .build()
                .execute(new MyCallBack(context, this, new GroupInfo()));
    }

    public static void start(Context context, String taskType, ArrayList<String> groupIdList) {
        Intent starter = new Intent(context, GroupListActivity.class);
        starter.putExtra("taskType", taskType);
        // The ids travel as a string array list extra and are read back with
        // getStringArrayListExtra.
        starter.putExtra("taskGroupIds", groupIdList);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_group_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
        initTitle();
    }

    @Override
    public void onFailure(int requestCode, String statusCode, String errMsg, BaseBean bean) {
        // The dialog is closed first so it never stays up after a failed reply.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        UIUtils.showToast(errMsg);
    }

    @Override
    public void onSuccess(int requestCode, String jsonData, BaseBean bean) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        GroupInfo mInfo = (GroupInfo) bean;
        // When there is no data, the empty view is shown and mList is left as it was.
        if (CheckUtils.isEmpty(mInfo) || CheckUtils.isEmpty(mInfo.getData())) {
            mAdapter.setEmptyView(notDataView);
            return;
        }
        // Checked flags and preselected staff are applied before the items reach the adapter.
        ArrayList<GroupModel> data = getGroupData(mInfo.getData());
        mList.addAll(data);
        mAdapter.setNewData(mList);
    }

    @OnClick({R.id.tv_notice})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_notice:
                // Duplicates are removed first so the event carries each person once. The posted
                // groupIdList is the same list the ticks changed. CloseSelectorEvent makes
                // SelectStaffActivity finish as well.
                staffList = removeDuplicateUser(staffList);
                EventBus.getDefault().post(new GroupSelectorDataEvent(staffList, taskType, groupIdList));
                EventBus.getDefault().post(new CloseSelectorEvent());
                finish();
                break;
            default:
                break;
        }
    }
}
