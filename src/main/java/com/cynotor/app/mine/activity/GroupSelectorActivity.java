/*
 * Lets the user pick staff from an organisation tree loaded in one request, either one person at a
 * time or a whole department with everything below it, and returns the picks as a
 * SelectorDataEvent. The server sends a flat list of entries linked by id and pid, and each entry
 * holds its staff and child departments. A horizontal breadcrumb records the drill-down path, and
 * the main list shows one level at a time. Picks live in three parallel collections (staff
 * objects, staff ids and fully selected department ids); every check toggle updates all three
 * together and every render reads them back.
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
import com.cynotor.app.utils.SPUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.DKDragView;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通用部门人员选择器
 */
public class GroupSelectorActivity extends BaseActivity implements HttpReqCallBack , DKDragView.onDragViewClickListener{

    /**
     * Set to this activity in initData. It serves as the context for the dialog, the layout
     * managers, the request callback and the preference clearing.
     */
    private Context mContext;
    @BindView(R.id.txt_tab_title)
    TextView txtTabTitle;

    private MyLoadProgressDialog mDialog;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Main list adapter whose rows are the entries in mList. Staff, child department and top-level
     * entry rows are told apart by getItemType.
     */
    private SelectorAdapter mAdapter;
    private boolean isFirst;//是否已打开过已选人员页面，返回时刷新列表
    /**
     * Draggable badge showing the size of staffList; clicking it reaches onClick below, which
     * opens the selected-staff page.
     */
    @BindView(R.id.tv_num)
    DKDragView tvNum;

    @BindView(R.id.headRecyclerView)
    RecyclerView hRecyclerView;
    /**
     * Id of the level last drilled into from the main list. Its default "0" matches the root
     * breadcrumb, so the first render after loading lists the entries whose pid is "0".
     */
    private String parentId = "0";//最上层目录的文件夹id
    private TestArchitectureHeadAdapter hAdapter;
    /**
     * Breadcrumb entries backing hAdapter. Index 0 holds the root added in initRecycler; entries
     * are only appended or trimmed after a tapped position, so the root stays.
     */
    private ArrayList<TestEntity> list = new ArrayList<>();
    /**
     * Rows currently shown. Each render method clears and refills this list in place, then passes
     * it to setNewData.
     */
    private ArrayList<BaseDataInfo> mList = new ArrayList<>();

    /**
     * Every entry from the server in one flat list, replaced as a whole on each successful load.
     * All tree walks search it by id or pid.
     */
    private ArrayList<SelectorDataInfo> dataList = new ArrayList<>();//数据源

    //人员选择结果
    private ArrayList<StaffInfo> staffList = new ArrayList<>();//选中的人员
    /**
     * Ids of staff counted as checked, kept free of duplicates by contains checks. Render methods
     * read check marks from here, not from staffList.
     */
    private ArrayList<String> staffIdList = new ArrayList<>();//选中的人员ID
    /**
     * Ids of departments counted as fully selected. A department gets in when it is checked
     * directly, when an ancestor is checked, or when addIDData finds all its children and staff
     * selected. Removing any pick below it takes it out again.
     */
    private ArrayList<String> departIdList = new ArrayList<>();//选中的部门id
    /**
     * Staff the caller marked as already selected, read from the intent. Only their id and org_id
     * are used, to find the matching objects in dataList.
     */
    private ArrayList<StaffInfo> staffInfoList = new ArrayList<>();

