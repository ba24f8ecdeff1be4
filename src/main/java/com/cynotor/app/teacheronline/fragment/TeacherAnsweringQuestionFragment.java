/*
 * Shows a paged list of questions filtered by type_id, with pull-to-refresh, load-more, per-item
 * collect and uncollect, and a jump to teacher selection. Every network reply comes back to this
 * fragment through HttpReqCallBack and is routed by request id: 0 loads page 1 and replaces the
 * list, 1 appends the next page, 2 marks an item collected and 3 unmarks it. The refresh,
 * load-more and tag-change paths share nowPage and maxPage. thumbsInfo and index carry the tapped
 * item from the follow click to the reply that updates it. loadData must run before a refresh or
 * refData, since it creates myCallBack and the adapter.
 */
package com.cynotor.app.teacheronline.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseFragment;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.teacheronline.activity.QuestionDetailsActivity;
import com.cynotor.app.teacheronline.activity.SelectTeacherActivity;
import com.cynotor.app.teacheronline.adapter.CompanyQuestionListAdapter;
import com.cynotor.app.teacheronline.bean.CompanyQuestionListInfo;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

public class TeacherAnsweringQuestionFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener, HttpReqCallBack {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private int type;
    private CompanyQuestionListAdapter mAdapter;
    /**
     * Highest page number from the last non-empty list reply. It starts at 1 so that nowPage 1
     * passes the check in onLoadmore before any reply has arrived.
     */
    private int maxPage = 1;
    /**
     * This is the next page to request, not the page on screen. It is reset to 1 before each
     * first-page request and goes up by one after each non-empty page arrives.
     */
    private int nowPage = 1;
    private MyCallBack myCallBack;
    /**
     * The item whose collect button was tapped last, with its row position kept in index. Replies
     * 2 and 3 change its is_collect and redraw that row, so a second tap before the first reply
     * changes which item that reply updates.
     */
    private CompanyQuestionListInfo.DataBeanX.DataBean thumbsInfo = null;
    private int index = 0;
    /**
     * Progress dialog for a collect or uncollect request. Each request creates a new one, and
     * either a success or a failure reply dismisses it.
     */
    private MyLoadProgressDialog mDialog;
    public final static int RESULT_OK = -1;
    /**
     * Category key sent as type_id in every list request. It stays empty until refData sets it.
     */
    private String type_id = "";

    @Override
    public int layoutId() {
        return R.layout.common_refresh_recycleview;
    }

