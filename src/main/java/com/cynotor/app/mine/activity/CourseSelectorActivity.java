/*
 * Lets the user pick staff from an organization tree and assign the course to them. requestData
 * loads a flat list of nodes into dataList, each with an id, a parent id, staff and child
 * departments. refresh and the two refreshData overloads render one level into mList, while the
 * list field holds the breadcrumb path shown in the horizontal header. Checking a row updates
 * three shared selections: staffList holds chosen StaffInfo objects and is counted on the drag
 * badge, while staffIdList and departIdList hold the ids behind the check marks. The confirm
 * button posts staffIdList with the course and order ids, and a successful reply posts update and
 * close events and finishes.
 */
package com.cynotor.app.mine.activity;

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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseActivity;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.constant.Constant;
import com.cynotor.app.eventbus.CloseSelectorEvent;
import com.cynotor.app.eventbus.DeleteStaffEvent;
import com.cynotor.app.eventbus.UpdateManagementDetailEvent;
import com.cynotor.app.mine.adapter.TestArchitectureHeadAdapter;
import com.cynotor.app.mine.model.BaseDataInfo;
import com.cynotor.app.mine.model.DepartmentInfo;
import com.cynotor.app.mine.model.SelectorDataInfo;
import com.cynotor.app.mine.model.SelectorModel;
import com.cynotor.app.mine.model.StaffInfo;
import com.cynotor.app.mine.model.TestEntity;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.usermanagement.activity.SelectorInfoActivity;
import com.cynotor.app.usermanagement.adapter.SelectorAdapter;
import com.cynotor.app.usermanagement.component.SimpleComponent;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.SPUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.DKDragView;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.view.guideview.Guide;
import com.cynotor.app.view.guideview.GuideBuilder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Both HTTP requests report back through the HttpReqCallBack methods, keyed by request id: 0 loads
 * the tree and 1 submits the allotment. The drag listener makes a tap on the count badge open the
 * selected-staff screen.
 */
