/*
 * Lets the user pick staff from an organization tree fetched in a single request, then posts the
 * chosen StaffInfo objects over EventBus and closes. The response is kept as a flat list of
 * entries linked by id and pid. A horizontal breadcrumb list records the path walked down the
 * tree, and the main list shows either the entries under the current root or the staff and
 * sub-departments of the entry last opened. Ticking a row updates two parallel selection records:
 * staffList holds the StaffInfo objects that will be returned, and the id lists drive the corner
 * count and restore ticks whenever a level is redrawn. Staff passed in through start are ticked
 * once the data arrives, and another screen can take selected staff back out through
 * DeleteStaffEvent.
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
import com.cynotor.app.usermanagement.model.UpdateStaffInfoBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.SPUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.DKDragView;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.view.guideview.Guide;
import com.cynotor.app.view.guideview.GuideBuilder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives the org-list response through HttpReqCallBack and taps on the draggable count badge
 * through onDragViewClickListener.
 */
public class UpdateSelectorActivity extends BaseActivity implements HttpReqCallBack, DKDragView.onDragViewClickListener {
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.txt_tab_title)
    TextView txtTabTitle;
    @BindView(R.id.headRecyclerView)
    RecyclerView hRecyclerView;
    @BindView(R.id.tv_id_num)
    TextView tvIdNum;
    @BindView(R.id.tv_num)
    DKDragView tvNum;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private Context context;
    /**
     * Set once SelectorInfoActivity has been opened from the badge, so that onResume redraws the
     * current level and drops ticks for staff removed there.
     */
    private boolean isFirst;
    private TestArchitectureHeadAdapter hAdapter;
    private SelectorAdapter mAdapter;
    /**
     * Id of the level last opened from the main list; "0" is the root, and onSuccess shows the
     * entries whose pid matches this value.
     */
    private String parentId = "0";
    /**
     * Breadcrumb trail shown in hRecyclerView; index 0 is always the root entry added in
     * initRecycler, and each later entry is one level deeper.
     */
    private ArrayList<TestEntity> list = new ArrayList<>();
    private MyLoadProgressDialog myLoadProgressDialog;
    /**
     * Rows currently shown in the main list, a mix of SelectorDataInfo, DepartmentInfo and
     * StaffInfo told apart by their item type.
     */
    private ArrayList<BaseDataInfo> mList = new ArrayList<>();
    /**
     * Every org entry from the last successful response; each lookup by id below scans this list,
     * so a child is only reached if it also appears here as its own entry.
     */
    private ArrayList<SelectorDataInfo> dataList = new ArrayList<>();
    /**
     * Selected staff objects; this is what the confirm button posts and what the badge count
     * shows.
     */
    private ArrayList<StaffInfo> staffList = new ArrayList<>();
    /**
     * Ids of selected staff; together with departIdList it gives the number in tvIdNum and decides
     * which rows are ticked when a level is redrawn.
     */
    private ArrayList<String> staffIdList = new ArrayList<>();
    private ArrayList<String> departIdList = new ArrayList<>();
    /**
     * Staff to pre-select, read from the "data" extra set by start.
     */
    private ArrayList<UpdateStaffInfoBean> updateList;

    @Override
    public int layoutId() {
        return R.layout.activity_selector;
    }

    /**
     * The list travels as a Serializable extra; FLAG_ACTIVITY_NEW_TASK lets a non-Activity context
     * start this screen.
     */
    public static void start(Context mContext, ArrayList<UpdateStaffInfoBean> updateList) {
        Intent intent = new Intent(mContext, UpdateSelectorActivity.class);
        intent.putExtra("data", updateList);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData, which reads them straight away.
        ButterKnife.bind(this);
        // Registered for onStaffDelete; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        //初始化数据
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new SelectorAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        //列表Item点击事件：进入下级部门
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a row body drills one level down: it pushes a breadcrumb entry, records
                // the new parentId, scrolls the breadcrumb to its end and redraws the list with
                // that entry's staff and sub-departments.
                MultiItemEntity itemEntity = mAdapter.getItem(position);
                if (CheckUtils.isEmpty(itemEntity)) {
                    return;
                }
                switch (itemEntity.getItemType()) {
                    // A SelectorDataInfo row is passed whole, because it already carries its staff
                    // and child lists.
                    case Constant.TYPE_DATA:
                        SelectorDataInfo info = (SelectorDataInfo) itemEntity;
                        list.add(new TestEntity(info.getId(), info.getName()));
                        hAdapter.notifyDataSetChanged();
                        parentId = info.getId();
                        hRecyclerView.scrollToPosition(hAdapter.getItemCount() - 1);
                        refreshData(info);
                        break;
                    // A DepartmentInfo row only has an id, so its contents are looked up in
                    // dataList by that id.
                    case Constant.TYPE_DEPARTMENT:
                        DepartmentInfo departInfo = (DepartmentInfo) itemEntity;
                        list.add(new TestEntity(departInfo.getId(), departInfo.getName()));
                        hAdapter.notifyDataSetChanged();
                        hRecyclerView.scrollToPosition(hAdapter.getItemCount() - 1);
                        parentId = departInfo.getId();
                        refreshData(parentId);
                        break;
                }
            }
        });
        //Item子控件点击事件：切换部门或员工的选中状态
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a row's child view toggles that row. Departments and entries update the
                // staff objects and ids of their whole subtree, while a single staff updates only
                // itself; both then re-check the ancestors.
                MultiItemEntity itemEntity = mAdapter.getItem(position);
                if (CheckUtils.isEmpty(itemEntity)) {
                    return;
                }
                switch (itemEntity.getItemType()) {
                    case Constant.TYPE_DEPARTMENT:
                        DepartmentInfo departInfo = (DepartmentInfo) itemEntity;
                        boolean isDepartChecked = departInfo.isCheck();
                        departInfo.setCheck(!isDepartChecked);
                        refreshStaffData(!isDepartChecked, departInfo.getId());
                        refreshAllIDData(!isDepartChecked, departInfo.getId(), departInfo.getPid());
                        break;
                    case Constant.TYPE_STAFF:
                        StaffInfo staffInfo = (StaffInfo) itemEntity;
                        boolean isStaffChecked = staffInfo.isCheck();
                        staffInfo.setCheck(!isStaffChecked);
                        refreshStaffData(!isStaffChecked, staffInfo);
                        refreshIDData(!isStaffChecked, staffInfo.getId(), staffInfo.getOrg_id());
                        break;
                    case Constant.TYPE_DATA:
                        SelectorDataInfo idInfo = (SelectorDataInfo) itemEntity;
                        boolean isIdChecked = idInfo.isCheck();
                        idInfo.setCheck(!isIdChecked);
                        refreshStaffData(!isIdChecked, idInfo.getId());
                        refreshAllIDData(!isIdChecked, idInfo.getId(), idInfo.getPid());
                        break;
                }
                // The whole list is redrawn because a toggle can change more than the tapped row's
                // state.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        context = this;
        myLoadProgressDialog = new MyLoadProgressDialog(this);
        txtTabTitle.setText("组织架构");
        tvNotice.setText("确定");
        tvNotice.setVisibility(View.VISIBLE);
        // The retry button on the error view repeats the whole request.
        errorView.findViewById(R.id.tv_fresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestData();
            }
        });
        initRecycler();
        // The request is answered asynchronously through onSuccess or onFailure.
        requestData();
        initAdapter();
        tvNum.setOnDragViewClickListener(this);
        // Read after the request has been issued; it is used only in setInitSelectData, which runs
        // from onSuccess.
        updateList = (ArrayList<UpdateStaffInfoBean>) getIntent().getSerializableExtra("data");
    }

    private void initRecycler() {
        // The root breadcrumb uses id "0", the same value parentId starts with, so that
        // refresh("0") lists the entries whose pid is "0".
        list.add(new TestEntity("0", "组织架构"));
        hRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        hAdapter = new TestArchitectureHeadAdapter(list);
        hRecyclerView.setAdapter(hAdapter);
        hAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a breadcrumb jumps back to that level. Index 0 lists the root entries
                // by pid, while deeper entries show the contents of the entry with that id.
                TestEntity testEntity = hAdapter.getItem(position);
                if (CheckUtils.isEmpty(testEntity)) {
                    return;
                }
                if (position == 0) {
                    refresh(testEntity.getId());
                } else {
                    refreshData(testEntity.getId());
                }
                // Drops every breadcrumb after the tapped one. The index steps back after each
                // removal so the element shifted into slot i is checked too; for example, tapping
                // index 1 of five entries leaves two.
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

    private void requestData() {
        // The dialog is dismissed in both onSuccess and onFailure.
        myLoadProgressDialog.show();
        // GET request carrying the source header and the session token. MyCallBack parses the body
        // into a SelectorModel and hands it to this activity.
        OkHttpUtils.get().url("http://api.example/api/v1/org-lists-all").addHeader("source", "sample-source")
                .addParams("token", BaseApplication.token).build()
                .execute(new MyCallBack(context, this, new SelectorModel()));
    }

    /**
     * 显示上级ID为id的部门列表
     */
    private void refresh(String id) {
        // Root-level listing: it picks the entries whose pid equals id, ticks those whose id is in
        // departIdList, and shows the empty view when none match.
        if (CheckUtils.isEmpty(dataList)) {
            return;
        }
        mList.clear();
        for (SelectorDataInfo info : dataList) {
            if (id.equals(info.getPid())) {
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

    /**
     * 刷新左上所有选中ID的数据
     */
    private void refreshAllIDData(boolean isCheck, String id, String pid) {
        // Ticking adds the department itself, all departments and staff below it (addIDDownData),
        // and then any ancestor whose contents have become fully ticked (addIDData). Unticking
        // removes the department, everything below it, and every ancestor up the pid chain.
        if (isCheck) {//添加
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
        // The count is ids, not people: a ticked department adds 1 on top of its staff.
        tvIdNum.setText(String.valueOf(departIdList.size() + staffIdList.size()));
    }

    /**
     * Upward roll-up. The entry with this id is added to departIdList only if all of its child
     * departments are in departIdList and all of its staff are in staffIdList; it then repeats the
     * check for its own pid. The walk stops once a pid matches no entry. Example: A has child B
     * and staff s1, and B is ticked; all children pass, but s1 is missing from staffIdList, so A
     * is not added.
     */
    private void addIDData(String id) {
        for (SelectorDataInfo info : dataList) {
            if (id.equals(info.getId())) {
                boolean allChecked = false;//下级部门及员工是否全部选中
                // An entry with neither children nor staff counts as complete, so it is added and
                // the walk goes on upward.
                if (CheckUtils.isEmpty(info.getChild()) && CheckUtils.isEmpty(info.getStaff())) {
                    //为空说明最底层照理不可能到这情况
                    if (!departIdList.contains(info.getId())) {
                        departIdList.add(info.getId());
                    }
                    addIDData(info.getPid());
                }
                if (!CheckUtils.isEmpty(info.getChild())) {
                    // allChecked only becomes true when the loop reaches the last child without
                    // hitting a missing id.
                    for (int i = 0; i < info.getChild().size(); i++) {
                        if (!departIdList.contains(info.getChild().get(i).getId())) {
                            break;
                        }
                        if (i == info.getChild().size() - 1) {
                            allChecked = true;
                        }
                    }
                }
                // The staff check also runs when there are no child departments. It can turn
                // allChecked back to false, and an empty staff list leaves the result from the
                // child check unchanged.
                if (allChecked || CheckUtils.isEmpty(info.getChild())) {
                    if (!CheckUtils.isEmpty(info.getStaff())) {
                        for (int i = 0; i < info.getStaff().size(); i++) {
                            if (!staffIdList.contains(info.getStaff().get(i).getId())) {
                                allChecked = false;
                                break;
                            }
                            if (i == info.getStaff().size() - 1) {
                                allChecked = true;
                            }
                        }
                    }
                }
                if (allChecked) {
                    if (!departIdList.contains(info.getId())) {
                        departIdList.add(info.getId());
                    }
                    addIDData(info.getPid());
                }
            }
        }
    }

    /**
     * Unticking anything under an entry means that entry is no longer complete, so every ancestor
     * up the pid chain loses its department id.
     */
    private void removeIDData(String id) {
        for (SelectorDataInfo info : dataList) {
            if (id.equals(info.getId())) {
                departIdList.remove(info.getId());
                removeIDData(info.getPid());
            }
        }
    }

    /**
     * Downward fill: it adds the ids of this entry's staff and child departments, then recurses
     * into each child, so a whole subtree is ticked. The contains checks keep each id in the list
     * once.
     */
    private void addIDDownData(String id) {
        for (SelectorDataInfo info : dataList) {
            if (id.equals(info.getId())) {
                if (!CheckUtils.isEmpty(info.getStaff())) {
                    for (StaffInfo staffInfo : info.getStaff()) {
                        if (!staffIdList.contains(staffInfo.getId())) {
                            staffIdList.add(staffInfo.getId());
                        }
                    }
                }
                if (!CheckUtils.isEmpty(info.getChild())) {
                    for (DepartmentInfo departmentInfo : info.getChild()) {
                        if (!departIdList.contains(departmentInfo.getId())) {
                            departIdList.add(departmentInfo.getId());
                        }
                        addIDDownData(departmentInfo.getId());
                    }
                }
            }
        }
    }

    /**
     * Mirror of addIDDownData: it removes the ids of every staff member and department below this
     * entry, but not the entry itself.
     */
    private void removeIDDownData(String id) {
        for (SelectorDataInfo info : dataList) {
            if (id.equals(info.getId())) {
                if (!CheckUtils.isEmpty(info.getStaff())) {
                    for (StaffInfo staffInfo : info.getStaff()) {
                        staffIdList.remove(staffInfo.getId());
                    }
                }
                if (!CheckUtils.isEmpty(info.getChild())) {
                    for (DepartmentInfo departmentInfo : info.getChild()) {
                        departIdList.remove(departmentInfo.getId());
                        removeIDDownData(departmentInfo.getId());
                    }
                }
            }
        }
    }

    /**
     * 刷新左上角员工ID数据
     * false-减 true-加
     */
    private void refreshIDData(boolean isCheck, String staffId, String orgId) {
        // Used for a single staff tick. The staff id changes, and then the parent department is
        // either re-checked for completeness or, when unticking, removed along with its ancestors.
        if (isCheck) {
            if (!staffIdList.contains(staffId)) {
                staffIdList.add(staffId);
            }
            addIDData(orgId);
        } else {
            staffIdList.remove(staffId);
            removeIDData(orgId);
        }
        tvIdNum.setText(String.valueOf(departIdList.size() + staffIdList.size()));
    }

    /**
     * Keeps staffList in step with a single staff tick; the contains check prevents duplicates as
     * defined by StaffInfo's equals.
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
     * Department-level variant: it adds or removes every StaffInfo in the subtree of the entry
     * with this id.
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
     * Recursive walk down child departments, adding each staff object that is not already present.
     */
    private void addStaffData(String id) {
        for (SelectorDataInfo info : dataList) {
            if (id.equals(info.getId())) {
                if (!CheckUtils.isEmpty(info.getStaff())) {
                    for (StaffInfo staffInfo : info.getStaff()) {
                        if (!staffList.contains(staffInfo)) {
                            staffList.add(staffInfo);
                        }
                    }
                }
                if (!CheckUtils.isEmpty(info.getChild())) {
                    for (DepartmentInfo departmentInfo : info.getChild()) {
                        addStaffData(departmentInfo.getId());
                    }
                }
            }
        }
    }

    /**
     * removeAll drops every matching occurrence of this entry's staff, then the walk recurses into
     * the child departments.
     */
    private void removeStaffData(String id) {
        for (SelectorDataInfo info : dataList) {
            if (id.equals(info.getId())) {
                if (!CheckUtils.isEmpty(info.getStaff())) {
                    staffList.removeAll(info.getStaff());
                }
                if (!CheckUtils.isEmpty(info.getChild())) {
                    for (DepartmentInfo departmentInfo : info.getChild()) {
                        removeStaffData(departmentInfo.getId());
                    }
                }
            }
        }
    }

    /**
     * 显示所点部门下的员工和子部门
     **/
    private void refreshData(SelectorDataInfo info) {
        // Shows the staff and sub-departments of an entry already in hand, setting each row's tick
        // from the id lists before display.
        if (CheckUtils.isEmpty(dataList) || CheckUtils.isEmpty(info)) {
            return;
        }
        /**
         * 清空数据
         */
        mList.clear();
        // An entry with no staff and no children shows the empty view instead of the previous
        // level's rows, which were cleared just above.
        if (CheckUtils.isEmpty(info.getStaff()) && CheckUtils.isEmpty(info.getChild())) {
            mAdapter.setNewData(mList);
            mAdapter.setEmptyView(notDataView);
            return;
        }
        // When the entry itself is ticked, every row under it is forced ticked, whatever the
        // individual id lists contain.
        if (departIdList.contains(info.getId())) {//选中了部门自身数据全选
            if (!CheckUtils.isEmpty(info.getStaff())) {
                for (StaffInfo staffInfo : info.getStaff()) {
                    staffInfo.setCheck(true);
                }
            }
            if (!CheckUtils.isEmpty(info.getChild())) {
                for (DepartmentInfo departmentInfo : info.getChild()) {
                    departmentInfo.setCheck(true);
                }
            }
        } else {
            if (!CheckUtils.isEmpty(info.getStaff())) {
                for (StaffInfo staffInfo : info.getStaff()) {
                    if (staffIdList.contains(staffInfo.getId())) {
                        staffInfo.setCheck(true);
                    } else {
                        staffInfo.setCheck(false);
                    }
                }
            }
            if (!CheckUtils.isEmpty(info.getChild())) {
                for (DepartmentInfo departmentInfo : info.getChild()) {
                    if (departIdList.contains(departmentInfo.getId())) {
                        departmentInfo.setCheck(true);
                    } else {
                        departmentInfo.setCheck(false);
                    }
                }
            }
        }
        // Staff rows are placed before department rows.
        mList.addAll(info.getStaff());
        mList.addAll(info.getChild());
        mAdapter.setNewData(mList);
    }

    /**
     * 显示ID为id的部门下的员工和子部门
     **/
    private void refreshData(String id) {
        // Same display as the overload above, but the entry is found in dataList by id; the first
        // match ends the scan. If no entry matches, the list is left empty and the empty view is
        // shown.
        if (CheckUtils.isEmpty(dataList)) {
            return;
        }
        /**
         * 清空数据
         */
        mList.clear();
        for (SelectorDataInfo info : dataList) {
            if (id.equals(info.getId())) {
                if (departIdList.contains(info.getId())) {//选中了部门自身数据全选
                    if (!CheckUtils.isEmpty(info.getStaff())) {
                        for (StaffInfo staffInfo : info.getStaff()) {
                            staffInfo.setCheck(true);
                        }
                    }
                    if (!CheckUtils.isEmpty(info.getChild())) {
                        for (DepartmentInfo departmentInfo : info.getChild()) {
                            departmentInfo.setCheck(true);
                        }
                    }
                } else {
                    if (!CheckUtils.isEmpty(info.getStaff())) {
                        for (StaffInfo staffInfo : info.getStaff()) {
                            if (staffIdList.contains(staffInfo.getId())) {
                                staffInfo.setCheck(true);
                            } else {
                                staffInfo.setCheck(false);
                            }
                        }
                    }
                    if (!CheckUtils.isEmpty(info.getChild())) {
                        for (DepartmentInfo departmentInfo : info.getChild()) {
                            if (departIdList.contains(departmentInfo.getId())) {
                                departmentInfo.setCheck(true);
                            } else {
                                departmentInfo.setCheck(false);
                            }
                        }
                    }
                }
                mList.addAll(info.getStaff());
                mList.addAll(info.getChild());
                break;
            }
        }
        mAdapter.setNewData(mList);
        if (CheckUtils.isEmpty(mList)) {
            mAdapter.setEmptyView(notDataView);
        }
    }

    @Override
    public void onSuccess(int tag, String result, BaseBean baseBean) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        // A null model or empty data clears the list and shows the empty view, leaving dataList as
        // it was.
        SelectorModel model = (SelectorModel) baseBean;
        if (CheckUtils.isEmpty(model) || CheckUtils.isEmpty(model.getData())) {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(notDataView);
            return;
        }
        dataList = model.getData();
        // Pre-selection must run after dataList is set and before the first draw, so that the root
        // rows show the rolled-up ticks.
        setInitSelectData();
        refresh(parentId);
    }

    /**
     * Matches each passed-in bean to an org entry by org_id and then to a staff member by user_id.
     * Each match is added to staffList and its id is rolled up through refreshIDData. The inner
     * break stops at the first matching staff member for that bean.
     */
    private void setInitSelectData() {
        if (CheckUtils.isEmpty(dataList) || CheckUtils.isEmpty(updateList)) {
            return;
        }
        for (SelectorDataInfo selectorDataInfo : dataList) {
            for (UpdateStaffInfoBean updateStaffInfoBean : updateList) {
                if (updateStaffInfoBean.getOrg_id().equals(selectorDataInfo.getId())) {
                    if (CheckUtils.isEmpty(selectorDataInfo.getStaff())) {
                        // An entry with no staff can match no bean, so the loop stops looking
                        // through the remaining beans for this entry.
                        break;
                    }
                    for (StaffInfo staffInfo : selectorDataInfo.getStaff()) {
                        if (updateStaffInfoBean.getUser_id().equals(staffInfo.getId()) && !staffList.contains(staffInfo)) {
                            staffList.add(staffInfo);
                            refreshIDData(true, staffInfo.getId(), staffInfo.getOrg_id());
                            break;
                        }
                    }
                }
            }
        }
        tvNum.setText(String.valueOf(staffList.size()));
    }

    @Override
    public void onFailure(int tag, String code, String errorMsg, BaseBean baseBean) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        UIUtils.showToast(errorMsg);
        // The error view carries the retry button wired up in initData.
        mAdapter.setEmptyView(errorView);
    }

    @OnClick({R.id.tv_notice, R.id.txt_back})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.txt_back:
                // Both exit paths clear the two drag-position preference keys before closing.
                SPUtils.clearSharePreKey(context, "dragLeft");
                SPUtils.clearSharePreKey(context, "dragTOP");
                finish();
                break;
            case R.id.tv_notice:
                // Confirming needs at least one selected staff; the whole staffList is posted and
                // the screen closes.
                if (CheckUtils.isEmpty(staffList)) {
                    UIUtils.showToast("请选择员工");
                    return;
                }
                EventBus.getDefault().post(new SelectorDataEvent(staffList));
                finish();
                break;
        }
    }

    @Override
    public void onClick() {
        // Opens the list of selected staff; deletions there come back through onStaffDelete.
        SelectorInfoActivity.start(context, staffList);
        isFirst = true;
    }

    /**
     * 删除选中员工
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStaffDelete(DeleteStaffEvent event) {
        if (CheckUtils.isEmpty(staffList)) {
            return;
        }
        // Removes the first staff with a matching id. The break is required, because continuing a
        // for-each after removing from an ArrayList throws ConcurrentModificationException.
        for (StaffInfo info : staffList) {
            if (info.getId().equals(event.getStaff().getId())) {
                staffList.remove(info);
                break;
            }
        }
        tvNum.setText(String.valueOf(staffList.size()));
        // The id lists are updated separately: the staff id is removed, and the department and its
        // ancestors lose their ticks.
        refreshIDData(false, event.getStaff().getId(), event.getStaff().getOrg_id());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the deepest breadcrumb level so the rows' ticks match the id lists after
        // returning from SelectorInfoActivity.
        if (isFirst) {
            int count = hAdapter.getItemCount();
            int position = count > 0 ? count - 1 : 0;
            TestEntity testEntity = hAdapter.getItem(position);
            if (CheckUtils.isEmpty(testEntity)) {
                return;
            }
            if (position == 0) {
                refresh(testEntity.getId());
            } else {
                refreshData(testEntity.getId());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press is handled; repeats from a held key fall through. Returning
        // true consumes the event so the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            SPUtils.clearSharePreKey(context, "dragLeft");
            SPUtils.clearSharePreKey(context, "dragTOP");
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showGuideView() {
        // Builds an overlay that highlights the count badge with padding and rounded corners;
        // touches outside the overlay do not dismiss it.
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
