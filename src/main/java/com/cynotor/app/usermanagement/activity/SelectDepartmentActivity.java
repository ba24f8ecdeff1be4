/*
 * Lets the user walk down the organization tree and pick one department, then posts the choice on
 * the event bus and closes. A horizontal breadcrumb starts at a root entry with id "0". Tapping a
 * department row adds it to the breadcrumb and loads its children by org_pid, and tapping a
 * breadcrumb entry reloads that level and drops every entry after it. A child view in each row
 * toggles a single check mark, stored on the DataBean itself, and the confirm button sends the
 * first checked row of the level now shown. Rows whose org_id equals the "id" extra are checked as
 * their level loads.
 */
package com.cynotor.app.usermanagement.activity;

import android.content.Context;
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
import com.cynotor.app.departmentmanagement.model.OrganizationalStructureModel;
import com.cynotor.app.eventbus.getSelectDepartData;
import com.cynotor.app.mine.adapter.TestArchitectureHeadAdapter;
import com.cynotor.app.mine.model.TestEntity;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.usermanagement.adapter.SelectDepartmentAdapter;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//选择部门界面
public class SelectDepartmentActivity extends BaseTitleActivity implements HttpReqCallBack {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.headRecyclerView)
    RecyclerView hRecyclerView;
    private SelectDepartmentAdapter mAdapter;
    private Context mContext;
    /**
     * Root id for the first request; it matches the id of the first breadcrumb entry.
     */
    private String parentId = "0";
    private TestArchitectureHeadAdapter hAdapter;
    private String type = "";
    /**
     * Department id passed in as the "id" extra; rows with this org_id are checked when they load.
     */
    private String  orgid = "";
    /**
     * Breadcrumb path shown by hAdapter; the last entry is the level currently loaded.
     */
    private ArrayList<TestEntity> list = new ArrayList<>();
    private ArrayList<OrganizationalStructureModel.DataBean> mList = new ArrayList<>();
    /**
     * Scans only the rows of the level now shown and returns the first checked one; if none is
     * checked, it shows a toast and returns null.
     */
    private OrganizationalStructureModel.DataBean checkData(){
        List<OrganizationalStructureModel.DataBean> datas = mAdapter.getData();
        for(OrganizationalStructureModel.DataBean data: datas){
            if(data.isCheck()){
                return  data;
            }
        }
        UIUtils.showToast("请先选择一个部门");
        return  null;
    }
    private void initAdapter(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SelectDepartmentAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrganizationalStructureModel.DataBean item = mAdapter.getItem(position);
                if (CheckUtils.isEmpty(item)) return;

                // Tapping a checked row unchecks it; tapping any other row first clears every row,
                // so at most one row on this level is checked.
                if(item.isCheck()){
                    item.setCheck(false);
                }else {
                    List<OrganizationalStructureModel.DataBean> datas = mAdapter.getData();
                    for(OrganizationalStructureModel.DataBean data: datas){
                        data.setCheck(false);
                    }
                    item.setCheck(true);
                }
                // Refreshes the whole list, because more than one row may have changed.
                mAdapter.notifyDataSetChanged();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrganizationalStructureModel.DataBean item = mAdapter.getItem(position);
                if(CheckUtils.isNotEmpty(item)){
                    // Pushes the tapped department onto the breadcrumb and scrolls it into view,
                    // then loads that department's children.
                    list.add(new TestEntity(item.getOrg_id(),item.getName()));
                    hAdapter.notifyDataSetChanged();
                    hRecyclerView.scrollToPosition(hAdapter.getItemCount()-1);
                    requestData(item.getOrg_id());
                }
            }
        });
    }

    private void initData(){
        mContext = this;
        txtTabTitle.setText("选择部门");
        tvNotice.setText("确定");
        tvNotice.setVisibility(View.VISIBLE);
        orgid = getIntent().getStringExtra("id");
        errorView.findViewById(R.id.tv_fresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads the level of the last breadcrumb entry.
                requestData(list.get(list.size()-1).getId());
            }
        });
        // The breadcrumb is set up first because the retry handler and breadcrumb clicks read
        // list; requestData only sends the request, and its reply reaches onSuccess or onFailure,
        // which use the mAdapter that initAdapter creates next.
        initRecycler();
        requestData(parentId);
        initAdapter();
    }
    private void initRecycler(){
        list.add(new TestEntity("0","组织架构"));
        hRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));
        hAdapter = new TestArchitectureHeadAdapter(list);
        hRecyclerView.setAdapter(hAdapter);
        hAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TestEntity entity = hAdapter.getItem(position);
                if(CheckUtils.isNotEmpty(entity)){
                    // Loads the children of the tapped breadcrumb level.
                    requestData(entity.getId());
                    // Removes every entry after the tapped one; e.g. for [root, A, B, C] with A
                    // tapped at position 1, i=2 removes B, i-- and i++ bring i back to 2, that
                    // removes C, and [root, A] is left.
                    for(int i=0;i<list.size(); i++){
                        if(i>position){
                            list.remove(i);
                            i--;
                        }
                    }
                    hAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    private void requestData(String org_pid){
        OkHttpUtils.get().url("https://api.company.example/api/v1/org-lists")
                .addHeader("source","sampleclient")
                .addParams("token", BaseApplication.token)
                .addParams("org_pid",org_pid)
                .build().execute(new MyCallBack(mContext,this,new OrganizationalStructureModel()));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_select_department;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initData();
    }
    @OnClick(R.id.tv_notice)
    void onViewClick(){
        // checkData runs once to test and again to get the posted row; both calls return the same
        // row, since nothing changes in between.
        if(CheckUtils.isNotEmpty(checkData())){
            EventBus.getDefault().post(new getSelectDepartData(checkData()));
            finish();
        }
    }
    @Override
    public void onFailure(int tag, String code, String info, BaseBean bean) {
        UIUtils.showToast(info);
        // errorView holds the tv_fresh retry button wired in initData.
        mAdapter.setEmptyView(errorView);
    }

    @Override
    public void onSuccess(int tag, String json, BaseBean bean) {
        OrganizationalStructureModel mModel = (OrganizationalStructureModel) bean;
        // A missing model or empty data clears the list and shows notDataView.
        if (CheckUtils.isEmpty(mModel) || CheckUtils.isEmpty(mModel.getData())) {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(notDataView);
            return;
        }
        List<OrganizationalStructureModel.DataBean> dataList = mModel.getData();

        for (OrganizationalStructureModel.DataBean data : dataList) {
            // Marks the row matching the id extra, so a department chosen earlier shows as checked
            // when its level is opened; rows on other levels stay as they are.
            if(data.getOrg_id().equals(orgid)){
                data.setCheck(true);
            }
        }
        mAdapter.setNewData(dataList);
    }
}
