/*
 * Lets the user pick staff from an organisation tree fetched in one request, with an optional
 * starting selection, and posts the chosen StaffInfo objects back over EventBus. The response is a
 * flat dataList of nodes linked by pid, and each node holds child departments and staff.
 * Navigation shows one node's contents at a time, and each opened level is pushed onto a
 * breadcrumb list. Tick state is kept in two id lists, departIdList and staffIdList, and the
 * chosen objects are kept in staffList. Each toggle updates all three, walking down to descendants
 * and up to ancestors.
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
import com.cynotor.app.work.model.StaffModel;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements HttpReqCallBack so requestData can pass this activity as the receiver of the org-list
 * response, and onDragViewClickListener so taps on the draggable counter open the selection
 * summary.
 */
public class GroupEditSelectorActivity extends BaseActivity implements HttpReqCallBack, DKDragView.onDragViewClickListener {

    @BindView(R.id.txt_tab_title)
    TextView txtTabTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_num)
    DKDragView tvNum;
    @BindView(R.id.headRecyclerView)
    RecyclerView hRecyclerView;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    /**
     * Lists the rows of the current level, which are SelectorDataInfo, DepartmentInfo or StaffInfo
     * entities told apart by item type.
     */
    private SelectorAdapter mAdapter;
    /**
     * Backs the horizontal breadcrumb strip built from list.
     */
    private TestArchitectureHeadAdapter hAdapter;

    /**
     * Id of the level most recently opened from the list; onSuccess lists the nodes whose pid
     * equals it.
     */
    private String parentId = "0"; //默认父节点id为0
    /**
     * Breadcrumb entries; index 0 is the root entry with id "0", added in initRecycler.
     */
    private ArrayList<TestEntity> list = new ArrayList<>();
    /**
     * Rows currently handed to mAdapter; it is cleared and refilled on every level change.
     */
    private ArrayList<BaseDataInfo> mList = new ArrayList<>();
    /**
     * Flat list of every node from the response; all recursive lookups scan it by id.
     */
    private ArrayList<SelectorDataInfo> dataList = new ArrayList<>();
    /**
     * Selected StaffInfo objects, in the order they were chosen; its size is shown on tvNum and it
     * is the payload sent on confirm.
     */
    private ArrayList<StaffInfo> staffList = new ArrayList<>();
    /**
     * Ids of ticked staff; these drive the check state of staff rows.
     */
    private ArrayList<String> staffIdList = new ArrayList<>();
    /**
     * Ids of departments counted as fully selected; these drive the check state of department
     * rows.
     */
    private ArrayList<String> departIdList = new ArrayList<>();
    /**
     * Staff passed in through the "groupListData" extra; setInitSelectData uses it to pre-tick
     * matching staff.
     */
    private ArrayList<StaffModel> staffInfoList = new ArrayList<>();

    private MyLoadProgressDialog mDialog;
    private Context mContext;
    /**
     * Set once the summary screen has been opened; from then on every onResume rebuilds the
     * current level so removals made there show up.
     */
    private boolean isFirst;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-Activity context; the list travels
     * as a Serializable extra that initData reads back.
     */
    public static void start(Context context, ArrayList<StaffModel> list) {
        Intent intent = new Intent(context, GroupEditSelectorActivity.class);
        intent.putExtra("groupListData", list);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_group_selector;
    }

    /**
     * Tapping the counter opens the summary with the live staffList, and onResume later redraws
     * the level below it.
     */
    @Override
    public void onClick() {
        SelectorInfoActivity.start(mContext,staffList);
        isFirst = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Balances the EventBus registration made in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * errorView comes from BaseActivity; its refresh button was wired in initData to call
     * requestData again.
     */
    @Override
    public void onFailure(int id, String code, String info, BaseBean bean) {
        if (mDialog!=null)
            mDialog.dismiss();
        mAdapter.setEmptyView(errorView);
    }

    /**
     * A first back press clears the saved drag keys and closes the screen; returning true stops
     * the default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            clearDKSP();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst){
            int count = hAdapter.getItemCount();
            // Picks the last breadcrumb entry. Example: with 3 entries, count becomes 2. With one
            // entry, the index is 0 and the root listing is rebuilt through refresh instead of
            // refreshData.
            count = count > 0 ? count - 1 : 0;
            TestEntity data = hAdapter.getItem(count);
            if (CheckUtils.isEmpty(data)) return;
            if (count == 0) {
                refresh(data.getId());
            } else {
                refreshData(data.getId());
            }
        }
    }

    /**
     * Handles a staff removal event: matches by id rather than by reference, then unticks that
     * staff and any ancestor departments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffDelete(DeleteStaffEvent event){
        if (CheckUtils.isEmpty(staffList)) return;
        for (StaffInfo staff:staffList){
            if (staff.getId().equals(event.getStaff().getId())){
                // The break right after remove ends the for-each, so the loop does not go on over
                // the list it just changed.
                staffList.remove(staff);
                break;
            }
        }

        tvNum.setText(String.valueOf(staffList.size()));
        refreshIDData(false,event.getStaff().getId(),event.getStaff().getOrg_id());
    }

    /**
     * Replaces the whole tree with the response, applies the starting selection, then lists the
     * children of parentId.
     */
    @Override
    public void onSuccess(int id, String response, BaseBean bean) {
        if (mDialog!=null)
            mDialog.dismiss();
        SelectorModel model = (SelectorModel) bean;
        if (!CheckUtils.isEmpty(model)&&!CheckUtils.isEmpty(model.getData())) {
            dataList = model.getData();
            // Must run before refresh so that departIdList already holds the pre-ticked
            // departments when the first rows get their check flags.
            setInitSelectData();
            refresh(parentId);
        } else {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(notDataView);
        }
    }

    /**
     * The back control only closes the screen, while confirm needs at least one selected staff
     * member.
     */
    @OnClick({R.id.txt_back,R.id.tv_notice})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                clearDKSP();
                break;
            case R.id.tv_notice:
                if (CheckUtils.isEmpty(staffList)){
                    UIUtils.showToast("请选择员工");
                    return;
                }
                // Sends the live staffList to subscribers, then closes.
                EventBus.getDefault().post(new SelectorDataEvent(staffList));
                finish();
                break;
        }
    }

    //向上递归:部门下子部门及人员全部选中时将该部门id加入选中列表
    private void addIDData(String parentId) {
        // Upward pass: decides whether the node with this id is now fully selected, and if so
        // records it and repeats for its parent. The walk stops when no node in dataList has the
        // given id. A node with neither children nor staff counts as selected at once.
        for (SelectorDataInfo data : dataList) {
            if (parentId.equals(data.getId())) {
                if (CheckUtils.isEmpty(data.getChild()) && CheckUtils.isEmpty(data.getStaff())) {
                    if (!departIdList.contains(data.getId())) {
                        departIdList.add(data.getId());
                    }
                    addIDData(data.getPid());
                }
                // result ends true only when every child id is in departIdList: it is set on the
                // last index and cleared on the first miss. Example: children [A,B] with only A
                // ticked gives false.
                boolean result = false;
                if (!CheckUtils.isEmpty(data.getChild())) {
                    for (int i = 0; i < data.getChild().size(); i++) {
                        DepartmentInfo info = data.getChild().get(i);
                        if (departIdList.contains(info.getId())) {
                            // Reaching the last index means no earlier child missed, because a
                            // miss breaks out of the loop.
                            if (i == data.getChild().size() - 1) {
                                result = true;
                            }
                        } else {
                            result = false;
                            break;
                        }
                    }
                }

                // Staff are checked only when the child departments passed or there are none. If
                // the children passed and there are no staff, result stays true from the child
                // loop.
                if ((result || CheckUtils.isEmpty(data.getChild())) && !CheckUtils.isEmpty(data.getStaff())) {
                    for (int i = 0; i < data.getStaff().size(); i++) {
                        StaffInfo info = data.getStaff().get(i);
                        if (staffIdList.contains(info.getId())) {
                            if (i == data.getStaff().size() - 1) {
                                result = true;
                            }
                        } else {
                            result = false;
                            break;
                        }
                    }
                }
                // Example: node D with children [A,B] and staff [s1], where A, B and s1 are all
                // ticked, adds D and then tests D's parent.
                if (result) {
                    if (!departIdList.contains(data.getId())) {
                        departIdList.add(data.getId());
                    }
                    addIDData(data.getPid());
                }
            }
        }
    }

    //递归更新对应id的部门及所属人员选择状态
    private void addIDDownData(String parentId) {
        // Downward pass: ticks every staff id and child department id under this node. Deeper
        // levels are reached only because each child id also appears as a node in dataList.
        for (SelectorDataInfo data : dataList) {
            if (parentId.equals(data.getId())) {
                if (!CheckUtils.isEmpty(data.getStaff())) {
                    for (StaffInfo staff : data.getStaff()) {
                        if (!staffIdList.contains(staff.getId())) {
                            staffIdList.add(staff.getId());
                        }
                    }
                }
                if (!CheckUtils.isEmpty(data.getChild())) {
                    for (DepartmentInfo depart : data.getChild()) {
                        if (!departIdList.contains(depart.getId())) {
                            departIdList.add(depart.getId());
                        }
                        addIDDownData(depart.getId());
                    }
                }
            }
        }
    }

    //递归将对应id的部门所属人员添加到list中
    private void addStaffData(String parentId) {
        // Adds the StaffInfo objects of this node and of all its descendants to staffList;
        // contains() keeps one entry per equal object.
        for (SelectorDataInfo data : dataList) {
            if (parentId.equals(data.getId())) {
                if (!CheckUtils.isEmpty(data.getStaff())) {
                    for (StaffInfo staff : data.getStaff()) {
                        if (!staffList.contains(staff)) {
                            staffList.add(staff);
                        }
                    }
                }
                if (!CheckUtils.isEmpty(data.getChild())) {
                    for (DepartmentInfo depart : data.getChild()) {
                        addStaffData(depart.getId());
                    }
                }
            }
        }
    }


    /**
     * Removes the dragLeft and dragTOP shared-preference keys and then finishes; the confirm path
     * finishes without doing this.
     */
    private void clearDKSP(){
        SPUtils.clearSharePreKey(mContext,"dragLeft");
        SPUtils.clearSharePreKey(mContext,"dragTOP");
        finish();
    }

    /**
     * Row taps drill into a level, and taps on a row's child view toggle its selection and then
     * redraw every row.
     */
    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SelectorAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        //条目点击事件 : 刷新列表数据达到进入子部门效果
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity entity = mAdapter.getItem(position);
                if (CheckUtils.isEmpty(entity)) return;
                switch (entity.getItemType()) {
                    // Child department rows are resolved by id against dataList, while top-level
                    // rows already are nodes and are shown directly.
                    case Constant.TYPE_DEPARTMENT:
                        DepartmentInfo departmentInfo = (DepartmentInfo) entity;
                        list.add(new TestEntity(departmentInfo.getId(), departmentInfo.getName()));
                        hAdapter.notifyDataSetChanged();
                        hRecyclerView.scrollToPosition(hAdapter.getItemCount() - 1);
                        parentId = departmentInfo.getId();
                        refreshData(parentId);
                        break;
                    // Example: tapping a top-level node pushes its id and name as breadcrumb entry
                    // 1, then shows its staff followed by its child departments.
                    case Constant.TYPE_DATA:
                        SelectorDataInfo dataInfo = (SelectorDataInfo) entity;
                        list.add(new TestEntity(dataInfo.getId(), dataInfo.getName()));
                        hAdapter.notifyDataSetChanged();
                        parentId = dataInfo.getId();
                        hRecyclerView.scrollToPosition(hAdapter.getItemCount() - 1);
                        refreshData(dataInfo);
                        break;
                }
            }
        });
        //状态选择事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity entity = mAdapter.getItem(position);
                if (CheckUtils.isEmpty(entity)) return;
                switch (entity.getItemType()) {
                    // For a department, the chosen staff objects and the id lists are updated
                    // separately: staffList gets every descendant staff, and the id lists get the
                    // department, its descendants and possibly its ancestors.
                    case Constant.TYPE_DEPARTMENT:
                        DepartmentInfo departmentInfo = (DepartmentInfo) entity;
                        boolean check = departmentInfo.isCheck();
                        departmentInfo.setCheck(!check);
                        refreshStaffData(!check, departmentInfo.getId());
                        refreshAllIDData(!check, departmentInfo.getId(), departmentInfo.getPid());
                        break;
                    // A staff toggle changes only that person, then re-tests the owning department
                    // and its ancestors.
                    case Constant.TYPE_STAFF:
                        StaffInfo staffInfo = (StaffInfo) entity;
                        check = staffInfo.isCheck();
                        staffInfo.setCheck(!check);
                        refreshStaffData(!check, staffInfo);
                        refreshIDData(!check, staffInfo.getId(), staffInfo.getOrg_id());
                        break;
                    case Constant.TYPE_DATA:
                        SelectorDataInfo dataInfo = (SelectorDataInfo) entity;
                        check = dataInfo.isCheck();
                        dataInfo.setCheck(!check);
                        refreshStaffData(!check, dataInfo.getId());
                        refreshAllIDData(!check, dataInfo.getId(), dataInfo.getPid());
                        break;
                }
                // Refreshes all visible rows after the lists change.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        // Read before anything else so that setInitSelectData has the starting selection when the
        // response arrives.
        staffInfoList = (ArrayList<StaffModel>) getIntent().getSerializableExtra("groupListData");
        EventBus.getDefault().register(this);
        mContext = this;
        initTitle();
        mDialog = new MyLoadProgressDialog(mContext);
        ((TextView) errorView.findViewById(R.id.tv_fresh)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestData();
            }
        });
        initRecycler();
        // The request is sent before initAdapter creates mAdapter, which onSuccess and onFailure
        // use.
        requestData();
        initAdapter();
        tvNum.setOnDragViewClickListener(this);
    }

    private void initRecycler() {
        // Root breadcrumb; its id "0" matches the default parentId, so refresh lists the nodes
        // under it.
        list.add(new TestEntity("0", "组织架构"));
        hRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        hAdapter = new TestArchitectureHeadAdapter(list);
        hRecyclerView.setAdapter(hAdapter);
        hAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                TestEntity data = hAdapter.getItem(position);
                if (CheckUtils.isEmpty(data)) return;
                // Tapping the root redraws the top-level list, and any deeper entry redraws that
                // node's contents.
                if (position == 0) {
                    refresh(data.getId());
                } else {
                    refreshData(data.getId());
                }
                //如果有移除首页以外的数据则将线性列表的末端数据清除
                for (int j = 0; j < list.size(); j++) {
                    // Drops every entry after the tapped one. After a removal the next entry
                    // shifts into index j, so j-- checks that index again. Example: 4 entries and
                    // a tap on index 1 leave entries 0 and 1.
                    if (j > position) {
                        list.remove(j);
                        j--;
                    }
                }
                hAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initTitle() {
        txtTabTitle.setText("组织架构");
        tvNotice.setText("确定");
        tvNotice.setVisibility(View.VISIBLE);
    }

    /**
     * Lists the nodes whose pid equals id, ticking those found in departIdList. It does nothing
     * until the response has filled dataList.
     */
    private void refresh(String id) {
        if (CheckUtils.isEmpty(dataList)) return;
        mList.clear();
        for (SelectorDataInfo departmentInfo : dataList) {
            if (id.equals(departmentInfo.getPid())) {
                if (departIdList.contains(departmentInfo.getId())) {
                    departmentInfo.setCheck(true);
                } else {
                    departmentInfo.setCheck(false);
                }
                mList.add(departmentInfo);
            }
        }
        mAdapter.setNewData(mList);
        if (CheckUtils.isEmpty(mList)) mAdapter.setEmptyView(notDataView);
    }

    //更新部门及其下子部门所属id数据
    private void refreshAllIDData(boolean check, String id, String pid) {
        // Ticking records the department, then all its descendants, then re-tests the parent.
        // Unticking removes the department and its descendants and clears every ancestor, since
        // none of them can still be complete.
        if (check) {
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

    /**
     * Shows a node held as an object. If the node is fully selected, every row under it is ticked;
     * otherwise each row takes its state from the id lists. Staff rows are listed before child
     * departments.
     */
    private void refreshData(SelectorDataInfo dataInfo) {
        if (CheckUtils.isEmpty(dataList)||CheckUtils.isEmpty(dataInfo)) return;
        mList.clear();
        if (CheckUtils.isEmpty(dataInfo.getStaff())&& CheckUtils.isEmpty(dataInfo.getChild())){
            mAdapter.setNewData(mList);
            mAdapter.setEmptyView(notDataView);
            return;
        }
        // A selected department forces all its direct rows to show as ticked, whatever the id
        // lists hold.
        if (departIdList.contains(dataInfo.getId())) {
            if (!CheckUtils.isEmpty(dataInfo.getStaff())) {
                for (StaffInfo staffInfo : dataInfo.getStaff()) {
                    staffInfo.setCheck(true);
                }
            }
            if (!CheckUtils.isEmpty(dataInfo.getChild())) {
                for (DepartmentInfo child : dataInfo.getChild()) {
                    child.setCheck(true);
                }
            }
        } else {
            if (!CheckUtils.isEmpty(dataInfo.getStaff())) {
                for (StaffInfo staffInfo : dataInfo.getStaff()) {
                    if (staffIdList.contains(staffInfo.getId())) {
                        staffInfo.setCheck(true);
                    } else {
                        staffInfo.setCheck(false);
                    }
                }
            }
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
        if (!CheckUtils.isEmpty(dataInfo.getStaff())) mList.addAll(dataInfo.getStaff());
        if (!CheckUtils.isEmpty(dataInfo.getChild())) mList.addAll(dataInfo.getChild());
        mAdapter.setNewData(mList);
    }

    //刷新部门及子部门状态以及所属人员状态
    private void refreshData(String id) {
        // Same as the object form but finds the node by id; an unknown id leaves mList empty and
        // shows the empty view.
        if (CheckUtils.isEmpty(dataList)) return;
        mList.clear();
        for (SelectorDataInfo data : dataList) {
            if (!id.equals(data.getId())) continue;
            if (departIdList.contains(data.getId())) {
                if (!CheckUtils.isEmpty(data.getStaff())) {
                    for (StaffInfo staffInfo : data.getStaff()) {
                        staffInfo.setCheck(true);
                    }
                }
                if (!CheckUtils.isEmpty(data.getChild())) {
                    for (DepartmentInfo child : data.getChild()) {
                        child.setCheck(true);
                    }
                }
            } else {
                if (!CheckUtils.isEmpty(data.getStaff())) {
                    for (StaffInfo staffInfo : data.getStaff()) {
                        if (staffIdList.contains(staffInfo.getId())) {
                            staffInfo.setCheck(true);
                        } else {
                            staffInfo.setCheck(false);
                        }
                    }
                }
                if (!CheckUtils.isEmpty(data.getChild())) {
                    for (DepartmentInfo child : data.getChild()) {
                        if (departIdList.contains(child.getId())) {
                            child.setCheck(true);
                        } else {
                            child.setCheck(false);
                        }
                    }
                }
            }
            if (!CheckUtils.isEmpty(data.getStaff())) mList.addAll(data.getStaff());
            if (!CheckUtils.isEmpty(data.getChild())) mList.addAll(data.getChild());
            // Ids are expected to be unique, so scanning stops at the first match.
            break;
        }
        mAdapter.setNewData(mList);
        if (CheckUtils.isEmpty(mList)) mAdapter.setEmptyView(notDataView);
    }

    /**
     * Staff counterpart of refreshAllIDData: adds or removes one staff id, then runs the upward
     * add or clear pass from the owning department.
     */
    private void refreshIDData(boolean check, String id, String pid) {
        if (check) {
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
     * Adds or removes a single StaffInfo object and refreshes the count.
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
     * Adds or removes every staff object in the department's subtree and refreshes the count.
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
     * Removes this node and every ancestor up the pid chain from departIdList, stopping when no
     * node has the id.
     */
    private void removeIDData(String id) {
        for (SelectorDataInfo data : dataList) {
            if (id.equals(data.getId())) {
                departIdList.remove(data.getId());
                removeIDData(data.getPid());
            }
        }
    }

    /**
     * Mirror of addIDDownData: unticks every staff id and child department id in the subtree.
     */
    private void removeIDDownData(String id) {
        for (SelectorDataInfo data : dataList) {
            if (id.equals(data.getId())) {
                if (!CheckUtils.isEmpty(data.getStaff())) {
                    for (StaffInfo staff : data.getStaff()) {
                        staffIdList.remove(staff.getId());
                    }
                }
                if (!CheckUtils.isEmpty(data.getChild())) {
                    for (DepartmentInfo depart : data.getChild()) {
                        departIdList.remove(depart.getId());
                        removeIDDownData(depart.getId());
                    }
                }
            }
        }
    }

    /**
     * Removes this node's staff, and those of each descendant, from staffList.
     */
    private void removeStaffData(String id) {
        for (SelectorDataInfo data : dataList) {
            if (id.equals(data.getId())) {
                if (!CheckUtils.isEmpty(data.getStaff())) {
                    staffList.removeAll(data.getStaff());
                }
                if (!CheckUtils.isEmpty(data.getChild())) {
                    for (DepartmentInfo depart : data.getChild()) {
                        removeStaffData(depart.getId());
                    }
                }
            }
        }
    }

    /**
     * Shows the progress dialog and sends the token-authenticated GET. The callback is given this
     * activity and a SelectorModel, and onSuccess casts the bean to that type.
     */
    private void requestData() {
        if (mDialog!=null)
            mDialog.show();
        OkHttpUtils.get()
                .url("https://api.app.example/api/v1/org-lists-all")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new SelectorModel()));
    }

    /**
     * Applies the starting selection: each passed staff entry whose organization_id matches a node
     * is matched by id against that node's staff.
     */
    private void setInitSelectData(){
        if (CheckUtils.isEmpty(dataList)||CheckUtils.isEmpty(staffInfoList)) return;

        for (SelectorDataInfo orgData:dataList){
            for (StaffModel staffModel:staffInfoList){
                // Example: a passed entry with organization_id D and id s1 picks D's staff s1 and
                // ticks it, and D may become fully selected.
                if (staffModel.getOrganization_id().equals(orgData.getId())){
                    if (!CheckUtils.isEmpty(orgData.getStaff())){
                        for (StaffInfo staff:orgData.getStaff()){
                            if (staffModel.getId().equals(staff.getId()) && !staffList.contains(staff)){
                                staffList.add(staff);
                                refreshIDData(true,staff.getId(),staff.getOrg_id());
                                // Each passed entry matches at most one staff object in the node.
                                break;
                            }
                        }
                    }else {
                        // If the node has no staff, no passed entry can match there, so the scan
                        // skips the remaining entries for this node.
                        break;
                    }
                }
            }
        }
        tvNum.setText(String.valueOf(staffList.size()));
    }
}
