/*
 * Shows the staff of one organization as a letter-indexed list and opens a staff member's details
 * when a row is tapped. initData reads the launch extras and wires the title bar, the adapter, the
 * side bar and the search box. Each onResume then calls requestData, and its GET result comes back
 * through onSuccess or onFailure on this activity. onSuccess sorts the returned list by first
 * letter before giving it to the adapter, which lets a side-bar letter jump to the first matching
 * row.
 */
package com.cynotor.app.usermanagement.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.mine.adapter.EnterpriseCommunicationAdapter;
import com.cynotor.app.mine.model.EmployeeModel;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.view.sidebar.HintSideBar;
import com.cynotor.app.view.sidebar.SideBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class StaffListActivity extends BaseTitleActivity implements HttpReqCallBack {

    @BindView(R.id.hintSideBar)
    HintSideBar hintSideBar;
    @BindView(R.id.et_department_name)
    TextView etDepartmentName;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;


    private EnterpriseCommunicationAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Shown for each request and dismissed by both callbacks.
     */
    private MyLoadProgressDialog mDialog;
    //适配器数据源

    private ArrayList<EmployeeModel.EmployeeInfo> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Sent as the username filter. Nothing in this class changes it, so every request here asks
     * with an empty name.
     */
    private String query = "";

    /**
     * Stays empty when type is "1", because the extra is only read otherwise; becomes null if that
     * extra is absent.
     */
    private String org_id = "";
    /**
     * Launch mode from the "type" extra. "1" enables the add-employee action, and the value is
     * forwarded to the search screen.
     */
    private String type;

    @Override
    public int layoutId() {
        return R.layout.activity_staff_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initData, which touches the bound views.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Must run after initData sets mContext, since the layout manager and the click intent both
     * use it.
     */
    private void initAdapter() {
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new EnterpriseCommunicationAdapter(R.layout.item_enterprise_communication, mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mList, which matches the adapter's rows because onSuccess
                // passes this same list to setNewData.
                EmployeeModel.EmployeeInfo employeeInfo=mList.get(position);
                Intent intent=new Intent();
                intent.setClass(mContext,StaffInformationActivity.class);
                intent.putExtra("user_id",employeeInfo.getUser_id());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        mContext = this;
        mDialog = new MyLoadProgressDialog(mContext);
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");

            // Type "1" shows an add-employee action in the title bar; any other value scopes the
            // list to the org_id extra instead.
            if ("1".equals(type)) {
                tvNotice.setVisibility(View.VISIBLE);
                tvNotice.setText("新增员工");
                tvNotice.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(mContext, AddEmployeeActivity.class);
                        startActivity(i);

                    }
                });
            } else {
                org_id = intent.getStringExtra("org_id");
            }
        }
        txtTabTitle.setText("员工管理");
        // The adapter must exist before the side-bar listener below can query it.
        initAdapter();
        hintSideBar.setOnChooseLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s) {
                // Only the first character of the chosen letter is used, and -1 means no row
                // starts with it, so the list stays where it is. Offset 0 puts the found row at
                // the top: if the first "C" row is at 7, picking "C" scrolls row 7 to the top.
                int position = mAdapter.getFirstPositionByChar(s.charAt(0));
                if (position == -1) {
                    return;
                }
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }

            @Override
            public void onNoChooseLetter() {

            }
        });

        etDepartmentName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                // The search screen gets the same type and org_id, so it searches within the same
                // scope.
                i.putExtra("query", etDepartmentName.getText().toString().trim());
                i.putExtra("type", type);
                i.putExtra("org_id", org_id);
                i.setClass(mContext,SearchStaffListActivity.class);
                startActivity(i);
            }
        });

    }

    /**
     * The result arrives on this activity through MyCallBack, which is given a fresh EmployeeModel
     * as the result type.
     */
    private void requestData() {
        mDialog.show();
        OkHttpUtils.get().url("https://api.corp-portal.example/api/v1/org-user-lists")
                .addHeader("source", "demo-source")
                .addParams("token", BaseApplication.token)
                .addParams("username", query)
                .addParams("org_id", org_id)
                .build().execute(new MyCallBack(mContext, this, new EmployeeModel()));
    }

    @Override
    public void onFailure(int id, String code, String info, BaseBean base) {
        if (null != mDialog) {
            mDialog.dismiss();
        }
        UIUtils.showToast(info);
    }

    @Override
    public void onSuccess(int id, String json, BaseBean base) {
        if (null != mDialog) {
            mDialog.dismiss();
        }
       mList = ((EmployeeModel) base).getData();
        // An empty or missing list clears the adapter and shows the shared empty view instead of
        // rows.
        if (CheckUtils.isEmpty(mList)) {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(notDataView);
        } else {
            // Sorting before setNewData keeps rows with the same first letter next to each other.
            sortList();
            mAdapter.setNewData(mList);
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Requesting here rather than in onCreate reloads the list each time the screen comes
        // back, for example after adding an employee.
        requestData();
    }

    private void sortList() {
        Collections.sort(mList, new Comparator<EmployeeModel.EmployeeInfo>() {
            @Override
            public int compare(EmployeeModel.EmployeeInfo lhs, EmployeeModel.EmployeeInfo rhs) {
                // Compares the first letters as strings, so "A" sorts before "B". Collections.sort
                // is stable, so rows with equal letters keep the order the server sent.
                return String.valueOf(lhs.getFirstLetter()).compareTo(String.valueOf(rhs.getFirstLetter()));
            }
        });
    }


}
