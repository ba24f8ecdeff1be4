/*
 * Shows a work dashboard: a grid of function icons, today's clock-in state, either task and live
 * lists or recommended courses, the last study record, and a marker for new chat messages. Each
 * time the fragment becomes visible, refData sends the live-info request and the home-work
 * request. Every request carries an id from 0 to 3, and onSuccess branches on reqNum using the
 * same values to update the views. loadData registers with EventBus, builds the four adapters and
 * schedules a conversation fetch; onDestroyView undoes these steps. workModel and workTitleIcons
 * are shared between the response handler, the click handlers and the push-event handler.
 */
package com.cynotor.app.work.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseFragment;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.chat.model.CustomMessage;
import com.cynotor.app.chat.model.MessageFactory;
import com.cynotor.app.chat.presenter.ConversationPresenter;
import com.cynotor.app.chat.viewfeatures.ConversationView;
import com.cynotor.app.clockIn.activity.ClockInActivity;
import com.cynotor.app.controller.activity.CompanyNewsActivity;
import com.cynotor.app.controller.activity.CompanyNoticeActivity;
import com.cynotor.app.controller.activity.CompanyTaskActivity;
import com.cynotor.app.controller.activity.NewTaskDetailEmployeeActivity;
import com.cynotor.app.controller.activity.StaffPresenceActivity;
import com.cynotor.app.evaluation.activity.EvaluationListActivity;
import com.cynotor.app.eventbus.MessagePushEvent;
import com.cynotor.app.live.activity.LiveActivity;
import com.cynotor.app.live.activity.PublishActivity;
import com.cynotor.app.mine.activity.EnterpriseCommunicationActivity;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.LiveInfoBean;
import com.cynotor.app.model.LiveMemberBean;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.test.TestLocalActivity;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.ConstantTools;
import com.cynotor.app.utils.ConstantValue;
import com.cynotor.app.utils.DateUtils;
import com.cynotor.app.utils.JsonUtils;
import com.cynotor.app.utils.SPUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyDialog;
import com.cynotor.app.work.activity.ConversationActivity;
import com.cynotor.app.work.activity.EnterpriseMeasurementActivity;
import com.cynotor.app.work.adapter.RecommendedCourseAdapter;
import com.cynotor.app.work.adapter.WorkLiveAdapter;
import com.cynotor.app.work.adapter.WorkTaskAdapter;
import com.cynotor.app.work.adapter.WorkingFunctionAdapter;
import com.cynotor.app.work.model.ColumnModel;
import com.cynotor.app.work.model.WorkModel;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements HttpReqCallBack so that network replies reach onSuccess and onFailure. Implements
 * ConversationView so that ConversationPresenter can report conversations and messages, which
 * control whether the imgOperate marker is shown.
 */
@Deprecated
public class WorkingFragment extends BaseFragment implements HttpReqCallBack, ConversationView {


