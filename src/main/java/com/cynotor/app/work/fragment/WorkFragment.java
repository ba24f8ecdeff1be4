/*
 * Builds the work tab: a RecyclerView of recommended courses whose header holds a title bar, a
 * four-column grid of function tiles, a last-study-record row and a pager of task cards. loadData
 * creates the list adapter first, then fills workTitleIcons, then inflates the header, which sets
 * homeAdapter, mViewPager, mLinearLayout and the record views used later. Each time the tab
 * becomes visible it sends three OkHttpUtils requests with ids 0, 1 and 3. onSuccess and onFailure
 * switch on that id to update the record row, the course list, the task pager or a cached user
 * list. EventBus events turn on the task tile's red dot and show or hide the overdue cover layer.
 */
package com.cynotor.app.work.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseFragment;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.clockIn.activity.ClockInActivity;
import com.cynotor.app.controller.activity.CompanyTaskActivity;
import com.cynotor.app.controller.activity.NewTaskDetailEmployeeActivity;
import com.cynotor.app.controller.model.ImInfoBean;
import com.cynotor.app.evaluation.activity.EvaluationListActivity;
import com.cynotor.app.eventbus.Event;
import com.cynotor.app.eventbus.MessagePushEvent;
import com.cynotor.app.eventbus.ShowDialogActivityEvent;
import com.cynotor.app.home.adapter.ShadowTransformer;
import com.cynotor.app.mine.activity.BusinessAdministrationActivity;
import com.cynotor.app.mine.activity.EnterpriseCommunicationActivity;
import com.cynotor.app.mine.activity.PeopleCertificationActivity;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.shopping.activity.MassageListActivity;
import com.cynotor.app.test.TestLocalActivity;
import com.cynotor.app.training.activity.ExaminationCenterListActivity;
import com.cynotor.app.training.activity.TrainingActivity;
import com.cynotor.app.utils.CheckPermission;
import com.cynotor.app.utils.CheckPermissionType;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.ConstantTools;
import com.cynotor.app.utils.ConstantValue;
import com.cynotor.app.utils.DateUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.SPUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyDialog;
import com.cynotor.app.work.activity.EnterpriseMeasurementActivity;
import com.cynotor.app.work.adapter.RecommendedCourseAdapter;
import com.cynotor.app.work.adapter.WorkCardPagerAdapter;
import com.cynotor.app.work.adapter.WorkingFunctionAdapter;
import com.cynotor.app.work.model.ColumnModel;
import com.cynotor.app.work.model.TaskRankingBean;
import com.cynotor.app.work.model.TaskRankingModel;
import com.cynotor.app.work.model.WorkModel;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for header views and as the HttpReqCallBack given to every
 * MyCallBack, so all three responses come back to onSuccess and onFailure here.
 */
public class WorkFragment extends BaseFragment implements View.OnClickListener, HttpReqCallBack {
    private static final String TAG = "WorkFragment";
    /**
     * Bound by WorkFragment_ViewBinding from the fragment layout; the header views below are found
     * by hand instead, because they live in the separately inflated header.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_cover_layer)
    LinearLayout rlCoverLayer;

    private RecommendedCourseAdapter mAdapter;
    /**
     * Label models for the function grid; the position in this list is the switch key in
     * goToOtherActivity, so reordering ConstantValue's arrays changes which screen each tile
     * opens.
     */
    private List<ColumnModel> workTitleIcons = new ArrayList<>();//title数据集合
    private WorkingFunctionAdapter homeAdapter;
    private ViewPager mViewPager;
    private LinearLayout mLinearLayout;
    private TextView tvRecord, tvInfo;
    private LinearLayout mLlRecord;
    /**
     * Study log from the last home response, kept so a tap on ll_info can reopen that course; it
     * stays null until a response carries a study log whose course has a positive saved progress.
     */
    private WorkModel.DataBean.StudyLogBean studyLogBean;

    public WorkFragment() {
    }

