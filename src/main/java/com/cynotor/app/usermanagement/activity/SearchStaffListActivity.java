/*
 * Lets the user search staff by name, either across the whole company or inside one organization
 * passed in by the caller, and lists the matches sorted by first letter. The search button or the
 * Enter key copies the text box into query and sends a GET request with token, username and
 * org_id. The reply reaches onSuccess, which sorts the list and hands it to the adapter, or
 * onFailure, which shows a toast. A side letter bar scrolls to the first row for the chosen
 * letter, tapping a row opens StaffInformationActivity for that user, and a
 * CloseStaffInformationActivity event on the bus closes this screen.
 */
package com.cynotor.app.usermanagement.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.cynotor.app.eventbus.CloseStaffInformationActivity;
import com.cynotor.app.mine.activity.OrganizationalStructureActivity;
import com.cynotor.app.mine.adapter.EnterpriseCommunicationAdapter;
import com.cynotor.app.mine.model.EmployeeModel;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.sidebar.HintSideBar;
import com.cynotor.app.view.sidebar.SideBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchStaffListActivity extends BaseTitleActivity implements HttpReqCallBack{

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private Context mContext;
    private LinearLayoutManager mLayoutManager;
    //企业通讯 adapter
    private EnterpriseCommunicationAdapter mAdapter;
    /**
     * Backing list for both the adapter and row clicks; onSuccess replaces it with each reply's
     * list, so an adapter position maps to the same index here.
     */
    private ArrayList<EmployeeModel.EmployeeInfo> mList = new ArrayList<>();
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.ll_organization_chart)
    LinearLayout llOrganizationChart;
    @BindView(R.id.hintSideBar)
    HintSideBar hintSideBar;
    @BindView(R.id.et_department_name)
    EditText etDepartmentName;
    /**
     * Read once in initData and used only to decide whether org_id is taken from the intent.
     */
    private String type;
    /**
     * Last trimmed search text, sent as the username parameter; it stays empty until the first
     * search.
     */
    private String query = "";
    /**
     * Sent as the org_id parameter; it stays empty when type is "1", and otherwise holds the
     * "org_id" extra, which is null if the intent lacks that extra.
     */
    private String org_id = "";

    @Override
    public int layoutId() {
        return R.layout.activity_search_staff_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to run before initData, since initData uses btnSearch, llOrganizationChart,
        // hintSideBar and the edit text.
        ButterKnife.bind(this);

        // Registered for the whole life of the screen so the close event can reach it; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initAdapter(){
        // mContext is set at the start of initData, before this method is called.
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        //RecyclerView 添加布局管理器与适配器
        mAdapter = new EnterpriseCommunicationAdapter(R.layout.item_enterprise_communication, mList);
        mRecyclerView.setAdapter(mAdapter);

        // The list is empty at start, so notDataView shows until a search returns rows.
        mAdapter.setEmptyView(notDataView);


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from mList, which onSuccess keeps as the same list the adapter shows.
                EmployeeModel.EmployeeInfo item = mList.get(position);
                if(CheckUtils.isNotEmpty(item)){
                    Intent i = new Intent();
                    i.setClass(mContext, StaffInformationActivity.class);
                    i.putExtra("user_id", item.getUser_id());
                    startActivity(i);
                }
            }
        });
    }

    private void initData(){
        mContext = this;
        txtTabTitle.setText("搜索列表");
        btnSearch.setVisibility(View.VISIBLE);
        llOrganizationChart.setVisibility(View.GONE);
        Intent intent = getIntent();
        if(intent != null){
            type = intent.getStringExtra("type");
            //type值为1，说明是在全公司区域搜索，是不用传组织id的，否则，就是在某个子集里面搜索，这个时候组织id就有用了
            if(!"1".equals(type)){
                org_id = intent.getStringExtra("org_id");
            }
        }
        // The adapter and layout manager must exist before the side-bar listener can fire, since
        // the listener uses both.
        initAdapter();
        hintSideBar.setOnChooseLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {

            @Override
            public void onChooseLetter(String s) {
                // Asks the adapter for the first row with this letter; because sortList groups
                // rows by first letter, scrolling there shows the whole group, e.g. letters A, B,
                // B in sorted order put the first B at index 1.
                int position = mAdapter.getFirstPositionByChar(s.charAt(0));

                // -1 means no row starts with that letter, so the list stays where it is.
                if (position == -1) {
                    return;
                }

                // An offset of 0 puts that row at the top of the visible list.
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }

            @Override
            public void onNoChooseLetter() {

            }
        });
        etDepartmentName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //监听回车键
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
                    //隐藏软键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden through the focused view's window token before the
                    // search is sent.
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search();
                    // Returning true consumes the Enter key-down so the edit text does not handle
                    // it too; the matching key-up fails the ACTION_DOWN test and returns false, so
                    // each press searches only once.
                    return true;
                }
                return false;
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }
    /**
     * Runs on the main thread whenever a CloseStaffInformationActivity event is posted while this
     * screen is registered, and closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cloceStaffInformationActivity(CloseStaffInformationActivity closeStaffInformationActivity){
        finish();
    }
    @OnClick(R.id.ll_organization_chart)
    void onViewClick(){
        Intent intent = new Intent(mContext,OrganizationalStructureActivity.class);
        startActivity(intent);
    }
    private void requestData(){
        // GET request carrying the token, the current query as username and org_id; an empty query
        // is still sent. MyCallBack receives this activity and an empty EmployeeModel, and the
        // result comes back through onSuccess or onFailure.
        OkHttpUtils.get().url("https://api.company.example/api/v1/org-user-lists")
                .addHeader("source","sampleclient")
                .addParams("token", BaseApplication.token)
                .addParams("username",query)
                .addParams("org_id",org_id)
                .build().execute(new MyCallBack(mContext,this,new EmployeeModel()));
    }
    private void search(){
        // Trimmed so leading or trailing spaces do not change the match; the value is kept in
        // query for requestData.
        query = etDepartmentName.getText().toString().trim();
        requestData();

    }
    @Override
    public void onFailure(int tag, String code, String info, BaseBean bean) {
        UIUtils.showToast(info); // 适配器只要列表为空就会显示Emptyview
    }

    @Override
    public void onSuccess(int tag, String json, BaseBean bean) {
        EmployeeModel mModel = (EmployeeModel) bean;
        // Replaces mList rather than filling it, so the click handler reads the same list that the
        // adapter receives below.
        mList = mModel.getData();

        if (mList == null || mList.isEmpty()) {
            // Passing null empties the adapter, so notDataView shows for a search with no results.
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(notDataView);
            return;
        }
        // Sorting before setNewData keeps the letter-bar lookup in step with the rows shown.
        sortList();
        mAdapter.setNewData(mList);

    }

    private void sortList(){
        // Compares the first-letter values as strings, so order follows character codes (e.g. "A"
        // < "B" < "a"); Collections.sort is stable, so users sharing a letter keep the server's
        // order.
        Collections.sort(mList, new Comparator<EmployeeModel.EmployeeInfo>() {
            @Override
            public int compare(EmployeeModel.EmployeeInfo o1, EmployeeModel.EmployeeInfo o2) {
                return String.valueOf(o1.getFirstLetter()).compareTo(String.valueOf(o2.getFirstLetter()));
            }
        });
    }

}