    /**
     * Three-column grid of function icons, backed by workTitleIcons through homeAdapter.
     */
    @BindView(R.id.rv_work)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.title_line)
    View titleLine;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.txt_back)
    ImageView txtBack;
    @BindView(R.id.txt_tab_title)
    TextView txtTabTitle;
    @BindView(R.id.stv_icon)
    TextView stvIcon;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_clock)
    TextView tvClock;
    /**
     * Shown when the home data has no punch with a clock_id; ly_clock_yes is the opposite state
     * and the two are always toggled together.
     */
    @BindView(R.id.ly_clock_no)
    LinearLayout lyClockNo;
    @BindView(R.id.ly_clock_yes)
    LinearLayout lyClockYes;
    /**
     * Study record row; it is visible only when the home data has both course ids and a positive
     * stored time for that course.
     */
    @BindView(R.id.ly_record)
    LinearLayout lyRecord;
    @BindView(R.id.tv_study)
    TextView tvStudy;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_task)
    LinearLayout llTask;
    @BindView(R.id.ly_task)
    LinearLayout lyTask;
    @BindView(R.id.ly_live)
    LinearLayout lyLive;
    @BindView(R.id.ly_recommend)
    LinearLayout lyRecommend;
    @BindView(R.id.tv_task_num)
    TextView tvTaskNum;
    @BindView(R.id.tv_live_num)
    TextView tvLiveNum;
    @BindView(R.id.rv_task)
    RecyclerView rvTask;
    @BindView(R.id.rv_live)
    RecyclerView rvLive;
    @BindView(R.id.rv_commend)
    RecyclerView rvCommend;
    /**
     * Container for the task and live sections, shown only when data_val is "1"; otherwise
     * lyRecommend is shown instead.
     */
    @BindView(R.id.ly_view)
    LinearLayout lyView;
    /**
     * Marker beside the message button. updateMessage and initView show it, and tapping tv_notice
     * hides it.
     */
    @BindView(R.id.img_operate)
    View imgOperate;


    /**
     * Latest home-work response. The study-record clicks in onViewClicked read from it, so a
     * request-0 response must have arrived before they are used.
     */
    private WorkModel workModel;
    /**
     * Filled once in loadData from the cache or the defaults, and shared with homeAdapter.
     * onMessagePush addresses entries 2 and 3 by index, which assumes at least four icons.
     */
    private List<ColumnModel> workTitleIcons = new ArrayList<>();
    private WorkingFunctionAdapter homeAdapter;

    private WorkTaskAdapter workTaskAdapter;
    private WorkLiveAdapter workLiveAdapter;

    private RecommendedCourseAdapter recommendedCourseAdapter;
    private int position = 0;
    private LiveInfoBean liveInfoBean;

    /**
     * Created in loadData and stopped in onDestroyView.
     */
    private ConversationPresenter presenter;
    /**
     * Used only to delay the first conversation fetch; its pending callbacks are cleared in
     * onDestroyView.
     */
    private Handler mHandler;

    //获取直播间信息
    private void getRoomInfo(String liveId) {
        // Request id 3. The LiveMemberBean reply is handled in onSuccess case 3, which either
        // opens LiveActivity or reports that the live has ended.
        OkHttpUtils
                .post()
                .id(3)
                .url("https://api.service.example/api/v1/live-play")
                .addHeader("source", "demosource")
                .addParams("token", BaseApplication.token)
                .addParams("live_id", liveId)
                .build()
                .execute(new MyCallBack(mActivity, this, new LiveMemberBean()));
    }

    public static WorkingFragment newInstance() {
        return new WorkingFragment();
    }


    /**
     * Request id 0. It sends the course id stored under the "vodPlayerLast" preference, and the
     * WorkModel reply fills the whole dashboard in onSuccess case 0.
     */
    private void getWorkData() {
        OkHttpUtils.get()
                .url("https://api.service.example/api/v1/home-work")
                .addHeader("source", "demosource")
                .addParams("token", BaseApplication.token)
                .addParams("course_id", SPUtils.getStrSharePre(mActivity, "vodPlayerLast"))
                .id(0)
                .build()
                .execute(new MyCallBack(mActivity, this, new WorkModel()));
    }


    //设置显示的图标和名字
    private void getWorkFunction(List<ColumnModel> workFunctions) {
        // When the cached list is empty, builds defaults by pairing DEFAULT_FUNCTION_ICON[i] with
        // DEFAULT_FUNCTION[i]. The loop length comes from DEFAULT_FUNCTION, so the icon array must
        // be at least as long. Items are appended, not replaced, so a second call would duplicate
        // the grid.
        if (CheckUtils.isEmpty(workFunctions)) {
            for (int i = 0; i < ConstantValue.DEFAULT_FUNCTION.length; i++) {
                ColumnModel model = new ColumnModel(ConstantValue.DEFAULT_FUNCTION_ICON[i], ConstantValue.DEFAULT_FUNCTION[i]);
                workTitleIcons.add(model);
            }
        } else {
            workTitleIcons.addAll(workFunctions);
        }
    }

    /**
     * 根据icon点击进入到不同的页面
     *
     * @param position
     */
    private void goToOtherActivity(int position) {
        // Chooses the screen by grid position, not by item content, so the order of cached or
        // default icons must match these case numbers. The parameter shadows the field of the same
        // name.
        switch (position) {
            case 0:
                startActivity(new Intent(mActivity, ClockInActivity.class));
                break;
            case 1:
                startActivity(new Intent(mActivity, CompanyNoticeActivity.class));
                break;
            case 2:
                // Clears the stored "task" flag and the red dot before opening tasks, so
                // onMessagePush will not show the dot again until that flag is set once more.
                if (homeAdapter.getItem(position).isShowDot()) {
                    SPUtils.clearSharePreKey(mActivity, "task");
                    homeAdapter.getItem(position).setShowDot(false);
                    homeAdapter.notifyDataSetChanged();
                }
                startActivity(new Intent(mActivity, CompanyTaskActivity.class));
                break;
            case 3:
                UIUtils.showToast("功能暂未开放");
                break;
            case 4:
                startActivity(new Intent(mActivity, CompanyNewsActivity.class));
                break;
            case 5:
                startActivity(new Intent(mActivity, StaffPresenceActivity.class));
                break;
            case 6:
                startActivity(new Intent(mActivity, EnterpriseCommunicationActivity.class));
                break;
            case 7:
                //企业测评
                if (isEnterprise()) {
                    EnterpriseMeasurementActivity.start(mActivity);
                } else {
                    UIUtils.showToast("测评功能仅对测试企业开放");
                }
                break;
            case 8:
                EvaluationListActivity.start(mActivity);
                break;
            // Any position past 8 shows the toast and also opens TestLocalActivity.
            default:
                UIUtils.showToast("功能暂未开放");
                startActivity(new Intent(mActivity, TestLocalActivity.class));
                break;
        }
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        homeAdapter = new WorkingFunctionAdapter(workTitleIcons);
        homeAdapter.openLoadAnimation();
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                goToOtherActivity(position);
            }
        });
        mRecyclerView.setAdapter(homeAdapter);
    }

    /**
     * Horizontal task list that starts with no data; setTaskAndLiveData fills it when a response
     * with data_val "1" arrives.
     */
    private void initTaskAdapter() {
        rvTask.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        workTaskAdapter = new WorkTaskAdapter(null);
        workTaskAdapter.openLoadAnimation();
        workTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WorkModel.DataBean.TaskBean taskBean = (WorkModel.DataBean.TaskBean) adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("task_id", taskBean.getTask_id());
                intent.putExtra("task_type", taskBean.getTask_type());
                intent.putExtra("task_desc", taskBean.getTask_desc());
                intent.putExtra("taskStatus", "1");
                intent.putExtra("type", "1");
                intent.setClass(mActivity, NewTaskDetailEmployeeActivity.class);
                // Started through the host activity with request code 1003, so the result goes to
                // that activity's onActivityResult and not to this fragment. taskStatus and type
                // are always sent as "1".
                mActivity.startActivityForResult(intent, 1003);
            }
        });
        rvTask.setAdapter(workTaskAdapter);
        // PagerSnapHelper makes each fling stop on a single task card.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvTask);
        rvTask.setFocusable(false);
    }

    /**
     * Horizontal live list. Tapping an item first fetches room info through request 3 instead of
     * opening the player directly.
     */
    private void initLiveAdapter() {
        rvLive.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        workLiveAdapter = new WorkLiveAdapter(R.layout.item_work_company_live, null);
        workLiveAdapter.openLoadAnimation();
        workLiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WorkModel.DataBean.LiveBean liveBean = workLiveAdapter.getItem(position);
                // Null items are skipped, so a tap on an empty position sends no request.
                if (CheckUtils.isNotEmpty(liveBean)) {
                    getRoomInfo(liveBean.getLive_id());
                }
            }
        });
        rvLive.setAdapter(workLiveAdapter);
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvLive);
        rvLive.setFocusable(false);
    }

    /**
     * Vertical list of recommended courses. The PagerSnapHelper attached below makes it snap one
     * item at a time vertically.
     */
    private void initCommendAdapter() {
        rvCommend.setLayoutManager(new LinearLayoutManager(mActivity));
        recommendedCourseAdapter = new RecommendedCourseAdapter(null);
        recommendedCourseAdapter.openLoadAnimation();
        recommendedCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                WorkModel.DataBean.RecommendBean recommendBean = recommendedCourseAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(recommendBean)) {
                    CoursePlayActivity.start(mActivity, recommendBean.getId());
                }
            }
        });
        rvCommend.setAdapter(recommendedCourseAdapter);
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvCommend);
        rvCommend.setFocusable(false);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_working;
    }

    @Override
    public void loadData() {
        // Registered here and unregistered in onDestroyView. onMessagePush therefore only runs
        // while the view exists.
        EventBus.getDefault().register(this);
        initTitle();
        presenter = new ConversationPresenter(this);
        mHandler = new Handler();
        // The first conversation fetch waits 2000 ms. The Runnable is removed in onDestroyView if
        // the view goes away before it runs.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.getConversation();
            }
        }, 2000);
        //解析本地缓存中的icon
        List<ColumnModel> workFunction = JsonUtils.stringToList(
                ConstantTools.getAcaChe(mActivity, "WORK_FNCTION"), ColumnModel.class);
        // Icons are loaded before the adapters are built, so homeAdapter is created with the
        // complete list. loadData sends no network request itself; setUserVisibleHint does that.
        getWorkFunction(workFunction);
        initAdapter();
        initTaskAdapter();
        initLiveAdapter();
        initCommendAdapter();
    }

    //设置标题及内容显示
    private void initTitle() {
        // The back button is hidden because this fragment acts as a top-level tab.
        txtBack.setVisibility(View.GONE);
        txtTabTitle.setText("工作");
        tvNotice.setText("消息");
        tvNotice.setVisibility(View.VISIBLE);
    }


    @Override
    public void onDestroyView() {
        // Removing all callbacks stops the delayed getConversation call from running after the
        // view is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        presenter.stop();
        super.onDestroyView();
        // Unregistering comes after super.onDestroyView, mirroring the registration in loadData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFailure(int reqNum, String errorCode, String errorMessage, BaseBean bean) {
        // Every request id shares this handler, which only shows the server's message and leaves
        // the current views unchanged.
        UIUtils.showToast(errorMessage);
    }

    @Override
    public void onSuccess(int reqNum, String json, BaseBean resModel) {
        switch (reqNum) {
            case 0:
                workModel = (WorkModel) resModel;
                // If the model or its data is missing, shows a toast and returns. Nothing else on
                // the screen is updated.
                if (CheckUtils.isEmpty(workModel) || CheckUtils.isEmpty(workModel.getData())) {
                    UIUtils.showToast("数据异常");
                    return;
                }
                WorkModel.DataBean.PunchBean punch = workModel.getData().getPunch();
                // A punch without a clock_id counts as not clocked in, so ly_clock_no is shown.
                if (punch == null || "".equals(punch) || punch.getClock_id() == null) {
                    //未打卡
                    lyClockNo.setVisibility(View.VISIBLE);
                    lyClockYes.setVisibility(View.GONE);
                } else {
                    //已打卡
                    lyClockNo.setVisibility(View.GONE);
                    lyClockYes.setVisibility(View.VISIBLE);
                    tvTime.setText(workModel.getData().getPunch().getCreated_at());
                    tvAddress.setText(workModel.getData().getPunch().getLocation());
                    tvContent.setText(workModel.getData().getPunch().getClock_title());
                    stvIcon.setText(workModel.getData().getPunch().getType_name());
                    // Type "1" turns the content red when is_late is "1", and type "2" does so
                    // when is_retreat is "1". Type "3" is always red. Any other type keeps the
                    // colours from the previous draw.
                    String type = punch.getType();
                    if (type.equals("1")) {
                        stvIcon.setBackground(getResources().getDrawable(R.drawable.item_clock_kaoqin));
                        stvIcon.setTextColor(getResources().getColor(R.color.theme_color));
                        if ("1".equals(punch.getIs_late())) {
                            tvContent.setTextColor(getResources().getColor(R.color.text_red));
                        } else {
                            tvContent.setTextColor(getResources().getColor(R.color.theme_color));
                        }
                    } else if (type.equals("2")) {
                        stvIcon.setBackground(getResources().getDrawable(R.drawable.item_clock_kaoqin));
                        stvIcon.setTextColor(getResources().getColor(R.color.theme_color));
                        if ("1".equals(punch.getIs_retreat())) {
                            tvContent.setTextColor(getResources().getColor(R.color.text_red));
                        } else {
                            tvContent.setTextColor(getResources().getColor(R.color.theme_color));
                        }
                    } else if (type.equals("3")) {
                        tvContent.setTextColor(getResources().getColor(R.color.text_red));
                        stvIcon.setBackground(getResources().getDrawable(R.drawable.red));
                        stvIcon.setTextColor(getResources().getColor(R.color.text_red));
                    }
                }
                // data_val "1" selects the task and live sections and hides recommendations; any
                // other value, including null, shows the recommendations instead.
                if ("1".equals(workModel.getData().getData_val())) {
                    //有任务和直播时
                    lyRecommend.setVisibility(View.GONE);
                    lyView.setVisibility(View.VISIBLE);
                    setTaskAndLiveData(workModel.getData().getTask(), workModel.getData().getLive());
                } else {
                    lyView.setVisibility(View.GONE);
                    lyRecommend.setVisibility(View.VISIBLE);
                    setCommendData(workModel.getData().getRecommend());
                }
                WorkModel.DataBean.StudyLogBean studyLog = workModel.getData().getStudy_log();
                // The study row needs both course_id and course_lists_id, because the click
                // handlers pass both to CoursePlayActivity.
                if (CheckUtils.isEmpty(studyLog) || CheckUtils.isNull(studyLog.getCourse_id())
                        || CheckUtils.isNull(studyLog.getCourse_lists_id())) {
                    lyRecord.setVisibility(View.GONE);
                } else {
                    lyRecord.setVisibility(View.VISIBLE);
                    // The row is shown first and then hidden again when the stored time for this
                    // course_id is zero or missing. Only a positive stored time keeps it visible.
                    int studyLogTime = SPUtils.getIntSharePre(mActivity, workModel.getData().getStudy_log().getCourse_id());
                    if (studyLogTime <= 0) {
                        lyRecord.setVisibility(View.GONE);
                    } else {
                        String time = DateUtils.mmss(studyLogTime);
                        WorkModel.DataBean.StudyLogBean dataBean = workModel.getData().getStudy_log();
                        // A default title is used when player_title is null. The row reads the
                        // title, a dash, and the time formatted by DateUtils.mmss.
                        String player_title = "暂无课程详细信息";
                        if (dataBean != null && !"".equals(dataBean) && dataBean.getPlayer_title() != null) {
                            player_title = workModel.getData().getStudy_log().getPlayer_title();
                        }
                        tvName.setText(player_title + "-" + time);
                    }
                }
                break;
            case 1:
                // The raw JSON is checked for a non-null "data" object before the cast, so a reply
                // without data leaves liveInfoBean unchanged.
                JSONObject jsonObject = JSON.parseObject(json);
                if (jsonObject.getJSONObject("data") != null) {
                    liveInfoBean = (LiveInfoBean) resModel;
                    // Only live_status "1" asks the user whether to continue or end the open live.
                    if ("1".equals(liveInfoBean.getData().getLive_status())) {
                        liveDialog(liveInfoBean);
                    }
                }
                break;
            // Reply to liveEnd. After the toast, the home data is reloaded so the live list is
            // refreshed.
            case 2:
                UIUtils.showToast("直播已结束");
                getWorkData();
                break;
            case 3:
                LiveMemberBean liveMemberBean = (LiveMemberBean) resModel;
                if (liveMemberBean == null) {
                    UIUtils.showToast("视频信息错误");
                    return;
                }
                //判断直播状态
                if ("1".equals(liveMemberBean.getData().getAnchor().getIs_close())) {
                    UIUtils.showToast("当前直播已结束");
                    getWorkData();
                    return;
                }
                Intent newIntent = new Intent(mActivity, LiveActivity.class);
                // Uses the second entry of live_url, so that list must hold at least two
                // addresses.
                newIntent.putExtra("url", liveMemberBean.getData().getLive_url().get(1));
                newIntent.putExtra("roomid", liveMemberBean.getData().getAnchor().getRoom());
                newIntent.putExtra("live_id", liveMemberBean.getData().getAnchor().getLive_id());
                newIntent.putExtra("newid", "1");
                startActivity(newIntent);
                break;
        }
    }

    /**
     * 消息推送通知
     *
     * @param messagePushEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessagePush(MessagePushEvent messagePushEvent) {
        // Delivered on the main thread. Nothing happens until the icon list has been filled in
        // loadData.
        if (CheckUtils.isEmpty(workTitleIcons)) {
            return;
        }
        // The "task" and "live" preference flags set the dots on icons 2 and 3, matching the
        // positions in goToOtherActivity. Only the task dot is cleared when its icon is tapped.
        if (SPUtils.getBooleanSharePre(mActivity, "task")) {
            workTitleIcons.get(2).setShowDot(true);
            homeAdapter.notifyDataSetChanged();
        }
        if (SPUtils.getBooleanSharePre(mActivity, "live")) {
            workTitleIcons.get(3).setShowDot(true);
            homeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置任务和直播数据
     *
     * @param taskBean
     * @param liveBeans
     */
    @SuppressLint("SetTextI18n")
    private void setTaskAndLiveData(List<WorkModel.DataBean.TaskBean> taskBean, List<WorkModel.DataBean.LiveBean> liveBeans) {
        // Each section is hidden when its list is empty. Otherwise its adapter data is replaced
        // and the count is shown in brackets; for example, three tasks give "(3)".
        if (CheckUtils.isEmpty(taskBean)) {
            lyTask.setVisibility(View.GONE);
        } else {
            lyTask.setVisibility(View.VISIBLE);
            workTaskAdapter.setNewData(taskBean);
            tvTaskNum.setText("(" + taskBean.size() + ")");
        }
        if (CheckUtils.isEmpty(liveBeans)) {
            lyLive.setVisibility(View.GONE);
        } else {
            lyLive.setVisibility(View.VISIBLE);
            workLiveAdapter.setNewData(liveBeans);
            tvLiveNum.setText("(" + liveBeans.size() + ")");
        }
    }

    private void setCommendData(List<WorkModel.DataBean.RecommendBean> recommend) {
        // An empty or null list leaves the adapter's previous items in place, even though the
        // section stays visible.
        if (!CheckUtils.isEmpty(recommend)) {
            recommendedCourseAdapter.setNewData(recommend);
        }
    }

    /**
     * Returns true only when stored user info exists and its company_type is exactly "2". Missing
     * info or a null type gives false.
     */
    private boolean isEnterprise() {
        ResUserInfo.UserInfo userInfo = ResUserInfo.UserInfo.getUserInfo(mActivity);
        if (!CheckUtils.isNotEmpty(userInfo)) {
            return false;
        } else if (!CheckUtils.isNotNull(userInfo.getCompany_type())) {
            return false;
        } else if ("2".equals(userInfo.getCompany_type())) {
            //测试企业
            return true;
        } else {
            return false;
        }
    }

    /**
     * ll_task and tv_clock both open clock-in. ly_record and tv_study both resume the course from
     * workModel's study log, which needs a request-0 response to have arrived first.
     */
    @OnClick({R.id.tv_clock, R.id.ly_record, R.id.tv_study, R.id.ll_task, R.id.tv_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_task:
                mActivity.startActivity(new Intent(mActivity, ClockInActivity.class));
                break;
            case R.id.tv_clock:
                mActivity.startActivity(new Intent(mActivity, ClockInActivity.class));
                break;
            case R.id.ly_record:
                CoursePlayActivity.start(mActivity, workModel.getData().getStudy_log().getCourse_lists_id(),
                        workModel.getData().getStudy_log().getCourse_id());
                break;
            case R.id.tv_study:
                CoursePlayActivity.start(mActivity, workModel.getData().getStudy_log().getCourse_lists_id(),
                        workModel.getData().getStudy_log().getCourse_id());
                break;
            case R.id.tv_notice:
                // The message marker is hidden before the conversation list opens; the next
                // message or conversation update can show it again.
                if (imgOperate.isShown()) {
                    imgOperate.setVisibility(View.GONE);
                }
                startActivity(new Intent(mActivity, ConversationActivity.class));
                break;
        }
    }

    //提示继续或结束未结束的直播
    private void liveDialog(LiveInfoBean liveInfoBean) {
        // The positive button resumes streaming in PublishActivity with the existing url, live_id
        // and room id. The negative button ends the live through request 2. The parameter shadows
        // the field liveInfoBean.
        final MyDialog myDialog = new MyDialog(mActivity, "您当前有未结束的直播,是否继续直播", true, true);
        myDialog.setForceControl();
        myDialog.show();
        myDialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, PublishActivity.class);
                intent.putExtra("url", liveInfoBean.getData().getUrl());
                intent.putExtra("live_id", liveInfoBean.getData().getLive_id());
                intent.putExtra("room_id", liveInfoBean.getData().getRoom());
                intent.putExtra("newroom", "1");
                startActivity(intent);
                myDialog.dismiss();

            }
        });
        myDialog.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liveEnd(liveInfoBean.getData().getLive_id());
                myDialog.dismiss();
            }
        });
    }

    /**
     * Sends two independent requests. Their replies can arrive in either order, and each updates
     * only its own views.
     */
    public void refData() {
        getLiveInfo();
        getWorkData();
    }

    /**
     * Request id 1. The reply decides whether the unfinished-live dialog is shown.
     */
    public void getLiveInfo() {
        OkHttpUtils.post()
                .url("https://api.service.example/api/v1/live-info")
                .addHeader("source", "demosource")
                .addParams("token", BaseApplication.token)
                .id(1)
                .build()
                .execute(new MyCallBack(mActivity, this, new LiveInfoBean()));
    }

    /**
     * Request id 2. A successful reply is handled in onSuccess case 2.
     */
    private void liveEnd(String liveId) {
        OkHttpUtils.post()
                .id(2)
                .url("https://api.service.example/api/v1/live-end")
                .addHeader("source", "demosource")
                .addParams("token", BaseApplication.token)
                .addParams("live_id", liveId)
                .build()
                .execute(new MyCallBack(mActivity, this, new ResponseBean()));
    }

    /**
     * Left empty; this screen reacts only to updateMessage and initView.
     */
    @Override
    public void refresh() {

    }

    @Override
    public void updateGroupInfo(TIMGroupCacheInfo groupCacheInfo) {

    }

    @Override
    public void updateMessage(TIMMessage message) {
        // Ignores null messages, system conversations, and messages that MessageFactory turns into
        // a CustomMessage. Any other message shows the marker.
        if (message == null || message.getConversation().getType() == TIMConversationType.System ||
                MessageFactory.getMessage(message) instanceof CustomMessage) {
            return;
        }
        if (!imgOperate.isShown()) {
            imgOperate.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void updateFriendshipMessage() {

    }

    @Override
    public void initView(List<TIMConversation> conversationList) {
        // Any C2C or Group conversation in the list is enough to show the marker; unread counts
        // are not checked. The null check guards against imgOperate not being bound.
        for (TIMConversation timConversation : conversationList) {
            switch (timConversation.getType()) {
                case C2C: //单聊消息
                case Group: //群消息
                    if (imgOperate != null && !imgOperate.isShown()) {
                        imgOperate.setVisibility(View.VISIBLE);
                    }
                    break;
                case System: // 系统消息
                    break;
            }
        }
    }

    /**
     * 删除会话
     *
     * @param identify
     */
    @Override
    public void removeConversation(String identify) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible, both requests are sent again, so the dashboard
        // is refetched on every return to this tab.
        if (isVisibleToUser) {
            refData();
        }
    }
}
