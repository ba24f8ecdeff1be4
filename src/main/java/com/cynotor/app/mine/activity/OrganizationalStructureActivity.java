/*
 * Fetches the whole organisation in one GET and passes the returned group list to
 * AnalysisOrganize.analysisData. The entries that call produces are what ExpandableItemAdapter
 * shows. requestData runs once from onCreate and again from the error view's refresh button. Each
 * run first shows the loading view, and MyCallBack then calls onSuccess or onFailure here.
 */
package com.cynotor.app.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cynotor.app.R;
import com.cynotor.app.adapter.ExpandableItemAdapter;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.GroupDataBean;
import com.cynotor.app.model.OrganizeItem;
import com.cynotor.app.utils.AnalysisOrganize;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织架构：部门树，点开部门显示下级部门和员工，点员工查看员工资料
 */
public class OrganizationalStructureActivity extends BaseTitleActivity implements HttpReqCallBack {

    private ExpandableItemAdapter mAdapter;

    @Override
    public int layoutId() {
        return R.layout.activity_select_orgainze;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtTabTitle.setText("组织架构");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list, so its empty view is what shows until a reply
        // arrives.
        mAdapter = new ExpandableItemAdapter(new ArrayList<MultiItemEntity>());
        recyclerView.setAdapter(mAdapter);
        ((TextView) errorView.findViewById(R.id.tv_fresh)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });
        requestData();
    }

    private void requestData() {
        mAdapter.setEmptyView(loadingView);
        OkHttpUtils.get()
                .url("https://api.company.example/api/v1/organization")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .build()
                .execute(new MyCallBack(this, this, new OrganizeItem()));
    }

    @Override
    public void onSuccess(int id, String json, BaseBean bean) {
        List<GroupDataBean> data = ((OrganizeItem) bean).getData();
        // A null group list and an empty one are treated alike; both lead to the no-data view.
        if (data == null || data.isEmpty()) {
            mAdapter.setEmptyView(notDataView);
        } else {
            // The adapter gets the entries that analysisData builds, not the raw groups, and
            // setNewData replaces whatever was shown before.
            mAdapter.setNewData(AnalysisOrganize.analysisData(data));
        }
    }

    @Override
    public void onFailure(int id, String code, String info, BaseBean bean) {
        // The failure message is not shown. Only the error view appears, and its refresh button
        // calls requestData again.
        mAdapter.setEmptyView(errorView);
    }
}
