/*
 * Searches the user's collected courses by title, keeps a search history, and lets the user remove
 * courses from the collection. initData sets the title and input listeners, loads the history
 * cached under "collectionSearchHistory", and prepares the results list. A search can come from
 * the Enter key, the search button, a history tap, or returning to the screen after opening a
 * course. Each search posts the query to the collection list endpoint, and onSuccess then replaces
 * the history panel with the results. A delete removes the row at once and posts a request whose
 * reply onSuccess ignores.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cynotor.app.R;
import com.cynotor.app.adapter.SearchHistoryResultAdapter;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.decotration.SimpleDividerDecoration;
import com.cynotor.app.mine.adapter.CollectionListAdapter;
import com.cynotor.app.mine.model.CollectionCourseBean;
import com.cynotor.app.mine.model.CollectionCourseModel;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.ConstantTools;
import com.cynotor.app.utils.JsonUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.ClearEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @文件名：CollectionSearchListActivity
 * @描述 我的收藏搜索界面
 */

public class CollectionSearchListActivity extends BaseTitleActivity implements HttpReqCallBack {
    @BindView(R.id.ll_search_content)
    LinearLayout llSearchContent;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.iv_clear_history)
    ImageView ivClearHistory;
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    private Context context;
    private CollectionListAdapter mAdapter;
    /**
     * The adapter starts with this list. After each successful search it is replaced by the
     * server's list, which is handed to the adapter through setNewData.
     */
    private List<CollectionCourseModel> mList = new ArrayList<>();//数据数组
    /**
     * The title filter sent by requestData. Every caller sets it before requesting.
     */
    private String query = "";
    private SearchHistoryResultAdapter searchHistoryResultAdapter;//搜索历史
    /**
     * Shared by the history adapter and the cache. Every change in this class is followed by
     * notifyDataSetChanged and putAcaChe, so the screen and the cache match.
     */
    private List<String> historyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initData();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_collection_search_list;
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CollectionSearchListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void initData() {
        context = this;

        // initView and initHistory run before initAdapter. initSearchHistoryAdapter shows the
        // history panel and hides the results panel.
        initView();
        initHistory();
        initAdapter();
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new SimpleDividerDecoration(context));
        mAdapter = new CollectionListAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);

        // Opening a course clears isFirst. From then on, each onResume repeats the search, so the
        // results are reloaded when the user comes back.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                CollectionCourseModel mCollectionCourseModel = mAdapter.getItem(i);
                if (CheckUtils.isNotEmpty(mCollectionCourseModel)) {
                    if (isFirst == true) {
                        isFirst = false;
                    }
                    CoursePlayActivity.start(context, mCollectionCourseModel.getCourse_lists_id());//跳转课程
                }
            }
        });

        //删除的点击
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                CollectionCourseModel mCollectionCourseModel = mAdapter.getItem(i);
                if (CheckUtils.isNotEmpty(mCollectionCourseModel)) {
                    // The row is removed locally before the request is sent, so the list does not
                    // wait for the server. If no rows are left, notDataView becomes the empty
                    // view.
                    mAdapter.remove(i);
                    if (CheckUtils.isEmpty(mAdapter.getData())) {
                        mAdapter.setEmptyView(notDataView);
                    }
                    // The removed course's course_lists_id is sent as object_id.
                    delCollection(mCollectionCourseModel.getCourse_lists_id());
                }
            }
        });
    }

    /**
     * 取消收藏
     *
     * @param object_id
     */
    private void delCollection(String object_id) {
        // object_child_id and object_type are sent as empty strings. The reply is parsed into a
        // ResponseBean, which onSuccess returns on without acting.
        OkHttpUtils.post()
                .url("https://api.app.example/api/v1/collection-del")
                .addHeader("source", "cloudclient")
                .addParams("token", BaseApplication.token)
                .addParams("object_id", object_id)
                .addParams("object_child_id", "")
                .addParams("object_type", "")
                .build().execute(new MyCallBack(context, this, new ResponseBean()));
    }

    private void initHistory() {
        String historyJson = ConstantTools.getAcaChe(context, "collectionSearchHistory");
        // With no cached entry, history starts as an empty list. Otherwise the cached JSON is
        // parsed back into a list of strings.
        if (CheckUtils.isEmpty(historyJson)) {
            historyList = new ArrayList<>();
        } else {
            historyList = JsonUtils.stringToList(historyJson, String.class);
        }

        initSearchHistoryAdapter();
    }

    private void initView() {
        txtTabTitle.setText("我的收藏");

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only an emptied box switches back to the history panel. Typing text does not
                // start a search by itself.
                if (CheckUtils.isEmpty(editable)) {
                    llSearchHistory.setVisibility(View.VISIBLE);
                    llSearchContent.setVisibility(View.GONE);
                }
            }
        });

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Acts only on the key-down event of Enter, so one press searches once. The soft
                // keyboard is hidden before the search runs.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) CollectionSearchListActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(CollectionSearchListActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    search();
                    // Returning true consumes the Enter event, so the text field does not also
                    // handle it.
                    return true;
                }

                return false;
            }
        });
    }

    private void initSearchHistoryAdapter() {
        llSearchHistory.setVisibility(View.VISIBLE);
        llSearchContent.setVisibility(View.GONE);
        rvHistory.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is given historyList itself. That is why the handlers below change that list
        // directly and then call notifyDataSetChanged.
        searchHistoryResultAdapter = new SearchHistoryResultAdapter(R.layout.search_history, historyList);
        searchHistoryResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // A tap on a history entry searches for it directly and does not change the
                // history, since the entry is already stored.
                etSearch.setText(historyList.get(i));
                query = historyList.get(i);
                requestData();
            }
        });
        searchHistoryResultAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // The child click is the per-row delete. The shortened list is saved to the cache
                // straight away.
                historyList.remove(i);
                searchHistoryResultAdapter.notifyDataSetChanged();
                putAcaChe(historyList);
            }
        });
        rvHistory.setAdapter(searchHistoryResultAdapter);
    }

    private void requestData() {
        // Only page 1 with a page size of 10 is requested. This class never loads further pages.
        OkHttpUtils.post()
                .url("https://api.app.example/api/v1/collection-lists")
                .addHeader("source", "cloudclient")
                .addParams("token", BaseApplication.token)//用户token
                .addParams("page", "1")
                .addParams("pageSize", "10")
                .addParams("title", query)
                .build().execute(new MyCallBack(context, this, new CollectionCourseBean()));
    }

    private void putAcaChe(List<String> history) {
        // The history is stored as a JSON string, the same form that initHistory parses.
        String result = JsonUtils.objectToString(history);
        ConstantTools.putAcaChe(context, result, "collectionSearchHistory");
    }


    /**
     * Stays true until a course is opened from the results. While it is true, onResume does not
     * search, so the first display does not send the empty search box as a query.
     */
    private boolean isFirst = true;

    @Override
    protected void onResume() {
        super.onResume();

        if (isFirst == false) {
            search();
        }
    }

    @Override
    public void onFailure(int id, String code, String message, BaseBean data) {
        // Failures of both list and delete requests end here, and each shows the server's message
        // as a toast.
        UIUtils.showToast(message);
    }

    @Override
    public void onSuccess(int id, String json, BaseBean data) {
        if (!(data instanceof CollectionCourseBean)) {
            return;
        }
        // A list reply shows the results panel; a delete's reply changes nothing.
        llSearchHistory.setVisibility(View.GONE);
        llSearchContent.setVisibility(View.VISIBLE);
        mList.clear();
        CollectionCourseBean mBean = (CollectionCourseBean) data;
        // A missing bean, missing data, missing inner list, or a maxPage of "0" clears the adapter
        // and shows notDataView. For example, maxPage "0" shows the empty view even when the inner
        // list has items.
        if (CheckUtils.isEmpty(mBean) || CheckUtils.isEmpty(mBean.getData()) || "0".equals(mBean.getData().getMaxPage()) || CheckUtils.isEmpty(mBean.getData().getData())) {
            mAdapter.setNewData(null);
            mAdapter.setEmptyView(notDataView);
            return;
        }
        // mList is replaced by the server's list rather than refilled, and setNewData gives that
        // new list to the adapter.
        mList = mBean.getData().getData();

        mAdapter.setNewData(mList);
    }

    @OnClick({R.id.tv_search, R.id.iv_clear_history})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                search();
                break;
            case R.id.iv_clear_history:
                // The list is cleared in place and the empty list is saved, so the cache keeps an
                // entry instead of losing it.
                historyList.clear();
                searchHistoryResultAdapter.notifyDataSetChanged();
                putAcaChe(historyList);
                break;
        }
    }

    private void search() {
        // The trimmed text is both sent and stored; for example, " math " becomes "math". The
        // contains check keeps history entries unique, so repeating a search does not add it
        // again.
        query = etSearch.getText().toString().trim();

        if (!historyList.contains(query)) {
            historyList.add(query);
            searchHistoryResultAdapter.notifyDataSetChanged();
            putAcaChe(historyList);
        }

        requestData();
    }
}
