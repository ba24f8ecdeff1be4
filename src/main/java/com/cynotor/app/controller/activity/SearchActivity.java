/*
 * Runs a course search screen that switches between a saved search history and a paged result
 * list. initData restores the history from a cached JSON string, then wires the key listener, the
 * history adapter and the result adapter. A search starts from the Enter key or a history tap: it
 * sets info and calls autoRefresh, which leads to onRefresh and the first page request, while a
 * load-more gesture on refreshLayout calls onLoadmore for the next page. onSuccess tells the two
 * replies apart by requestCode 0 or 1, the ids the requests are built with, and the history is
 * saved again after every change.
 */
package com.cynotor.app.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.adapter.SearchHistoryResultAdapter;
import com.cynotor.app.adapter.SearchResultAdapter;
import com.cynotor.app.base.BaseActivity;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.decotration.SimpleDividerDecoration;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.CourseItemBean;
import com.cynotor.app.model.SearchBean;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.ConstantTools;
import com.cynotor.app.utils.JsonUtils;
import com.cynotor.app.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements HttpReqCallBack, OnLoadmoreListener, OnRefreshListener {

    @BindView(R.id.iv_clear_history)
    ImageView ivClearHistory;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.include_search_search_result)
    RelativeLayout includeSearchSearchResult;
    @BindView(R.id.recyclerview_history)
    RecyclerView recyclerViewHistory;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.include_search_search_histroty)
    RelativeLayout includeSearchSearchHistory;
    private Context mContext;
    /**
     * Next page to request: reset to 0 by onRefresh and raised by one after each response that
     * carries results.
     */
    private int nowPage = 0;
    /**
     * Keywords sent with every request; set by search() or a history tap, and reused unchanged by
     * load more.
     */
    private String info;
    /**
     * Search terms in the order they were added; written back to the cache under "searchhistory"
     * after every change.
     */
    private List<String> historyList;
    private SearchResultAdapter searchResultAdapter;
    private SearchHistoryResultAdapter searchHistoryResultAdapter;

    @Override
    public int layoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views and the @OnClick and @OnTextChanged handlers; initData uses those views,
        // so it must come after this call.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mContext = this;
        showSoftInputFromWindow(this, etSearch);
        // A missing or empty cache entry starts an empty history instead of being parsed.
        String requestJsonStr = ConstantTools.getAcaChe(mContext, "searchhistory");
        if (requestJsonStr != null && !"".equals(requestJsonStr)) {
            historyList = JsonUtils.stringToList(requestJsonStr, String.class);
        } else {
            historyList = new ArrayList<>();
        }
        initView();
        initSearchHistoryAdapter();
        initSearchAdapter();
    }

    private void initSearchAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerview.addItemDecoration(new SimpleDividerDecoration(mContext));
        // Starts with no data; results arrive through setNewData and addData in onSuccess.
        searchResultAdapter = new SearchResultAdapter(null);
        searchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseItemBean courseItemBean = searchResultAdapter.getItem(position);
                // Opens the course player only for a non-empty item, passing its id.
                if (CheckUtils.isNotEmpty(courseItemBean)){
                    CoursePlayActivity.start(mContext,courseItemBean.getId());
                }
            }
        });
        recyclerview.setAdapter(searchResultAdapter);
    }

    private void initSearchHistoryAdapter() {
        // The history panel is shown first; onRefresh swaps to the result panel.
        includeSearchSearchHistory.setVisibility(View.VISIBLE);
        includeSearchSearchResult.setVisibility(View.GONE);
        recyclerViewHistory.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        searchHistoryResultAdapter = new SearchHistoryResultAdapter(R.layout.search_history, historyList);
        recyclerViewHistory.setFocusable(false);
        searchHistoryResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Setting the text fires onNoticeContentChange, but the text is non-empty, so the
                // panels stay as they are. A tapped entry is searched again without being added to
                // the history a second time.
                etSearch.setText(historyList.get(position));
                info = historyList.get(position);
                refreshLayout.autoRefresh();
            }
        });
        searchHistoryResultAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child click inside a row removes that entry, refreshes the list and saves the
                // shortened history.
                historyList.remove(position);
                searchHistoryResultAdapter.notifyDataSetChanged();
                putAcaChe(historyList);
            }
        });
        recyclerViewHistory.setAdapter(searchHistoryResultAdapter);
    }

    private void initView() {
        refreshLayout.setOnLoadmoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN half of Enter searches, so one key press starts one search;
                // returning true consumes the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void putAcaChe(List<String> historyList) {
        // Writes the whole list as JSON under the same key that initData reads.
        String searchhistory = JsonUtils.objectToString(historyList);
        ConstantTools.putAcaChe(mContext, searchhistory, "searchhistory");
    }

    private void search() {
        // The trimmed text is kept as typed: an empty query is searched and saved too, and
        // repeating a term adds another history entry.
        info = etSearch.getText().toString().trim();
        refreshLayout.autoRefresh();
        historyList.add(info);
        searchHistoryResultAdapter.notifyDataSetChanged();
        putAcaChe(historyList);
    }


    @Override
    public void onFailure(int requestCode, String code, String msg, BaseBean bean) {
        // Both indicators are stopped because this callback serves refresh and load more alike.
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
        // The inherited errorView replaces the result list's empty view, and the message is shown
        // as a toast.
        searchResultAdapter.setEmptyView(errorView);
        UIUtils.showToast(msg);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Asks for page nowPage with ten results and id 1. For example, after a refresh that
        // returned results nowPage is 1, so page 1 is requested, and a further success makes it 2.
        OkHttpUtils.get()
                .url("https://api.course-host.example/api/v1/course-search")
                .addHeader("source", "demo-source")
                .addParams("token", BaseApplication.token)
                .addParams("keywords", info)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(1)
                .build()
                .execute(new MyCallBack(mContext, this, new SearchBean()));
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // loadingView stands as the empty view until the response replaces the data or the empty
        // view.
        searchResultAdapter.setEmptyView(loadingView);
        includeSearchSearchHistory.setVisibility(View.GONE);
        includeSearchSearchResult.setVisibility(View.VISIBLE);
        // A new search always starts again at page 0; the first page with results sets nowPage to
        // 1 in onSuccess.
        nowPage = 0;
        OkHttpUtils.get()
                .url("https://api.course-host.example/api/v1/course-search")
                .addHeader("source", "demo-source")
                .addParams("token", BaseApplication.token)
                .addParams("keywords", info)
                .addParams("page", "0")
                .addParams("pageSize", "10")
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new SearchBean()));
    }

    @Override
    public void onSuccess(int requestCode, String requestJsonStr, BaseBean baseBean) {
        // Stops whichever indicator is running before the data is examined.
        refreshLayout.finishLoadmore();
        refreshLayout.finishRefresh();
        SearchBean searchBean = (SearchBean) baseBean;
        if (!CheckUtils.isEmpty(searchBean) && searchBean.getData() != null && !searchBean.getData().isEmpty()) {
            CourseItemBean courseItemBean = searchBean.getData().get(0);
            // a first item without id means the search found nothing
            if (courseItemBean.getId() == null) {
                // Only a refresh clears the list and shows notDataView. An empty load-more page
                // leaves the current results and nowPage unchanged, so the next load more asks for
                // the same page.
                if (requestCode == 0) {
                    searchResultAdapter.setNewData(null);
                    searchResultAdapter.setEmptyView(notDataView);
                }
                return;
            }
            nowPage++;
            // Code 0 replaces the list with the first page; code 1 appends the next page.
            switch (requestCode) {
                case 0:
                    searchResultAdapter.setNewData(searchBean.getData());
                    break;
                case 1:
                    searchResultAdapter.addData(searchBean.getData());
                    break;
            }
        } else {
            if (requestCode == 0) {
                searchResultAdapter.setNewData(null);
                searchResultAdapter.setEmptyView(notDataView);
            }
        }
    }

    @OnTextChanged(value = R.id.et_search, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onNoticeContentChange(Editable text) {
        // Clearing the field returns to the history panel; non-empty text changes nothing here.
        if (text.length() == 0) {
            includeSearchSearchResult.setVisibility(View.GONE);
            includeSearchSearchHistory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Focuses the field and sets the window's soft input state to always visible, so the keyboard
     * comes up as the screen opens.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @OnClick({R.id.tv_cancel, R.id.iv_clear_history})
    public void onViewClicked(View view) {
        // Cancel closes the screen; the clear icon empties the history in memory, in the list and
        // in the cache.
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_clear_history:
                historyList.clear();
                searchHistoryResultAdapter.notifyDataSetChanged();
                putAcaChe(historyList);
                break;
        }
    }
}