    public static WorkFragment newInstance() {
        return new WorkFragment();
    }


    /**
     * 获取首页最后学习内容
     */
    private void getCourseRecord() {
        // Request id 0 sends the response to case 0 in onSuccess; the course id sent is whatever
        // is stored under the vodPlayerLast preference key.
        OkHttpUtils.get().id(0).url("https://api.learnhub.example/api/v1/home-work")
                .addHeader("source", "demo-client")
                .addParams("token", BaseApplication.token)
                .addParams("course_id", SPUtils.getStrSharePre(mActivity, "vodPlayerLast"))
                .build().execute(new MyCallBack(mActivity, this, new WorkModel()));
    }

    private void getTaskLists() {
        // Request id 1 sends the ranking response to case 1 in onSuccess and onFailure.
        OkHttpUtils.post().id(1).url("https://api.learnhub.example/api/v1/task-ranking-lists")
                .addHeader("source", "demo-client")
                .addParams("token", BaseApplication.token)
                .build().execute(new MyCallBack(mActivity, this, new TaskRankingBean()));
    }


    /**
     * 根据指定的位置跳转到指定的Activity
     */
    private void goToOtherActivity(int position) {
        // Positions follow the order of workTitleIcons, so each case opens the screen for one
        // tile; any position from 8 up shows a not-yet-open toast and then opens
        // TestLocalActivity.
        switch (position) {
            case 0:
                //上下班打卡
                startActivity(new Intent(mActivity, ClockInActivity.class));
                break;
            case 1:
                EvaluationListActivity.start(mActivity);
                break;
            case 2:
                startActivity(new Intent(mActivity, TrainingActivity.class));
                break;
            case 3:
                startActivity(new Intent(mActivity, ExaminationCenterListActivity.class));
                break;
            case 4:
                //企业沟通
                startActivity(new Intent(mActivity, EnterpriseCommunicationActivity.class));
                break;
            case 5:
                //企业测量
                EnterpriseMeasurementActivity.start(mActivity);
                break;
            case 6://企业管理
                // Only users who pass the ADMIN permission check continue; others get a toast and
                // stay on this tab.
                if (!CheckPermission.checkStatusPermission(CheckPermissionType.ADMIN, mActivity)) {
                    UIUtils.showToast("您还不是企业管理员");
                    return;
                }
                toActivity(mActivity, BusinessAdministrationActivity.class);
                break;
            case 7://我的任务
                //判断是否有任务跳转入口，小红点
                ColumnModel columnModel = homeAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(columnModel) && columnModel.isShowDot()) {
                    SPUtils.clearSharePreKey(mActivity, "task");
                    columnModel.setShowDot(false);
                    homeAdapter.notifyDataSetChanged();
                }
                //判断是否人脸认证
                if (CynoTorUtils.checkUserFaceAuthStatus(mActivity)) {
                    showFaceDialog();
                    return;
                }
                startActivity(new Intent(mActivity, CompanyTaskActivity.class));
                break;
            default:
                UIUtils.showToast("功能暂未开放");
                //for onTesting
                startActivity(new Intent(mActivity, TestLocalActivity.class));
                break;
        }
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Starts with no data; rows arrive later through setNewData in onSuccess case 0.
        mAdapter = new RecommendedCourseAdapter(null);
        mAdapter.openLoadAnimation();//设置条目开启动画
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WorkModel.DataBean.RecommendBean recommend = mAdapter.getItem(position);
                // An item missing at this position is skipped instead of passing a null recommend
                // to the player.
                if (CheckUtils.isNotEmpty(recommend)) {
                    CoursePlayActivity.start(mActivity, recommend.getId());
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initHeadLabel() {
        // Loops over the text array's length, so DEFAULT_LABEL_ICON needs at least as many
        // entries; each call appends to workTitleIcons without clearing it, and it runs once per
        // loadData.
        for (int i = 0; i < ConstantValue.DEFAULT_LABEL_TEXT.length; i++) {
            workTitleIcons.add(new ColumnModel(ConstantValue.DEFAULT_LABEL_ICON[i], ConstantValue.DEFAULT_LABEL_TEXT[i]));
        }
    }

    private void initHeadView() {
        // Inflated against the RecyclerView's parent only to get layout params (attach is false);
        // setHeaderView below hands the view to the adapter.
        View mHeadView = mActivity.getLayoutInflater().inflate(R.layout.head_fragment_work, (ViewGroup) mRecyclerView.getParent(), false);
        initTitle(mHeadView);
        initLabel(mHeadView);
        setViewClick(mHeadView);
        // Kept in fields so the task responses can fill the pager and show or hide its container
        // later.
        mViewPager = mHeadView.findViewById(R.id.vp_head);
        mLinearLayout = mHeadView.findViewById(R.id.ll_view_pager);
        mAdapter.setHeaderView(mHeadView);
    }

    private void initLabel(View mHeadView) {
        RecyclerView rv = mHeadView.findViewById(R.id.rv_work_label);
        // Four tiles per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 4);
        rv.setLayoutManager(gridLayoutManager);
        // Given workTitleIcons, the same list onMessagePush edits before notifying this adapter.
        homeAdapter = new WorkingFunctionAdapter(workTitleIcons);
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                goToOtherActivity(position);
            }
        });
        rv.setAdapter(homeAdapter);
    }

    private void initTitle(View mHeadView) {
        // The header serves as the title bar: back is hidden and the operate icon opens the
        // message list through onClick.
        mHeadView.findViewById(R.id.txt_back).setVisibility(View.GONE);
        TextView txtTabTitle = mHeadView.findViewById(R.id.txt_tab_title);
        CynoTorUtils.showText(txtTabTitle, "工作");
        View imgOperate = mHeadView.findViewById(R.id.img_operate);
        imgOperate.setBackgroundResource(R.mipmap.icon_message);
        imgOperate.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // Order matters: initHeadView calls mAdapter.setHeaderView and initLabel reads
        // workTitleIcons, so the adapter and the labels must exist before the header is built.
        initAdapter();
        initHeadLabel();
        initHeadView();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_work;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts in to EventBus registration so the @Subscribe methods below get their events.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 刷新fragment首页课程进度
     */
    public void refData() {
        // Both requests answer asynchronously into onSuccess and onFailure with ids 0 and 1.
        getCourseRecord();
        getTaskLists();
    }


    @Override
    public void onFailure(int what, String code, String msg, BaseBean bean) {
        // Only the task request reacts to failure, by hiding the task pager; a failed home request
        // leaves the record row and courses as they were.
        switch (what) {
            case 0:
                break;
            case 1://我的任务
                Log.e(TAG, "onFailure: " + msg);
                mLinearLayout.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onSuccess(int what, String jsonStr, BaseBean baseBean) {
        switch (what) {
            case 0:
                // Id 0 is only used by getCourseRecord, so baseBean is the WorkModel passed to its
                // MyCallBack.
                WorkModel workModel = (WorkModel) baseBean;
                if (CheckUtils.isEmpty(workModel) || CheckUtils.isEmpty(workModel.getData())) {
                    UIUtils.showToast("数据异常");
                    return;
                }
                WorkModel.DataBean data = workModel.getData();
                //课程进度
                mLlRecord.setVisibility(View.GONE);
                if (CheckUtils.isNotEmpty(data.getStudy_log())) {
                    // Saved progress is read from preferences keyed by the course id; 0 or less
                    // keeps the row hidden, while a saved 125, for example, passes the check and
                    // is formatted by DateUtils.mmss for display.
                    int winsharePre = SPUtils.getIntSharePre(mActivity, data.getStudy_log().getCourse_id());
                    if (winsharePre > 0) {
                        String lastTime = DateUtils.mmss(winsharePre);
                        studyLogBean = data.getStudy_log();
                        if (CheckUtils.isNotEmpty(studyLogBean) && CheckUtils.isNotNull(studyLogBean.getPlayer_title())) {
                            //章节目标
                            String player_title = workModel.getData().getStudy_log().getCourse_lists_title();
                            tvRecord.setText(player_title);
                            //上次课程学习时间
                            tvInfo.setText("课程已学习至第" + workModel.getData().getStudy_log().getChapter() + "节-" + lastTime);
                            mLlRecord.setVisibility(View.VISIBLE);
                        }
                    }
                }

                //推荐课程
                if (CheckUtils.isNotEmpty(data.getRecommend())) {
                    mAdapter.setNewData(data.getRecommend());
                }
                break;
            case 1:
                /**
                 *  1、我的任务
                 */
                TaskRankingBean taskRankingBean = (TaskRankingBean) baseBean;
                try {
                    // Hides the pager and returns when there is no data, the list is empty, or the
                    // first entry has a null task id.
                    if (CheckUtils.isEmpty(taskRankingBean) || CheckUtils.isEmpty(taskRankingBean.getData()) || taskRankingBean.getData().get(0).getTask_id() == null) {
                        mLinearLayout.setVisibility(View.GONE);
                        return;
                    }
                } catch (Exception e) {

                }
                // Each successful response rebuilds the pager from the full list.
                mLinearLayout.setVisibility(View.VISIBLE);
                setTaskModuleData(taskRankingBean.getData());
                break;
            case 3:
                /**
                 *  缓存企业用户列表
                 */
                ConstantTools.putAcaChe(mActivity, jsonStr, "http://api.learnhub.example/api/v1/company-user-lists");
                break;
            default:
                break;
        }
    }

    private void setTaskModuleData(List<TaskRankingModel> taskRankingModels) {
        // A fresh adapter for each response replaces the previous cards instead of adding to them.
        final WorkCardPagerAdapter cardAdapter = new WorkCardPagerAdapter();
        for (TaskRankingModel taskBean : taskRankingModels) {
            cardAdapter.addCardItem(taskBean);
        }
        // ShadowTransformer is given both the pager and the adapter, then installed as the page
        // transformer with reversed drawing order.
        final ShadowTransformer mCardShadowTransformer = new ShadowTransformer(mViewPager, cardAdapter);
        mViewPager.setAdapter(cardAdapter);
        // Keeps up to three pages on each side of the current one alive, so neighbouring cards
        // stay built while the transform runs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setPageTransformer(true, mCardShadowTransformer);

        cardAdapter.setOnItemClickListener(new WorkCardPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads from this response's adapter, the final local captured by the listener, so
                // a click always matches the cards on screen.
                TaskRankingModel taskBean = cardAdapter.getCardItemData(position);
                if (CheckUtils.isEmpty(taskBean)) {
                    return;
                }
                //判断是否人脸认证
                if (CynoTorUtils.checkUserFaceAuthStatus(mActivity)) {
                    showFaceDialog(taskBean);
                    return;
                }
                NewTaskDetailEmployeeActivity.start(mActivity, taskBean.getTask_id(), taskBean.getTask_type(), taskBean.getTask_desc(), "1", "1");
            }
        });
    }

    private void setViewClick(View mHeadView) {
        // Stores the record views so onSuccess can fill them; both rows go to onClick, which
        // handles ll_info, while ll_record falls to its default case.
        tvRecord = mHeadView.findViewById(R.id.tv_record);
        tvInfo = mHeadView.findViewById(R.id.tv_info);
        mLlRecord = mHeadView.findViewById(R.id.ll_record);
        LinearLayout llInfo = mHeadView.findViewById(R.id.ll_info);
        mLlRecord.setOnClickListener(this);
        llInfo.setOnClickListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs every time the tab becomes visible: refData reloads the record, courses and tasks,
        // and requestData refreshes the cached user list.
        if (isVisibleToUser) {
            refData();
            requestData();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagePush(MessagePushEvent event) {
        // Returns while the grid has no labels; otherwise index 7 is the task tile that case 7 in
        // goToOtherActivity handles.
        if (CheckUtils.isEmpty(workTitleIcons)) {
            return;
        }
        // Only turns the dot on; turning it off is left to the task tile click, which also clears
        // this key.
        boolean isShowDot = SPUtils.getBooleanSharePre(mActivity, "task");
        if (isShowDot) {
            workTitleIcons.get(7).setShowDot(true);
            homeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 人脸认证确认
     */
    private void showFaceDialog() {
        // Confirm starts certification; cancel skips it and opens the task list anyway.
        final MyDialog dialog = new MyDialog(mActivity, "您尚未进行天眼实人认证，是否立即认证？", true, true);
        dialog.positive.setText("确定");
        dialog.negative.setTextColor(getResources().getColor(R.color.text_hint));
        dialog.negative.setText("取消");
        dialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                PeopleCertificationActivity.start(mActivity);
            }
        });

        dialog.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(mActivity, CompanyTaskActivity.class));
            }
        });
        dialog.show();
    }

    /**
     * Same dialog as above, but cancel opens this card's task detail instead of the task list.
     */
    private void showFaceDialog(final TaskRankingModel taskBean) {
        final MyDialog dialog = new MyDialog(mActivity, "您尚未进行天眼实人认证，是否立即认证？", true, true);
        dialog.positive.setText("确定");
        dialog.negative.setTextColor(getResources().getColor(R.color.text_hint));
        dialog.negative.setText("取消");
        dialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                PeopleCertificationActivity.start(mActivity);
            }
        });

        dialog.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                NewTaskDetailEmployeeActivity.start(mActivity, taskBean.getTask_id(), taskBean.getTask_type(), taskBean.getTask_desc(), "1", "1");
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_info:
                // studyLogBean is set only by a home response with usable progress, so a tap
                // before that does nothing.
                if (CheckUtils.isNotEmpty(studyLogBean)) {
                    CoursePlayActivity.start(mActivity, studyLogBean.getCourse_lists_id(), studyLogBean.getCourse_id());
                }
                break;
            case R.id.img_operate:
                MassageListActivity.start(mActivity);
                break;
            default:
                break;
        }
    }


    private void requestData() {
        ResUserInfo.UserInfo user = ResUserInfo.UserInfo.getUserInfo(mActivity);
        // Skips the request when no stored user exists, because company_id comes from that user.
        if (CheckUtils.isEmpty(user)) {
            return;
        }
        OkHttpUtils.get().id(3).url("https://api.learnhub.example/api/v1/company-user-lists")
                .addHeader("source", "demo-client")
                .addParams("token", BaseApplication.token)
                .addParams("company_id", user.getCorporation_id())
                .build().execute(new MyCallBack(mActivity, this, new ImInfoBean()));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDialogActivityEvent(ShowDialogActivityEvent event) {
        ResUserInfo.UserInfo userInfo = ResUserInfo.UserInfo.getUserInfo(mActivity);
        // The cover is shown when the user's company_overdue flag is "1" and hidden otherwise,
        // including when no user info is stored.
        if (CheckUtils.isNotEmpty(userInfo) && "1".equals(userInfo.getIs_company_overdue())) {
            if (!rlCoverLayer.isShown()) rlCoverLayer.setVisibility(View.VISIBLE);
        } else {
            if (rlCoverLayer.isShown()) rlCoverLayer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void receiveEvent(Event event) {
        super.receiveEvent(event);
        // Event code 2 reapplies a dark status bar font through ImmersionBar, with keyboard
        // handling turned off.
        if (2 == event.getCode()) {
            final ImmersionBar bar = ImmersionBar.with(this).keyboardEnable(false);
            bar.statusBarDarkFont(true, 0.2f).init();
        }
    }
}
