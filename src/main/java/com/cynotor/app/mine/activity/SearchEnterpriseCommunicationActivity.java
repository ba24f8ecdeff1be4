/*
 * Searches the organisation's users by name and shows them in an alphabetical list with a letter
 * side bar, hiding phone numbers. Each search saves its query to a history list kept as JSON in
 * the cache under "enterprisesearchhistory". Tapping a history entry runs that query again. A GET
 * request fills mList on success; the history panel and the result panel switch visibility so that
 * one shows at a time. onCreate loads the history before the adapters are built, and the adapters
 * take historyList and mList by reference.
 */
package com.cynotor.app.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.adapter.SearchHistoryResultAdapter;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.controller.activity.EmployeeInfoActivity;
import com.cynotor.app.mine.adapter.EnterpriseCommunicationHidePhoneAdapter;
import com.cynotor.app.mine.model.EmployeeModel;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.StaffBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.ConstantTools;
import com.cynotor.app.utils.JsonUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.sidebar.HintSideBar;
import com.cynotor.app.view.sidebar.SideBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchEnterpriseCommunicationActivity extends BaseTitleActivity implements HttpReqCallBack {
    @BindView(R.id.recyclerview_history)
    RecyclerView historyRecyclerView;
    @BindView(R.id.iv_clear_history)
    ImageView ivClearHistory;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_search_search_history)
    RelativeLayout rlSearchSearchHistory;
    @BindView(R.id.ly_search)
    RelativeLayout lySearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.hintSideBar)
    HintSideBar hintSideBar;
    private Context context;
    private LinearLayoutManager mLayoutManager;
    private EnterpriseCommunicationHidePhoneAdapter mAdapter;
    /**
     * Shared with mAdapter at first, then replaced by each successful response; item clicks read
     * from whatever this field currently holds.
     */
    private ArrayList<EmployeeModel.EmployeeInfo> mList = new ArrayList<>();
    /**
     * The same list is shown by searchHistoryResultAdapter and written to the cache, so every
     * change is followed by notifyDataSetChanged and putAcaChe.
     */
    private List<String> historyList;
    private SearchHistoryResultAdapter searchHistoryResultAdapter;
    /**
     * Holds the last query sent; requestData reads it rather than reading the EditText.
     */
    private String query = "";

    private void initAdapter() {
        mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new EnterpriseCommunicationHidePhoneAdapter(R.layout.item_enterprise_communication, mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Index i is read from mList; this matches the adapter only while setNewData has
                // been given this same list.
                EmployeeModel.EmployeeInfo employeeInfo = mList.get(i);

                // 跳转到同事信息界面
                StaffBean staffBean = new StaffBean();
                staffBean.setNickname(employeeInfo.getNickname());
                staffBean.setAvatar(employeeInfo.getAvatar());
                staffBean.setPosition(employeeInfo.getPosition());
                staffBean.setId(employeeInfo.getUser_id());
                // The hidden phone, not a full number, goes to the detail screen.
                staffBean.setPhone(employeeInfo.getHide_phone());
                staffBean.setEmail(employeeInfo.getEmail());
                Intent intent = new Intent();
                intent.setClass(context, EmployeeInfoActivity.class);
                intent.putExtra("StaffBean", staffBean);
                startActivity(intent);
            }
        });

    }

    private void initData() {
        context = this;
        txtTabTitle.setText("企业通讯");

        hintSideBar.setOnChooseLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onNoChooseLetter() {

            }

            @Override
            public void onChooseLetter(String s) {

                // Only the first character of the chosen letter is used; -1 means no row starts
                // with it, and the list does not scroll.
                int position = mAdapter.getFirstPositionByChar(s.charAt(0));
                if (position == -1) {
                    return;
                }

                // An offset of 0 puts the first matching row at the top of the list.
                mLayoutManager.scrollToPositionWithOffset(position, 0);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field brings the history panel back; typing alone never starts a
                // search.
                if (CheckUtils.isEmpty(editable)) {
                        rlSearchSearchHistory.setVisibility(View.VISIBLE);
                        rlContent.setVisibility(View.GONE);
                }
            }

        });


        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Checking for ACTION_DOWN makes one Enter press run a single search and not a
                // second one on key up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 先隐藏键盘
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(
                                    getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    // 搜索
                    search();
                    return true;
                }
                return false;
            }
        });

    }

    private void initSearchHistoryAdapter() {
        rlSearchSearchHistory.setVisibility(View.VISIBLE);
        rlContent.setVisibility(View.GONE);
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter holds historyList itself, so later changes to that list show up after
        // notifyDataSetChanged.
        searchHistoryResultAdapter = new SearchHistoryResultAdapter(R.layout.search_history, historyList);
        searchHistoryResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Sets query directly and skips search(), so picking from history does not add a
                // duplicate entry.
                etSearch.setText(historyList.get(i));
                query = historyList.get(i);
                requestData();

            }
        });

        searchHistoryResultAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Deletes the tapped entry, refreshes the view and saves the shortened list at
                // once.
                historyList.remove(position);
                searchHistoryResultAdapter.notifyDataSetChanged();
                putAcaChe(historyList);
            }
        });
        historyRecyclerView.setAdapter(searchHistoryResultAdapter);

    }

    /**
     * Serialises the whole list to JSON and overwrites the cached value under the same key that
     * onCreate reads.
     */
    private void putAcaChe(List<String> list) {
        String objectToString = JsonUtils.objectToString(list);
        ConstantTools.putAcaChe(context, objectToString, "enterprisesearchhistory");
    }

    @Override
    public int layoutId() {
        return R.layout.activity_enterprise_communication2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // An empty cache starts a new empty list; otherwise the JSON is parsed back into strings.
        String acaChe = ConstantTools.getAcaChe(this, "enterprisesearchhistory");
        if (CheckUtils.isEmpty(acaChe)) {
            historyList = new ArrayList<>();
        } else {
            historyList = JsonUtils.stringToList(acaChe, String.class);
        }

        // initData sets context first, which the two adapter setups use for their layout managers.
        initData();
        initSearchHistoryAdapter();
        initAdapter();
    }

    @OnClick({R.id.tv_search, R.id.iv_clear_history})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // 搜索
                search();
                break;
            case R.id.iv_clear_history:
                // 清空历史
                historyList.clear();
                searchHistoryResultAdapter.notifyDataSetChanged();
                putAcaChe(historyList);
                break;
            default:
                break;
        }
    }

    private void search() {

        // The text is trimmed and added each time with no check, so an empty query or a repeated
        // one is saved as another entry.
        query = etSearch.getText().toString().trim();
        // 缓存
        historyList.add(query);
        searchHistoryResultAdapter.notifyDataSetChanged();
        putAcaChe(historyList);
        // 请求数据
        requestData();

    }

    private void requestData() {

        OkHttpUtils
                .get()
                .url("https://api.sample-service.example/api/v1/org-user-lists")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("username", query)
                .build()
                .execute(new MyCallBack(context, this, new EmployeeModel()));
    }


    @Override
    public void onSuccess(int requestCode, String json, BaseBean response) {
        // A response hides the history panel and shows the results panel, whether the list is
        // empty or not.
        rlSearchSearchHistory.setVisibility(View.GONE);
        rlContent.setVisibility(View.VISIBLE);
        // Clearing the old list also empties the adapter's data, since the adapter holds that same
        // list, before the field is replaced.
        if (mList != null) {
            mList.clear();
        }
        mList = ((EmployeeModel) response).getData();

        // A null or empty result shows notDataView from the base class in place of rows.
        if (mList == null || mList.isEmpty()) {
            mAdapter.getData().clear();
            mAdapter.setEmptyView(notDataView);
            return;
        }

        // Sorted before setNewData, so the adapter's first-position lookup for the side bar sees
        // the ordered list.
        sortList();
        mAdapter.setNewData(mList);
    }

    @Override
    public void onFailure(int requestCode, String code, String message, BaseBean resp) {
        rlSearchSearchHistory.setVisibility(View.GONE);
        rlContent.setVisibility(View.VISIBLE);
        // errorView comes from the base class; the server message also appears as a toast.
        mAdapter.setEmptyView(errorView);
        UIUtils.showToast(message);
    }

    /**
     * Sorts by first letter, then by initials when the letters are equal. Example: letters "B" and
     * "A" put A first; two "Z" entries with initials "ZS" and "ZH" end up as ZH, then ZS.
     */
    private void sortList() {
        Collections.sort(mList, new Comparator<EmployeeModel.EmployeeInfo>() {
            @Override
            public int compare(EmployeeModel.EmployeeInfo friendFriends, EmployeeModel.EmployeeInfo friendFriends1) {
                // Compares both items' first letters, turned into strings, then their initials.
                int byLetter = String.valueOf(friendFriends.getFirstLetter()).compareTo(String.valueOf(friendFriends1.getFirstLetter()));
                return byLetter != 0 ? byLetter : friendFriends.getInitials().compareTo(friendFriends1.getInitials());
            }
        });
    }
}
