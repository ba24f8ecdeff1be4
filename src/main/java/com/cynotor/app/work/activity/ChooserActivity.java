/*
 * Lets the user pick staff from an organisation tree fetched from the server and hands the picks
 * back over EventBus. The response is a flat list of nodes, each with a parent id, its staff and
 * its child departments. A child department is resolved by finding the node with the same id, so
 * the recursive helpers walk the tree by id through that list. Selection lives in three lists:
 * staffList holds the chosen StaffInfo objects and its size is shown on the drag view, staffIdList
 * holds their ids, and departIdList holds ids of nodes counted as fully selected. Each render step
 * sets row check flags from those lists before handing rows to the adapter, while a horizontal
 * breadcrumb tracks the drill-down path.
 */
package com.cynotor.app.work.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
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
import com.cynotor.app.eventbus.SelectorDataEvent;
import com.cynotor.app.mine.adapter.TestArchitectureHeadAdapter;
import com.cynotor.app.mine.model.BaseDataInfo;
import com.cynotor.app.mine.model.DepartmentInfo;
import com.cynotor.app.mine.model.SelectorDataInfo;
import com.cynotor.app.mine.model.SelectorModel;
import com.cynotor.app.mine.model.StaffInfo;
import com.cynotor.app.mine.model.TestEntity;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.usermanagement.activity.SelectorInfoActivity;
import com.cynotor.app.usermanagement.adapter.SelectorAdapter;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.SPUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.DKDragView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements HttpReqCallBack to receive the org-list response, and the drag view's click listener
 * to open the selection summary screen.
 */
public class ChooserActivity extends BaseActivity implements HttpReqCallBack, DKDragView.onDragViewClickListener {

    @BindView(R.id.txt_tab_title)
    TextView txtTabTitle;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;
    @BindView(R.id.tv_check_all)
    TextView tvCheckAll;
    @BindView(R.id.tv_num)
    DKDragView tvNum;
    @BindView(R.id.headRecyclerView)
    RecyclerView hRecyclerView;

    /**
     * Set once the summary screen has been opened, so onResume re-renders the current level after
     * returning.
     */
    private boolean isFirst;
    private SelectorAdapter mAdapter;
    private TestArchitectureHeadAdapter hAdapter;
    private Context mContext;
    private String taskType;
    /**
     * Toggle state of the check-all button; flipped by checkAllData and clearAllData.
     */
    private boolean isCheckAll;
    /**
     * Id of the level last drilled into from a list row. "0" is the root, whose nodes are those
     * with pid "0". onSuccess renders this level.
     */
    private String parentId = "0";
    /**
     * Breadcrumb entries shown by hAdapter; index 0 is the root entry added in initRecycler.
     */
    private ArrayList<TestEntity> list = new ArrayList<>();
    /**
     * Rows on screen, a mix of staff, departments and top nodes. The same list object is passed to
     * the adapter each time, so it is cleared and refilled in place.
     */
    private ArrayList<BaseDataInfo> mList = new ArrayList<>();
    /**
     * Flat list of every node from the response. It is empty until onSuccess, so the render and
     * selection helpers return early or find nothing before data arrives.
     */
    private ArrayList<SelectorDataInfo> dataList = new ArrayList<>();
    /**
     * Selected staff objects, kept unique through contains checks. Its size is the count shown on
     * tvNum.
     */
    private ArrayList<StaffInfo> staffList = new ArrayList<>();
    /**
     * Ids of selected staff. They set staff check flags when a level is rendered and decide
     * whether a node is fully selected.
     */
    private ArrayList<String> staffIdList = new ArrayList<>();
    /**
     * Ids of nodes counted as fully selected; a node in this list renders all its staff and child
     * departments as checked.
     */
    private ArrayList<String> departIdList = new ArrayList<>();
    /**
     * Staff preselected by the caller through the intent; read by setInitSelectData once data
     * arrives.
     */
    private ArrayList<StaffInfo> staffInfoList = new ArrayList<>();

