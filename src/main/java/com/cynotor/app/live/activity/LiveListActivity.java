/*
 * Shows a paged list of company live broadcasts and routes each tap to watching, replaying,
 * resuming, ending, deleting or converting a broadcast. Every server call is tagged with a numeric
 * id and handed to MyCallBack with this activity as listener, so onSuccess and onFailure choose
 * the next step by id: 0 refresh, 1 load more, 2 user info, 3 current live, 4 end, 5 room, 6
 * replay, 7 delete, 8 convert. Paging state in nowPage and maxPage is shared by onRefresh,
 * onLoadmore and setListData. liveInfoBean, fetched on each resume, decides whether tapping a
 * running broadcast opens it as a viewer or offers to resume it.
 */
package com.cynotor.app.live.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cynotor.app.R;
import com.cynotor.app.adapter.LiveListAdapter;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.LiveBean;
import com.cynotor.app.model.LiveInfoBean;
import com.cynotor.app.model.LiveListBean;
import com.cynotor.app.model.LiveMemberBean;
import com.cynotor.app.model.LiveVideoBean;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.utils.CheckPermission;
import com.cynotor.app.utils.CheckPermissionType;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyDialog;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.view.swipemenu.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

/**
 *
 * 企业直播列表
 */
@Deprecated
public class LiveListActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadmoreListener,HttpReqCallBack {


    /**
     * Bound in onCreate by the generated view binding; its refresh and load-more callbacks are
     * this activity.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;

    /**
     * Holds only the last page received, not the whole list: setListData replaces it with each
     * response's page, while the adapter accumulates rows through setNewData and addData.
     */
    private ArrayList<LiveBean> mList = new ArrayList<>();
    /**
     * Last page number reported by the server; it starts at 1 so a load-more is allowed before the
     * first response arrives.
     */
    private int maxPage = 1;
    /**
     * Next page to request. It is reset to 1 on refresh and advanced by one after every response
     * with a non-zero max page; onLoadmore stops once it exceeds maxPage.
     */
    private int nowPage = 1;
    private LiveListAdapter mAdapter;
    /**
     * The user's own current broadcast from request id 3, reloaded on each resume. It is null
     * until that reply arrives, and the row click then treats the user as not being the
     * broadcaster.
     */
    private LiveInfoBean liveInfoBean;
    /**
     * Shown before user-triggered requests and dismissed at the start of both onSuccess and
     * onFailure for every id.
     */
    private MyLoadProgressDialog mDialog;
    private Context context;
    /**
     * Read from the local store in initAdapter and replaced by the server copy in checkListData.
     */
    private ResUserInfo.UserInfo userInfo;

