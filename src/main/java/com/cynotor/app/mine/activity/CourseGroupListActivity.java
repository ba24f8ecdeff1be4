/*
 * Lets the user pick staff by checking whole groups, then allots a course order to them. On start
 * it GETs the group list (request id 0) and shows it. Tapping an item's child view toggles that
 * group and adds or removes its staff in staffList. The title-bar confirm removes duplicate staff,
 * maps them to ids and POSTs the allotment (request id 1). A successful allotment, or a failure
 * with code "1001", posts CloseSelectorEvent and closes the screen.
 */
package com.cynotor.app.mine.activity;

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
import com.cynotor.app.eventbus.UpdateManagementDetailEvent;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.work.adapter.StaffGroupAdapter;
import com.cynotor.app.work.model.GroupInfo;
import com.cynotor.app.work.model.GroupModel;
import com.cynotor.app.work.model.StaffModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class CourseGroupListActivity extends BaseTitleActivity implements HttpReqCallBack {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private StaffGroupAdapter mAdapter;

    /**
     * mList backs the adapter and receives the groups. staffList gathers the staff of every
     * checked group and may repeat a person until confirm dedupes it. staffIdList holds the ids
     * sent to the server.
     */
    private ArrayList<GroupModel> mList = new ArrayList<>();
    private ArrayList<StaffModel> staffList = new ArrayList<>();
    private ArrayList<String> staffIdList = new ArrayList<>();

    private Context context;

    private String courseId;
    private String maxSelectorNum;
    private MyLoadProgressDialog mDialog;
    private String orderId;
    private int maxNum;

    @Override
    public int layoutId() {
        return R.layout.activity_group_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
        // initTitle runs after initData and sets the confirm label and title on the inherited
        // title-bar views.
        initTitle();
    }

    private void initTitle() {
        tvNotice.setText("确定");
        tvNotice.setVisibility(View.VISIBLE);
        txtTabTitle.setText("选择小组");
    }

    private void initData() {
        context = this;
        mDialog = new MyLoadProgressDialog(context);
        courseId = getIntent().getStringExtra("courseId");
        orderId = getIntent().getStringExtra("courseOrderId");
        maxSelectorNum = getIntent().getStringExtra("maxSelectorNum");
        initAdapter();
        // The progress dialog shown by requestData is dismissed in onSuccess or onFailure.
        requestData();
    }

    private void requestData() {
        if (mDialog != null) {
            mDialog.show();
        }
        OkHttpUtils.get().url("https://api.app.example/api/v1/group-list")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("only_user", "1")
                .id(0)
                .build()
                .execute(new MyCallBack(context, this, new GroupInfo()));
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, 2, R.color.text_gray));
        mAdapter = new StaffGroupAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem can yield nothing for a position outside the data, hence the check.
                GroupModel model = mAdapter.getItem(position);
                if (CheckUtils.isEmpty(model)) {
                    return;
                }
                // Checking adds the group's staff to staffList, and unchecking removes them with
                // removeAll, which matches by StaffModel.equals. A group without staff only flips
                // its flag.
                if (model.isCheck()) {
                    model.setCheck(false);
                    if (!CheckUtils.isEmpty(model.getStaff())) staffList.removeAll(model.getStaff());
                } else {
                    model.setCheck(true);
                    if (!CheckUtils.isEmpty(model.getStaff())) staffList.addAll(model.getStaff());
                }

                // Redraws every row so that the changed check state shows.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onFailure(int requestId, String code, String msg, BaseBean bean) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Only a failed allotment (id 1) with code "1001" ends the screen, posting
        // CloseSelectorEvent first. A failed group load only toasts the message.
        switch (requestId) {
            case 1:
                if ("1001".equals(code)) {
                    EventBus.getDefault().post(new CloseSelectorEvent());
                    finish();
                }
                break;
            default:
                break;
        }
        UIUtils.showToast(msg);
    }

    @Override
    public void onSuccess(int requestId, String json, BaseBean bean) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        switch (requestId) {
            case 0:
                GroupInfo info = (GroupInfo) bean;
                // A missing body or an empty group list leaves the list empty and shows the
                // no-data view.
                if (CheckUtils.isEmpty(info) || CheckUtils.isEmpty(info.getData())) {
                    mAdapter.setEmptyView(notDataView);
                    return;
                }

                ArrayList<GroupModel> list = info.getData();

                // Groups are appended to mList, the same list given to the adapter in initAdapter,
                // which is then passed back to it.
                mList.addAll(list);
                mAdapter.setNewData(mList);
                break;
            case 1:
                // After a successful allotment, listeners are told to refresh the management
                // detail and to close the selector screens before this one finishes.
                EventBus.getDefault().post(new UpdateManagementDetailEvent());
                EventBus.getDefault().post(new CloseSelectorEvent());
                finish();
                break;

            default:
                break;
        }
    }

    @OnClick(R.id.tv_notice)
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_notice:
                // With no group checked, or only groups without staff, nothing is sent.
                if (CheckUtils.isEmpty(staffList)) {
                    UIUtils.showToast("请选择员工");
                    return;
                }
                // Dedupe must come before building the ids so that each person is sent once. For
                // example, groups [A,B] and [B,C] give staffList A,B,B,C, which becomes A,B,C and
                // three ids.
                staffList = sortSelectorModel(staffList);
                staffIdList = getStaffIdList(staffList);
                commitData();
                break;
            default:
                break;
        }
    }

    /**
     * 提交数据
     */
    private void commitData() {
        // An empty id list stops here before the dialog or any request starts.
        if (CheckUtils.isEmpty(staffIdList)) {
            return;
        }
        if (mDialog != null) {
            mDialog.show();
        }
        // CynoTorUtils.listToString decides how the ids are joined into the single user_array
        // parameter.
        String userArray = CynoTorUtils.listToString(staffIdList);

        OkHttpUtils.post().url("https://api.app.example/api/v1/course-allot")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("course_lists_id", courseId)
                .addParams("order_lists_id", orderId)
                .addParams("user_array", userArray)
                .id(1)
                .build()
                .execute(new MyCallBack(context, this, new ResponseBean()));
    }


    private ArrayList<String> getStaffIdList(ArrayList<StaffModel> list) {
        // Clears and refills the staffIdList field and returns that same list, with one id per
        // staff member, in order.
        staffIdList.clear();
        for (StaffModel model : list) {
            String id = model.getId();
            staffIdList.add(id);
        }
        return staffIdList;
    }

    //对列表结构数据的去重
    private ArrayList<StaffModel> sortSelectorModel(ArrayList<StaffModel> list) {
        // The HashSet, using StaffModel's equals and hashCode, keeps the first occurrence of each
        // staff member in its original order. The input list is rewritten in place and returned.
        Set set = new HashSet();
        ArrayList newList = new ArrayList();
        for (StaffModel t : list) {
            if (set.add(t))
                newList.add(t);
        }
        list.clear();
        list.addAll(newList);
        return list;
    }

    /**
     * Writes the ids and maxSelectorNum under the keys that initData reads. NEW_TASK allows a
     * non-Activity context.
     */
    public static void start(Context context, String courseId, String orderId, String maxSelectorNum) {
        Intent intent = new Intent(context, CourseGroupListActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("courseOrderId", orderId);
        intent.putExtra("maxSelectorNum", maxSelectorNum);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