    /**
     * Starts the selector with the caller's current picks. The ArrayList travels as a Serializable
     * extra, and FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
     */
    public static void start(Context context, ArrayList<StaffInfo> list) {
        Intent intent = new Intent(context, GroupSelectorActivity.class);
        intent.putExtra("groupListData", list);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_group_selector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData, which uses them right away.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * The title, the dialog and both lists are set up in onCreate. The response handlers use
     * mAdapter, which initAdapter assigns just after requestData is called, ahead of the
     * asynchronous reply.
     */
    private void initData() {
        // Read once here; setInitSelectData uses it after each successful load.
        staffInfoList = (ArrayList<StaffInfo>) getIntent().getSerializableExtra("groupListData");
        EventBus.getDefault().register(this);
        mContext = this;

        initTitle();
        mDialog = new MyLoadProgressDialog(mContext);

        // The error view's refresh button repeats the whole request. The caller's picks are then
        // re-applied without duplicates, because setInitSelectData skips staff already in
        // staffList.
        TextView tvFresh = (TextView) errorView.findViewById(R.id.tv_fresh);
        tvFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestData();
            }
        });

        initRecycler();
        requestData();
        initAdapter();
        tvNum.setOnDragViewClickListener(this);
    }

    private void initTitle() {
        txtTabTitle.setText("组织架构");
        tvNotice.setText("确定");
        tvNotice.setVisibility(View.VISIBLE);
    }

    @BindView(R.id.tv_notice)
    TextView tvNotice;

    /**
     * Opens the selected-staff page with the live staffList. It also sets isFirst, so onResume
     * re-renders the current level on return and picks up any removals made there.
     */
    @Override
    public void onClick() {
        //拖动小球点击
        SelectorInfoActivity.start(mContext, staffList);
        isFirst = true;
    }

    /**
     * Handles a removal made on the selected-staff page. The loop stops at the first id match,
     * because removing from staffList inside the for-each and then continuing would throw
     * ConcurrentModificationException. refreshIDData then drops the id and un-selects the staff's
     * department and every ancestor above it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffDelete(DeleteStaffEvent event) {
        if (CheckUtils.isEmpty(staffList))
            return;
        for (StaffInfo info : staffList) {
            if (info.getId().equals(event.getStaff().getId())) {
                staffList.remove(info);
                break;
            }
        }
        tvNum.setText(String.valueOf(staffList.size()));
        refreshIDData(false, event.getStaff().getId(), event.getStaff().getOrg_id());
    }

    /**
     * isFirst is only ever set to true, so once the selected-staff page has been opened, every
     * later resume re-renders the last breadcrumb level from the id lists. A single breadcrumb
     * means the root, which refresh lists by pid. Deeper levels list one entry's staff and
     * children through refreshData.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            int count = hAdapter.getItemCount();
            int position = count > 0 ? count - 1 : 0;
            TestEntity entity = hAdapter.getItem(position);
            if (CheckUtils.isEmpty(entity)) return;
            if (position == 0) {
                refresh(entity.getId());
            } else {
                refreshData(entity.getId());
            }
        }
    }

    private void initRecycler() {
        //  横向列表头
        list.add(new TestEntity("0", "组织架构"));
        hRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        hAdapter = new TestArchitectureHeadAdapter(list);
        hRecyclerView.setAdapter(hAdapter);
        // Tapping a crumb re-renders that level and drops every crumb after it. The root uses
        // refresh by pid; deeper crumbs use refreshData by id.
        hAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TestEntity entity = hAdapter.getItem(position);
                if (CheckUtils.isEmpty(entity)) return;
                if (position == 0) {
                    refresh(entity.getId());
                } else {
                    refreshData(entity.getId());
                }
                // Stepping i back after a removal keeps the loop on the same index, so the element
                // that shifted into it is checked too. Example: with four crumbs, tapping position
                // 1 removes index 2 twice, leaving crumbs 0 and 1.
                for (int i = 0; i < list.size(); i++) {
                    if (i > position) {
                        list.remove(i);
                        i--;
                    }
                }
                hAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 注册事件监听
     */
    private void initAdapter() {
        // Sets up the main list. Tapping a row drills into a department; tapping the row's child
        // view toggles its check.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SelectorAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        // Drilling in appends a crumb, scrolls the breadcrumb to it and renders the chosen level.
        // Staff rows fall to default and do nothing here.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity entity = mAdapter.getItem(position);
                if (CheckUtils.isEmpty(entity))
                    return;
                switch (entity.getItemType()) {
                    case Constant.TYPE_DEPARTMENT://部门
                        DepartmentInfo info = (DepartmentInfo) entity;
                        list.add(new TestEntity(info.getId(), info.getName()));
                        hAdapter.notifyDataSetChanged();
                        hRecyclerView.scrollToPosition(hAdapter.getItemCount() - 1);
                        parentId = info.getId();
                        // A DepartmentInfo row carries only its own id, so refreshData looks up
                        // the matching dataList entry by id.
                        refreshData(parentId);
                        break;
                    case Constant.TYPE_DATA://部门数据
                        SelectorDataInfo dataInfo = (SelectorDataInfo) entity;

                        list.add(new TestEntity(dataInfo.getId(), dataInfo.getName()));
                        hAdapter.notifyDataSetChanged();

                        //刷新人员部门数据
                        parentId = dataInfo.getId();
                        hRecyclerView.scrollToPosition(hAdapter.getItemCount() - 1);

                        // A top-level row is itself a dataList entry, so it is rendered directly
                        // without a lookup.
                        refreshData(dataInfo);
                        break;
                    default:
                        break;
                }
            }
        });

        // Each toggle flips only the clicked row's check flag, then updates the staff objects and
        // id lists from the new state. Other visible rows keep their flags until the next render
        // recomputes them.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity entity = mAdapter.getItem(position);
                if (CheckUtils.isEmpty(entity))
                    return;
                switch (entity.getItemType()) {
                    case Constant.TYPE_DEPARTMENT://部门

                        DepartmentInfo departInfo = (DepartmentInfo) entity;
                        boolean checkFlag1 = departInfo.isCheck();//点击前状态
                        departInfo.setCheck(!checkFlag1);

                        //次级部门及人员刷新
                        refreshStaffData(!checkFlag1, departInfo.getId());
                        // Checking a department selects every staff object below it.
                        // refreshAllIDData records the department, its descendants and any
                        // ancestor that becomes complete, starting the upward check from pid.
                        refreshAllIDData(!checkFlag1, departInfo.getId(), departInfo.getPid());
                        break;
                    case Constant.TYPE_STAFF://人员

                        StaffInfo staffInfo = (StaffInfo) entity;
                        boolean checkFlag2 = staffInfo.isCheck();//点击前状态
                        staffInfo.setCheck(!checkFlag2);

                        // One staff is tracked as an object here and by id in refreshIDData. Its
                        // org_id names the department whose completeness is rechecked.
                        refreshStaffData(!checkFlag2, staffInfo);

                        refreshIDData(!checkFlag2, staffInfo.getId(), staffInfo.getOrg_id());
                        break;
                    case Constant.TYPE_DATA://部门数据

                        SelectorDataInfo dataInfo = (SelectorDataInfo) entity;
                        boolean checkFlag3 = dataInfo.isCheck();//点击前状态
                        dataInfo.setCheck(!checkFlag3);

                        refreshStaffData(!checkFlag3, dataInfo.getId());
                        // Handled the same way as a DepartmentInfo row, by id and pid.
                        refreshAllIDData(!checkFlag3, dataInfo.getId(), dataInfo.getPid());
                        break;
                    default:
                        break;
                }
                // Redraws the list so the flipped check flag shows.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    //向下递归刷新部门与人员的增加
    private void addIDDownData(String id) {
        // Walks down from a department id. For each matching entry it adds the entry's staff ids
        // and every child department id, then recurses into each child. Only ids that have an
        // entry in dataList are expanded, and the walk relies on the child links forming a tree.
        // The contains checks keep each id stored once.
        for (SelectorDataInfo info : dataList) {
            if (id.equals(info.getId())) {

                if (!CheckUtils.isEmpty(info.getStaff())) {//添加该级部门的人员列表ID
                    for (StaffInfo staff : info.getStaff()) {
                        if (!staffIdList.contains(staff.getId())) {
                            staffIdList.add(staff.getId());
                        }
                    }
                }

                if (!CheckUtils.isEmpty(info.getChild())) {//向下一级刷新行政部门
                    for (DepartmentInfo child : info.getChild()) {
                        if (!departIdList.contains(child.getId())) {
                            departIdList.add(child.getId());
                        }
                        addIDDownData(child.getId());
                    }
                }
            }
        }
    }

    //向下递归刷新部门与人员的移除
    private void removeIDDownData(String id) {
        // Mirrors addIDDownData, removing staff ids and child department ids along the same walk.
        // Because the add side never stores duplicates, one remove per id clears it.
        for (SelectorDataInfo info : dataList) {
            if (id.equals(info.getId())) {
                if (!CheckUtils.isEmpty(info.getStaff())) {//删除该级部门的人员列表ID
                    for (StaffInfo staff : info.getStaff()) {
                        staffIdList.remove(staff.getId());
                    }
                }
                if (!CheckUtils.isEmpty(info.getChild())) {//向下一级刷新行政部门
                    for (DepartmentInfo child : info.getChild()) {
                        departIdList.remove(child.getId());
                        removeIDDownData(child.getId());
                    }
                }
            }
        }
    }

    //刷新部门ID以及人员ID数据变化
    private void addIDData(String id) {
        // Bubbles a selection upward. It adds the given department to departIdList when that
        // department is complete, then repeats for its pid. It stops at the first incomplete level
        // or when no entry has the id. An entry with neither children nor staff counts as complete
        // at once.
        for (SelectorDataInfo info : dataList) {
            if (id.equals(info.getId())) {

                if (CheckUtils.isEmpty(info.getChild()) && CheckUtils.isEmpty(info.getStaff())) {//该部门下级为空
                    if (!departIdList.contains(info.getId())) {
                        departIdList.add(info.getId());
                    }
                    addIDData(info.getPid());
                }
                //部门下级人员列表是否都被选中
                //子部门列表是否都被选中
                boolean departFlag = false;//是否延伸所有子部门已被选中
                boolean staffFlag = false;//是否延伸所有人员已被选中

                if (!CheckUtils.isEmpty(info.getChild())) {
                    for (int i = 0; i < info.getChild().size(); i++) {
                        if (!departIdList.contains(info.getChild().get(i).getId())) {
                            break;
                        }
                        if (i == info.getChild().size() - 1) {
                            departFlag = true;
                        }
                    }
                }

                if (departFlag || CheckUtils.isEmpty(info.getChild())) {//延伸子部门已被选中

                    if (!CheckUtils.isEmpty(info.getStaff())) {//部门内人员列表
                        for (int i = 0; i < info.getStaff().size(); i++) {
                            if (!staffIdList.contains(info.getStaff().get(i).getId())) {
                                break;
                            }
                            if (i == info.getStaff().size() - 1) {
                                staffFlag = true;
                            }
                        }
                    }
                }

                //部门id以及人员id集合统计：子部门全选时人员为空或全选，无子部门时人员全选
                if (departFlag ? (staffFlag || CheckUtils.isEmpty(info.getStaff())) : staffFlag) {
                    if (!departIdList.contains(info.getId())) {
                        departIdList.add(info.getId());
                    }
                    addIDData(info.getPid());
                }
            }
        }
    }

    //移除部门ID以及人员ID数据变化
    private void removeIDData(String id) {
        // Un-selects a department and every ancestor reached through pid, since removing anything
        // below means none of them is complete. It stops when no entry has the id.
        for (SelectorDataInfo info : dataList) {
            if (id.equals(info.getId())) {
                departIdList.remove(info.getId());
                removeIDData(info.getPid());
            }
        }
    }

    //刷新当前部门及下级人员
    private void refreshStaffData(boolean flag, String id) {
        // Adds or removes staff objects for the department and everything beneath it, then
        // refreshes the badge count.
        if (flag) {//选中人员
            addStaffData(id);
        } else {
            removeStaffData(id);
        }
        tvNum.setText(String.valueOf(staffList.size()));
    }

    //添加数据时,部门以及人员的添加
    private void addStaffData(String id) {
        // Collects the staff of the matched entry and, recursively, of each child department,
        // skipping objects staffList already contains.
        for (SelectorDataInfo info : dataList) {
            if (id.equals(info.getId())) {

                if (!CheckUtils.isEmpty(info.getStaff())) {//选中该部门人员
                    for (StaffInfo staff : info.getStaff()) {
                        if (!staffList.contains(staff)) {
                            staffList.add(staff);
                        }
                    }
                }

                if (!CheckUtils.isEmpty(info.getChild())) {//向下一级刷新行政部门
                    for (DepartmentInfo child : info.getChild()) {
                        addStaffData(child.getId());
                    }
                }
            }
        }
    }

    //移除数据时，部门或者人员的移除
    private void removeStaffData(String id) {
        // removeAll takes out each staffList element found in this level's staff, then the walk
        // continues into every child department.
        for (SelectorDataInfo info : dataList) {
            if (id.equals(info.getId())) {

                if (!CheckUtils.isEmpty(info.getStaff())) {//删除该级部门的人员列表
                    staffList.removeAll(info.getStaff());
                }

                if (!CheckUtils.isEmpty(info.getChild())) {//向下一级刷新行政部门
                    for (DepartmentInfo child : info.getChild()) {
                        removeStaffData(child.getId());
                    }
                }
            }
        }
    }

    //刷新部门人员数据变化
    private void refreshAllIDData(boolean flag, String id, String pid) {
        // Handles a department toggle on the id side. Checking adds the department and all its
        // descendants, then rechecks completeness from the parent pid upward. Unchecking removes
        // the department, its descendants and its whole ancestor chain.
        if (flag) {//选中部门
            if (!departIdList.contains(id)) {
                departIdList.add(id);
            }
            //刷新当前部门下级人员以及部门列表id记录
            addIDDownData(id);
            addIDData(pid);
        } else {
            //部门移除
            departIdList.remove(id);
            //刷新当前部门下级人员以及部门列表id记录
            removeIDDownData(id);
            removeIDData(pid);
        }
    }

    //刷新人员数据变化
    private void refreshIDData(boolean flag, String id, String pid) {
        // Handles a staff toggle on the id side. pid is the staff's department, which is rechecked
        // for completeness on add and un-selected together with its ancestors on removal.
        if (flag) {//选中人员
            if (!staffIdList.contains(id)) {
                staffIdList.add(id);
            }
            addIDData(pid);
        } else {//删除人员
            staffIdList.remove(id);
            removeIDData(pid);
        }
    }

    //刷新人员选择
    private void refreshStaffData(boolean flag, StaffInfo staffInfo) {
        // Adds or removes this exact object, then updates the badge.
        if (flag) {//选中人员
            if (!staffList.contains(staffInfo)) {
                staffList.add(staffInfo);
            }
        } else {
            staffList.remove(staffInfo);
        }
        tvNum.setText(String.valueOf(staffList.size()));
    }

    //刷新最底层部门数据，变更人员及部门选中状态
    private void refreshData(SelectorDataInfo dataInfo) {
        // Renders one entry's staff followed by its child departments. If the department is fully
        // selected, every row is checked outright; otherwise each row's flag is recomputed from
        // staffIdList or departIdList. Nothing changes when dataList or the entry is empty, and an
        // entry with neither staff nor children shows the empty view.
        if (CheckUtils.isEmpty(dataList) || CheckUtils.isEmpty(dataInfo))
            return;
        mList.clear();

        if (CheckUtils.isEmpty(dataInfo.getStaff()) && CheckUtils.isEmpty(dataInfo.getChild())) {
            mAdapter.setNewData(mList);
            mAdapter.setEmptyView(notDataView);
            return;
        }

        //全选中

        if (departIdList.contains(dataInfo.getId())) {

            if (!CheckUtils.isEmpty(dataInfo.getStaff())) {
                for (StaffInfo staff : dataInfo.getStaff()) {
                    staff.setCheck(true);
                }
            }

            if (!CheckUtils.isEmpty(dataInfo.getChild())) {
                for (DepartmentInfo child : dataInfo.getChild()) {
                    child.setCheck(true);
                }
            }
        } else {//刷新是否被选中人员以及部门列表

            if (!CheckUtils.isEmpty(dataInfo.getStaff())) {//部门选中人员
                for (StaffInfo staff : dataInfo.getStaff()) {
                    if (staffIdList.contains(staff.getId())) {
                        staff.setCheck(true);
                    } else {
                        staff.setCheck(false);
                    }
                }
            }

            //子部门选中
            if (!CheckUtils.isEmpty(dataInfo.getChild())) {
                for (DepartmentInfo child : dataInfo.getChild()) {
                    if (departIdList.contains(child.getId())) {
                        child.setCheck(true);
                    } else {
                        child.setCheck(false);
                    }
                }
            }
        }

        if (!CheckUtils.isEmpty(dataInfo.getStaff()))
            mList.addAll(dataInfo.getStaff());
        if (!CheckUtils.isEmpty(dataInfo.getChild()))
            mList.addAll(dataInfo.getChild());

        mAdapter.setNewData(mList);
    }

    //刷新部门人员选择状态
    private void refresh(String id) {
        // Lists every entry whose pid equals id (the top level when id is "0") and sets each check
        // flag from departIdList. It shows the empty view when nothing matches.
        if (CheckUtils.isEmpty(dataList))
            return;
        mList.clear();

        for (SelectorDataInfo info : dataList) {
            if (id.equals(info.getPid())) {
                //选中部门或者人员
                if (departIdList.contains(info.getId())) {
                    info.setCheck(true);
                } else {
                    info.setCheck(false);
                }
                mList.add(info);
            }
        }
        mAdapter.setNewData(mList);
        if (CheckUtils.isEmpty(mList)) {
            mAdapter.setEmptyView(notDataView);
        }
    }

    //刷新部门人员选择状态
    private void refreshData(String id) {
        // Renders like refreshData(SelectorDataInfo) but finds the entry by id and stops at the
        // first match. An unknown id leaves mList empty and shows the empty view.
        if (CheckUtils.isEmpty(dataList))
            return;
        mList.clear();
        for (SelectorDataInfo info : dataList) {
            if (id.equals(info.getId())) {

                //全选中

                if (departIdList.contains(info.getId())) {

                    if (!CheckUtils.isEmpty(info.getStaff())) {
                        for (StaffInfo staff : info.getStaff()) {
                            staff.setCheck(true);
                        }
                    }

                    if (!CheckUtils.isEmpty(info.getChild())) {
                        for (DepartmentInfo child : info.getChild()) {
                            child.setCheck(true);
                        }
                    }
                } else {//刷新是否被选中人员以及部门列表

                    if (!CheckUtils.isEmpty(info.getStaff())) {//部门选中人员
                        for (StaffInfo staff : info.getStaff()) {
                            if (staffIdList.contains(staff.getId())) {
                                staff.setCheck(true);
                            } else {
                                staff.setCheck(false);
                            }
                        }
                    }

                    //子部门选中
                    if (!CheckUtils.isEmpty(info.getChild())) {
                        for (DepartmentInfo child : info.getChild()) {
                            if (departIdList.contains(child.getId())) {
                                child.setCheck(true);
                            } else {
                                child.setCheck(false);
                            }
                        }
                    }
                }

                if (!CheckUtils.isEmpty(info.getStaff()))
                    mList.addAll(info.getStaff());
                if (!CheckUtils.isEmpty(info.getChild()))
                    mList.addAll(info.getChild());
                break;
            }
        }
        mAdapter.setNewData(mList);
        if (CheckUtils.isEmpty(mList)) {
            mAdapter.setEmptyView(notDataView);
        }
    }

    /**
     * Loads the whole organisation in one GET carrying the login token. MyCallBack parses the
     * reply into a SelectorModel and reports to onSuccess or onFailure with request id 0.
     */
    private void requestData() {
        if (mDialog != null) {
            mDialog.show();
        }
        OkHttpUtils.get().url("https://api.app.example/api/v1/org-lists-all")
                .addHeader("source", "example-source")
                .addParams("token", BaseApplication.token)
                .id(0)
                .build().execute(new MyCallBack(mContext, GroupSelectorActivity.this, new SelectorModel()));
    }

    /**
     * The dialog is dismissed on both paths. With data, it replaces dataList, restores the
     * caller's picks and renders the level in parentId. A missing or empty payload clears the list
     * and shows the empty view.
     */
    @Override
    public void onSuccess(int id, String message, BaseBean bean) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        SelectorModel model = (SelectorModel) bean;
        if (!CheckUtils.isEmpty(model) && !CheckUtils.isEmpty(model.getData())) {
            dataList = model.getData();
            setInitSelectData();
            refresh(parentId);
            return;
        }
        mAdapter.setNewData(null);
        mAdapter.setEmptyView(notDataView);
    }

    /**
     * Shows the error view, whose refresh button set up in initData repeats requestData.
     */
    @Override
    public void onFailure(int id, String code, String message, BaseBean bean) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mAdapter.setEmptyView(errorView);
    }

    //根据传入的已选人员初始化选中状态
    private void setInitSelectData() {
        // Re-selects the caller's staff by matching each one's org_id to an entry's id and its id
        // to a staff in that entry. The object added is the dataList instance that addStaffData
        // and removeStaffData also work with. refreshIDData records its id and rechecks its
        // department upward. An entry without staff cannot match anyone, so the inner loop is left
        // at once.
        if (CheckUtils.isEmpty(dataList) || CheckUtils.isEmpty(staffInfoList))
            return;
        for (SelectorDataInfo info : dataList) {
            for (StaffInfo selected : staffInfoList) {
                if (selected.getOrg_id().equals(info.getId())) {
                    if (!CheckUtils.isEmpty(info.getStaff())) {
                        for (StaffInfo staff : info.getStaff()) {
                            if (selected.getId().equals(staff.getId()) && !staffList.contains(staff)) {
                                staffList.add(staff);
                                refreshIDData(true, staff.getId(), staff.getOrg_id());
                                break;
                            }
                        }
                        continue;
                    }
                    break;
                }
            }
        }
        tvNum.setText(String.valueOf(staffList.size()));
    }

    /**
     * Confirm posts staffList and finishes only when something is picked; otherwise a toast asks
     * for a choice and the page stays open. The back button leaves through clearDKSP.
     */
    @OnClick({R.id.txt_back,R.id.tv_notice})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_notice:
                if (CheckUtils.isEmpty(staffList)) {
                    UIUtils.showToast("请选择员工");
                    return;
                }

                EventBus.getDefault().post(new SelectorDataEvent(staffList));
                finish();
                break;
            case R.id.txt_back:
                clearDKSP();
                break;
        }
    }

    /**
     * Only the first back-key event is consumed and routed through clearDKSP. Repeats from a held
     * key go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            clearDKSP();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Removes the "dragLeft" and "dragTOP" preference entries before finishing. Both back paths
     * pass through here, while confirm finishes without clearing them.
     */
    private void clearDKSP() {
        SPUtils.clearSharePreKey(mContext, "dragLeft");
        SPUtils.clearSharePreKey(mContext, "dragTOP");
        finish();
    }

    /**
     * Pairs with the register call in initData, so the destroyed activity no longer receives
     * DeleteStaffEvent.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
