/*
 * Lets the user search staff by name, pick a single person from an alphabetically sorted list with
 * a letter index, and open NewAddPermissionActivity with that person's name, id and position.
 * Pressing Enter in the text field or tapping the search button stores the trimmed text in query
 * and sends a GET request; MyCallBack parses the reply into EmployeeModel and calls onSuccess or
 * onFailure here. onSuccess sorts the rows by first letter and hands them to SelectStaffAdapter.
 * Item taps keep at most one row checked, and the title-bar confirm button reads that row back.
 * The activity finishes itself when a CloseSelectStaffListActivity event is posted on the event
 * bus.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.eventbus.CloseSelectStaffListActivity;
import com.cynotor.app.mine.model.EmployeeModel;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.permission.adapter.SelectStaffAdapter;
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

public class SerachSelectStaffListActivity extends BaseTitleActivity implements HttpReqCallBack {

    @BindView(R.id.hintSideBar)
    HintSideBar hintSideBar;
    @BindView(R.id.et_department_name)
    EditText etDepartmentName;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.ll_organization_chart)
    LinearLayout llOrganizationChart;


    private LinearLayoutManager mLayoutManager;
    private SelectStaffAdapter mAdapter;
    /**
     * Rows shown by the adapter. onSuccess passes this same list object to setNewData, so the
     * check flags set by the item listener are the ones the confirm button reads.
     */
    private ArrayList<EmployeeModel.EmployeeInfo> mList = new ArrayList<>();
    /**
     * Scratch list, rebuilt on every confirm tap from the checked rows of mList.
     */
    private ArrayList<EmployeeModel.EmployeeInfo> mStaffList = new ArrayList<>();
    /**
     * Last trimmed search text, sent as the username parameter. It stays empty until the first
     * search.
     */
    private String query = "";
    private MyLoadProgressDialog myLoadProgressDialog;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before initData, which uses the bound views.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy, so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().register(this);
        // Created before any search can reach requestData, which shows it.
        myLoadProgressDialog = new MyLoadProgressDialog(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and closes this screen whenever any code posts a
     * CloseSelectStaffListActivity event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPersonnel(CloseSelectStaffListActivity activity) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_serach_staff_list;
    }

    private void initData() {
        // Must be set before initAdapter and requestData, which both use context.
        context = this;
        txtTabTitle.setText("添加管理员");
        tvNotice.setVisibility(View.VISIBLE);
        tvNotice.setText("确定");
        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so repeated taps do not pile up earlier picks. Only index 0 is
                // sent, and the item listener keeps at most one row checked anyway.
                mStaffList.clear();
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).ischeck()) {
                        mStaffList.add(mList.get(i));
                    }
                }
                if (mStaffList.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("name", mStaffList.get(0).getNickname());
                    intent.putExtra("id", mStaffList.get(0).getUser_id());
                    intent.putExtra("position", mStaffList.get(0).getPosition());
                    intent.setClass(context, NewAddPermissionActivity.class);
                    startActivity(intent);
                } else {
                    UIUtils.showToast("请选择人员");
                }
            }
        });
        // The organization-chart entry is hidden and the search button shown, so this screen
        // offers search only.
        llOrganizationChart.setVisibility(View.GONE);
        btnSearch.setVisibility(View.VISIBLE);

        initAdapter();

        hintSideBar.setOnChooseLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String letter) {
                // The side bar gives a letter, and the adapter returns the first row whose first
                // letter matches it exactly. For example, sorted letters A,B,M,M and letter "M"
                // give 2, which is scrolled to the top with offset 0. A result of -1 means no such
                // row, so nothing scrolls.
                int position = mAdapter.getFirstPositionByChar(letter.charAt(0));
                if (position == -1) return;
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }

            @Override
            public void onNoChooseLetter() {

            }
        });
        etDepartmentName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN keeps the key-up of the same press from searching
                // twice. Returning true consumes Enter so the field does not receive it.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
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

    private void initAdapter() {
        mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new SelectStaffAdapter(R.layout.item_select_staff, mList);
        mRecyclerView.setAdapter(mAdapter);
        // Shown while the list is empty, which is the case until a search returns rows.
        mAdapter.setEmptyView(notDataView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: the tapped row is checked and every other row is cleared, then
                // a full refresh redraws the old check icon. For example, tapping row 3 after row
                // 1 leaves only row 3 checked.
                for (int i = 0; i < mList.size(); i++) {
                    if (i == position) {
                        mList.get(i).setIscheck(true);
                    } else {
                        mList.get(i).setIscheck(false);
                    }

                }
                mAdapter.notifyDataSetChanged();
            }
        });

    }

    private void requestData() {
        myLoadProgressDialog.show();
        // remove_admin=1 and the query as username are sent with the token. The reply comes back
        // through MyCallBack to onSuccess or onFailure on this activity.
        OkHttpUtils.get().url("https://api.app-host.example/api/v1/org-user-lists").addHeader("source", "appsource")
                .addParams("token", BaseApplication.token)
                .addParams("remove_admin", "1")
                .addParams("username", query)
                .build()
                .execute(new MyCallBack(context, this, new EmployeeModel()));
    }

    private void search() {
        // Trimming means a search made only of spaces sends an empty username.
        query = etDepartmentName.getText().toString().trim();
        requestData();

    }

    private void sortList() {
        // Sorts in place by comparing each first letter as a one-character string, so the order
        // follows char codes. For example, '#' (35) sorts before 'A' (65). Grouping equal letters
        // together lets the adapter show a header only on the first row of each letter.
        Collections.sort(mList, new Comparator<EmployeeModel.EmployeeInfo>() {
            @Override
            public int compare(EmployeeModel.EmployeeInfo o1, EmployeeModel.EmployeeInfo o2) {
                return String.valueOf(o1.getFirstLetter()).compareTo(String.valueOf(o2.getFirstLetter()));
            }
        });
    }

    @Override
    public void onFailure(int tag, String code, String msg, BaseBean bean) {
        // The dialog is dismissed on both the failure and the success path.
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        UIUtils.showToast(msg);
    }

    @Override
    public void onSuccess(int tag, String json, BaseBean baseBean) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        EmployeeModel bean = (EmployeeModel) baseBean;
        if (baseBean != null) {
            // mList is replaced rather than refilled, so check flags from an earlier search are
            // dropped. A null data field becomes an empty list.
            mList = bean.getData() != null ? bean.getData() : new ArrayList<EmployeeModel.EmployeeInfo>();
            if (mList != null && !mList.isEmpty()) {
                sortList();
                mAdapter.setNewData(mList);
            } else {
                // An empty result clears the rows and re-attaches the empty view.
                mAdapter.setNewData(null);
                mAdapter.setEmptyView(notDataView);
            }
        }
    }
}
