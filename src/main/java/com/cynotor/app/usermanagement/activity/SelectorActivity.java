/*
 * Lets the user pick staff from an organization tree loaded over HTTP and hands the chosen staff
 * back through EventBus. The tree arrives as a flat list of nodes (dataList) linked by id and pid,
 * and each node carries its child departments and its staff. The main list shows the contents of
 * one node, while a horizontal breadcrumb list records the path walked to reach it. Ticking a row
 * updates three shared selections: staffList holds StaffInfo objects and is counted on the drag
 * view, and staffIdList and departIdList hold ids and are summed on tvIdNum. Every refresh and
 * selection helper searches dataList, so none of them has any effect until onSuccess has filled
 * it.
 */
package com.cynotor.app.usermanagement.activity;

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
import com.cynotor.app.eventbus.SelectorDataEvent;
import com.cynotor.app.mine.adapter.TestArchitectureHeadAdapter;
import com.cynotor.app.mine.model.BaseDataInfo;
import com.cynotor.app.mine.model.DepartmentInfo;
import com.cynotor.app.mine.model.SelectorDataInfo;
import com.cynotor.app.mine.model.SelectorModel;
import com.cynotor.app.mine.model.StaffInfo;
import com.cynotor.app.mine.model.TestEntity;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.usermanagement.adapter.SelectorAdapter;
import com.cynotor.app.usermanagement.component.SimpleComponent;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.SPUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.DKDragView;
import com.cynotor.app.view.guideview.Guide;
import com.cynotor.app.view.guideview.GuideBuilder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectorActivity extends BaseActivity implements HttpReqCallBack, DKDragView.onDragViewClickListener {

    @BindView(R.id.txt_tab_title)
    TextView txtTabTitle;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_num)
    DKDragView tvNum;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.headRecyclerView)
    RecyclerView hRecyclerView;
    @BindView(R.id.tv_id_num)
    TextView tvIdNum;

    /**
     * Only read in onSuccess, where it is passed to refresh; "0" then lists the nodes whose pid is
     * "0", which is the level the root breadcrumb entry stands for.
     */
    private String parentId = "0";
    /**
     * Breadcrumb entries, shared by reference with hAdapter, so changing this list and calling
     * notifyDataSetChanged redraws the header; index 0 is always the root entry with id "0".
     */
    private ArrayList<TestEntity> list = new ArrayList<>();
    private SelectorAdapter mAdapter;
    /**
     * Rows of the main list, reused and cleared by each refresh; it mixes SelectorDataInfo,
     * DepartmentInfo and StaffInfo rows, which the click handlers tell apart by getItemType.
     */
    private ArrayList<BaseDataInfo> mList = new ArrayList<>();
    private TestArchitectureHeadAdapter hAdapter;
    private Context mContext;
    /**
     * Flat list of every node from the server, replaced in onSuccess; every recursive helper scans
     * it linearly for nodes whose id matches.
     */
    private ArrayList<SelectorDataInfo> dataList = new ArrayList<>();
    private ArrayList<StaffInfo> staffList = new ArrayList<>();//选中的员工列表
    private ArrayList<String> staffIdList = new ArrayList<>();//选中的员工Id列表
    private ArrayList<String> departIdList = new ArrayList<>();//选中的部门Id列表
    /**
     * Set when the selected-staff screen is opened from the drag view and never reset, so every
     * later onResume redraws the current level from the selection lists.
     */
    private boolean isFirst;
    private String taskType;
    /**
     * Preselected staff from the Intent; it is null when the two-argument start was used, and it
     * is read only by setInitSelectData.
     */
    private ArrayList<StaffInfo> staffInfoList = new ArrayList<>();//已经选中的员工列表

    /**
     * Walks upward: marks node id as selected when all its child departments are in departIdList
     * and all its staff ids are in staffIdList, then repeats for its pid. It stops at the first
     * node that is not fully selected, or at an id that no node has. Example: A has children B and
     * C and staff s1; once B and C are in departIdList and s1 is in staffIdList, A is added and
     * A's parent is checked next.
     */
    private void addIDData(String id) {
        for (SelectorDataInfo selectorDataInfo : dataList) {
            if (id.equals(selectorDataInfo.getId())) {
                boolean flag = false;

                // A node with no children and no staff counts as complete and is added straight
                // away; flag stays false, so the block at the end does not recurse a second time.
                if (CheckUtils.isEmpty(selectorDataInfo.getChild()) && CheckUtils.isEmpty(selectorDataInfo.getStaff())) {
                    if (!departIdList.contains(selectorDataInfo.getId())) {
                        departIdList.add(selectorDataInfo.getId());
                    }
                    addIDData(selectorDataInfo.getPid());
                }

                // flag becomes true only when the loop reaches the last child with every earlier
                // child present; the first missing child leaves it false.
                if (!CheckUtils.isEmpty(selectorDataInfo.getChild())) {
                    for (int i = 0; i < selectorDataInfo.getChild().size(); i++) {
                        if (!departIdList.contains(selectorDataInfo.getChild().get(i).getId())) {
                            flag = false;
                            break;
                        } else {
                            if (i == selectorDataInfo.getChild().size() - 1) {
                                flag = true;
                            }
                        }
                    }
                }

                // Staff are checked only when the children are all selected or there are none;
                // with one child missing, flag is already false and the staff are skipped.
                if ((flag || CheckUtils.isEmpty(selectorDataInfo.getChild())) && !CheckUtils.isEmpty(selectorDataInfo.getStaff())) {
                    for (int i = 0; i < selectorDataInfo.getStaff().size(); i++) {
                        if (!staffIdList.contains(selectorDataInfo.getStaff().get(i).getId())) {
                            flag = false;
                            break;
                        } else {
                            if (i == selectorDataInfo.getStaff().size() - 1) {
                                flag = true;
                            }
                        }
                    }
                }

                if (flag) {
                    if (!departIdList.contains(selectorDataInfo.getId())) {
                        departIdList.add(selectorDataInfo.getId());
                    }
                    addIDData(selectorDataInfo.getPid());
                }
            }
        }
    }

    /**
     * Walks downward: adds every staff id and every descendant department id under node id,
     * recursing into each child; id itself is not added, because refreshAllIDData adds it first.
     */
    private void addIDDownData(String id) {
        for (SelectorDataInfo selectorDataInfo : dataList) {
            if (id.equals(selectorDataInfo.getId())) {
                if (!CheckUtils.isEmpty(selectorDataInfo.getStaff())) {
                    for (StaffInfo item : selectorDataInfo.getStaff()) {
                        if (!staffIdList.contains(item.getId())) {
                            staffIdList.add(item.getId());
                        }
                    }
                }

                if (!CheckUtils.isEmpty(selectorDataInfo.getChild())) {
                    for (DepartmentInfo item : selectorDataInfo.getChild()) {
                        if (!departIdList.contains(item.getId())) {
                            departIdList.add(item.getId());
                        }
                        addIDDownData(item.getId());
                    }
                }
            }
        }
    }

    /**
     * Same downward walk as addIDDownData, but it collects StaffInfo objects into staffList;
     * contains relies on StaffInfo.equals to avoid duplicates.
     */
    private void addStaffData(String id) {
        for (SelectorDataInfo selectorDataInfo : dataList) {
            if (id.equals(selectorDataInfo.getId())) {
                if (!CheckUtils.isEmpty(selectorDataInfo.getStaff())) {
                    for (StaffInfo item : selectorDataInfo.getStaff()) {
                        if (!staffList.contains(item)) {
                            staffList.add(item);
                        }
                    }
                }

                if (!CheckUtils.isEmpty(selectorDataInfo.getChild())) {
                    Iterator<DepartmentInfo> iterator = selectorDataInfo.getChild().iterator();
                    while (iterator.hasNext()) {
                        addStaffData(iterator.next().getId());
                    }
                }
            }
        }
    }

    /**
     * A tap on a row navigates into it, while a tap on a child view of the row toggles the row's
     * selection.
     */
    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SelectorAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity dataInfo = mAdapter.getItem(position);
                if (CheckUtils.isEmpty(dataInfo)) {
                    return;
                }

                switch (dataInfo.getItemType()) {
                    // Pushes a breadcrumb entry, then shows this department by looking up the node
                    // with its id in dataList.
                    case Constant.TYPE_DEPARTMENT://部门信息
                        DepartmentInfo info = (DepartmentInfo) dataInfo;
                        list.add(new TestEntity(info.getId(), info.getName()));
                        hAdapter.notifyDataSetChanged();
                        hRecyclerView.scrollToPosition(hAdapter.getItemCount() - 1);
                        parentId = info.getId();
                        refreshData(parentId);
                        break;
                    // A TYPE_DATA row is itself a SelectorDataInfo, so its contents are shown
                    // directly without a lookup.
                    case Constant.TYPE_DATA://员工中部门信息
                        SelectorDataInfo dataInfo1 = (SelectorDataInfo) dataInfo;
                        list.add(new TestEntity(dataInfo1.getId(), dataInfo1.getName()));
                        hAdapter.notifyDataSetChanged();
                        parentId = dataInfo1.getId();
                        hRecyclerView.scrollToPosition(hAdapter.getItemCount() - 1);
                        refreshData(dataInfo1);
                        break;
                    default:
                        break;
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity dataInfo = mAdapter.getItem(position);
                if (CheckUtils.isEmpty(dataInfo)) {
                    return;
                }

                switch (dataInfo.getItemType()) {
                    // staffList is updated by object and the id lists by id; both cascade down to
                    // descendants, and the id lists are also re-evaluated up through the ancestors
                    // starting at pid.
                    case Constant.TYPE_DEPARTMENT://部门信息
                        DepartmentInfo info = (DepartmentInfo) dataInfo;
                        boolean isCheck = info.isCheck();
                        info.setCheck(!isCheck);
                        refreshStaffData(!isCheck, info.getId());
                        refreshAllIDData(!isCheck, info.getId(), info.getPid());
                        break;
                    // A single staff member: the object and its id are toggled, and the ancestors
                    // are re-evaluated starting from its org_id.
                    case Constant.TYPE_STAFF://员工信息
                        StaffInfo staffInfo = (StaffInfo) dataInfo;
                        boolean isCheckStaff = staffInfo.isCheck();
                        staffInfo.setCheck(!isCheckStaff);
                        refreshStaffData(!isCheckStaff, staffInfo);
                        refreshIDData(!isCheckStaff, staffInfo.getId(), staffInfo.getOrg_id());
                        break;
                    case Constant.TYPE_DATA://员工中部门信息
                        SelectorDataInfo dataInfo1 = (SelectorDataInfo) dataInfo;
                        boolean isCheck1 = dataInfo1.isCheck();
                        dataInfo1.setCheck(!isCheck1);
                        refreshStaffData(!isCheck1, dataInfo1.getId());
                        refreshAllIDData(!isCheck1, dataInfo1.getId(), dataInfo1.getPid());
                        break;
                    default:
                        break;
                }

                // Only the tapped row's check flag was changed here; the flags of other visible
                // rows are recomputed on the next refresh or navigation.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Reads the extras, sets the title and confirm texts, and wires the retry button on errorView
     * to requestData. The request is sent before initAdapter runs, but onSuccess and onFailure use
     * mAdapter, so they rely on the response arriving after this method returns.
     */
    private void initData() {
        taskType = getIntent().getStringExtra("taskType");
        staffInfoList = (ArrayList<StaffInfo>) getIntent().getSerializableExtra("taskStaffInfoList");
        mContext = this;
        txtTabTitle.setText("组织架构");
        tvNotice.setText("确定");
        tvNotice.setVisibility(View.VISIBLE);
        TextView tv = (TextView) errorView.findViewById(R.id.tv_fresh);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });


        initRecycler();
        requestData();
        initAdapter();

        tvNum.setOnDragViewClickListener(this);

        // Needed so that onStaffDelete receives DeleteStaffEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * A tap on breadcrumb position 0 lists the top level by pid through refresh; a tap on any
     * later position shows that node by id. Entries after the tapped one are then dropped.
     */
    private void initRecycler() {
        list.add(new TestEntity("0", "组织架构"));
        hRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        hAdapter = new TestArchitectureHeadAdapter(list);
        hRecyclerView.setAdapter(hAdapter);

        hAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TestEntity info = hAdapter.getItem(position);
                if (CheckUtils.isEmpty(info)) {
                    return;
                }

                if (position == 0) {
                    refresh(info.getId());
                } else {
                    refreshData(info.getId());
                }

                // The i-- keeps the index on the element that shifted into slot i. Example: with 4
                // entries and position 1, entries 2 and 3 are removed and 2 remain.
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
     * Lists the nodes whose pid equals id, which is the top-level view, and sets each node's check
     * flag from departIdList; no match shows notDataView.
     */
    private void refresh(String id) {
        if (CheckUtils.isEmpty(dataList)) {
            return;
        }
        mList.clear();

        for (SelectorDataInfo bean : dataList) {
            if (id.equals(bean.getPid())) {
                if (departIdList.contains(bean.getId())) {
                    bean.setCheck(true);
                } else {
                    bean.setCheck(false);
                }
                mList.add(bean);
            }
        }

        mAdapter.setNewData(mList);
        if (CheckUtils.isEmpty(mList)) {
            mAdapter.setEmptyView(notDataView);
        }
    }

    /**
     * Department toggle at the id level. Checking adds the department, all its descendants and its
     * staff, then re-evaluates the ancestors from pid. Unchecking removes the department, its
     * descendants and its staff, and removes every ancestor unconditionally, since none can still
     * be fully selected. Example: unchecking B under A removes B, B's subtree, A and A's own
     * ancestors.
     */
    private void refreshAllIDData(boolean isCheck, String id, String pid) {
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

        // The badge counts department ids and staff ids together, so a fully selected department
        // with 2 staff adds 3.
        tvIdNum.setText(String.valueOf(departIdList.size() + staffIdList.size()));
    }

    //刷新部门中员工数据
    private void refreshData(SelectorDataInfo info) {
        // Shows the node's staff first, then its child departments. If the node itself is in
        // departIdList, every row is checked; otherwise each row's flag comes from the id lists.
        if (CheckUtils.isEmpty(dataList) || CheckUtils.isEmpty(info)) {
            return;
        }
        mList.clear();

        if (CheckUtils.isEmpty(info.getStaff()) && CheckUtils.isEmpty(info.getChild())) {
            //该组织下无子内容
            mAdapter.setNewData(mList);
            mAdapter.setEmptyView(notDataView);
        } else {
            if (departIdList.contains(info.getId())) {
                if (!CheckUtils.isEmpty(info.getStaff())) {
                    for (StaffInfo bean : info.getStaff()) {
                        bean.setCheck(true);
                    }
                }

                if (!CheckUtils.isEmpty(info.getChild())) {
                    for (DepartmentInfo bean : info.getChild()) {
                        bean.setCheck(true);
                    }
                }
            } else {
                if (!CheckUtils.isEmpty(info.getStaff())) {
                    for (StaffInfo bean : info.getStaff()) {
                        if (staffIdList.contains(bean.getId())) {
                            bean.setCheck(true);
                        } else {
                            bean.setCheck(false);
                        }
                    }
                }

                if (!CheckUtils.isEmpty(info.getChild())) {
                    for (DepartmentInfo bean : info.getChild()) {
                        if (departIdList.contains(bean.getId())) {
                            bean.setCheck(true);
                        } else {
                            bean.setCheck(false);
                        }
                    }
                }
            }

            mList.addAll(info.getStaff());
            mList.addAll(info.getChild());
            mAdapter.setNewData(mList);
        }
    }

    //刷新部门中员工数据
    private void refreshData(String id) {
        // Same as the SelectorDataInfo overload, but it first looks the node up by id and stops at
        // the first match; with no match the list stays empty and notDataView is shown.
        if (CheckUtils.isEmpty(dataList)) {
            return;
        }
        mList.clear();

        for (SelectorDataInfo bean : dataList) {
            if (id.equals(bean.getId())) {
                if (departIdList.contains(bean.getId())) {
                    if (!CheckUtils.isEmpty(bean.getStaff())) {
                        for (StaffInfo info : bean.getStaff()) {
                            info.setCheck(true);
                        }
                    }

                    if (!CheckUtils.isEmpty(bean.getChild())) {
                        for (DepartmentInfo info : bean.getChild()) {
                            info.setCheck(true);
                        }
                    }
                } else {
                    if (!CheckUtils.isEmpty(bean.getStaff())) {
                        for (StaffInfo info : bean.getStaff()) {
                            if (staffIdList.contains(info.getId())) {
                                info.setCheck(true);
                            } else {
                                info.setCheck(false);
                            }
                        }
                    }

                    if (!CheckUtils.isEmpty(bean.getChild())) {
                        for (DepartmentInfo info : bean.getChild()) {
                            if (departIdList.contains(info.getId())) {
                                info.setCheck(true);
                            } else {
                                info.setCheck(false);
                            }
                        }
                    }
                }

                mList.addAll(bean.getStaff());
                mList.addAll(bean.getChild());

                break;
            }
        }

        mAdapter.setNewData(mList);
        if (CheckUtils.isEmpty(mList)) {
            mAdapter.setEmptyView(notDataView);
        }
    }

    /**
     * Staff toggle at the id level. Checking adds the id and re-evaluates the ancestors from the
     * staff's org node upward; unchecking removes the id and every ancestor department id.
     */
    private void refreshIDData(boolean isCheck, String id, String pid) {
        if (isCheck) {
            if (!staffIdList.contains(id)) {
                staffIdList.add(id);
            }
            addIDData(pid);
        } else {
            staffIdList.remove(id);
            removeIDData(pid);
        }

        tvIdNum.setText(String.valueOf(departIdList.size() + staffIdList.size()));
    }

    /**
     * staffList is what the confirm button posts, while the id lists only drive check marks and
     * tvIdNum, so both must be kept in step.
     */
    private void refreshStaffData(boolean isCheck, StaffInfo info) {
        if (isCheck) {
            if (!staffList.contains(info)) {
                staffList.add(info);
            }
        } else {
            staffList.remove(info);
        }

        tvNum.setText(String.valueOf(staffList.size()));
    }

    /**
     * Department toggle for staffList: adds or removes the StaffInfo of every staff member in the
     * whole subtree of id.
     */
    private void refreshStaffData(boolean isCheck, String id) {
        if (isCheck) {
            addStaffData(id);
        } else {
            removeStaffData(id);
        }

        tvNum.setText(String.valueOf(staffList.size()));
    }

    /**
     * Removes id and then each ancestor up the pid chain, with no completeness check; it stops
     * when no node has the id.
     */
    private void removeIDData(String id) {
        for (SelectorDataInfo selectorDataInfo : dataList) {
            if (id.equals(selectorDataInfo.getId())) {
                departIdList.remove(selectorDataInfo.getId());
                removeIDData(selectorDataInfo.getPid());
            }
        }
    }

    /**
     * Mirror of addIDDownData: removes the staff ids and descendant department ids under id, but
     * not id itself.
     */
    private void removeIDDownData(String id) {
        for (SelectorDataInfo selectorDataInfo : dataList) {
            if (id.equals(selectorDataInfo.getId())) {
                if (!CheckUtils.isEmpty(selectorDataInfo.getStaff())) {
                    for (StaffInfo item : selectorDataInfo.getStaff()) {
                        staffIdList.remove(item.getId());
                    }
                }

                if (!CheckUtils.isEmpty(selectorDataInfo.getChild())) {
                    for (DepartmentInfo item : selectorDataInfo.getChild()) {
                        departIdList.remove(item.getId());
                        removeIDDownData(item.getId());
                    }
                }
            }
        }
    }

    /**
     * removeAll matches by StaffInfo.equals, then recurses into each child department.
     */
    private void removeStaffData(String id) {
        for (SelectorDataInfo selectorDataInfo : dataList) {
            if (id.equals(selectorDataInfo.getId())) {
                if (!CheckUtils.isEmpty(selectorDataInfo.getStaff())) {
                    staffList.removeAll(selectorDataInfo.getStaff());
                }

                if (!CheckUtils.isEmpty(selectorDataInfo.getChild())) {
                    Iterator<DepartmentInfo> iterator = selectorDataInfo.getChild().iterator();
                    while (iterator.hasNext()) {
                        removeStaffData(iterator.next().getId());
                    }
                }
            }
        }
    }

    /**
     * GET request carrying the token held in BaseApplication; MyCallBack parses the body into a
     * SelectorModel and reports back through onSuccess or onFailure on this activity.
     */
    private void requestData() {
        OkHttpUtils
                .get()
                .url("https://api.sample-service.example/api/v1/org-lists-all")
                .addHeader("source", "sample-source")
                .addParams("token", BaseApplication.token)
                .build()
                .execute(new MyCallBack(mContext, this, new SelectorModel()));
    }

    /**
     * For each preselected staff member, finds the node whose id equals the member's org_id, then
     * the staff entry with the same id. It stores that entry from dataList, which is the same
     * object the rows show, rather than the passed-in copy, and marks its id through refreshIDData
     * so the ancestors are re-evaluated.
     */
    private void setInitSelectData() {
        if (CheckUtils.isEmpty(dataList) || CheckUtils.isEmpty(staffInfoList)) {
            return;
        }

        for (SelectorDataInfo selectorDataInfo : dataList) {
            for (StaffInfo staffInfo : staffInfoList) {
                if (staffInfo.getOrg_id().equals(selectorDataInfo.getId())) {
                    if (!CheckUtils.isEmpty(selectorDataInfo.getStaff())) {
                        for (StaffInfo staffInfo1 : selectorDataInfo.getStaff()) {
                            if (staffInfo.getId().equals(staffInfo1.getId())) {
                                if (!staffList.contains(staffInfo1)) {
                                    staffList.add(staffInfo1);
                                    refreshIDData(true, staffInfo1.getId(), staffInfo1.getOrg_id());
                                    break;
                                }
                            }
                        }
                    } else {
                        break;
                    }
                }
            }
        }

        tvNum.setText(String.valueOf(staffList.size()));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context; this variant passes no
     * preselection, so staffInfoList stays null.
     */
    public static void start(Context context, String taskType) {
        Intent intent = new Intent(context, SelectorActivity.class);
        intent.putExtra("taskType", taskType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void start(Context context, String taskType, ArrayList<StaffInfo> list) {
        Intent intent = new Intent(context, SelectorActivity.class);
        intent.putExtra("taskType", taskType);
        intent.putExtra("taskStaffInfoList", list);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_selector;
    }

    @Override
    public void onClick() {
        SelectorInfoActivity.start(mContext, staffList);
        isFirst = true;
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
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFailure(int id, String error_code, String message, BaseBean bean) {
        UIUtils.showToast(message);
        mAdapter.setEmptyView(errorView);
    }

    /**
     * A back press that is not an auto-repeat clears the same two drag preference keys as the back
     * button in onViewClick, then finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            SPUtils.clearSharePreKey(mContext, "dragLeft");
            SPUtils.clearSharePreKey(mContext, "dragTOP");
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            int count = hAdapter.getItemCount();
            int index = count > 0 ? count - 1 : 0;
            TestEntity info = hAdapter.getItem(index);
            if (CheckUtils.isEmpty(info)) {
                return;
            }

            if (index == 0) {
                refresh(info.getId());
            } else {
                refreshData(info.getId());
            }
        }
    }

    /**
     * 删除员工
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffDelete(DeleteStaffEvent event) {
        if (CheckUtils.isEmpty(staffList)) {
            return;
        }

        for (StaffInfo info : staffList) {
            if (info.getId().equals(event.getStaff().getId())) {
                staffList.remove(info);
                break;
            }
        }

        tvNum.setText(String.valueOf(staffList.size()));

        refreshIDData(false, event.getStaff().getId(), event.getStaff().getOrg_id());
    }

    @Override
    public void onSuccess(int id, String json, BaseBean bean) {
        SelectorModel model = (SelectorModel) bean;
        if (CheckUtils.isEmpty(model) || CheckUtils.isEmpty(model.getData())) {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(notDataView);
            return;
        } else {
            dataList = model.getData();
            setInitSelectData();
            refresh(parentId);
        }
    }

    /**
     * Confirm needs at least one chosen staff member; it posts the selection with taskType, then
     * CloseSelectorEvent, then finishes.
     */
    @OnClick({R.id.txt_back, R.id.tv_notice})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.txt_back:
                SPUtils.clearSharePreKey(mContext, "dragLeft");
                SPUtils.clearSharePreKey(mContext, "dragTOP");
                finish();
                break;
            case R.id.tv_notice:
                if (CheckUtils.isEmpty(staffList)) {
                    UIUtils.showToast("请选择员工");
                } else {
                    EventBus.getDefault().post(new SelectorDataEvent(staffList, taskType));
                    EventBus.getDefault().post(new CloseSelectorEvent());
                    finish();
                }
                break;
        }
    }

    /**
     * Shows a guide overlay that highlights the drag view tvNum, with rounded padding and outside
     * touches blocked, using SimpleComponent for its content.
     */
    public void showGuideView() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(tvNum)
                .setAlpha(100)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10)
                .setOverlayTarget(false)
                .setOutsideTouchable(false);
        builder.addComponent(new SimpleComponent());
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(this);
    }
}
