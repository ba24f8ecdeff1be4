/*
 * Shows one short training task for the current user. It fetches the task detail and fills a
 * progress ring, a status label, the publisher, the description and a countdown. It also lists the
 * task's resources, exercises and exams in three RecyclerViews, and tapping a row opens a viewer,
 * exercise or exam screen. onCreate binds the views and builds the adapters with no data. onStart
 * posts the detail request each time the screen becomes visible, so returning from a child screen
 * refetches the state. The detail request (id 0) and the submit request (id 1) both report to this
 * activity's onSuccess and onFailure, which switch on that id.
 */
package com.cynotor.app.training.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.decotration.TrainingDividerDecoration;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.play.activity.TrainingPlayActivity;
import com.cynotor.app.training.adapter.TrainingDetailContentAdapter;
import com.cynotor.app.training.adapter.TrainingDetailExamAdapter;
import com.cynotor.app.training.adapter.TrainingDetailExercisesAdapter;
import com.cynotor.app.training.model.ExamsModel;
import com.cynotor.app.training.model.ExercisesModel;
import com.cynotor.app.training.model.ResourcesModel;
import com.cynotor.app.training.model.TrainingDetailBean;
import com.cynotor.app.training.model.TrainingDetailInfo;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.RoundIndicatorView;
import com.cynotor.app.view.TimeRunTextView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

/**
 * 短训详情
 */
public class TrainingDetailActivity extends BaseTitleActivity implements HttpReqCallBack {

