/*
 * Shows the organization tree fetched from the server as a flat expandable list in which groups
 * and staff can be checked, then sends the IDs of the picked staff over EventBus. onCreate builds
 * the title bar and adapter, then reqData starts a GET whose answer arrives in onSuccess or
 * onFailure, switching the adapter's empty view between loading, no-data and error states. A row
 * tap goes through commit to notifyChoice, which flips the checked flag of one person or of a
 * group with its whole subtree; isCheckAll then recomputes group flags bottom-up before the list
 * is redrawn. The title's action button collects people from the adapter data, posts their IDs and
 * closes the screen.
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
public class SelectOrgainzeActivity extends BaseTitleActivity implements HttpReqCallBack {

    /**
     * Filled by ButterKnife.bind in onCreate; initAdapter dereferences it, so binding has to
     * happen first.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    /**
     * Created in initAdapter with an empty list and given the parsed tree later by showData; the
     * selection methods read and change the flags of its data entries in place.
     */
    private ChoiceExpandableItemAdapter expandableItemAdapter;
    /**
     * IDs sent with ClockSelectPersonnel; it starts as an empty list, so a pick that finds nobody
     * posts an empty list.
     */
    private ArrayList<String> staffList = new ArrayList<>();

    public SelectOrgainzeActivity() {
    }

    /**
     * Here the clickable flag serves as the checked state: the group, every staff member directly
     * under it and, through recursion, every sub-group with its own staff all get isCheck, so
     * checking a group checks its whole subtree.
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
        // Groups with neither staff nor sub-groups are skipped and keep whatever flag they had.
        // Otherwise checkNum counts checked members, the staff loop's update clause adding one
        // after each checked person. Example: 2 staff with one checked plus 1 checked sub-group
        // gives 2 against a total of 3, so the group ends unchecked.
        if (!item.getChild().isEmpty() || !item.getStaff().isEmpty()) {
            int checkNum = 0;

            StaffBean staff;
            for(Iterator staffIterator = item.getStaff().iterator(); staffIterator.hasNext(); checkNum = staff.isClickable() ? checkNum + 1 : checkNum) {
                staff = (StaffBean)staffIterator.next();
            }

            GroupDataBean subGroup;
            // Each sub-group is recomputed before its own flag is counted, so the pass runs
            // bottom-up and a change deep in the tree reaches every ancestor in one call.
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
        // Child-view clicks on rows are routed to commit with the adapter position.
        this.expandableItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SelectOrgainzeActivity.this.commit(position);
            }
        });
        this.recyclerview.setAdapter(this.expandableItemAdapter);
    }

    /**
     * Sets the base class's title bar fields; the action button reports the selection and closes
     * the screen.
     */
    private void initTitle() {
        this.txtTabTitle.setText("选择任务成员");
        this.tvNotice.setVisibility(View.VISIBLE);
        this.tvNotice.setText("选择");
        this.tvNotice.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ArrayList list = new ArrayList();
                // Only what AnalysisOrganize.getPersonList returns from the adapter's current data
                // is reported; the IDs of those StaffBean entries replace staffList.
                list.addAll(AnalysisOrganize.getPersonList(SelectOrgainzeActivity.this.expandableItemAdapter.getData()));
                // When nothing is returned staffList is left as it was, so the posted event
                // carries the earlier list, at first the empty initial one.
                if (!list.isEmpty()) {
                    SelectOrgainzeActivity.this.staffList = new ArrayList();

                    for(int i = 0; i < list.size(); ++i) {
                        SelectOrgainzeActivity.this.staffList.add(((StaffBean)list.get(i)).getId());
                    }
                }

                // Posted before finish, so subscribers of ClockSelectPersonnel get the ID list as
                // this screen closes.
                EventBus.getDefault().post(new ClockSelectPersonnel(SelectOrgainzeActivity.this.staffList));
                SelectOrgainzeActivity.this.finish();
            }
        });
    }

    /**
     * Starts only from TYPE_LEVEL_0 entries of the flat adapter list; nested groups are reached
     * through the getChild recursion inside getChoiceNum rather than from the list.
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
     * Puts the loading view in place of the empty list, then issues a GET with the session token;
     * MyCallBack gets this activity as the HttpReqCallBack and an OrganizeItem to fill, and
     * answers through onSuccess or onFailure. The error view's refresh control also calls this.
     */
    private void reqData() {
        this.expandableItemAdapter.setEmptyView(this.loadingView);
        OkHttpUtils.get().url("https://api.app.example/api/v1/organization").addHeader("source", "demosource").addParams("token", BaseApplication.token).build().execute(new MyCallBack(this, this, new OrganizeItem()));
    }

    private void showData(List<GroupDataBean> data) {
        // AnalysisOrganize flattens the group tree into adapter entries; setNewData replaces all
        // earlier rows, so previous choices are dropped.
        ArrayList<MultiItemEntity> groupData = AnalysisOrganize.analysisData(data);
        this.expandableItemAdapter.setNewData(groupData);
    }

    /**
     * Unchecks each top-level group with its whole subtree and each person row, then redraws all
     * rows.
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
     * View type 0 is treated as a group and 1 as a person. A group flips to the opposite of its
     * own flag together with its subtree, so tapping an unchecked group checks it and all its
     * members; any other type toggles nothing but still recomputes. isCheckAll runs before
     * notifyDataSetChanged so ancestors of the changed row are redrawn with their new state.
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
        // Binding comes before initAdapter, which uses recyclerview, and initAdapter before
        // reqData, which sets the adapter's empty view.
        ButterKnife.bind(this);
        this.initTitle();
        this.initAdapter();
        this.reqData();
        // The refresh control inside the error view shown by onFailure retries the request.
        TextView fresh = (TextView)this.errorView.findViewById(R.id.tv_fresh);
        fresh.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SelectOrgainzeActivity.this.reqData();
            }
        });
    }

    public void onFailure(int id, String code, String info, BaseBean baseBean) {
        this.expandableItemAdapter.setEmptyView(this.errorView);
    }

    public void onSuccess(int id, String json, BaseBean baseBean) {
        OrganizeItem organize = (OrganizeItem)baseBean;
        List<GroupDataBean> list = organize.getData();
        // A null or empty data list shows the no-data view instead of rows.
        if (list != null && !list.isEmpty()) {
            this.showData(list);
        } else {
            this.expandableItemAdapter.setEmptyView(this.notDataView);
        }

    }
}