    @Override
    public int layoutId() {
        return R.layout.activity_live_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initData, which uses refreshLayout and recyclerview.
        ButterKnife.bind(this);
        refreshLayout.setBackgroundColor(Color.parseColor("#f2f2f2"));
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from a broadcast screen, so an unfinished
        // broadcast of this user raises the resume prompt each time.
        getLiveInfo();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // context must be set first, because the title's permission check and the progress dialog
        // both use it.
        context = this;
        initTitle();
        mDialog = new MyLoadProgressDialog(context);
        refreshLayout.setOnRefreshListener(this);// 刷新
        refreshLayout.setOnLoadmoreListener(this);// 加载
        // The refresh callback calls mAdapter.setEmptyView, so it must not run before initAdapter
        // below assigns mAdapter.
        refreshLayout.autoRefresh();  //第一次进入触发自动刷新
        initAdapter();
        ((TextView)errorView.findViewById(R.id.tv_fresh)).setOnClickListener(new View.OnClickListener() {
            // Retry button of the error view shown after a failed list request; it restarts
            // loading from page 1.
            @Override
            public void onClick(View view) {
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        userInfo = ResUserInfo.UserInfo.getUserInfo(context);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));

        mAdapter = new LiveListAdapter(R.layout.item_live_list, mList);
        recyclerview.setAdapter(mAdapter);
        // A tap chooses by live_status: 1 running, 2 ended, 3 closed; any other value, or a null
        // item, does nothing.
        recyclerview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, final View view, int position) {
                LiveBean item = mAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(item)) {
                    String live_status = item.getLive_status();
                    // live_status must be non-null here. For a running broadcast, the viewer path
                    // is taken unless the user's current broadcast exists, has a live_id and was
                    // added by the same person as this row; in that case the resume prompt appears
                    // only while that broadcast is still status 1.
                    if (live_status.equals("1")) {
                        //是否是同一个人
                        if (CheckUtils.isEmpty(liveInfoBean) || CheckUtils.isEmpty(liveInfoBean.getData())||CheckUtils.isNull(liveInfoBean.getData().getLive_id())||!item.getLive_add_by().equals(liveInfoBean.getData().getLive_add_by())) {
                            // is_visit 0 denies viewing; any other value, including null, lets the
                            // room request go ahead.
                            if ("0".equals(item.getIs_visit())) {
                                showDialog("您暂无权限进入该直播");
                            } else {
                                //跳转直播界面
                                getRoomInfo(item.getLive_id());
                            }
                        } else {
                            //跳转到是否需要重新开启直播
                            if ("1".equals(liveInfoBean.getData().getLive_status())) {
                                liveDialog(liveInfoBean);
                            }
                        }

                    } else if (live_status.equals("2")) {
                        if ("0".equals(item.getIs_visit())) {
                            showDialog("您暂无权限进入该直播");
                        } else {
                            // Replay needs the recording both stored and received. The
                            // is_video_store check comes first, so a broadcast with neither shows
                            // the ended message rather than the generating one.
                            if ("0".equals(item.getIs_video_store())) {
                                showDialog("直播已结束");
                            } else if ("0".equals(item.getIs_video_receive())) {
                                showDialog("直播视频正在生成中");
                            } else {
                                //跳转视频回放界面
                                getLiveVideo(item.getLive_id());
                            }

                        }
                    } else if (live_status.equals("3")) {
                        //直播已关闭
                        showDialog("直播已关闭");
                    }
                }
            }
        });
        // Child clicks come from each row's swipe menu: the submit icon converts the broadcast to
        // a company video, and every other child view id is treated as delete.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {


            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Can be null when the row is not laid out; each cancel or refusal path below
                // closes the open menu through resetStatus.
                final SwipeMenuLayout swipeMenuLayout = (SwipeMenuLayout) mAdapter.getViewByPosition(
                        recyclerview, position, R.id.sm_root);
                final LiveBean item = mAdapter.getItem(position);
                // Rejects a row without a live id before any request would send it.
                if (CheckUtils.isEmpty(item)||CheckUtils.isNull(item.getLive_id())){
                    UIUtils.showToast("数据有误");
                    if (swipeMenuLayout != null){
                        swipeMenuLayout.resetStatus();
                    }
                    return;
                }
                switch (view.getId()) {
                    // Both actions require is_view equal to 1, so getIs_view must be non-null.
                    case R.id.iv_submit:
                        //转为企业视频
                        if (item.getIs_view().equals("1")) {
                            final MyDialog myDialog = new MyDialog(context,"确定转换为企业视频?",true,true);
                            myDialog.show();
                            myDialog.positive.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Request id 8: success reloads the list, failure shows the
                                    // server's own message.
                                    saveCompanyVideo(item.getLive_id());
                                    myDialog.dismiss();
                                }
                            });
                            myDialog.negative.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    myDialog.dismiss();
                                    if (swipeMenuLayout != null){
                                        swipeMenuLayout.resetStatus();
                                    }
                                }
                            });
                        }else{
                            UIUtils.showToast("暂无权限");
                            if (swipeMenuLayout != null){
                                swipeMenuLayout.resetStatus();
                            }
                        }
                        break;
                    default:
                        //删除直播
                        if (item.getIs_view().equals("1")) {
                            final MyDialog myDialog = new MyDialog(context,"确定删除该条直播?",true,true);
                            myDialog.show();
                            myDialog.positive.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Request id 7: success reloads the list so the deleted row
                                    // disappears.
                                    deleteLive(item.getLive_id());
                                    myDialog.dismiss();
                                }
                            });
                            myDialog.negative.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    myDialog.dismiss();
                                    if (swipeMenuLayout != null){
                                        swipeMenuLayout.resetStatus();
                                    }
                                }
                            });
                        }else{
                            UIUtils.showToast("暂无权限删除该直播");
                            if (swipeMenuLayout != null){
                                swipeMenuLayout.resetStatus();
                            }
                        }
                        break;
                }
            }
        });
    }


    /**
     * 初始化title
     */
    private void initTitle() {
        // The create button is shown only with live write permission, but its listener is attached
        // either way; checkListData repeats the permission check after fetching the user.
        txtTabTitle.setText("企业直播");
        if (CheckPermission.checkWritePermission(CheckPermissionType.LIVE, context)) {
            tvNotice.setVisibility(View.VISIBLE);
            tvNotice.setText("创建直播");
        }
        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取用户信息，检查是否可以创建直播
                getUserInfo();
            }
        });

    }



    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh always restarts at page 1 and shows the loading view until setListData or
        // onFailure replaces it.
        nowPage = 1;
        mAdapter.setEmptyView(loadingView);
        // Page size is fixed at 10; id 0 makes setListData replace the rows rather than append.
        OkHttpUtils
                .post()
                .url("https://api.app.example/api/v1/live-lists")
                .addHeader("source", "app-source")
                .addParams("token", BaseApplication.token)
                .addParams("page", nowPage + "")
                .addParams("pageSize", 10 + "")
                .id(0)
                .build()
                .execute(new MyCallBack(context, this, new LiveListBean()));
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Example with maxPage 3: refresh loads page 1 and moves nowPage to 2, two load-mores
        // fetch pages 2 and 3 leaving nowPage at 4, and the next pull stops here because 4 > 3.
        if (nowPage > maxPage) {//超过最大页数
            refreshLayout.finishLoadmore();//完成加载
            UIUtils.showToast(R.string.nomore);
            return;
        }
        // Same request as refresh but with id 1, so its page is appended to the shown rows.
        OkHttpUtils
                .post()
                .url("https://api.app.example/api/v1/live-lists")
                .addHeader("source", "app-source")
                .addParams("token", BaseApplication.token)
                .addParams("page", nowPage + "")
                .addParams("pageSize", 10 + "")
                .id(1)
                .build()
                .execute(new MyCallBack(context, this, new LiveListBean()));


    }

    /**
     * 获取列表，通过刷新进行获取数据
     *
     * @param bean
     * @param loadType
     */
    private void setListData(BaseBean bean, int loadType) {
        // Both indicators are finished whatever loadType is, so neither stays spinning.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        LiveListBean listBean = ((LiveListBean) bean);
        // A missing body or a max page of 0 means no broadcasts: refresh clears the rows,
        // load-more keeps them, both show the no-data view, and nowPage is not advanced.
        if (CheckUtils.isEmpty(listBean) || CheckUtils.isEmpty(listBean.getData()) || listBean.getData().getMaxPage() == 0) {
            if (loadType == 0) {
                mAdapter.setNewData(new ArrayList<LiveBean>());
            }
            mAdapter.notifyDataSetChanged();
            mAdapter.setEmptyView(notDataView);
            return;
        }
        // The cast requires the response's page list to be an ArrayList.
        this.mList = (ArrayList<LiveBean>) listBean.getData().getData();
        //保存数据
        this.maxPage = listBean.getData().getMaxPage();
        // Advanced even when the page turns out empty, so an empty page still counts toward
        // maxPage.
        nowPage++;
        // An empty page on refresh clears the rows and shows the no-data view; on load-more the
        // existing rows stay. Both cases toast that there is no more.
        if (CheckUtils.isEmpty(mList)) {
            if (loadType == 0) {
                mAdapter.setNewData(new ArrayList<LiveBean>());
                mAdapter.setEmptyView(notDataView);
            }
            UIUtils.showToast(R.string.nomore);
            return;
        }
        // loadType is the request id, so only 0 and 1 arrive here.
        switch (loadType) {
            case 0://赋值
                mAdapter.setNewData(mList);
                break;
            case 1://上拉加载更多
                mAdapter.addData(mList);
                break;
        }
    }

    /**
     * 请求直播信息，用于判断是否有直播
     */
    public void getLiveInfo() {
        // Runs without the progress dialog because it is sent on every resume; the id 3 reply may
        // open the resume prompt.
        OkHttpUtils
                .post()
                .url("https://api.app.example/api/v1/live-info")
                .addHeader("source", "app-source")
                .addParams("token", BaseApplication.token)
                .id(3)
                .build()
                .execute(new MyCallBack(context, this, new LiveInfoBean()));
    }

    /**
     * 查询用户信息
     */


    public void getUserInfo() {
        // Dismissed by the id 2 reply, whose success hands the user data to checkListData.
        mDialog.show();
        OkHttpUtils.get().url("https://api.app.example/api/v1/me")
                .addHeader("source", "app-source").addParams("token", BaseApplication.token).id(2).build().execute(new MyCallBack(context, this, new ResUserInfo()));
    }

    /**
     * 请求网络回调数据成功
     *
     * @param id
     * @param json
     * @param bean
     */
    @Override
    public void onSuccess(int id, String json, BaseBean bean) {
        // Dispatches on the id given when the request was built; ids without a case do nothing.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        switch (id) {
            case 0://刷新
            case 1://加载更多
                setListData(bean, id);
                break;
            case 2://获取用户信息
                checkListData(bean);
                break;
            case 3:
                //获取直播信息，判断是否存在直播
                liveInfoBean = (LiveInfoBean) bean;
                // Only a broadcast with status 1 counts as unfinished and raises the resume
                // prompt.
                if (CheckUtils.isNotEmpty(liveInfoBean) && CheckUtils.isNotEmpty(liveInfoBean.getData()) && "1".equals(liveInfoBean.getData().getLive_status())) {
                    liveDialog(liveInfoBean);
                }
                break;
            case 4:
                UIUtils.showToast("直播已结束");
                break;
            case 5: //查询直播room-id
                LiveMemberBean memberBean = (LiveMemberBean) bean;
                // A reply without body or anchor ends silently; the progress dialog is already
                // closed above.
                if (CheckUtils.isEmpty(memberBean) || CheckUtils.isEmpty(memberBean.getData()) || CheckUtils.isEmpty(memberBean.getData().getAnchor())) {
                    return;
                }
                // is_close 1 means the broadcast ended after the list loaded, so the list is
                // reloaded to show its new status.
                if ("1".equals(memberBean.getData().getAnchor().getIs_close())) {
                    UIUtils.showToast("当前直播已结束");
                    refreshLayout.autoRefresh();
                    return;
                }
                Intent intent = new Intent(context, LiveActivity.class);
                // Uses the second entry of live_url, so the reply must carry at least two urls or
                // get(1) throws.
                intent.putExtra("url", memberBean.getData().getLive_url().get(1));
                intent.putExtra("roomid", memberBean.getData().getAnchor().getRoom());
                intent.putExtra("live_id", memberBean.getData().getAnchor().getLive_id());
                intent.putExtra("newid", "1");
                startActivity(intent);
                break;
            case 6: //回播
                LiveVideoBean liveVideoBean = (LiveVideoBean) bean;
                // Without a recording there is nothing to play, so no screen opens.
                if (CheckUtils.isEmpty(liveVideoBean) || CheckUtils.isEmpty(liveVideoBean.getData()) || CheckUtils.isEmpty(liveVideoBean.getData().getLive_record())) {
                    UIUtils.showToast("视频无效");
                    return;
                }
                startActivity(new Intent(context, LivePlayBackActivity.class).putExtra("info", liveVideoBean));
                break;
            case 7: //直播删除
                refreshLayout.autoRefresh();
                break;
            case 8: //直播转换为企业视频
                refreshLayout.autoRefresh();
                break;
        }
    }

    /**
     * 请求网络回调数据失败
     *
     * @param id
     * @param code
     * @param message
     * @param bean
     */
    @Override
    public void onFailure(int id, String code, String message, BaseBean bean) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        switch (id) {
            case 0://刷新
            case 1://加载更多
                // nowPage is left unchanged on failure, so a later load-more asks for the same
                // page again.
                mAdapter.setEmptyView(errorView);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                break;
            case 2://获取用户信息
                UIUtils.showToast("获取用户信息失败,请重试");
                break;
            case 3:
                UIUtils.showToast("获取直播信息失败");
                break;
            case 4:
                UIUtils.showToast("结束直播失败,请刷新列表重试");
                break;
            case 5: //查询直播room-id
                UIUtils.showToast("获取直播信息失败");
                break;
            case 6:
                UIUtils.showToast("获取录播信息失败");
                break;
            case 7:
                UIUtils.showToast("删除直播失败");
                break;
            case 8:
                // Only the convert request shows the server's failure message instead of a fixed
                // text.
                UIUtils.showToast(message);
                break;
                default:
                    break;
        }
    }

    /**
     * 判断是否有直播
     */
    private void liveDialog(final LiveInfoBean liveInfoBean) {
        // Confirming opens PublishActivity with the broadcast's url, id and room; declining sends
        // the end request with id 4, whose success only toasts and does not reload the list.
        final MyDialog dialog = new MyDialog(context,"您当前有未结束的直播,是否继续直播",true,true);
        dialog.show();
        dialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LiveListActivity.this, PublishActivity.class);
                intent.putExtra("url", liveInfoBean.getData().getUrl());
                intent.putExtra("live_id", liveInfoBean.getData().getLive_id());
                intent.putExtra("room_id", liveInfoBean.getData().getRoom());
                intent.putExtra("newroom", "1");
                LiveListActivity.this.startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                liveEnd(liveInfoBean.getData().getLive_id());
                dialog.dismiss();
            }
        });
    }

    /**
     * 检查是否可以创建直播
     */
    private void checkListData(BaseBean bean) {
            // Called for the user info reply. Checks run in order: permission, ban, used-up live
            // time; the first failure shows its message and stops before CreateLiveActivity opens.
            ResUserInfo userInfoBean = (ResUserInfo) bean;
            if (CheckUtils.isEmpty(userInfoBean) || CheckUtils.isEmpty(userInfoBean.getData())) {
                UIUtils.showToast("数据异常");
                return;
            }
        // The server copy replaces the stored user before is_prohibit and is_overtime are read.
        userInfo = userInfoBean.getData();
        if (!CheckPermission.checkWritePermission(CheckPermissionType.LIVE, context)) {
            showDialog("您暂无权限开启直播");
            return;
        }
        if("1".equals(userInfo.getIs_prohibit())){
            showDialog("您的账号已被封禁请联系管理员解禁账号");
            return;
        }
        if("1".equals(userInfo.getIs_overtime())){
            showDialog("当前企业直播时长已用完");
            return;
        }
            startActivity(new Intent(context, CreateLiveActivity.class));

    }


    /**
     * Notice dialog; only the positive button gets a listener, and it just closes the dialog.
     */
    public void showDialog(String content) {
        final MyDialog dialog = new MyDialog(context,content,false,true);
        dialog.show();
        dialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 通过用户信息判断是否可以观看直播
     * @param liveId
     */
    private void getRoomInfo(String liveId) {
        // Same endpoint and parameters as getLiveVideo; id 5 with LiveMemberBean makes the reply
        // parse as room data for the live screen.
        if (mDialog != null) {
            mDialog.show();
        }
        OkHttpUtils
                .post()
                .url("https://api.app.example/api/v1/live-play")
                .addHeader("source", "app-source")
                .addParams("token", BaseApplication.token)
                .addParams("live_id", liveId)
                .id(5)
                .build()
                .execute(new MyCallBack(context, this, new LiveMemberBean()));
    }

    /**
     * 获取视频
     */
    private void getLiveVideo(String liveId) {
        // Same request as getRoomInfo, but id 6 with LiveVideoBean makes the reply parse as
        // recording data for playback.
        if (mDialog != null) {
            mDialog.show();
        }
        OkHttpUtils
                .post()
                .url("https://api.app.example/api/v1/live-play")
                .addHeader("source", "app-source")
                .addParams("token", BaseApplication.token)
                .addParams("live_id", liveId)
                .id(6)
                .build()
                .execute(new MyCallBack(context, this, new LiveVideoBean()));

    }

    /**
     * 结束直播间
     * @param liveId
     */
    private void liveEnd(String liveId) {
        // Sent without the progress dialog, since it runs from the resume prompt.
        OkHttpUtils
                .post()
                .url("https://api.app.example/api/v1/live-end")
                .addHeader("source", "app-source")
                .addParams("token", BaseApplication.token)
                .addParams("live_id", liveId)
                .id(4)
                .build()
                .execute(new MyCallBack(context, this, new ResponseBean()));
    }


    /**
     * 删除直播
     *
     * @param liveId
     */
    private void deleteLive(String liveId) {
        // Shows progress until the id 7 reply, which reloads the list on success.
        if (mDialog != null) {
            mDialog.show();
        }
        OkHttpUtils
                .post()
                .url("https://api.app.example/api/v1/live-handle")
                .addHeader("source", "app-source")
                .addParams("token", BaseApplication.token)
                .addParams("live_id", liveId)
                .addParams("type", "delete")
                .id(7)
                .build()
                .execute(new MyCallBack(context, this, new ResponseBean()));

    }

    /**
     * 转换为企业视频
     *
     * @param liveId
     */
    private void saveCompanyVideo(String liveId) {
        // Shows progress until the id 8 reply, which reloads the list on success.
        if (mDialog != null) {
            mDialog.show();
        }
        OkHttpUtils
                .post()
                .url("https://api.app.example/api/v1/live-video-run-course")
                .addHeader("source", "app-source")
                .addParams("token", BaseApplication.token)
                .addParams("live_id", liveId)
                .id(8)
                .build()
                .execute(new MyCallBack(context, this, new ResponseBean()));
    }
}