    @Override
    public void loadData() {
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the value that newInstance stored, or 0 when the key is absent. getArguments is
        // used without a null check, so the fragment should be created through newInstance.
        type = getArguments().getInt("type", 0);
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        ResUserInfo.UserInfo.userInfo = ResUserInfo.UserInfo.getUserInfo(mActivity);

        // Starts with no rows; rows arrive later from setNewData or addData in onSuccess.
        mAdapter = new CompanyQuestionListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CompanyQuestionListInfo.DataBeanX.DataBean dataBean = mAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(dataBean)) {
                    QuestionDetailsActivity.start(mActivity, dataBean.getId());
                }
            }
        });

        //关注 取关
        mAdapter.setOnFollowListener(new CompanyQuestionListAdapter.OnFollowListener() {
            @Override
            public void onFollowClick(int position, CompanyQuestionListInfo.DataBeanX.DataBean dataBean) {
                thumbsInfo = dataBean;
                index = position;
                if (thumbsInfo != null) {                       //收藏  取关
                    // An is_collect of "0" means the item is not collected, so the tap collects
                    // it; any other value uncollects it.
                    if ("0".equals(thumbsInfo.getIs_collect())) {      //收藏
                        thumbsUp(thumbsInfo.getId());
                    } else {
                        thumbsDown(thumbsInfo.getId());
                    }
                }
            }
        });

        mAdapter.setOnQuestionsListener(new CompanyQuestionListAdapter.OnQuestionsListener() {
            @Override
            public void onQuestionsListener(int position, CompanyQuestionListInfo.DataBeanX.DataBean dataBean) {
                //单个问题选老师
                SelectTeacherActivity.start(mActivity, "", dataBean.getLecturer_sku_id(), dataBean.getLecturer_id(), dataBean.getContent(), dataBean.getTitle(), dataBean.getId());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the shared list callback's references to the activity and to this fragment, so it
        // no longer refers to either. myCallBack is created in initData.
        myCallBack.context = null;
        myCallBack.callBack = null;
    }

    /**
     * Sends request id 3. onSuccess then sets is_collect to "0" on thumbsInfo, and onFailure shows
     * the returned message. Each call gets its own MyCallBack, so swapping the list callback does
     * not affect it.
     */
    private void thumbsDown(String problem_id) { //取消收藏
        mDialog = new MyLoadProgressDialog(mActivity);
        mDialog.show();
        OkHttpUtils.post().url("https://api.service.example/api/v1/problem-cancel-collect")
                .addHeader("source", "examplesource")
                .addParams("token", BaseApplication.token)
                .addParams("problem_id", problem_id)
                .id(3).build().execute(new MyCallBack(mActivity, this, new ResponseBean()));
    }

    /**
     * Sends request id 2. On success, thumbsInfo gets is_collect "1" and row index is redrawn.
     */
    private void thumbsUp(String problem_id) {      //收藏
        mDialog = new MyLoadProgressDialog(mActivity);
        mDialog.show();
        OkHttpUtils.post().url("https://api.service.example/api/v1/problem-collect")
                .addHeader("source", "examplesource")
                .addParams("token", BaseApplication.token)
                .addParams("problem_id", problem_id)
                .id(2).build().execute(new MyCallBack(mActivity, this, new ResponseBean()));
    }

    private void initData() {
        // One callback instance serves the list requests, both refresh and load more, until a
        // tag change replaces it.
        myCallBack = new MyCallBack(mActivity, this, new CompanyQuestionListInfo());

        // Both listeners are attached before autoRefresh, so the refresh it starts reaches
        // onRefresh and sends the page-1 request.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        mRefreshLayout.autoRefresh();
        initAdapter();

        ((TextView) errorView.findViewById(R.id.tv_fresh)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry button on the error view that onFailure shows for id 0. It repeats the
                // page-1 request through onRefresh.
                mRefreshLayout.autoRefresh();
            }
        });


        mRefreshLayout.setPrimaryColorsId(R.color.white, R.color.theme_color);     //设置主题颜色
    }

    /**
     * Stores type in the arguments bundle so that onCreate can read it back, including after the
     * fragment is recreated.
     */
    public static TeacherAnsweringQuestionFragment newInstance(int type) {
        TeacherAnsweringQuestionFragment f = new TeacherAnsweringQuestionFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onSuccess(int id, String json, BaseBean bean) {
        // id is the value given to .id() when the request was built.
        switch (id) {
            case 0:
            case 1:
                // Both indicators are stopped for either list reply, so the branches below need
                // not tell refresh from load-more.
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadmore();
                CompanyQuestionListInfo recommendInfo = (CompanyQuestionListInfo) bean;

                // A null reply or null data leaves the list unchanged. An empty page or a maxPage
                // of "0" means no results: a refresh clears the list and shows notDataView, while
                // a load-more shows only a toast and leaves nowPage as it was.
                if (CheckUtils.isEmpty(recommendInfo)) {
                } else if (CheckUtils.isEmpty(recommendInfo.getData())) {
                } else if (Integer.parseInt(recommendInfo.getData().getMaxPage()) == 0 || CheckUtils.isEmpty(recommendInfo.getData().getData())) {
                    switch (id) {
                        case 0:
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(notDataView);
                            break;
                        case 1:
                            UIUtils.showToast(R.string.nomore);
                            break;
                    }
                } else {
                    // Example: a refresh reply with maxPage "3" sets maxPage to 3 and moves
                    // nowPage from 1 to 2. Load-mores then fetch pages 2 and 3, leaving nowPage at
                    // 4, and onLoadmore stops there because 4 > 3.
                    maxPage = Integer.parseInt(recommendInfo.getData().getMaxPage());
                    nowPage++;
                    switch (id) {
                        case 0:
                            mAdapter.setNewData(recommendInfo.getData().getData());
                            break;
                        case 1:
                            mAdapter.addData(recommendInfo.getData().getData());
                            break;
                    }
                }
                break;
            case 2:    //收藏
                if (mDialog != null) {
                    mDialog.dismiss();
                }

                // Updates the cached bean in place and redraws only the tapped row instead of
                // reloading the list.
                thumbsInfo.setIs_collect("1");
                mAdapter.notifyItemChanged(index);
                break;
            case 3:    //取关
                if (mDialog != null) {
                    mDialog.dismiss();
                }

                thumbsInfo.setIs_collect("0");
                mAdapter.notifyItemChanged(index);
                break;
        }
    }

    @Override
    public void onFailure(int id, String code, String info, BaseBean bean) {
        switch (id) {
            // A failed first page shows errorView, whose retry button refreshes again. A failed
            // load-more only stops its spinner and leaves nowPage unchanged, so the next load-more
            // asks for the same page.
            case 0:
                mAdapter.setEmptyView(errorView);

                mRefreshLayout.finishRefresh();
                break;
            case 1:
                mRefreshLayout.finishLoadmore();
                break;
            case 2:
            case 3:
                if (mDialog != null) {
                    mDialog.dismiss();
                }

                UIUtils.showToast(info);
                break;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // When nowPage is past maxPage, every reported page has already been fetched, so no
        // request is sent.
        if (nowPage > maxPage) {
            mRefreshLayout.finishLoadmore();
            UIUtils.showToast(R.string.nomore);
        } else {
            OkHttpUtils.get().url("https://api.service.example/api/v1/problems")
                    .addHeader("source", "examplesource")
                    .addParams("token", BaseApplication.token)
                    .addParams("lecturer_id", "")
                    .addParams("type_id", type_id)
                    .addParams("page", String.valueOf(nowPage))
                    .addParams("pageSize", "10")
                    .id(1).build().execute(myCallBack);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting nowPage makes the request ask for page 1, and id 0 tells onSuccess to replace
        // the list rather than append to it.
        nowPage = 1;
        mAdapter.setEmptyView(loadingView);
        OkHttpUtils.get().url("https://api.service.example/api/v1/problems")
                .addHeader("source", "examplesource")
                .addParams("token", BaseApplication.token)
                .addParams("lecturer_id", "")
                .addParams("type_id", type_id)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(0).build().execute(myCallBack);
    }

    /**
     * Programmatic refresh, run on every onStart. The null check covers calls before the view is
     * bound, and any exception from autoRefresh is ignored.
     */
    public void onRefreshData() {
        try {
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        onRefreshData();
    }

    //按所选标签 key 作为 type_id 重新加载第一页
    public void refData(String key) {
        // Switches category and reloads page 1 without the refresh animation. The old callback is
        // detached and replaced before the request is sent, and id 0 makes the reply replace the
        // list and reset maxPage.
        type_id = key;
        nowPage = 1;
        myCallBack.context = null;
        myCallBack.callBack = null;
        myCallBack = new MyCallBack(mActivity, this, new CompanyQuestionListInfo());
        mAdapter.setEmptyView(loadingView);
        OkHttpUtils.get().url("https://api.service.example/api/v1/problems")
                .addHeader("source", "examplesource")
                .addParams("token", BaseApplication.token)
                .addParams("lecturer_id", "")
                .addParams("type_id", type_id)
                .addParams("page", String.valueOf(nowPage))
                .addParams("pageSize", "10")
                .id(0).build().execute(myCallBack);
    }
}
