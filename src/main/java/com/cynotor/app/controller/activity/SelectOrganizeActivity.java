/*
 * Presents the organization tree from the server as a flat expandable list of checkable groups and
 * staff and hands the picked staff IDs to other screens through EventBus. onCreate sets up the
 * title bar and adapter, then reqData sends a GET that reports back in onSuccess or onFailure,
 * which choose between the data rows and the no-data or error view. Tapping a row runs commit and
 * notifyChoice to toggle a person, or a group with everything beneath it, then isCheckAll
 * recomputes group flags from the leaves up and the list is redrawn. The title's action button
 * posts the collected IDs and finishes the screen.
 */
package com.cynotor.app.controller.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cynotor.app.R;
import com.cynotor.app.adapter.ChoiceExpandableItemAdapter;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.eventbus.ClockSelectPersonnel;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.GroupDataBean;
import com.cynotor.app.model.OrganizeItem;
import com.cynotor.app.model.StaffBean;
import com.cynotor.app.utils.AnalysisOrganize;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class SelectOrganizeActivity extends BaseTitleActivity implements HttpReqCallBack {

    /**
     * Bound by ButterKnife in onCreate before initAdapter uses it.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    /**
     * Built empty in initAdapter and filled by showData; selection changes are made on the flags
     * of its data entries in place.
     */
    private ChoiceExpandableItemAdapter expandableItemAdapter;
    /**
     * IDs carried by ClockSelectPersonnel; the initial empty list is what gets posted when no
     * person is found.
     */
    private ArrayList<String> staffList = new ArrayList<>();

    public SelectOrganizeActivity() {
    }

    /**
     * The clickable flag acts as the checked state here: it is set on the group, on every direct
     * staff member and, recursively, on every sub-group and its staff, so a group choice covers
     * the whole subtree.
     */
    private static void getAanalysisData(GroupDataBean item, boolean isCheck) {
        item.setClickable(isCheck);
        Iterator iterator = item.getStaff().iterator();

        while(iterator.hasNext()) {
            StaffBean person = (StaffBean)iterator.next();
            person.setClickable(isCheck);
        }

        iterator = item.getChild().iterator();

        while(iterator.hasNext()) {
            GroupDataBean child = (GroupDataBean)iterator.next();
            getAanalysisData(child, isCheck);
            child.setClickable(isCheck);
        }

    }

    // A group counts as checked only when all of its staff and sub-groups are checked
    private void getChoiceNum(GroupDataBean item) {
        // A group with no staff and no sub-groups is left untouched. Otherwise checkNum counts
        // checked staff and sub-groups and the group is checked only when the count equals their
        // total: 3 staff all checked and 1 unchecked sub-group give 3 of 4, so the group is
        // unchecked.
        if (!item.getChild().isEmpty() || !item.getStaff().isEmpty()) {
            int checkNum = 0;

            StaffBean staff;
            for(Iterator staffIterator = item.getStaff().iterator(); staffIterator.hasNext(); checkNum = staff.isClickable() ? checkNum + 1 : checkNum) {
                staff = (StaffBean)staffIterator.next();
            }

            GroupDataBean subGroup;
            // Recursing before counting each sub-group means the flags settle from the leaves
            // upward in a single pass.
            for(Iterator childIterator = item.getChild().iterator(); childIterator.hasNext(); checkNum = subGroup.isClickable() ? checkNum + 1 : checkNum) {
                subGroup = (GroupDataBean)childIterator.next();
                this.getChoiceNum(subGroup);
            }

            if (checkNum == item.getChild().size() + item.getStaff().size()) {
                item.setClickable(true);
            } else {
                item.setClickable(false);
            }
        }

    }

    private void initAdapter() {
        this.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        this.expandableItemAdapter = new ChoiceExpandableItemAdapter(new ArrayList());
        // Child-view clicks on rows go to commit with the adapter position.
        this.expandableItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SelectOrganizeActivity.this.commit(position);
            }
        });
        this.recyclerview.setAdapter(this.expandableItemAdapter);
    }

    /**
     * Fills the base class's title bar fields; the action button returns the selection and closes
     * the screen.
     */
    private void initTitle() {
        this.txtTabTitle.setText("查看员工任务");
        this.tvNotice.setVisibility(View.VISIBLE);
        this.tvNotice.setText("选择");
        this.tvNotice.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ArrayList list = new ArrayList();
                // The people reported are whatever AnalysisOrganize.getPersonList returns for the
                // adapter's current data; their IDs replace staffList.
                list.addAll(AnalysisOrganize.getPersonList(SelectOrganizeActivity.this.expandableItemAdapter.getData()));
                // An empty result leaves staffList unchanged, so the event carries the earlier
                // list, initially empty.
                if (!list.isEmpty()) {
                    SelectOrganizeActivity.this.staffList = new ArrayList();

                    for(int i = 0; i < list.size(); ++i) {
                        SelectOrganizeActivity.this.staffList.add(((StaffBean)list.get(i)).getId());
                    }
                }

                // Posted before finish, so ClockSelectPersonnel subscribers receive the IDs as the
                // screen closes.
                EventBus.getDefault().post(new ClockSelectPersonnel(SelectOrganizeActivity.this.staffList));
                SelectOrganizeActivity.this.finish();
            }
        });
    }

    /**
     * Only TYPE_LEVEL_0 entries of the flat list are visited; deeper groups are handled by the
     * getChild recursion in getChoiceNum.
     */
    private void isCheckAll() {
        Iterator iterator = this.expandableItemAdapter.getData().iterator();

        while(iterator.hasNext()) {
            MultiItemEntity item = (MultiItemEntity)iterator.next();
            if (item.getItemType() == ChoiceExpandableItemAdapter.TYPE_LEVEL_0) {
                this.getChoiceNum((GroupDataBean)item);
            }
        }

    }

    /**
     * Shows the loading view while a GET with the session token runs; MyCallBack, given this
     * activity as callback and an OrganizeItem to fill, reports through onSuccess or onFailure.
     * The refresh control in the error view calls this again.
     */
    private void reqData() {
        this.expandableItemAdapter.setEmptyView(this.loadingView);
        OkHttpUtils.get().url("https://api.app.example/api/v1/organization").addHeader("source", "demosource").addParams("token", BaseApplication.token).build().execute(new MyCallBack(this, this, new OrganizeItem()));
    }

    private void showData(List<GroupDataBean> data) {
        // The tree is flattened by AnalysisOrganize and setNewData replaces all rows, dropping any
        // earlier choices.
        ArrayList<MultiItemEntity> groupData = AnalysisOrganize.analysisData(data);
        this.expandableItemAdapter.setNewData(groupData);
    }

    /**
     * Unchecks every top-level group with its subtree and every person row, then redraws.
     */
    public void clearChoice() {
        Iterator iterator = this.expandableItemAdapter.getData().iterator();

        while(iterator.hasNext()) {
            MultiItemEntity item = (MultiItemEntity)iterator.next();
            if (item.getItemType() == ChoiceExpandableItemAdapter.TYPE_LEVEL_0) {
                getAanalysisData((GroupDataBean)item, false);
            } else if (item.getItemType() == ChoiceExpandableItemAdapter.TYPE_PERSON) {
                ((StaffBean)item).setClickable(false);
            }
        }

        this.expandableItemAdapter.notifyDataSetChanged();
    }

    public void commit(int position) {
        this.notifyChoice(position);
    }

    public int layoutId() {
        return R.layout.activity_select_orgainze;
    }

    /**
     * Type 0 is handled as a group and 1 as a person. A group takes the opposite of its current
     * flag along with all descendants, while a person just flips; other types change nothing but
     * still trigger the recompute. isCheckAll has to run before notifyDataSetChanged so parent
     * groups show their updated state.
     */
    public void notifyChoice(int position) {
        int type = this.expandableItemAdapter.getItemViewType(position);
        if (type == 0) {
            GroupDataBean group = (GroupDataBean)this.expandableItemAdapter.getItem(position);
            getAanalysisData(group, !group.isClickable());
        } else if (type == 1) {
            StaffBean staff = (StaffBean)this.expandableItemAdapter.getItem(position);
            staff.setClickable(!staff.isClickable());
        }

        this.isCheckAll();
        this.expandableItemAdapter.notifyDataSetChanged();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding precedes initAdapter, which needs recyclerview, and initAdapter precedes
        // reqData, which sets the adapter's empty view.
        ButterKnife.bind(this);
        this.initTitle();
        this.initAdapter();
        this.reqData();
        // The error view's refresh control retries the request after onFailure.
        TextView fresh = (TextView)this.errorView.findViewById(R.id.tv_fresh);
        fresh.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SelectOrganizeActivity.this.reqData();
            }
        });
    }

    public void onFailure(int id, String code, String info, BaseBean baseBean) {
        this.expandableItemAdapter.setEmptyView(this.errorView);
    }

    public void onSuccess(int id, String json, BaseBean baseBean) {
        OrganizeItem organize = (OrganizeItem)baseBean;
        List<GroupDataBean> list = organize.getData();
        // A null or empty list shows the no-data view instead of rows.
        if (list != null && !list.isEmpty()) {
            this.showData(list);
        } else {
            this.expandableItemAdapter.setEmptyView(this.notDataView);
        }

    }
}