    /**
     * Resolved once when ButterKnife binds: red marks the unfinished or timed-out states, and the
     * theme colour marks the running or finished ones.
     */
    @BindColor(R.color.color_red_ff)
    int colorRed;
    @BindColor(R.color.theme_color)
    int colorTheme;
    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_exam)
    RecyclerView rvExam;
    @BindView(R.id.rv_exercises)
    RecyclerView rvExercises;
    @BindView(R.id.rv_progress)
    RoundIndicatorView rvProgress;
    @BindView(R.id.tv_count_down)
    TimeRunTextView tvCountDown;
    @BindView(R.id.tv_publisher)
    TextView tvPublisher;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_task_desc)
    TextView tvTaskDesc;
    /**
     * All three adapters start empty in initAdapter and are filled only by the showTraining
     * methods after a detail response.
     */
    private TrainingDetailContentAdapter mAdapter;
    private TrainingDetailExercisesAdapter eAdapter;
    private TrainingDetailExamAdapter exAdapter;
    private Context mContext;
    /**
     * User-task id from the launching intent. It is sent as id when fetching and as user_task_id
     * when submitting, and both requests are skipped while it is empty.
     */
    private String taskId;
    private String taskTitle;
    /**
     * Task id taken from the latest detail response, as opposed to the user-task id above.
     * Exercise and exam screens receive this one.
     */
    private String newTaskId = "";

    private void initAdapter() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new TrainingDividerDecoration(mContext));
        mAdapter = new TrainingDetailContentAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ResourcesModel item = mAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(item)) {
                    String type = item.getType();

                    // Office documents and PDFs open in the file web viewer by resource id and
                    // title, and video opens the player with the whole model. Any other type does
                    // nothing on tap.
                    if (type.equals("word") || type.equals("ppt") || type.equals("excel") || type.equals("pdf")) {
                        FileWebviewActivity.start(mContext,
                                mAdapter.getItem(position).getResource_id(),
                                mAdapter.getItem(position).getTitle());
                    } else if (type.equals("video")) {
                        TrainingPlayActivity.start(mContext, item);

                    }

                }

            }
        });


        rvExercises.setLayoutManager(new LinearLayoutManager(mContext));
        rvExercises.addItemDecoration(new TrainingDividerDecoration(mContext));
        rvExercises.setFocusable(false);
        eAdapter = new TrainingDetailExercisesAdapter(null);
        rvExercises.setAdapter(eAdapter);
        eAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Exercise rows open with the row's own id plus the task id from the response,
                // without checking any state of the row.
                ExerciseWebviewActivity.start(mContext, eAdapter.getItem(position).getId(), newTaskId);

            }
        });


        rvExam.setLayoutManager(new LinearLayoutManager(mContext));
        rvExam.addItemDecoration(new TrainingDividerDecoration(mContext));
        rvExam.setFocusable(false);
        exAdapter = new TrainingDetailExamAdapter(null);
        rvExam.setAdapter(exAdapter);
        exAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ExamsModel item = exAdapter.getItem(position);
                if (CheckUtils.isNotEmpty(item)) {

                    // Answer statuses "0" to "3" each open the exam screen with the same
                    // arguments, and any other status does nothing on tap.
                    String answer_status = item.getAnswer_status();
                    if (answer_status.equals("0")) {
                        ExaminationWebviewActivity.start(mContext, exAdapter.getItem(position).getId(), newTaskId);

                    } else if (answer_status.equals("1")) {
                        ExaminationWebviewActivity.start(mContext, exAdapter.getItem(position).getId(), newTaskId);
                    } else if (answer_status.equals("2")) {
                        ExaminationWebviewActivity.start(mContext, exAdapter.getItem(position).getId(), newTaskId);
                    } else if (answer_status.equals("3")) {
                        ExaminationWebviewActivity.start(mContext, exAdapter.getItem(position).getId(), newTaskId);
                    }

                }

            }
        });


    }

    /**
     * Must run after ButterKnife.bind because it touches bound views. taskId is read here, before
     * onStart, which is the first place that needs it.
     */
    private void initData() {

        mContext = this;

        initTitle();
        initAdapter();

        taskId = getIntent().getStringExtra("taskId");

    }

    private void initTitle() {
        taskTitle = getIntent().getStringExtra("taskTitle");
        if (CheckUtils.isNotEmpty(taskTitle)) {
            txtTabTitle.setText(taskTitle);
        }
        // The title bar's right-hand text becomes the submit action, and its visibility later
        // follows the task status through showOrHideSubmit. The click only reads taskId when
        // tapped, so reading taskId after initTitle is fine.
        tvNotice.setText("提交");
        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckUtils.isNotEmpty(taskId)) {
                    submitData();
                }
            }
        });
    }

    /**
     * Request id 0 routes the reply to the detail branch of onSuccess, which casts the result to
     * the TrainingDetailBean passed here.
     */
    private void requestData() {
        OkHttpUtils.post().url("https://api.training.example/api/v1/train-task-userinfo")
                .addHeader("source", "examplecloud")
                .addParams("token", BaseApplication.token)
                .addParams("id", taskId).id(0).build()
                .execute(new MyCallBack(mContext, this, new TrainingDetailBean()));

    }

    private void showOrHideSubmit(boolean isShow) {
        tvNotice.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps status_key to label, colours and submit visibility. "1" is running (theme colour,
     * submit shown). "2" is finished and "3" is unfinished, with no submit and theme or red colour
     * respectively. "4" is timed out (red, no submit). Any other key is treated like running.
     */
    private void showTaskState(TrainingDetailInfo info) {
        // watch_process_num is a fraction turned into a percentage and truncated: "0.756" gives
        // 75.6, which becomes 75.
        rvProgress.setCurrentNumAnim((int) (Float.parseFloat(info.getWatch_process_num()) * 100));
        String status_key = info.getStatus_key();
        if (status_key.equals("1")) {
            //进行中
            tvState.setText("进行中");
            tvState.setTextColor(colorTheme);
            tvCountDown.setTextColor(colorTheme);
            showOrHideSubmit(true);
        } else if (status_key.equals("2")) {
            //已完成
            tvState.setText("已完成");
            tvNotice.setVisibility(View.GONE);
            tvState.setTextColor(colorTheme);
            tvCountDown.setTextColor(colorTheme);
            showOrHideSubmit(false);
        } else if (status_key.equals("3")) {
            //未完成
            tvState.setText("未完成");
            tvState.setTextColor(colorRed);
            tvCountDown.setTextColor(colorRed);
            showOrHideSubmit(false);
        } else if (status_key.equals("4")) {
            //已超时
            tvState.setText("已超时");
            tvState.setTextColor(colorRed);
            showOrHideSubmit(false);
        } else {
            tvState.setText("进行中");
            tvState.setTextColor(colorTheme);
            tvCountDown.setTextColor(colorTheme);
            showOrHideSubmit(true);
        }

        // The server's status text is then passed to the same label through CynoTorUtils.showText,
        // after the fixed text set above. The publisher and description go through the same
        // helper.
        CynoTorUtils.showText(tvState, info.getStatus_value());
        CynoTorUtils.showText(tvPublisher, info.getUser_name());
        CynoTorUtils.showText(tvTaskDesc, info.getDescription());

        // The digital-style font is loaded from assets on every call, which means on every detail
        // response.
        Typeface mFont = Typeface.createFromAsset(getAssets(), "fonts/DIGITAL-Regular.ttf");
        tvCountDown.setTypeface(mFont);//添加字体


        // The listener is attached before startTime so that the end of the countdown reaches
        // updateUi, which switches the screen to the timed-out look without a refetch.
        tvCountDown.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
            @Override
            public void onTimeStart() {
            }

            @Override
            public void onTimeEnd() {
                updateUi();
            }
        });


        // Only a running task counts down. distance_end_time must parse as a long, in whatever
        // unit TimeRunTextView.startTime expects.
        if ("1".equals(info.getStatus_key())) {
            tvCountDown.startTime(Long.parseLong(info.getDistance_end_time()));
        }

    }


    /**
     * An empty or missing list returns early, leaving whatever the adapter held from an earlier
     * response in place. The exam and exercise versions below behave the same way.
     */
    private void showTrainingContent(List<ResourcesModel> list) {
        if (CheckUtils.isEmpty(list)) {
            return;
        }
        mAdapter.setNewData(list);

    }

    private void showTrainingExam(List<ExamsModel> list) {
        if (CheckUtils.isEmpty(list)) {
            return;
        }
        exAdapter.setNewData(list);

    }

    private void showTrainingExercises(List<ExercisesModel> list) {
        if (CheckUtils.isEmpty(list)) {
            return;
        }
        eAdapter.setNewData(list);

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-activity Context such as
     * the application.
     */
    public static void start(Context context, String taskId, String taskTitle) {
        Intent starter = new Intent(context, TrainingDetailActivity.class);
        starter.putExtra("taskId", taskId);
        starter.putExtra("taskTitle", taskTitle);

        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * Request id 1 routes the reply to the submit branch of onSuccess. The request posts the
     * user-task id from the intent, not newTaskId.
     */
    private void submitData() {

        OkHttpUtils.post().url("https://api.training.example/api/v1/train-task-submit").addHeader("source", "examplecloud").addParams("token", BaseApplication.token).addParams("user_task_id", taskId).id(1).build().execute(new MyCallBack(mContext, this, new ResponseBean()));
    }

    /**
     * Gives the same red, no-submit state as status "4" once the countdown ends.
     */
    private void updateUi() {
        tvCountDown.setTextColor(colorRed);
        tvState.setText("已超时");
        tvState.setTextColor(colorRed);
        tvCountDown.setTextColor(colorRed);
        showOrHideSubmit(false);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_training_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        initData();
    }


    /**
     * Both requests end here on failure and only show the message, so the screen keeps whatever it
     * showed before.
     */
    @Override
    public void onFailure(int requestCode, String errCode, String msg, BaseBean baseBean) {
        UIUtils.showToast(msg);
    }

    /**
     * Refetches on every start, so the status, progress and lists are refreshed after returning
     * from a viewer, exercise or exam screen.
     */
    @Override
    protected void onStart() {
        super.onStart();

        if (CheckUtils.isNotEmpty(taskId)) {
            requestData();

        }

    }


    @Override
    public void onSuccess(int requestCode, String json, BaseBean bean) {
        switch (requestCode) {
            case 0:
                TrainingDetailBean data = (TrainingDetailBean) bean;
                // A missing bean or missing data leaves the screen unchanged.
                if (CheckUtils.isEmpty(data)) {
                    return;
                }
                if (CheckUtils.isEmpty(data.getData())) {
                    return;
                }

                // Stored before the lists are filled, so every exercise or exam row that can be
                // tapped already has this id.
                newTaskId = data.getData().getTask_id();
                showTaskState(data.getData());
                showTrainingContent(data.getData().getResources());

                showTrainingExercises(data.getData().getExercises());
                showTrainingExam(data.getData().getExams());

                break;
            case 1:
                // A successful submit marks the task done locally without refetching the detail,
                // and tells the caller so when the user leaves.
                setResult(RESULT_OK);
                // The toast text comes from the submit response's info field.
                ResponseBean res = (ResponseBean) bean;
                UIUtils.showToast(res.getInfo());
                tvState.setText("已完成");
                tvState.setTextColor(colorTheme);
                tvCountDown.setTextColor(colorTheme);
                showOrHideSubmit(false);
                break;

        }

    }
}
