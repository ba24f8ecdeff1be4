/*
 * Shows an administrator's statistics screen for one training task, identified by the taskId
 * extra: the task description, content and exercise lists, exam completion figures, a top-three
 * podium and a seven-row ranking list. initData binds the title and three RecyclerView adapters
 * first. It then fires two POST requests with ids 0 and 1, whose results come back through
 * onSuccess, which dispatches on that id to the show methods. The podium entries are kept in
 * listInfo, so avatar taps and exam-list taps can open TrainingAdministratorActivity for the
 * chosen user in the same task.
 */
package com.cynotor.app.training.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.cynotor.app.decotration.TrainingDividerDecoration;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.training.adapter.TrainingAdministratorContentAdapter;
import com.cynotor.app.training.adapter.TrainingAdministratorExamAdapter;
import com.cynotor.app.training.adapter.TrainingAdministratorExerciseAdapter;
import com.cynotor.app.training.model.ExamsDownModel;
import com.cynotor.app.training.model.ExamsUpModel;
import com.cynotor.app.training.model.TrainingAdministratorDetailBean;
import com.cynotor.app.training.model.TrainingExamsRankAnswerModel;
import com.cynotor.app.training.model.TrainingExamsRankBean;
import com.cynotor.app.training.model.TrainingExamsRankResultModel;
import com.cynotor.app.training.model.TrainingExercisesModel;
import com.cynotor.app.training.model.TrainingResourcesModel;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.StringUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.CircleImageView;
import com.cynotor.app.view.CircleProgressBar;
import com.cynotor.app.view.DashTextView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  管理员-任务详情页面
 */
