/*
 * Shows the company's staff list sorted by first letter, with a letter side bar for jumping and
 * entry points to search and the organization chart. onCreate binds views and creates the loading
 * dialog. initData then sets the title, builds the adapter over mList, sends the list request and
 * attaches the listeners. The response arrives through the HttpReqCallBack methods: onSuccess
 * replaces mList, sorts it and gives it to the adapter, so row clicks read the same list the
 * adapter shows. Tapping a row copies that entry into a StaffBean for the employee detail screen.
 */
package com.cynotor.app.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.controller.activity.EmployeeInfoActivity;
import com.cynotor.app.mine.adapter.EnterpriseCommunicationHidePhoneAdapter;
import com.cynotor.app.mine.model.EmployeeModel;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.StaffBean;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.view.sidebar.HintSideBar;
import com.cynotor.app.view.sidebar.SideBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * @describe 企业通讯
 */
public class EnterpriseCommunicationActivity extends BaseTitleActivity implements HttpReqCallBack {
    /**
     * Assigned at the start of initData; the click handlers, the adapter and the request callback
     * all use it afterwards.
     */
    private Context context;
    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.hintSideBar)
    HintSideBar hintSideBar;   //侧滑条
    @BindView(R.id.ll_organization_chart)
    LinearLayout llOrganizationChart;
    @BindView(R.id.et_department_name)
    TextView etDepartmentName;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private EnterpriseCommunicationHidePhoneAdapter mAdapter;

    private MyLoadProgressDialog myLoadProgressDialog;   //加载对话框
    /**
     * Starts empty so the adapter has a list at construction; onSuccess later replaces this
     * reference with the server's list.
     */
    private ArrayList<EmployeeModel.EmployeeInfo> mList = new ArrayList<>();
    /**
     * Sent as the username parameter of the list request; nothing in this class reassigns it, so
     * the request goes out with an empty string.
     */
    private String query = "";

    @Override
    public int layoutId() {
        return R.layout.activity_new_enterprise_communication;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Must exist before initData, because requestData shows it immediately.
        myLoadProgressDialog = new MyLoadProgressDialog(this);   //initialize加载对话框
        initData();

    }

    @OnClick({R.id.ll_organization_chart, R.id.et_department_name})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_organization_chart:
                //组织架构
                startActivity(new Intent(context, OrganizationalStructureActivity.class));
                break;
            case R.id.et_department_name:
                //搜索
                startActivity(new Intent(context, SearchEnterpriseCommunicationActivity.class));
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        context = this;
        // txtTabTitle is not declared here; it comes from BaseTitleActivity.
        txtTabTitle.setText("组织架构");
        // The adapter must exist before requestData, since onSuccess calls mAdapter.
        initAdapter();
        //请求列表
        requestData();
        //侧滑条点击事件
        hintSideBar.setOnChooseLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s) {
                //根据英文返回 position
                int position = mAdapter.getFirstPositionByChar(s.charAt(0));
                if (position == -1) {
                    return;
                }
                //显示
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }

            @Override
            public void onNoChooseLetter() {
            }
        });
        etDepartmentName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged fires on every edit, so each typed or deleted character opens
                // another search screen, carrying the trimmed text as the query extra.
                Intent intent = new Intent();
                intent.putExtra("query", etDepartmentName.getText().toString().trim());
                intent.setClass(context, SearchEnterpriseCommunicationActivity.class);
                startActivity(intent);

            }
        });
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        //设置布局管理器
        mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new EnterpriseCommunicationHidePhoneAdapter(R.layout.item_enterprise_communication, mList);
        mRecyclerView.setAdapter(mAdapter);
        //设置item点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes mList directly, which works because onSuccess passes this same list to
                // setNewData.
                EmployeeModel.EmployeeInfo model = mList.get(position);
                StaffBean staffBean = new StaffBean();
                staffBean.setNickname(model.getNickname());
                staffBean.setAvatar(model.getAvatar());
                staffBean.setPosition(model.getPosition());
                staffBean.setId(model.getUser_id());
                // The detail screen receives the hidden-phone value as the staff member's phone.
                staffBean.setPhone(model.getHide_phone());
                staffBean.setEmail(model.getEmail());
                Intent intent = new Intent();
                intent.setClass(context, EmployeeInfoActivity.class);
                // putExtra with a custom object compiles only if StaffBean is Serializable or
                // Parcelable.
                intent.putExtra("StaffBean", staffBean);
                startActivity(intent);
            }
        });
    }

    /**
     * 列表数据
     */
    private void requestData() {
        // Shown before the request goes out; both onSuccess and onFailure dismiss it.
        myLoadProgressDialog.show();
        OkHttpUtils
                .get()
                .url("https://api.company.example/api/v1/org-user-lists")
                .addHeader("source", "changqingyun")   //添加请求头
                .addParams("token", BaseApplication.token)
                .addParams("username", query)
                .build()
                .execute(new MyCallBack(context, this, new EmployeeModel()));

    }

    @Override
    public void onFailure(int id, String code, String errMsg, BaseBean failBean) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        UIUtils.showToast(errMsg);
    }


    @Override
    public void onSuccess(int id, String json, BaseBean successBean) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        mList = ((EmployeeModel) successBean).getData();
        if (mList == null || mList.isEmpty()) {
            // A null or empty result clears the adapter and shows notDataView, which is inherited
            // from the base class.
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(notDataView);
        } else {
            //给List排序
            sortList();
            //设置数据
            mAdapter.setNewData(mList);
        }
    }

    /**
     * 给列表排序
     */
    private void sortList() {
        // Sorts in place, comparing the first letters of both items.
        Collections.sort(mList, new Comparator<EmployeeModel.EmployeeInfo>() {
            @Override
            public int compare(EmployeeModel.EmployeeInfo lhs, EmployeeModel.EmployeeInfo rhs) {
                // Wrapping each first letter with String.valueOf lets them compare as strings; for
                // example, 'A' against 'C' gives a negative result, so A rows come first.
                // Collections.sort is stable, so rows with the same letter keep the server's
                // order.
                return String.valueOf(lhs.getFirstLetter()).compareTo(String.valueOf(rhs.getFirstLetter()));
            }
        });
    }
}