    /**
     * Starts the chooser with no preselection. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context
     * start it. taskType is passed back unchanged in SelectorDataEvent.
     */
    public static void start(Context context, String status) {
        Intent intent = new Intent(context, ChooserActivity.class);
        intent.putExtra("taskType", status);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as the other start, but also passes staff to preselect as a Serializable extra.
     */
    public static void start(Context context, String status, ArrayList<StaffInfo> staffInfoList) {
        Intent intent = new Intent(context, ChooserActivity.class);
        intent.putExtra("taskType", status);
        intent.putExtra("taskStaffInfoList", staffInfoList);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_chooser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before initData, which reads the bound views.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFailure(int id, String code, String message, BaseBean baseBean) {
        UIUtils.showToast(message);
        // The error view's refresh button, wired in initData, re-sends the request.
        mAdapter.setEmptyView(errorView);
    }

    @Override
    public void onSuccess(int id, String json, BaseBean baseBean) {
        SelectorModel result = (SelectorModel) baseBean;
        // A missing response or an empty node list clears the rows and shows the empty view.
        if (CheckUtils.isEmpty(result) || CheckUtils.isEmpty(result.getData())) {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(notDataView);
            return;
        }
        dataList = result.getData();
        // Preselection runs before the first render, so the flags computed in refresh already
        // reflect it.
        setInitSelectData();
        refresh(parentId);
    }

    private void initData() {
        taskType = getIntent().getStringExtra("taskType");
        staffInfoList = (ArrayList<StaffInfo>) getIntent().getSerializableExtra("taskStaffInfoList");
        mContext = ChooserActivity.this;
        txtTabTitle.setText("组织架构");
        tvNotice.setText("确定");
        tvNotice.setVisibility(View.VISIBLE);
        ((TextView) errorView.findViewById(R.id.tv_fresh)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
        // Order matters here. initRecycler creates the breadcrumb adapter that row taps use. The
        // request is asynchronous, so its callback, which uses mAdapter, arrives after initAdapter
        // has created the adapter.
        initRecycler();
        requestData();
        initAdapter();
        tvNum.setOnDragViewClickListener(this);
        EventBus.getDefault().register(this);
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SelectorAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        // Tapping a department or top node drills into it. The breadcrumb grows by one entry,
        // parentId moves to that node, and the node's staff and child departments replace the
        // rows.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity item = mAdapter.getItem(position);
                if (CheckUtils.isEmpty(item)) {
                    return;
                }
                // 0: 部门, 1: 员工, 2: 组织
                switch (item.getItemType()) {
                    case Constant.TYPE_DEPARTMENT:
                        DepartmentInfo departmentInfo = (DepartmentInfo) item;
                        // Department rows are rendered from the node looked up by id in dataList,
                        // whereas top nodes are rendered from the tapped object itself.
                        list.add(new TestEntity(departmentInfo.getId(), departmentInfo.getName()));
                        hAdapter.notifyDataSetChanged();
                        hRecyclerView.scrollToPosition(hAdapter.getItemCount() - 1);
                        parentId = departmentInfo.getId();
                        refreshData(parentId);
                        break;
                    case Constant.TYPE_DATA:
                        SelectorDataInfo selectorDataInfo = (SelectorDataInfo) item;
                        list.add(new TestEntity(selectorDataInfo.getId(), selectorDataInfo.getName()));
                        hAdapter.notifyDataSetChanged();
                        parentId = selectorDataInfo.getId();
                        hRecyclerView.scrollToPosition(hAdapter.getItemCount() - 1);
                        refreshData(selectorDataInfo);
                        break;
                    default:
                        break;
                }
                // Runs after any row tap, staff rows included. The bar comes back when the root
                // breadcrumb entry is tapped.
                hideOperation();
            }
        });
        // Tapping a row's child view toggles its check. For a department or top node, all staff in
        // the subtree are added to or removed from staffList, and ids are updated down the subtree
        // and up through the ancestors. For a staff row, only that person and the ancestors are
        // touched.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity item = mAdapter.getItem(position);
                if (CheckUtils.isEmpty(item)) {
                    return;
                }
                switch (item.getItemType()) {
                    case Constant.TYPE_DEPARTMENT:
                        DepartmentInfo departmentInfo = (DepartmentInfo) item;
                        boolean isDepartmentCheck = departmentInfo.isCheck();
                        isDepartmentCheck = !isDepartmentCheck;
                        departmentInfo.setCheck(isDepartmentCheck);
                        // staffList is updated first by walking the subtree; the id lists are then
                        // updated by refreshAllIDData.
                        refreshStaffData(isDepartmentCheck, departmentInfo.getId());
                        refreshAllIDData(isDepartmentCheck, departmentInfo.getId(), departmentInfo.getPid());
                        break;
                    case Constant.TYPE_STAFF:
                        StaffInfo staffInfo = (StaffInfo) item;
                        boolean isStaffCheck = staffInfo.isCheck();
                        isStaffCheck = !isStaffCheck;
                        staffInfo.setCheck(isStaffCheck);
                        refreshStaffData(isStaffCheck, staffInfo);
                        // org_id is the staff member's node, so the upward completeness check
                        // starts there.
                        refreshIDData(isStaffCheck, staffInfo.getId(), staffInfo.getOrg_id());
                        break;
                    case Constant.TYPE_DATA:
                        SelectorDataInfo baseDataInfo = (SelectorDataInfo) item;
                        boolean isCheck = baseDataInfo.isCheck();
                        isCheck = !isCheck;
                        baseDataInfo.setCheck(isCheck);
                        refreshStaffData(isCheck, baseDataInfo.getId());
                        refreshAllIDData(isCheck, baseDataInfo.getId(), baseDataInfo.getPid());
                        break;
                    default:
                        break;
                }
                // Only the tapped row's flag was changed here. Rows below it get their flags from
                // the id lists when their level is next rendered.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    // 单个刷新
    private void refreshData(SelectorDataInfo selectorDataInfo) {
        // Renders a node's staff, then its child departments. If the node itself is fully
        // selected, every row is checked whatever the id lists say. Otherwise a row is checked
        // only if its id is in staffIdList or departIdList. Example: a node not in departIdList,
        // with staff a and b and staffIdList [b], shows a unchecked and b checked.
        if (CheckUtils.isEmpty(dataList) || CheckUtils.isEmpty(selectorDataInfo)) {
            return;
        }
        mList.clear();
        // A node with neither staff nor children leaves the list cleared and shows the empty view.
        if (CheckUtils.isEmpty(selectorDataInfo.getStaff()) && CheckUtils.isEmpty(selectorDataInfo.getChild())) {
            mAdapter.setNewData(mList);
            mAdapter.setEmptyView(notDataView);
            return;
        }
        if (departIdList.contains(selectorDataInfo.getId())) {
            if (!CheckUtils.isEmpty(selectorDataInfo.getStaff())) {
                for (StaffInfo staffInfo : selectorDataInfo.getStaff()) {
                    staffInfo.setCheck(true);
                }
            }
            if (!CheckUtils.isEmpty(selectorDataInfo.getChild())) {
                for (DepartmentInfo departmentInfo : selectorDataInfo.getChild()) {
                    departmentInfo.setCheck(true);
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
                for (DepartmentInfo departmentInfo : selectorDataInfo.getChild()) {
                    if (departIdList.contains(departmentInfo.getId())) {
                        departmentInfo.setCheck(true);
                    } else {
                        departmentInfo.setCheck(false);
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

    // 父级所有刷新
    private void refresh(String id) {
        // Lists the nodes whose pid equals id, checking each one found in departIdList. With id
        // "0" this gives the root level.
        if (CheckUtils.isEmpty(dataList)) {
            return;
        }
        mList.clear();
        for (SelectorDataInfo selectorDataInfo : dataList) {
            if (id.equals(selectorDataInfo.getPid())) {
                if (departIdList.contains(selectorDataInfo.getId())) {
                    selectorDataInfo.setCheck(true);
                } else {
                    selectorDataInfo.setCheck(false);
                }
                mList.add(selectorDataInfo);
            }
        }
        mAdapter.setNewData(mList);
        if (CheckUtils.isEmpty(mList)) {
            mAdapter.setEmptyView(notDataView);
        }
    }

    // 根据id刷新
    private void refreshData(String id) {
        // Renders the same way as the node overload, but finds the node by id in dataList; the
        // break stops at the first match. If no node matches, the rows stay empty and the empty
        // view is shown.
        if (CheckUtils.isEmpty(dataList)) {
            return;
        }
        mList.clear();
        for (SelectorDataInfo selectorDataInfo : dataList) {
            if (id.equals(selectorDataInfo.getId())) {
                if (departIdList.contains(selectorDataInfo.getId())) {
                    if (!CheckUtils.isEmpty(selectorDataInfo.getStaff())) {
                        for (StaffInfo staffInfo : selectorDataInfo.getStaff()) {
                            staffInfo.setCheck(true);
                        }
                    }
                    if (!CheckUtils.isEmpty(selectorDataInfo.getChild())) {
                        for (DepartmentInfo departmentInfo : selectorDataInfo.getChild()) {
                            departmentInfo.setCheck(true);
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
                        for (DepartmentInfo departmentInfo : selectorDataInfo.getChild()) {
                            if (departIdList.contains(departmentInfo.getId())) {
                                departmentInfo.setCheck(true);
                            } else {
                                departmentInfo.setCheck(false);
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
                break;
            }
        }
        mAdapter.setNewData(mList);
        if (CheckUtils.isEmpty(mList)) {
            mAdapter.setEmptyView(notDataView);
        }
    }

    // 初始化顶部导航
    private void initRecycler() {
        // The root entry carries id "0", which matches the pid of top-level nodes. The trimming
        // loop below keeps position 0, so this entry is never removed.
        list.add(new TestEntity("0", "组织架构"));
        hRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        hAdapter = new TestArchitectureHeadAdapter(list);
        hRecyclerView.setAdapter(hAdapter);
        // Tapping a breadcrumb entry returns to that level. Position 0 renders the root nodes and
        // shows the operation bar again; any other position renders that node's contents.
        hAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TestEntity testEntity = hAdapter.getItem(position);
                if (CheckUtils.isEmpty(testEntity)) {
                    return;
                }
                if (position == 0) {
                    refresh(testEntity.getId());
                    showOperation();
                } else {
                    refreshData(testEntity.getId());
                }
                // 移除点击位置之后的导航项
                for (int i = 0; i < list.size(); i++) {
                    if (i > position) {
                        list.remove(i);
                        // Stepping i back after a removal keeps it on the index that now holds the
                        // next entry. Example: with four entries, a tap on position 1 removes
                        // index 2 twice and leaves two entries.
                        i--;
                    }
                }
                hAdapter.notifyDataSetChanged();
            }
        });
    }

    // 员工全选刷新
    private void refreshAllIDData(boolean isCheck, String id, String pid) {
        // Checking a node adds it and everything below it, then re-tests each ancestor. Unchecking
        // removes it and everything below it, and also drops every ancestor, since none of them
        // can still be complete.
        if (isCheck) {
            if (!departIdList.contains(id)) {
                departIdList.add(id);
            }
            addIDDownData(id);
            addIDData(pid);
        } else {
            departIdList.remove(id);
            removeIDDownData(id);
            removeIDData(pid);
        }
    }

    // 添加全选id
    private void addIDData(String id) {
        // Re-tests the node with this id. If it is now fully selected, the node is added and the
        // check repeats for its parent. The climb stops at the first incomplete node, or at an id
        // with no node such as "0".
        for (SelectorDataInfo selectorDataInfo : dataList) {
            if (id.equals(selectorDataInfo.getId())) {
                // 没有下级部门和员工时直接视为全选
                if (CheckUtils.isEmpty(selectorDataInfo.getChild()) && CheckUtils.isEmpty(selectorDataInfo.getStaff())) {
                    if (!departIdList.contains(selectorDataInfo.getId())) {
                        departIdList.add(selectorDataInfo.getId());
                    }
                    addIDData(selectorDataInfo.getPid());
                }
                // isAllCheck becomes true only when the loop reaches the last child without
                // finding one missing from departIdList.
                boolean isAllCheck = false;
                if (!CheckUtils.isEmpty(selectorDataInfo.getChild())) {
                    for (int i = 0; i < selectorDataInfo.getChild().size(); i++) {
                        if (!departIdList.contains(selectorDataInfo.getChild().get(i).getId())) {
                            isAllCheck = false;
                            break;
                        }
                        if (i == selectorDataInfo.getChild().size() - 1) {
                            isAllCheck = true;
                        }
                    }
                }
                // 以下不能只根据isAllCheck 是否等于 false来判断
                if ((isAllCheck || CheckUtils.isEmpty(selectorDataInfo.getChild())) && !CheckUtils.isEmpty(selectorDataInfo.getStaff())) {
                    // When all children are selected or there are none, the staff must also all be
                    // in staffIdList. Example: two selected children and staff a and b with only a
                    // selected breaks at b, so isAllCheck ends false. If any child is unselected,
                    // this loop is skipped and the node stays incomplete.
                    for (int i = 0; i < selectorDataInfo.getStaff().size(); i++) {
                        if (!staffIdList.contains(selectorDataInfo.getStaff().get(i).getId())) {
                            isAllCheck = false;
                            break;
                        }
                        if (i == selectorDataInfo.getStaff().size() - 1) {
                            isAllCheck = true;
                        }
                    }
                }

                // A node whose children are all selected and which has no staff still reaches here
                // with isAllCheck true from the child loop.
                if (isAllCheck) {
                    if (!departIdList.contains(selectorDataInfo.getId())) {
                        departIdList.add(selectorDataInfo.getId());
                    }
                    addIDData(selectorDataInfo.getPid());
                }
            }
        }
    }

    // 删除全选id
    private void removeIDData(String id) {
        // Removes the node with this id from departIdList and repeats for its parent, until an id
        // has no matching node.
        for (SelectorDataInfo selectorDataInfo : dataList) {
            if (id.equals(selectorDataInfo.getId())) {
                departIdList.remove(selectorDataInfo.getId());
                removeIDData(selectorDataInfo.getPid());
            }
        }
    }

    // 添加下级全选id
    private void addIDDownData(String id) {
        // Adds every staff id and child department id under this node, recursing into each child
        // through its own node in dataList. Staff objects are handled separately by addStaffData.
        for (SelectorDataInfo selectorDataInfo : dataList) {
            if (id.equals(selectorDataInfo.getId())) {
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
    }

    // 删除下级全选id
    private void removeIDDownData(String id) {
        // Mirror of addIDDownData: removes the staff ids and department ids of the whole subtree.
        for (SelectorDataInfo selectorDataInfo : dataList) {
            if (id.equals(selectorDataInfo.getId())) {
                if (!CheckUtils.isEmpty(selectorDataInfo.getStaff())) {
                    for (StaffInfo staffInfo : selectorDataInfo.getStaff()) {
                        staffIdList.remove(staffInfo.getId());
                    }
                }
                if (!CheckUtils.isEmpty(selectorDataInfo.getChild())) {
                    for (DepartmentInfo departmentInfo : selectorDataInfo.getChild()) {
                        departIdList.remove(departmentInfo.getId());
                        removeIDDownData(departmentInfo.getId());
                    }
                }
            }
        }
    }

    // 选中刷新
    private void refreshIDData(boolean isCheck, String id, String pid) {
        // Toggles one staff id. On check it re-tests the person's node upward; on uncheck it
        // clears that node and all its ancestors.
        if (isCheck) {
            if (!staffIdList.contains(id)) {
                staffIdList.add(id);
            }
            addIDData(pid);
        } else {
            staffIdList.remove(id);
            removeIDData(pid);
        }
    }

    /**
     * Adds or removes one staff object by itself, then updates the count on the drag view.
     */
    private void refreshStaffData(boolean isCheck, StaffInfo staffInfo) {
        if (isCheck) {
            if (!staffList.contains(staffInfo)) {
                staffList.add(staffInfo);
            }
        } else {
            staffList.remove(staffInfo);
        }
        tvNum.setText(String.valueOf(staffList.size()));
    }

    /**
     * Subtree version: adds or removes every staff object under the node with this id, then
     * updates the count.
     */
    private void refreshStaffData(boolean isCheck, String id) {
        if (isCheck) {
            addStaffData(id);
        } else {
            removeStaffData(id);
        }
        tvNum.setText(String.valueOf(staffList.size()));
    }

    // 删除员工数据
    private void removeStaffData(String id) {
        // Recurses through child departments by id, so staff anywhere below the node leave
        // staffList.
        for (SelectorDataInfo selectorDataInfo : dataList) {
            if (id.equals(selectorDataInfo.getId())) {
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
    }

    // 添加员工数据
    private void addStaffData(String id) {
        for (SelectorDataInfo selectorDataInfo : dataList) {
            if (id.equals(selectorDataInfo.getId())) {
                if (!CheckUtils.isEmpty(selectorDataInfo.getStaff())) {
                    for (StaffInfo staffInfo : selectorDataInfo.getStaff()) {
                        // The contains check means that checking a node whose staff were already
                        // picked one by one does not add them again.
                        if (!staffList.contains(staffInfo)) {
                            staffList.add(staffInfo);
                        }
                    }
                }
                if (!CheckUtils.isEmpty(selectorDataInfo.getChild())) {
                    for (DepartmentInfo departmentInfo : selectorDataInfo.getChild()) {
                        addStaffData(departmentInfo.getId());
                    }
                }
            }
        }
    }

    /**
     * Removes the first staffList entry with the event's staff id, updates the count, then
     * unchecks that id and its ancestors.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffDelete(DeleteStaffEvent deleteStaffEvent) {
        if (CheckUtils.isEmpty(staffList)) {
            return;
        }
        for (StaffInfo staffInfo : staffList) {
            // Matching here is by id, unlike the object-based contains and remove used elsewhere.
            if (staffInfo.getId().equals(deleteStaffEvent.getStaff().getId())) {
                staffList.remove(staffInfo);
                // Leaving the for-each right after remove stops its iterator from advancing over a
                // modified list, which can throw ConcurrentModificationException.
                break;
            }
        }
        tvNum.setText(String.valueOf(staffList.size()));
        // Only the id lists change here. Row flags are recomputed when a level is next rendered,
        // as onResume does on return.
        refreshIDData(false, deleteStaffEvent.getStaff().getId(), deleteStaffEvent.getStaff().getOrg_id());
    }

    // 全选
    private void checkAllData() {
        // Marks every node in dataList, every child department and every staff member as selected,
        // adding any missing ids. A staff member is added to staffList only when its id is new, so
        // staffList gets no second entry for an id already in staffIdList.
        if (CheckUtils.isEmpty(dataList)) {
            return;
        }
        for (SelectorDataInfo selectorDataInfo : dataList) {
            // 添加员工
            if (CheckUtils.isNotEmpty(selectorDataInfo.getStaff())) {
                for (StaffInfo staffInfo : selectorDataInfo.getStaff()) {
                    if (!staffIdList.contains(staffInfo.getId())) {
                        staffInfo.setCheck(true);
                        staffIdList.add(staffInfo.getId());
                        staffList.add(staffInfo);
                    }
                }
            }
            // 添加部门
            if (CheckUtils.isNotEmpty(selectorDataInfo.getChild())) {
                for (DepartmentInfo departmentInfo : selectorDataInfo.getChild()) {
                    if (!departIdList.contains(departmentInfo.getId())) {
                        departmentInfo.setCheck(true);
                        departIdList.add(departmentInfo.getId());
                    }
                }
            }

            // The node itself is marked too, so refresh at the root shows every top node checked.
            selectorDataInfo.setCheck(true);
            if (!departIdList.contains(selectorDataInfo.getId())) {
                departIdList.add(selectorDataInfo.getId());
            }
        }
        isCheckAll = true;
        CynoTorUtils.setTextSelectStyle(tvCheckAll);
        tvNum.setText(String.valueOf(staffList.size()));
        mAdapter.notifyDataSetChanged();
    }

    // 全不选
    private void clearAllData() {
        // Reverse of checkAllData: clears the flags and removes ids and staff objects across the
        // whole list, then leaves isCheckAll false and resets the button style and count.
        if (CheckUtils.isEmpty(dataList)) {
            return;
        }
        for (SelectorDataInfo selectorDataInfo : dataList) {
            // 移除员工
            if (CheckUtils.isNotEmpty(selectorDataInfo.getStaff())) {
                for (StaffInfo staffInfo : selectorDataInfo.getStaff()) {
                    staffInfo.setCheck(false);
                    staffIdList.remove(staffInfo.getId());
                    staffList.remove(staffInfo);
                }
            }
            // 移除部门
            if (CheckUtils.isNotEmpty(selectorDataInfo.getChild())) {
                for (DepartmentInfo departmentInfo : selectorDataInfo.getChild()) {
                    departmentInfo.setCheck(false);
                    departIdList.remove(departmentInfo.getId());
                }
            }

            selectorDataInfo.setCheck(false);
            departIdList.remove(selectorDataInfo.getId());
        }
        isCheckAll = false;
        CynoTorUtils.setTextCancelStyle(tvCheckAll);
        tvNum.setText(String.valueOf(staffList.size()));
        mAdapter.notifyDataSetChanged();
    }

    private void showOperation() {
        // Shown again by a tap on the root breadcrumb entry, and hidden by any row tap in
        // initAdapter.
        if (!llOperation.isShown()) {
            llOperation.setVisibility(View.VISIBLE);
        }
    }

    private void hideOperation() {
        if (llOperation.isShown()) {
            llOperation.setVisibility(View.GONE);
        }
    }

    private void requestData() {
        // Fetches the whole organisation list in one GET with the session token. MyCallBack parses
        // it into a SelectorModel and reports to onSuccess or onFailure.
        OkHttpUtils.get().url("https://api.example/api/v1/org-lists-all").addHeader("source", "demo-source").addParams("token", BaseApplication.token).build().execute(new MyCallBack(mContext, this, new SelectorModel()));
    }

    private void setInitSelectData() {
        // For each node, each preselected person whose org_id is that node is looked up by id
        // among the node's staff. A match is added to staffList and its id is propagated upward
        // through refreshIDData. The node's own StaffInfo object is added, not the copy from the
        // intent.
        if (CheckUtils.isEmpty(dataList) || CheckUtils.isEmpty(staffInfoList)) {
            return;
        }
        for (SelectorDataInfo selectorInfo : dataList) {
            for (StaffInfo baseStaffInfo : staffInfoList) {
                if (baseStaffInfo.getOrg_id().equals(selectorInfo.getId())) {
                    if (!CheckUtils.isEmpty(selectorInfo.getStaff())) {
                        for (StaffInfo staffInfo : selectorInfo.getStaff()) {
                            // The staffList check keeps a person from being added twice.
                            if (baseStaffInfo.getId().equals(staffInfo.getId()) && !staffList.contains(staffInfo)) {
                                staffList.add(staffInfo);
                                refreshIDData(true, staffInfo.getId(), staffInfo.getOrg_id());
                                break;
                            }
                        }
                    } else {
                        // A node with no staff cannot hold a preselected person, so the remaining
                        // preselected entries are skipped for this node.
                        break;
                    }
                }
            }
        }
        tvNum.setText(String.valueOf(staffList.size()));
    }

    @OnClick({R.id.txt_back, R.id.tv_check_all, R.id.tv_notice})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                // Back clears the two stored keys "dragLeft" and "dragTOP" before closing;
                // onKeyDown does the same for the hardware back key.
                SPUtils.clearSharePreKey(mContext, "dragLeft");
                SPUtils.clearSharePreKey(mContext, "dragTOP");
                finish();
                break;
            case R.id.tv_check_all:
                if (isCheckAll) {
                    clearAllData();
                } else {
                    checkAllData();
                }
                break;
            case R.id.tv_notice:
                // Confirm needs at least one selected person. It posts the selection with
                // taskType, then CloseSelectorEvent, then closes.
                if (CheckUtils.isEmpty(staffList)) {
                    UIUtils.showToast("请选择员工");
                    return;
                }
                EventBus.getDefault().post(new SelectorDataEvent(staffList, taskType));
                EventBus.getDefault().post(new CloseSelectorEvent());
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After returning from the summary screen, re-renders the level of the last breadcrumb
        // entry so the flags match the id lists, which onStaffDelete may have changed meanwhile.
        // Example: breadcrumb [root, A, B] gives index 2 and calls refreshData with B's id. With
        // only the root entry, it calls refresh("0").
        if (isFirst) {
            int count = hAdapter.getItemCount();
            int index = 0;
            if (count > 0) {
                // 刷新上一次界面
                index = count - 1;
            } else {
                index = 0;
            }
            TestEntity testEntity = hAdapter.getItem(index);
            if (CheckUtils.isEmpty(testEntity)) {
                return;
            }
            if (index == 0) {
                refresh(testEntity.getId());
            } else {
                refreshData(testEntity.getId());
            }
        }
    }

    @Override
    public void onClick() {
        // The drag view tap opens the summary screen with the current staffList and sets isFirst,
        // so onResume re-renders on return.
        SelectorInfoActivity.start(mContext, staffList);
        isFirst = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is handled, so a held key does not finish twice. It clears
        // the same keys as the back button and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            SPUtils.clearSharePreKey(mContext, "dragLeft");
            SPUtils.clearSharePreKey(mContext, "dragTOP");
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