public class TrainingAdministratorDetailActivity extends BaseTitleActivity implements HttpReqCallBack {

    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.rv_exercises)
    RecyclerView eRecyclerView;
    @BindView(R.id.tv_task_desc)
    TextView tvTaskDesc;               // 任务描述
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_not_play_time)
    DashTextView tvNotPlayTime;
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_total_time)
    DashTextView tvTotalTime;
    @BindView(R.id.tv_first_name)
    TextView tvFirstName;
    @BindView(R.id.iv_first_avatar)
    CircleImageView ivFirstAvatar;
    @BindView(R.id.tv_first_progress)
    TextView tvFirstProgress;
    @BindView(R.id.iv_second_avatar)
    CircleImageView ivSecondAvatar;
    @BindView(R.id.tv_second_progress)
    TextView tvSecondProgress;
    @BindView(R.id.iv_third_avatar)
    CircleImageView ivThirdAvatar;
    @BindView(R.id.tv_third_progress)
    TextView tvThirdProgress;
    @BindView(R.id.tv_second_name)
    TextView tvSecondName;
    @BindView(R.id.tv_third_name)
    TextView tvThirdName;
    @BindView(R.id.rv_exam)
    RecyclerView exRecyclerView;
    @BindView(R.id.vw_progress)
    CircleProgressBar vwProgress;

    /**
     * Set to this activity in initData; used by the layout managers, dividers, network callbacks
     * and navigation.
     */
    private Context mContext;
    private TrainingAdministratorExerciseAdapter eAdapter;
    private TrainingAdministratorContentAdapter mAdapter;
    private TrainingAdministratorExamAdapter exAdapter;
    /**
     * Task id from the launching intent; when it is empty no request is made and the three lists
     * stay as initAdapter left them.
     */
    private String taskId;
    /**
     * Podium users in rank order, replaced only when a rank response carries a non-empty exams_up
     * list; onClick reads indexes 0 to 2 from it.
     */
    private List<ExamsUpModel> listInfo = new ArrayList<>();

    /**
     * 管理员-任务详情页面进入
     */
    public static void start(Context mContext, String taskId) {
        Intent intent = new Intent(mContext, TrainingAdministratorDetailActivity.class);
        intent.putExtra("taskId", taskId);
        // NEW_TASK lets callers start this screen from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before initData, which uses the RecyclerViews and text views
        // straight away.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_training_administrator_detail;
    }

    private void initData() {
        // Assigned before initAdapter because every layout manager, divider and callback there is
        // built from mContext.
        mContext = this;
        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");
        initTitle();
        initAdapter();
        // The adapters already exist at this point, so either response finds them ready. The two
        // requests run independently and each writes its own set of views, so the order in which
        // they arrive does not matter.
        if (CheckUtils.isNotEmpty(taskId)) {
            requestInfoData();
            requestListData();
        }
    }

    private void initTitle() {
        txtTabTitle.setText("培训任务统计");
    }

    private void initAdapter() {
        // Content list for the task's resources; taps on its rows are accepted but do nothing.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new TrainingDividerDecoration(mContext));
        mAdapter = new TrainingAdministratorContentAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        eRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        eRecyclerView.addItemDecoration(new TrainingDividerDecoration(mContext));
        // The two lists below are kept from taking focus, the same way for both.
        eRecyclerView.setFocusable(false);
        eAdapter = new TrainingAdministratorExerciseAdapter(null);
        eRecyclerView.setAdapter(eAdapter);
        eAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        exRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        exRecyclerView.addItemDecoration(new TrainingDividerDecoration(mContext));
        exRecyclerView.setFocusable(false);
        exAdapter = new TrainingAdministratorExamAdapter(null);
        exRecyclerView.setAdapter(exAdapter);
        exAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row opens a user's detail only when it exists, taskId is set and its type is
                // 0; any other row does nothing.
                ExamsDownModel itemInfo = exAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(itemInfo)
                        && CheckUtils.isNotEmpty(taskId)
                        && itemInfo.getType() == 0) {
                    // Opens the per-user screen with this row's user id and the current task id.
                    TrainingAdministratorActivity.start(mContext, itemInfo.getUser_id(), taskId);
                }
            }
        });
    }

    @OnClick({R.id.iv_first_avatar, R.id.iv_second_avatar, R.id.iv_third_avatar})
    public void onClick(View view) {
        // Index i of listInfo belongs to the i-th avatar, and the size checks make a tap on an
        // empty podium slot do nothing. For example, with two ranked users the third avatar
        // ignores taps.
        switch (view.getId()) {
            case R.id.iv_first_avatar:
                if (listInfo.size() >= 1){
                    TrainingAdministratorActivity.start(mContext, listInfo.get(0).getUser_id(), taskId);
                }
                break;
            case R.id.iv_second_avatar:
                if (listInfo.size() >= 2){
                    TrainingAdministratorActivity.start(mContext, listInfo.get(1).getUser_id(), taskId);
                }
                break;
            case R.id.iv_third_avatar:
                if (listInfo.size() >= 3){
                    TrainingAdministratorActivity.start(mContext, listInfo.get(2).getUser_id(), taskId);
                }
                break;
        }
    }

    /**
     * 请求任务详情接口数据
     */
    private void requestInfoData() {
        String url = "https://api.training.example/api/v1/train-task-admininfo";
        // Request id 0 tells onSuccess to cast the result to TrainingAdministratorDetailBean, so
        // this id and the bean passed to MyCallBack must change together.
        OkHttpUtils.post()
                .url(url)
                .addHeader("source", "demo-source")
                .addParams("token", BaseApplication.token)
                .addParams("train_task_id", taskId)
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new TrainingAdministratorDetailBean()));
    }

    /**
     * 请求考核排名接口数据
     */
    private void requestListData() {
        String url = "https://api.training.example/api/v1/admin-exams-rank";
        // Id 1 is paired with TrainingExamsRankBean in the same way onSuccess expects.
        OkHttpUtils.post()
                .url(url)
                .addHeader("source", "demo-source")
                .addParams("token", BaseApplication.token)
                .addParams("task_id", taskId)
                .id(1)
                .build()
                .execute(new MyCallBack(mContext, this, new TrainingExamsRankBean()));

    }

    @Override
    public void onSuccess(int requestId, String json, BaseBean baseBean) {
        // The switch relies on the ids set in the two request methods; any other id is ignored.
        switch (requestId) {
            case 0:
                TrainingAdministratorDetailBean detailBean = (TrainingAdministratorDetailBean) baseBean;
                if (CheckUtils.isEmpty(detailBean)) {
                    return;
                }
                // Description, content and exercises are shown only when data is present;
                // otherwise these views keep what they showed before.
                if (!CheckUtils.isEmpty(detailBean.getData())) {
                    tvTaskDesc.setText("" + detailBean.getData().getTask().getDescription());
                    showTrainingContent(detailBean.getData().getResources());
                    showTrainingExercises(detailBean.getData().getExercises());
                }
                break;
            case 1:
                TrainingExamsRankBean rankBean = (TrainingExamsRankBean) baseBean;
                if (CheckUtils.isEmpty(rankBean)) {
                    return;
                }
                if (!CheckUtils.isEmpty(rankBean.getData())) {
                    // Summary and ranking come from one response. A missing result skips only the
                    // summary, while showExamList still runs and pads the list.
                    showTrainingExam(rankBean.getData().getResult());
                    showExamList(rankBean.getData().getAnswer_rank());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestId, String code, String errMsg, BaseBean baseBean) {
        // A failure of either request only shows the error message; no view is reset and nothing
        // is retried.
        UIUtils.showToast(errMsg);
    }

    /**
     * 管理员-显示任务内容数据
     */
    private void showTrainingContent(List<TrainingResourcesModel> resources) {
        // An empty or missing list leaves the adapter's current rows in place rather than clearing
        // them.
        if (CheckUtils.isEmpty(resources)) {
            return;
        }
        mAdapter.setNewData(resources);
    }

    /**
     * 管理员-显示考试数据
     */
    private void showTrainingExam(TrainingExamsRankResultModel result) {
        if (CheckUtils.isEmpty(result)) {
            return;
        }
        CynoTorUtils.showText(tvTitle, result.getBank_title());
        CynoTorUtils.showText(tvEndTime, "任务结束时间：" + result.getTask_end_time());
        CynoTorUtils.showText(tvTotalTime, "·完成考试人数：" + result.getDone_num() + "人次");
        CynoTorUtils.showText(tvNotPlayTime, "·未完成考试人数：" + result.getUn_done_num() + "人");
        vwProgress.setProgress(StringUtils.changePercentToPoint(result.getPercent()));   // 显示百分比
    }

    /**
     * 管理员-显示考核排名数据
     */
    private void showExamList(TrainingExamsRankAnswerModel answerRank) {
        try {
            // Starts empty so that, when the response has no exams_down, padding alone produces
            // the seven rows.
            List<ExamsDownModel> exams_down = new ArrayList<>();    // 其他排名列表数据

            // 没有数据时也固定显示7条占位
            if (CheckUtils.isEmpty(answerRank)) {
                // With no ranking at all the list still shows seven rows, each built with
                // ExamsDownModel(1).
                for (int i = 0; i < 7; i++) {
                    exams_down.add(new ExamsDownModel(1));
                }
                exAdapter.setNewData(exams_down);
                return;
            }

            // 前三名
            if (CheckUtils.isNotEmpty(answerRank.getExams_up())) {
                int mLength = 0;
                List<ExamsUpModel> exams_up = answerRank.getExams_up();
                if (CheckUtils.isNotEmpty(exams_up)) {
                    mLength = exams_up.size();
                    if (mLength > 0) {
                        // listInfo is cleared and refilled only for a non-empty list, so it stays
                        // in the same order as the podium views drawn below.
                        listInfo.clear();
                        listInfo.addAll(exams_up);
                    }
                }
                // Only indexes 0 to 2 have a podium slot, each with its own default drawable
                // passed to the loader. Extra entries stay in listInfo without a view, and with
                // fewer than three entries the unused slots keep their current content.
                for (int i = 0; i < mLength; i++) {
                    switch (i) {
                        case 0:
                            ExamsUpModel firstBean = exams_up.get(0);
                            GlideLoader.loadImageUrlAndDefRes(ivFirstAvatar, firstBean.getAvatar(), R.mipmap.ic_avatar_first);
                            CynoTorUtils.showText(tvFirstName, firstBean.getNickname());
                            CynoTorUtils.showText(tvFirstProgress, "考试得分:" + firstBean.getTotal_score());
                            break;
                        case 1:
                            ExamsUpModel secondBean = exams_up.get(1);
                            GlideLoader.loadImageUrlAndDefRes(ivSecondAvatar, secondBean.getAvatar(), R.mipmap.ic_avatar_second);
                            CynoTorUtils.showText(tvSecondName, secondBean.getNickname());
                            CynoTorUtils.showText(tvSecondProgress, "考试得分:" + secondBean.getTotal_score());
                            break;
                        case 2:
                            ExamsUpModel thirdBean = exams_up.get(2);
                            GlideLoader.loadImageUrlAndDefRes(ivThirdAvatar, thirdBean.getAvatar(), R.mipmap.ic_avatar_third);
                            CynoTorUtils.showText(tvThirdName, thirdBean.getNickname());
                            CynoTorUtils.showText(tvThirdProgress, "考试得分:" + thirdBean.getTotal_score());
                            break;
                    }
                }
            }
            if (CheckUtils.isNotEmpty(answerRank.getExams_down())) {
                // When present, the server's list is used directly, so the trimming and padding
                // below act on that list itself.
                exams_down = answerRank.getExams_down();
            }
            // Forces exactly seven rows. For example, 10 entries lose the last 3, 4 entries gain 3
            // rows built with ExamsDownModel(1), and 7 entries are left as they are.
            int mSize = exams_down.size();
            if (mSize > 7) {
                for (int i = 0; i < mSize - 7; i++) {
                    // Removing from the end on each pass keeps the first seven entries in their
                    // order.
                    exams_down.remove(exams_down.size() - 1);
                }
            } else if (mSize < 7) {
                for (int i = 0; i < 7 - mSize; i++) {
                    exams_down.add(new ExamsDownModel(1));
                }
            }
            exAdapter.setNewData(exams_down);
        } catch (Exception e) {

        }

    }

    /**
     * 管理员-显示练习数据
     */
    private void showTrainingExercises(List<TrainingExercisesModel> resources) {
        // As with the content list, an empty or missing list keeps the current rows.
        if (CheckUtils.isEmpty(resources)) {
            return;
        }
        eAdapter.setNewData(resources);
    }

}