public class CourseSelectorActivity extends BaseActivity implements HttpReqCallBack, DKDragView.onDragViewClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.headRecyclerView)
    RecyclerView hRecyclerView;
    @BindView(R.id.txt_tab_title)
    TextView txtTabTitle;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    /**
     * Draggable badge whose text is always set to staffList.size() after a change to staffList.
     */
    @BindView(R.id.tv_num)
    DKDragView tvNum;
    /**
     * Shows departIdList.size() + staffIdList.size(), so a checked department and each of its
     * staff all count.
     */
    @BindView(R.id.tv_id_num)
    TextView tvIdNum;
    private MyLoadProgressDialog mDialog;
    private Context context;
    private SelectorAdapter mAdapter;
    private TestArchitectureHeadAdapter hAdapter;
    /**
     * Id of the level last opened from the main list; "0" matches the root breadcrumb, so the
     * first load renders nodes whose pid is "0".
     */
    private String parentId = "0";
    /**
     * Breadcrumb path. Index 0 is the root entry added in initRecycler and is never removed:
     * clicks only drop entries after the clicked one, and drill-downs append.
     */
    private ArrayList<TestEntity> list = new ArrayList<>();
    /**
     * Rows on screen. The same instance is handed to SelectorAdapter, so the render methods clear
     * and refill it rather than replacing it.
     */
    private ArrayList<BaseDataInfo> mList = new ArrayList<>();
    /**
     * Every node from the server in one flat list; every lookup below walks it linearly, comparing
     * ids.
     */
    private ArrayList<SelectorDataInfo> dataList = new ArrayList<>();
    private ArrayList<StaffInfo> staffList = new ArrayList<>();
    /**
     * Ids of checked staff. This list, not staffList, is what commitData submits.
     */
    private ArrayList<String> staffIdList = new ArrayList<>();
    /**
     * Ids of departments and top-level nodes that count as fully checked, either by direct check
     * or by upward propagation in addIDData.
     */
    private ArrayList<String> departIdList = new ArrayList<>();
    private String courseId;
    private String orderId;
    private String maxSelectorNum;
    /**
     * Set only when the badge opens the selected-staff screen, so onResume re-renders only after
     * returning from it.
     */
    private boolean isFirst;
    private int maxNum;

    @Override
    public int layoutId() {
        return R.layout.activity_selector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Views must be bound before initData touches txtTabTitle, tvNum and the recycler views.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of initData, so a destroyed screen no longer
        // receives DeleteStaffEvent.
        EventBus.getDefault().unregister(this);
    }

    private void initData() {
        courseId = getIntent().getStringExtra("courseId");
        orderId = getIntent().getStringExtra("courseOrderId");
        maxSelectorNum = getIntent().getStringExtra("maxSelectorNum");
        context = this;
        mDialog = new MyLoadProgressDialog(context);
        txtTabTitle.setText("组织架构");
        tvNotice.setText("确定");
        tvNotice.setVisibility(View.VISIBLE);
        // errorView comes from BaseActivity; its refresh button reruns the tree request after a
        // failure.
        TextView tvFresh = (TextView) errorView.findViewById(R.id.tv_fresh);
        tvFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
        // The tree request goes out before mAdapter is created. onSuccess and onFailure both use
        // mAdapter, so it must exist before the response is delivered.
        initRecycler();
        requestData();
        initAdapter();
        tvNum.setOnDragViewClickListener(this);
        EventBus.getDefault().register(this);
    }

    private void initRecycler() {
        // Root entry with id "0"; clicking it calls refresh("0"), which lists nodes whose pid is
        // "0".
        list.add(new TestEntity("0", "组织架构"));
        hRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        hAdapter = new TestArchitectureHeadAdapter(list);
        hRecyclerView.setAdapter(hAdapter);
        hAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TestEntity entity = hAdapter.getItem(position);
                if (CheckUtils.isEmpty(entity)) {
                    return;
                }
                // The root lists nodes by parent id, while a deeper entry is itself a node, so its
                // contents are its staff and children.
                if (position == 0) {
                    refresh(entity.getId());
                } else {
                    refreshData(entity.getId());
                }
                // Drops every entry after the clicked one, stepping i back after each removal.
                // Example: four entries and position 1 removes index 2 twice, leaving two entries.
                for (int i = 0; i < list.size(); i++) {
                    if (i > position) {
                        list.remove(i);
                        i -= 1;
                    }
                }
                hAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * All three extras are strings read back in initData under the same keys.
     */
    public static void start(Context context, String courseId, String courseOrderId, String maxSelectorNum) {
        Intent starter = new Intent(context, CourseSelectorActivity.class);
        starter.putExtra("courseId", courseId);
        starter.putExtra("courseOrderId", courseOrderId);
        starter.putExtra("maxSelectorNum", maxSelectorNum);
        // Needed when the given context is not an Activity, since starting an activity from one
        // requires a new task.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    private void requestData() {
        if (mDialog != null) {
            mDialog.show();
        }
        OkHttpUtils
                .get()
                .url("https://api.coursehub.example/api/v1/org-lists-all")
                .addHeader("source", "sample-client")
                .addParams("token", BaseApplication.token)
                .id(0)
                .build().execute(new MyCallBack(context, this, new SelectorModel()));
    }


    @Override
    public void onSuccess(int requestId, String json, BaseBean result) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        switch (requestId) {
            case 0:
                SelectorModel selectorModel = (SelectorModel) result;
                // An empty or missing reply clears the rows and shows the no-data view instead of
                // keeping stale rows.
                if (CheckUtils.isEmpty(selectorModel) || CheckUtils.isEmpty(selectorModel.getData())) {
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(notDataView);
                    return;
                }
                dataList = selectorModel.getData();
                // Renders by parentId, which is still "0" unless the user drilled down before a
                // retry.
                refresh(parentId);
                break;
            case 1:
                // Id 1 is the allotment reply: other screens are told to refresh and close their
                // selectors, then this one finishes.
                EventBus.getDefault().post(new UpdateManagementDetailEvent());
                EventBus.getDefault().post(new CloseSelectorEvent());
                finish();
                break;
        }
    }

    @Override
    public void onFailure(int requestId, String code, String errorMessage, BaseBean bean) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        UIUtils.showToast(errorMessage);
        // Shows errorView, whose refresh button calls requestData again.
        mAdapter.setEmptyView(errorView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press handles back; key repeats fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            // Same two preference keys are cleared when the back button is tapped, so either exit
            // clears them.
            SPUtils.clearSharePreKey(context, "dragLeft");
            SPUtils.clearSharePreKey(context, "dragTOP");
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new SelectorAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        // A row tap drills one level down: push a breadcrumb, scroll the header to it, then render
        // that node's contents.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity entity = mAdapter.getItem(position);
                if (CheckUtils.isEmpty(entity)) {
                    return;
                }
                switch (entity.getItemType()) {
                    case Constant.TYPE_DEPARTMENT:
                        DepartmentInfo departmentInfo = (DepartmentInfo) entity;
                        list.add(new TestEntity(departmentInfo.getId(), departmentInfo.getName()));
                        hAdapter.notifyDataSetChanged();
                        hRecyclerView.scrollToPosition(hAdapter.getItemCount() - 1);
                        // parentId is updated here but not on breadcrumb clicks.
                        parentId = departmentInfo.getId();
                        refreshData(parentId);
                        break;
                    case Constant.TYPE_DATA:
                        // A top-level node already holds its staff and children, so it is rendered
                        // from the object instead of being looked up by id.
                        SelectorDataInfo selectorDataInfo = (SelectorDataInfo) entity;
                        list.add(new TestEntity(selectorDataInfo.getId(), selectorDataInfo.getName()));
                        hAdapter.notifyDataSetChanged();
                        parentId = selectorDataInfo.getId();
                        hRecyclerView.scrollToPosition(hAdapter.getItemCount() - 1);
                        refreshData(selectorDataInfo);
                        break;
                }
            }
        });
        // Tapping a row's check control flips its flag first, then passes the new state to the
        // selection updates.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity entity = mAdapter.getItem(position);
                if (CheckUtils.isEmpty(entity)) {
                    return;
                }
                switch (entity.getItemType()) {
                    case Constant.TYPE_DEPARTMENT:
                        DepartmentInfo departmentInfo = (DepartmentInfo) entity;
                        boolean departCheck = departmentInfo.isCheck();
                        departmentInfo.setCheck(!departCheck);
                        // Staff objects are gathered from the whole subtree for the badge, then
                        // ids are propagated down and up through refreshAllIDData.
                        refreshStaffData(!departCheck, departmentInfo.getId());
                        refreshAllIDData(!departCheck, departmentInfo.getId(), departmentInfo.getPid());
                        break;
                    case Constant.TYPE_STAFF:
                        StaffInfo staffInfo = (StaffInfo) entity;
                        boolean staffCheck = staffInfo.isCheck();
                        staffInfo.setCheck(!staffCheck);
                        // A single staff member affects only its own object and id; addIDData or
                        // removeIDData then reevaluates its department via org_id.
                        refreshStaffData(!staffCheck, staffInfo);
                        refreshIDData(!staffCheck, staffInfo.getId(), staffInfo.getOrg_id());
                        break;
                    case Constant.TYPE_DATA:
                        SelectorDataInfo selectorDataInfo = (SelectorDataInfo) entity;
                        boolean selectorCheck = selectorDataInfo.isCheck();
                        selectorDataInfo.setCheck(!selectorCheck);
                        refreshStaffData(!selectorCheck, selectorDataInfo.getId());
                        refreshAllIDData(!selectorCheck, selectorDataInfo.getId(), selectorDataInfo.getPid());
                        break;
                }
                // Redraws the current rows so the flipped check mark appears.
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Renders the children of id by scanning for matching pid. Check marks come only from
     * departIdList, since top-level entries are departments.
     */
    private void refresh(String id) {
        if (CheckUtils.isEmpty(dataList)) {
            return;
        }
        mList.clear();
        for (SelectorDataInfo selectorDataInfo : dataList) {
            if (!id.equals(selectorDataInfo.getPid())) {
                continue;
            }
            if (departIdList.contains(selectorDataInfo.getId())) {
                selectorDataInfo.setCheck(true);
            } else {
                selectorDataInfo.setCheck(false);
            }
            mList.add(selectorDataInfo);
        }
        mAdapter.setNewData(mList);
        // An id with no child nodes leaves mList empty and shows the no-data view.
        if (CheckUtils.isEmpty(mList)) {
            mAdapter.setEmptyView(notDataView);
        }
    }


    /**
     * Looks up the node with this id and shows its staff followed by its child departments,
     * setting each row's check flag first.
     */
    private void refreshData(String id) {
        if (CheckUtils.isEmpty(dataList)) {
            return;
        }
        mList.clear();
        for (SelectorDataInfo selectorDataInfo : dataList) {
            if (!id.equals(selectorDataInfo.getId())) {
                continue;
            }
            //添加选中状态的显示
            if (departIdList.contains(selectorDataInfo.getId())) {
                // If the node itself is fully checked, every direct staff member and child is
                // shown checked regardless of the id lists.
                if (!CheckUtils.isEmpty(selectorDataInfo.getStaff())) {
                    for (StaffInfo staffInfo : selectorDataInfo.getStaff()) {
                        staffInfo.setCheck(true);
                    }
                }
                if (!CheckUtils.isEmpty(selectorDataInfo.getChild())) {
                    for (DepartmentInfo departmentInfo2 : selectorDataInfo.getChild()) {
                        departmentInfo2.setCheck(true);
                    }
                }
            } else {
                // Otherwise each row's flag is taken from its own membership in staffIdList or
                // departIdList.
                if (!CheckUtils.isEmpty(selectorDataInfo.getStaff())) {
                    for (StaffInfo staffInfo : selectorDataInfo.getStaff()) {
                        if (staffIdList.contains(staffInfo.getId())) {
                            staffInfo.setCheck(true);
                        } else {
                            staffInfo.setCheck(false);
                        }
                    }
                }
                if (!CheckUtils.isEmpty(selectorDataInfo.getChild())) {
                    for (DepartmentInfo departmentInfo2 : selectorDataInfo.getChild()) {
                        if (departIdList.contains(departmentInfo2.getId())) {
                            departmentInfo2.setCheck(true);
                        } else {
                            departmentInfo2.setCheck(false);
                        }
                    }
                }
            }
            // Staff rows come before department rows.
            if (!CheckUtils.isEmpty(selectorDataInfo.getStaff())) {
                mList.addAll(selectorDataInfo.getStaff());
            }
            if (!CheckUtils.isEmpty(selectorDataInfo.getChild())) {
                mList.addAll(selectorDataInfo.getChild());
            }
            // Ids are treated as unique; rendering stops at the first match.
            break;
        }
        mAdapter.setNewData(mList);
        if (CheckUtils.isEmpty(mList)) {
            mAdapter.setEmptyView(notDataView);
        }
    }


    /**
     * Same rendering as the id-based overload, but using the given node directly; it returns early
     * with the no-data view when the node has neither staff nor children.
     */
    private void refreshData(SelectorDataInfo selectorDataInfo) {
        if (CheckUtils.isEmpty(dataList) || CheckUtils.isEmpty(selectorDataInfo)) {
            return;
        }
        mList.clear();
        if (CheckUtils.isEmpty(selectorDataInfo.getStaff()) && CheckUtils.isEmpty(selectorDataInfo.getChild())) {
            mAdapter.setNewData(mList);
            mAdapter.setEmptyView(notDataView);
            return;
        }

        // Check flags follow the same rule as the id-based overload.
        if (departIdList.contains(selectorDataInfo.getId())) {
            if (!CheckUtils.isEmpty(selectorDataInfo.getStaff())) {
                for (StaffInfo staffInfo : selectorDataInfo.getStaff()) {
                    staffInfo.setCheck(true);
                }
            }
            if (!CheckUtils.isEmpty(selectorDataInfo.getChild())) {
                for (DepartmentInfo departmentInfo2 : selectorDataInfo.getChild()) {
                    departmentInfo2.setCheck(true);
                }
            }
        } else {
            if (!CheckUtils.isEmpty(selectorDataInfo.getStaff())) {
                for (StaffInfo staffInfo : selectorDataInfo.getStaff()) {
                    if (staffIdList.contains(staffInfo.getId())) {
                        staffInfo.setCheck(true);
                    } else {
                        staffInfo.setCheck(false);
                    }
                }
            }
            if (!CheckUtils.isEmpty(selectorDataInfo.getChild())) {
                for (DepartmentInfo departmentInfo2 : selectorDataInfo.getChild()) {
                    if (departIdList.contains(departmentInfo2.getId())) {
                        departmentInfo2.setCheck(true);
                    } else {
                        departmentInfo2.setCheck(false);
                    }
                }
            }
        }
        if (!CheckUtils.isEmpty(selectorDataInfo.getStaff())) {
            mList.addAll(selectorDataInfo.getStaff());
        }
        if (!CheckUtils.isEmpty(selectorDataInfo.getChild())) {
            mList.addAll(selectorDataInfo.getChild());
        }
        mAdapter.setNewData(mList);
    }


    /**
     * Adds or removes one StaffInfo by List.contains/remove, which compare with equals, and
     * refreshes the badge count.
     */
    private void refreshStaffData(boolean check, StaffInfo staffInfo) {
        if (check) {
            if (!staffList.contains(staffInfo)) {
                staffList.add(staffInfo);
            }
        } else {
            staffList.remove(staffInfo);
        }
        tvNum.setText(String.valueOf(staffList.size()));
    }


    /**
     * Department-level counterpart: adds or removes every staff object under the node with this
     * id, including nested departments.
     */
    private void refreshStaffData(boolean check, String id) {
        if (check) {
            addStaffData(id);
        } else {
            removeStaffData(id);
        }
        tvNum.setText(String.valueOf(staffList.size()));
    }


    /**
     * Finds the node by id, adds its staff that are not yet present, then recurses into each child
     * department id.
     */
    private void addStaffData(String id) {//添加员工的方法
        for (SelectorDataInfo selectorDataInfo : dataList) {
            if (!id.equals(selectorDataInfo.getId())) {
                continue;
            }
            if (!CheckUtils.isEmpty(selectorDataInfo.getStaff())) {
                for (StaffInfo staffInfo : selectorDataInfo.getStaff()) {
                    if (!staffList.contains(staffInfo)) {
                        staffList.add(staffInfo);
                    }
                }
            }
            if (!CheckUtils.isEmpty(selectorDataInfo.getChild())) {
                for (DepartmentInfo departmentInfo : selectorDataInfo.getChild()) {
                    // Recursion stops at a child id that matches no node or whose node has no
                    // children.
                    addStaffData(departmentInfo.getId());
                }
            }
        }
    }


    //往上级遍历，子部门与员工全部选中时标记该部门选中
    private void addIDData(String id) {
        // Walks up from a parent id. The node is marked when all its children are in departIdList
        // and all its staff in staffIdList, and the check then continues to its own pid. Recursion
        // stops when the id matches no node.
        for (SelectorDataInfo selectorDataInfo : dataList) {
            if (!id.equals(selectorDataInfo.getId())) {
                continue;
            }
            // Flag that stays 0 unless a loop below reaches its last element without finding an
            // unchecked entry.
            int allChecked = 0;//子部门与员工是否全部选中
            // A node with neither children nor staff is marked outright and the walk continues
            // upward.
            if (CheckUtils.isEmpty(selectorDataInfo.getChild()) && CheckUtils.isEmpty(selectorDataInfo.getStaff())) {
                if (!departIdList.contains(selectorDataInfo.getId())) {
                    departIdList.add(selectorDataInfo.getId());
                }
                addIDData(selectorDataInfo.getPid());
            }
            // Example: children D1 and D2 with only D1 checked breaks at D2 and leaves 0; with
            // both checked the loop reaches the last index and sets 1.
            if (!CheckUtils.isEmpty(selectorDataInfo.getChild())) {
                for (int i = 0; i < selectorDataInfo.getChild().size(); i++) {
                    if (!departIdList.contains(selectorDataInfo.getChild().get(i).getId())) {
                        allChecked = 0;
                        break;
                    } else {
                        if (i == selectorDataInfo.getChild().size() - 1) {
                            allChecked = 1;
                        }
                    }
                }
            }
            // Staff are checked only if every child passed or there are no children; one unchecked
            // staff member resets the flag to 0.
            if ((allChecked != 0 || CheckUtils.isEmpty(selectorDataInfo.getChild()))
                    && !CheckUtils.isEmpty(selectorDataInfo.getStaff())) {
                for (int i = 0; i < selectorDataInfo.getStaff().size(); i++) {
                    if (!staffIdList.contains(selectorDataInfo.getStaff().get(i).getId())) {
                        allChecked = 0;
                        break;
                    } else {
                        if (i == selectorDataInfo.getStaff().size() - 1) {
                            allChecked = 1;
                        }
                    }
                }
            }
            // With children all checked and no staff the flag stays 1, so such a parent is also
            // marked.
            if (allChecked != 0) {
                if (!departIdList.contains(selectorDataInfo.getId())) {
                    departIdList.add(selectorDataInfo.getId());
                }
                addIDData(selectorDataInfo.getPid());
            }
        }
    }

    //删除员工的方法
    private void removeStaffData(String id) {
        // Mirror of addStaffData: removes the node's staff objects from staffList by equals, then
        // recurses into child departments.
        for (SelectorDataInfo selectorDataInfo : dataList) {
            if (!id.equals(selectorDataInfo.getId())) {
                continue;
            }
            if (!CheckUtils.isEmpty(selectorDataInfo.getStaff())) {
                staffList.removeAll(selectorDataInfo.getStaff());
            }
            if (!CheckUtils.isEmpty(selectorDataInfo.getChild())) {
                for (DepartmentInfo departmentInfo : selectorDataInfo.getChild()) {
                    removeStaffData(departmentInfo.getId());
                }
            }
        }
    }


    //往上级遍历，取消上级部门的选中
    private void removeIDData(String id) {
        // Unchecking anything below means no ancestor can be fully checked, so every ancestor id
        // is removed from departIdList all the way up.
        for (SelectorDataInfo selectorDataInfo : dataList) {
            if (!id.equals(selectorDataInfo.getId())) {
                continue;
            }
            departIdList.remove(selectorDataInfo.getId());
            removeIDData(selectorDataInfo.getPid());
        }
    }

    //提交数据的方法
    private void commitData() {
        // Nothing is sent when no staff ids are checked, although the confirm button checks
        // staffList instead.
        if (CheckUtils.isEmpty(staffIdList)) {
            return;
        }
        if (mDialog != null) {
            mDialog.show();
        }
        // The id list is serialized by CynoTorUtils.listToString into the single user_array form
        // field.
        String staffArray = CynoTorUtils.listToString(staffIdList);
        PostFormBuilder builder = OkHttpUtils
                .post()
                .url("https://api.coursehub.example/api/v1/course-allot")
                .addHeader("source", "sample-client")
                .addParams("token", BaseApplication.token)
                .addParams("course_lists_id", courseId)
                .addParams("order_lists_id", orderId)
                .addParams("user_array", staffArray)
                .id(1);
        // Id 1 routes the reply to the branch of onSuccess that posts the events and finishes.
        builder.build().execute(new MyCallBack(context, this, new ResponseBean()));
    }


    //往下级遍历，标记全部不选中
    private void removeIDDownData(String id) {
        // Removes the node's staff ids and every descendant department id. The node's own id is
        // removed by the caller before this runs.
        for (SelectorDataInfo selectorDataInfo : dataList) {
            if (!id.equals(selectorDataInfo.getId())) {
                continue;
            }
            if (!CheckUtils.isEmpty(selectorDataInfo.getStaff())) {
                for (StaffInfo staffInfo : selectorDataInfo.getStaff()) {
                    staffIdList.remove(staffInfo.getId());
                }
            }
            if (!CheckUtils.isEmpty(selectorDataInfo.getChild())) {
                for (DepartmentInfo departmentInfo : selectorDataInfo.getChild()) {
                    // The child id is dropped before recursing, so each level clears its own
                    // children.
                    departIdList.remove(departmentInfo.getId());
                    removeIDDownData(departmentInfo.getId());
                }
            }
        }
    }

    //往下级遍历，标记全部选中
    private void addIDDownData(String id) {
        // Adds the node's staff ids and each descendant department id without duplicates,
        // recursing through every child department.
        for (SelectorDataInfo selectorDataInfo : dataList) {
            if (!id.equals(selectorDataInfo.getId())) {
                continue;
            }
            if (!CheckUtils.isEmpty(selectorDataInfo.getStaff())) {
                for (StaffInfo staffInfo : selectorDataInfo.getStaff()) {
                    if (!staffIdList.contains(staffInfo.getId())) {
                        staffIdList.add(staffInfo.getId());
                    }
                }
            }
            if (!CheckUtils.isEmpty(selectorDataInfo.getChild())) {
                for (DepartmentInfo departmentInfo : selectorDataInfo.getChild()) {
                    if (!departIdList.contains(departmentInfo.getId())) {
                        departIdList.add(departmentInfo.getId());
                    }
                    addIDDownData(departmentInfo.getId());
                }
            }
        }
    }

    /**
     * 所有部门点击，索引的统一操作
     *
     * @param check
     * @param id
     * @param pid
     */
    private void refreshAllIDData(boolean check, String id, String pid) {
        // Order matters: the clicked id is added and its subtree filled before addIDData checks
        // whether the parent is now complete.
        if (check) {
            if (!departIdList.contains(id)) {
                departIdList.add(id);
            }
            addIDDownData(id);
            addIDData(pid);
        } else {
            // Unchecking removes the id, clears the subtree, then unmarks every ancestor.
            departIdList.remove(id);
            removeIDDownData(id);
            removeIDData(pid);
        }
        // Count badge for ids, recomputed after either branch.
        tvIdNum.setText(String.valueOf(departIdList.size() + staffIdList.size()));
    }

    /**
     * Staff-level counterpart of refreshAllIDData: toggles one staff id, then reevaluates its
     * department chain starting from pid.
     */
    private void refreshIDData(boolean check, String id, String pid) {
        if (check) {
            if (!staffIdList.contains(id)) {
                staffIdList.add(id);
            }
            // Only ancestors are affected, because a staff member has no descendants.
            addIDData(pid);
        } else {
            staffIdList.remove(id);
            removeIDData(pid);
        }
        tvIdNum.setText(String.valueOf(departIdList.size() + staffIdList.size()));
    }

    @OnClick({R.id.tv_notice, R.id.txt_back})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_notice:
                // The empty check uses staffList, the object list counted on the drag badge.
                if (CheckUtils.isEmpty(staffList)) {
                    UIUtils.showToast("请选择员工");
                    return;
                }
                commitData();
                break;
            case R.id.txt_back:
                // Leaves the same way as the hardware back key, clearing the two drag preference
                // keys first.
                SPUtils.clearSharePreKey(context, "dragLeft");
                SPUtils.clearSharePreKey(context, "dragTOP");
                finish();
                break;
        }
    }

    /**
     * Runs on the main thread because it changes lists and text shown on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffDelete(DeleteStaffEvent deleteStaffEvent) {
        if (CheckUtils.isEmpty(staffList)) {
            return;
        }
        // The break after removing is required: continuing a for-each after changing staffList
        // would throw ConcurrentModificationException.
        for (StaffInfo staffInfo : staffList) {
            if (staffInfo.getId().equals(deleteStaffEvent.getStaff().getId())) {
                staffList.remove(staffInfo);
                break;
            }
        }
        tvNum.setText(String.valueOf(staffList.size()));
        // Also drops the id and unmarks every ancestor of the removed staff member's department.
        refreshIDData(false, deleteStaffEvent.getStaff().getId(), deleteStaffEvent.getStaff().getOrg_id());
    }

    /**
     * Badge tap passes the chosen staff objects to SelectorInfoActivity.
     */
    @Override
    public void onClick() {
        SelectorInfoActivity.start(context, staffList);
        // Tells onResume to re-render the current level when this screen comes back.
        isFirst = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-renders whichever level the last breadcrumb points to, so check marks reflect
        // deletions made on the other screen.
        if (isFirst) {
            // The breadcrumb always holds the root entry, so the count is at least 1 and this
            // picks the last entry.
            int index = hAdapter.getItemCount() > 0 ? hAdapter.getItemCount() - 1 : 0;
            TestEntity entity = hAdapter.getItem(index);
            if (CheckUtils.isEmpty(entity)) {
                return;
            }
            // Same split as the breadcrumb click: the root is rendered by parent id, a deeper
            // entry by its own contents.
            if (index == 0) {
                refresh(entity.getId());
            } else {
                refreshData(entity.getId());
            }
        }
    }


    //引导页
    public void showGuideView() {
        // Builds an overlay that highlights the count badge with rounded padding and blocks
        // touches outside it.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(tvNum)
                .setAlpha(100)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.addComponent(new SimpleComponent());
        Guide guide = builder.createGuide();
        // Shows the guide without first checking the target's position in the window.
        guide.setShouldCheckLocInWindow(false);
        guide.show(this);
    }
}
