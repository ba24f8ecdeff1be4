/*
 * Lets the user search admin users by nickname and shows the matches in a list sorted by first
 * letter, with a letter side bar for jumping within it. Pressing Enter in the text box or tapping
 * the search button stores the trimmed text in query and sends a GET request. The response comes
 * back through onSuccess or onFailure from HttpReqCallBack, which either replace the rows or show
 * a toast. mList is shared by the adapter, the sort and the row click handler, and each successful
 * response replaces it. Tapping a row opens NewPermissionDetailsActivity for that user, and a
 * ClosePermissionDetailsActivity event finishes this screen.
 */
package com.cynotor.app.permission.activity;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.eventbus.ClosePermissionDetailsActivity;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.permission.adapter.AdminPermissionListAdapter;
import com.cynotor.app.usermanagement.model.AdminListModel;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.view.sidebar.HintSideBar;
import com.cynotor.app.view.sidebar.SideBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchAdminPermissionListActivity extends BaseTitleActivity implements HttpReqCallBack {

    @BindView(R.id.ly_search)
    RelativeLayout lySearch;
    @BindView(R.id.hintSideBar)
    HintSideBar hintSideBar;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.ll_organization_chart)
    LinearLayout llOrganizationChart;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_department_name)
    EditText etDepartmentName;
    /**
     * Rows shown by the adapter; onSuccess points this field at the server's list, so the click
     * handler indexes into whatever the last response delivered.
     */
    private ArrayList<AdminListModel.DataBean> mList = new ArrayList<>();
    private AdminPermissionListAdapter mAdapter;
    private MyLoadProgressDialog myLoadProgressDialog;
    private LinearLayoutManager mLayoutManager;
    /**
     * Nickname filter sent with each request; it starts empty and only search() sets it, so
     * nothing is requested until the user searches.
     */
    private String query = "";
    private Context context;

    @Override
    public int layoutId() {
        return R.layout.activity_enterprise_communication;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so clocePermission only receives events
        // while this activity exists and the bus does not keep a destroyed activity.
        EventBus.getDefault().register(this);
        myLoadProgressDialog = new MyLoadProgressDialog(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initAdapter() {
        // context is assigned at the start of initData, before initAdapter is called, so it is
        // already set here.
        mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new AdminPermissionListAdapter(R.layout.item_admin, mList);
        mRecyclerView.setAdapter(mAdapter);
        // Until the first search succeeds the list is empty, so this view is what the user sees
        // first.
        mAdapter.setEmptyView(notDataView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, NewPermissionDetailsActivity.class);
                // position indexes mList directly, which lines up with the adapter because
                // setNewData is given this same list after sorting.
                intent.putExtra("user_id", mList.get(position).getUser_id());
                startActivity(intent);
            }
        });
    }

    private void initData() {
        context = this;
        txtTabTitle.setText("搜索列表");
        llOrganizationChart.setVisibility(View.GONE);
        btnSearch.setVisibility(View.VISIBLE);
        initAdapter();
        hintSideBar.setOnChooseLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s) {
                // Only the first character of the chosen letter is used, and the adapter returns
                // the first row with that letter or -1. Because the list is sorted by first
                // letter, that row starts the letter's group, and offset 0 pins it to the top.
                int position = mAdapter.getFirstPositionByChar(s.charAt(0));

                // No row starts with that letter, so the list keeps its current scroll position.
                if (position == -1) {
                    return;
                } else {
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onNoChooseLetter() {

            }
        });

        etDepartmentName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 按下回车键时
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);

                    imm.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS
                    );

                    // Only ACTION_DOWN runs the search, so one Enter press (down then up) sends
                    // one request. Returning true consumes the key so the EditText does not also
                    // handle it.
                    search();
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

    private void requestData() {
        // Shown before every request and dismissed in both onSuccess and onFailure, so each
        // finished request clears it.
        myLoadProgressDialog.show();
        // MyCallBack gets this activity as the HttpReqCallBack plus an empty AdminListModel to
        // fill, and reports back through onSuccess or onFailure.
        OkHttpUtils.get()
                .url("http://api.example/api/v1/auth-admin-users")
                .addHeader("source", "sampleapp")
                .addParams("token", BaseApplication.token)
                .addParams("nickname", query)
                .build()
                .execute(new MyCallBack(context, this, new AdminListModel()));
    }

    private void search() {
        // Trimmed so that surrounding spaces are not sent; an empty box sends an empty nickname.
        query = etDepartmentName.getText().toString().trim();
        requestData();
    }


    @Override
    public void onSuccess(int id, String json, BaseBean bean) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        AdminListModel model = (AdminListModel) bean;
        if (bean != null) {
            mList = model.getData();
            if (mList == null || mList.isEmpty()) {
                // Null or empty data clears the rows and shows the empty view, and the sort is
                // skipped.
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(notDataView);
                return;
            }
            // Sorted before it reaches the adapter so that the side bar lookup finds the first row
            // of each letter's group.
            sortList();
            mAdapter.setNewData(mList);
        }
    }


    @Override
    public void onFailure(int id, String code, String msg, BaseBean bean) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        UIUtils.showToast(msg);
    }

    /**
     * 排序
     */
    private void sortList() {

        // Collections.sort is stable, so users with the same letter keep the server's order.
        // String.valueOf turns whatever getFirstLetter returns into a string, and compareTo orders
        // by character code: "A" (65) comes before "B" (66), and lowercase "a" (97) comes after
        // uppercase "Z" (90).
        Collections.sort(mList, new Comparator<AdminListModel.DataBean>() {

            @Override
            public int compare(AdminListModel.DataBean o1, AdminListModel.DataBean o2) {

                return String.valueOf(o1.getFirstLetter()).compareTo(String.valueOf(o2.getFirstLetter()));
            }
        });
    }

    /**
     * Runs on the main thread whenever a ClosePermissionDetailsActivity event is posted while this
     * activity is registered, and closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clocePermission(ClosePermissionDetailsActivity closePermissionDetailsActivity) {
        finish();
    }

}
