/*
 * Shows one assigned task from an employee's side: it loads the task details and the ranking from
 * the server, fills the page, and lets the employee watch the linked course, take the quiz and
 * submit the required texts. onCreate reads the intent extras and calls initData, which fires the
 * detail request (id 0) and the ranking request (id 5). Every response returns through onSuccess
 * or onFailure, keyed by request id, which also covers submit (id 2) and delete (id 4). Fields
 * such as taskBean, course_lists_id, isDelete and courseBean are filled from responses and read
 * later by click handlers, so they stay empty or at their defaults until the detail request
 * succeeds. A quiet refresh is scheduled five seconds after each resume and cancelled on pause,
 * and an UpdateTaskStateEvent reloads everything.
 */
package com.cynotor.app.controller.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.NoDoubleClickListener;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.controller.adapter.TaskRankingAdapter;
import com.cynotor.app.controller.model.TaskDetailRankingBean;
import com.cynotor.app.decotration.SimpleDividerDecoration;
import com.cynotor.app.eventbus.RefTaskRemindActivity;
import com.cynotor.app.eventbus.RefWorkingFragment;
import com.cynotor.app.eventbus.UpdateTaskStateEvent;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.CourseItemBean;
import com.cynotor.app.model.EmployeeDetailsBean;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.model.TaskBean;
import com.cynotor.app.model.TaskResultBean;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.CircleImageView;
import com.cynotor.app.view.MissionDialog;
import com.cynotor.app.view.MyDialog;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.view.TimeRunTextView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 员工任务详情
 * */
public class NewTaskDetailEmployeeActivity extends BaseTitleActivity implements HttpReqCallBack {
    /**
     * Views below are injected by ButterKnife.bind in onCreate, so no code may touch them before
     * that call.
     */
    @BindView(R.id.img_head)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_watch_process)
    TextView tvWatchProcess;
    @BindView(R.id.et_task_detail_employee_comments)
    EditText etTaskDetailEmployeeComments;
    @BindView(R.id.et_task_detail_employee_comments_one)
    EditText etTaskDetailEmployeeCommentsOne;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;        //每一项视图
    @BindView(R.id.tv_task_detail_employee_success_rate)
    TextView tvTaskDetailEmployeeSuccessRate;       //题库
    @BindView(R.id.line_task_detail_employee_exam)
    LinearLayout lineTaskDetailEmployeeExam;
    @BindView(R.id.tv_kecheng)
    TextView tvKecheng;
    @BindView(R.id.tv_experience)
    TextView tvExperience;
    @BindView(R.id.ly_gaijin)
    LinearLayout ly_gaijin;
    @BindView(R.id.tv_gaijin)
    TextView tvGaijin;
    @BindView(R.id.tv_plan)
    TextView tvPlan;
    @BindView(R.id.txt_tab_title)
    TextView txtTabTitle;
    @BindView(R.id.txt_back)
    ImageView txtBack;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.ll_learning_situation)
    LinearLayout llLearning_situation;     //学习情况
    @BindView(R.id.tv_notice)
    TextView tvNotice;  //提交
    @BindView(R.id.relativelauout_sharing_task)
    LinearLayout relativeLayoutSharingTask;
    /**
     * Grid of the task's images, filled with a new MyAdapter on each detail response that carries
     * at least one image; tapping a cell opens seeImage at that position.
     */
    @BindView(R.id.mineMainview)
    GridView rlvTask;
    @BindView(R.id.tv_task_detail_employee_success_time)
    TextView tvTaskDetailEmployeeSuccessTime;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_show_count_down)
    LinearLayout llShowCountDown;
    /**
     * Started in showTask with the server's count_down value; when it runs out, its listener calls
     * updateUi.
     */
    @BindView(R.id.tv_count_down)
    TimeRunTextView tvCountDown;
    @BindView(R.id.tv_task_state)
    TextView tvTaskState;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_min)
    TextView tvMin;
    @BindView(R.id.ll_eye)
    LinearLayout llEye;  //人脸识别
    @BindView(R.id.tv_eye_state)
    TextView tvEyeState;  //人脸识别状态
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tv_sharing_nickname)
    TextView tvSharingNickname;
    @BindView(R.id.iv_sharing_author_avator)
    ImageView ivSharingAuthorAvatar;
    @BindView(R.id.tv_sharing_complete_date)
    TextView tvSharingCompleteDate;
    @BindView(R.id.tv_sharing_task_title)
    TextView tvSharingTaskTitle;
    @BindView(R.id.tv_course_teacher)
    TextView tvCourseTeacher;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_sharing_task_desc)
    TextView tvSharingTaskDesc;
    @BindView(R.id.rl_view)
    RelativeLayout rlView;
    @BindView(R.id.ly_task_ranking)
    LinearLayout ly_task_ranking;  //任务排名布局
    @BindView(R.id.iv_first_avatar)
    CircleImageView iv_first_avatar;
    @BindView(R.id.tv_first_name)
    TextView tv_first_name;
    @BindView(R.id.tv_first_progress)
    TextView tv_first_progress;
    @BindView(R.id.iv_second_avatar)
    CircleImageView iv_second_avatar;
    @BindView(R.id.tv_second_name)
    TextView tv_second_name;
    @BindView(R.id.tv_second_progress)
    TextView tv_second_progress;
    @BindView(R.id.iv_third_avatar)
    CircleImageView iv_third_avatar;
    @BindView(R.id.tv_third_name)
    TextView tv_third_name;
    @BindView(R.id.tv_third_progress)
    TextView tv_third_progress;
    /**
     * Holds the entries after the podium (un_rank), rebuilt with a fresh adapter on every ranking
     * response.
     */
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private Context mContext;
    /**
     * task_id comes from the intent and is sent with every request. answer_status is set, to "2",
     * only after the quiz screen returns RESULT_OK, and from then on it blocks reopening the quiz.
     */
    private String task_id, answer_status;
    private String task_desc;
    /**
     * Intent extra: "1" is submit mode, with the back-key guard and the submit label; "2" makes
     * showSuccess show the stored answers read-only.
     */
    private String taskStatus;
    /**
     * Stays "0" until a detail response overwrites it, so deleteTask refuses to run before the
     * task has loaded.
     */
    private String isDelete = "0";
    /**
     * Read from the "task_type" extra. "3" switches the input labels, hides the ranking, course
     * and learning sections and skips the course-id check on submit.
     */
    private String newTaskType;
    private TaskBean taskBean;
    /**
     * Integer task type from the server's TaskBean, separate from newTaskType; playVideo acts only
     * when it is 1.
     */
    private int task_type;
    /**
     * Caller extra that picks which EventBus refresh event is posted after a successful submit
     * ("1" or "2"); any other value posts none.
     */
    private String type = "";
    private String experience;//完成进度
    private String plan;//成果汇报
    /**
     * Set by showCourse from the detail response; sent as course_id on submit and passed on to the
     * quiz and to the course player.
     */
    private String course_lists_id;
    private CourseItemBean courseBean;
    /**
     * Quiz page address taken from the task in showTask and opened in WebViewActivity.
     */
    private String question_url;

    /**
     * 当前用户信息
     */
    private ResUserInfo.UserInfo userInfo;

    /**
     * Shared progress dialog created in onCreate. deleteTask replaces it with a new instance, and
     * the response callbacks dismiss whichever instance the field holds.
     */
    private MyLoadProgressDialog myLoadProgressDialog;

    /**
     * showTaskRank runs on every ranking response and addItemDecoration stacks decorations, so
     * this flag keeps rv_list at a single divider.
     */
    private boolean rankDividerAdded = false;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
     * thread, so refreshRunnable runs there.
     */
    private final Handler refreshHandler = new Handler();

    /**
     * Refetches the detail and the ranking without showing the progress dialog. It does not post
     * itself again, so each resume gives exactly one delayed refresh.
     */
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            getNewurl();
            getNewTaskRanking();
        }
    };

    /**
     * 任务中布局
     */
    private void initData() {
        //获取数据
        geturl();
        //获取排名数据
        getTaskRanking();
        // Runs just after the two requests are sent, not after they return, so it depends only on
        // intent state; the listener it installs reads course_lists_id when tapped.
        loadData();
        //题库,跳转到题库
        initText();
    }

    /**
     * Installs the quiz click handler. The quiz opens in WebViewActivity with request code 132,
     * and onActivityResult parses its result.
     */
    private void initText() {
        lineTaskDetailEmployeeExam.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A null status (nothing answered yet this session) opens the quiz; once a result
                // has come back as "2", taps do nothing.
                if (answer_status == null || !answer_status.equals("2")) {
                    Intent intent = new Intent();
                    intent.putExtra("url", question_url);
                    intent.putExtra("task_id", task_id);
                    intent.putExtra("course_list_id", course_lists_id);
                    intent.putExtra("type", 3);
                    intent.setClass(NewTaskDetailEmployeeActivity.this, WebViewActivity.class);
                    startActivityForResult(intent, 132);
                }
            }
        });
    }

    /**
     * Checks each text box against the task's flags: a flag of "1" marks the field as required.
     * For example, with is_experience "1" and only spaces typed, trim gives "", a toast appears
     * and no request is sent. If taskBean is still null, both checks pass. The wording of the
     * toast depends on whether newTaskType is "3".
     */
    private void commit() {//提交
        experience = etTaskDetailEmployeeComments.getText().toString().trim();
        if (taskBean != null && "1".equals(taskBean.getIs_experience()) && (experience == null || experience.equals(""))) {//提交时判断是否有必填项
            if ("3".equals(newTaskType)) {
                UIUtils.showToast("完成进度不能为空");
            } else {
                UIUtils.showToast("心得不能为空");
            }
            return;
        }
        plan = etTaskDetailEmployeeCommentsOne.getText().toString().trim();

        if (taskBean != null && "1".equals(taskBean.getIs_plan()) && (plan == null || plan.equals(""))) {//提交时判断是否有必填项
            if ("3".equals(newTaskType)) {
                UIUtils.showToast("成果汇报不能为空");
            } else {
                UIUtils.showToast("改进计划不能为空");
            }
            return;
        }

        // getCommitUrl reads both boxes again itself; the trimmed values stored in experience and
        // plan are not passed to it.
        getCommitUrl();
    }

    /**
     * Asks for confirmation first; the positive button closes the dialog and then calls
     * deleteTask, which still checks the delete permission.
     */
    private void deleteTaskDialog() {//删除提示
        final MyDialog myDialog = new MyDialog(this, "确定删除该任务吗？", true, true);
        myDialog.show();
        myDialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                deleteTask();
            }
        });

    }

    /**
     * Keeps the bean for playVideo and stores course_lists_id, which unlocks submit for tasks
     * whose type is not "3".
     */
    private void showCourse(CourseItemBean courseBean) {//显示课程信息
        this.courseBean = courseBean;
        GlideLoader.loadUrlFixImage(UIUtils.getContext(), courseBean.getCourse_cover(), ivSharingAuthorAvatar);
        tvCourseTitle.setText(courseBean.getTitle());
        course_lists_id = courseBean.getCourse_lists_id();
        // When both name and position are present, the line shows both. When only intro
        // is present, the line is hidden.
        if (courseBean.getAuthor_name() != null && courseBean.getAuthor_position() != null) {
            tvCourseTeacher.setText(courseBean.getAuthor_name() + "  " + courseBean.getAuthor_position());
        } else if (courseBean.getAuthor_name() != null) {
            tvCourseTeacher.setText(courseBean.getAuthor_name());
        } else if (courseBean.getAuthor_intro() != null) {
            tvCourseTeacher.setText(courseBean.getAuthor_position());
            tvCourseTeacher.setVisibility(View.GONE);
        }

    }

    /**
     * Image URLs handed to the big-image viewer; cleared and refilled on each detail response that
     * has images.
     */
    private ArrayList<String> recordPaths = new ArrayList<>();

    /**
     * In the finished state ("2"), a flag of "2" means the field was not requested; otherwise the
     * saved answer is shown as text. In every other state, an editor is shown only when its flag
     * is exactly "1", and the section is hidden for any other value, null included.
     */
    private void showSuccess(TaskResultBean taskResultBean) {

        if ("2".equals(taskStatus)) { //如果加载结束
            if (taskResultBean.getIs_experience() != null && "2".equals(taskResultBean.getIs_experience())) {//是否是必填项
                tvKecheng.setVisibility(View.GONE);//完成进度
            } else {
                tvExperience.setVisibility(View.VISIBLE);
                tvExperience.setText(taskResultBean.getExperience());
            }

            if (taskResultBean.getIs_plan() != null && "2".equals(taskResultBean.getIs_plan())) {
                ly_gaijin.setVisibility(View.GONE);
                tvGaijin.setVisibility(View.GONE);
            } else {
                tvPlan.setVisibility(View.VISIBLE);
                tvPlan.setText(taskResultBean.getPlan());
            }
        } else {
            if (taskResultBean.getIs_experience() != null && "1".equals(taskResultBean.getIs_experience())) {//是否是必填项
                etTaskDetailEmployeeComments.setVisibility(View.VISIBLE);
            } else {
                tvKecheng.setVisibility(View.GONE);//完成进度
            }

            if (taskResultBean.getIs_plan() != null && "1".equals(taskResultBean.getIs_plan())) {
                etTaskDetailEmployeeCommentsOne.setVisibility(View.VISIBLE);
            } else {
                tvGaijin.setVisibility(View.GONE);
                ly_gaijin.setVisibility(View.GONE);
            }
            // The completion time makes sense only for a finished task, so it is hidden in every
            // other state.
            tvTaskDetailEmployeeSuccessTime.setVisibility(View.GONE);//成功时间
        }
    }

    /**
     * Fills the header, the countdown, the state colour, face-auth and learning data from the task
     * and its first result entry; newTaskType decides which sections are filled.
     */
    private void showTask(final TaskBean task, TaskResultBean taskResult) {
        // A failure while loading the avatar is swallowed so the rest of the header still renders.
        try {
            GlideLoader.loadAvatarImage(getApplicationContext(), task.getAvatar(), ivAvatar);//显示头像
        } catch (Exception e) {

        }
        tvSharingTaskTitle.setText(task.getTask_title());//任务标题
        tvSharingCompleteDate.setText(task.getAdd_date());//提交时间
        question_url = task.getQuestion_url();
        // The description comes from the intent extra, not from the server response.
        tvSharingTaskDesc.setText(task_desc);

        task_type = task.getTask_type();
        time.setText("任务结束时间:  " + task.getEnd_date());   //结束时间

        tvTaskState.setText(taskResult.getStatus_value());
        // The countdown runs only when the task enables it (any value other than "0") and the
        // result is not finished ("2"). For example, is_count_down "1", task_status "1" and
        // count_down "3600" start the timer with 3600.
        if (!"0".equals(task.getIs_count_down()) && !"2".equals(taskResult.getTask_status())) {
            //显示倒计时
            Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/DIGITAL-Regular.ttf");
            tvCountDown.setTypeface(fontFace);
            tvCountDown.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                @Override
                public void onTimeStart() {

                }

                @Override
                public void onTimeEnd() {
                    // Expiry only relabels the state as unfinished through updateUi; the submit
                    // button and its listener stay as they are.
                    updateUi();
                }
            });
            tvCountDown.startTime(Long.parseLong(task.getCount_down()));
            llShowCountDown.setVisibility(View.VISIBLE);

        } else {
            llShowCountDown.setVisibility(View.GONE);
        }

        // Submit is hidden for finished results and for type-3 tasks; otherwise it is shown.
        if ("2".equals(taskResult.getTask_status()) || "3".equals(newTaskType)) {
            tvSubmit.setVisibility(View.GONE);
        } else {
            tvSubmit.setVisibility(View.VISIBLE);
        }

        // Status keys 1 and 2 share the theme colour; any key outside 1 to 4 leaves the colour
        // from the layout or from an earlier render.
        switch (taskResult.getStatus_key()) {
            case 1:
            case 2:
                tvTaskState.setTextColor(getResources().getColor(R.color.theme_color));
                break;
            case 3:
                tvTaskState.setTextColor(getResources().getColor(R.color.score_6));
                break;
            case 4:
                tvTaskState.setTextColor(getResources().getColor(R.color.score_2));
                break;
        }

        tvProgress.setText(taskResult.getWatch_process());

        // Type-3 tasks skip face authentication and learning statistics; onCreate has already
        // hidden the learning block for them.
        if (!"3".equals(newTaskType)) {
            //人脸识别
            if ("1".equals(task.getIs_auth_face())) {
                llEye.setVisibility(View.VISIBLE);
                String auth_face_status = taskResult.getAuth_face_status();
                // Statuses "0" and "1" both read as not authenticated; a value outside "0" to "3"
                // leaves the previous text and background.
                if (auth_face_status.equals("0")) {
                    tvEyeState.setText("未认证");
                    tvEyeState.setBackground(mContext.getResources().getDrawable(R.drawable.all_orange_bg_shape));
                } else if (auth_face_status.equals("1")) {
                    tvEyeState.setText("未认证");
                    tvEyeState.setBackground(mContext.getResources().getDrawable(R.drawable.all_orange_bg_shape));
                } else if (auth_face_status.equals("2")) {
                    tvEyeState.setText("认证成功");
                    tvEyeState.setBackground(mContext.getResources().getDrawable(R.drawable.all_light_green_bg_shape));
                } else if (auth_face_status.equals("3")) {
                    tvEyeState.setText("认证失败");
                    tvEyeState.setBackground(mContext.getResources().getDrawable(R.drawable.all_red_bg_shape));
                }
            } else {
                llEye.setVisibility(View.GONE);
            }
            //学习情况
            if ("0".equals(taskResult.getIs_show_study())) {//是否显示
                llLearning_situation.setVisibility(View.GONE);
            } else {
                llLearning_situation.setVisibility(View.VISIBLE);
                tvHour.setText(taskResult.getCourse_time());
                tvMin.setText(taskResult.getWatch_time());
            }
        }
        tvSharingNickname.setText("发布者: " + task.getAdd_by_name());
    }

    /**
     * The first three on_rank entries fill the fixed podium slots, and later entries in that list
     * are ignored. un_rank fills the scrolling list. Any exception while binding is swallowed, so
     * a bad response leaves the section partly filled.
     */
    private void showTaskRank(TaskDetailRankingBean rankingBean) {
        try {
            if (CheckUtils.isNotEmpty(rankingBean)) {
                List<TaskDetailRankingBean.DataBean.OnRankBean> rankBeanList = rankingBean.getData().getOn_rank();
                if (CheckUtils.isNotEmpty(rankBeanList)) {
                    for (int i = 0; i < rankBeanList.size(); i++) {
                        TaskDetailRankingBean.DataBean.OnRankBean onRankBean = rankBeanList.get(i);
                        if (i == 0) {
                            // An empty avatar string skips loading and leaves whatever image the
                            // slot already shows.
                            if (!"".equals(onRankBean.getAvatar())) {
                                GlideLoader.loadAvatarImageUrl(iv_first_avatar, onRankBean.getAvatar());
                            }
                            CynoTorUtils.showText(tv_first_name, onRankBean.getNickname());
                            CynoTorUtils.showText(tv_first_progress, "完成度" + onRankBean.getPlay_completion());
                        } else if (i == 1) {
                            if (!"".equals(onRankBean.getAvatar())) {
                                GlideLoader.loadAvatarImageUrl(iv_second_avatar, onRankBean.getAvatar());
                            }
                            CynoTorUtils.showText(tv_second_name, onRankBean.getNickname());
                            CynoTorUtils.showText(tv_second_progress, "完成度" + onRankBean.getPlay_completion());

                        } else if (i == 2) {
                            if (!"".equals(onRankBean.getAvatar())) {
                                GlideLoader.loadAvatarImageUrl(iv_third_avatar, onRankBean.getAvatar());
                            }
                            CynoTorUtils.showText(tv_third_name, onRankBean.getNickname());
                            CynoTorUtils.showText(tv_third_progress, "完成度" + onRankBean.getPlay_completion());
                        }
                    }
                }

                if (CheckUtils.isNotEmpty(rankingBean.getData().getUn_rank())) {
                    if (rankingBean.getData().getUn_rank().size() > 0) {
                        // A new layout manager and adapter are set each time, so the previous list
                        // is replaced rather than appended to.
                        rv_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                        if (!rankDividerAdded) {
                            rv_list.addItemDecoration(new SimpleDividerDecoration(mContext));
                            rankDividerAdded = true;
                        }
                        TaskRankingAdapter adapter = new TaskRankingAdapter(rankingBean.getData().getUn_rank());
                        rv_list.setAdapter(adapter);
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * The extra keys match the ones onCreate reads; note that "task_type" ends up in newTaskType.
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start the page.
     */
    public static void start(Context context, String task_id, String task_type, String task_desc, String taskStatus, String type) {
        Intent intent = new Intent(context, NewTaskDetailEmployeeActivity.class);
        intent.putExtra("task_id", task_id);
        intent.putExtra("task_type", task_type);
        intent.putExtra("task_desc", task_desc);
        intent.putExtra("taskStatus", taskStatus);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /*
     * title的点击事件
     * title返回键
     * */
    @OnClick({R.id.tv_submit, R.id.relativelauout_sharing_task, R.id.txt_back})
    public void onViewClicked(View view) {
        // The submit label and the course card both start playback; the back arrow shows the leave
        // guard only in submit mode ("1").
        switch (view.getId()) {
            case R.id.tv_submit:
                playVideo();
                break;
            case R.id.relativelauout_sharing_task://播放视频
                playVideo();
                break;
            case R.id.txt_back:
                if ("1".equals(taskStatus)) {
                    toBack();
                } else {
                    finish();
                }
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key in submit mode is redirected to toBack; other keys and other states
        // follow the default handling.
        if ("1".equals(taskStatus)) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return toBack();
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Shows the leave dialog only while the notice label reads 提交, which loadData sets for state
     * "1". It returns true in every case, so the back key is consumed here and the page closes
     * only through the dialog's positive button.
     */
    private boolean toBack() {
        if ("提交".equals(tvNotice.getText().toString().trim())) {
            final MissionDialog myDialog = new MissionDialog(mContext, "任务未完成", true, true, "任务还未完成,是否离开当前页面");
            myDialog.show();
            myDialog.setForceControl();
            myDialog.positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                    finish();
                }
            });
        }
        return true;
    }

    /**
     * 视频处理事件
     */
    private void playVideo() {

        // Needs the course from the detail response and a server task type of 1; otherwise the tap
        // does nothing.
        if (CheckUtils.isNotEmpty(courseBean) && task_type == 1) {
            if (CheckUtils.isNotEmpty(course_lists_id)) {
                // A video_source of "1" uses CoursePlayActivity and passes the face-auth flag; any
                // other source hands the whole course bean to PlayVideoActivity.
                if ("1".equals(taskBean.getVideo_source())) {
                    CoursePlayActivity.start(mContext, course_lists_id, task_id, taskBean.getIs_auth_face());
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, PlayVideoActivity.class);
                    intent.putExtra("videoInfoBean", courseBean);
                    startActivity(intent);
                }
            } else {
                // Reached when a course was returned but carried no course_lists_id.
                UIUtils.showToast("数据异常，请稍后重试");
            }

        }
    }

    /**
     * Delivered on the main thread; reruns the whole initData sequence, including the progress
     * dialog and fresh listeners.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(UpdateTaskStateEvent event) {
        initData();//获取数据
    }

    /**
     * runOnUiThread makes the view changes safe whichever thread the countdown callback uses; it
     * only changes the state text, its colour and the countdown row.
     */
    private void updateUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvTaskState.setText("未完成");
                tvTaskState.setTextColor(getResources().getColor(R.color.score_6));
                llShowCountDown.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Sets the notice/submit control from the intent state and the page title; it makes no
     * request.
     */
    private void loadData() {//刷新界面
        tvSharingNickname.setVisibility(View.VISIBLE);

        if (taskStatus.equals("1")) {
            tvNotice.setVisibility(View.VISIBLE);
            tvNotice.setText("提交");
            tvNotice.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Type-3 tasks submit without a course. Other types also need course_lists_id,
                    // which stays null until showCourse runs, so an early tap shows 无课程id. A label
                    // other than 提交 reports that the task was already submitted.
                    if ("3".equals(newTaskType)) {
                        if (tvNotice.getText().toString().trim().equals("提交")) {
                            commit();
                        } else {
                            UIUtils.showToast("已经提交");
                        }
                    } else {
                        if (tvNotice.getText().toString().trim().equals("提交") && course_lists_id != null) {
                            commit();
                        } else if (course_lists_id == null) {
                            UIUtils.showToast("无课程id");
                        } else {
                            UIUtils.showToast("已经提交");
                        }
                    }
                }
            });
        } else if (!taskStatus.equals("2")) {
            // Hidden for states other than "1" and "2"; in state "2" the control keeps whatever
            // visibility the layout gives it.
            tvNotice.setVisibility(View.GONE);
        }
        txtTabTitle.setText("任务详情");
    }

    /*
    * 删除任务
    * */
    public void deleteTask() {
        // isDelete comes from the last detail response; "0", the default, blocks the call before
        // any request is sent.
        if ("0".equals(isDelete)) {
            UIUtils.showToast("没有删除任务权限");
            return;
        }
        // Replaces the shared dialog so that onSuccess or onFailure dismisses this instance.
        myLoadProgressDialog = new MyLoadProgressDialog(this);
        myLoadProgressDialog.show();
        // id 4 routes the reply to onSuccess, which closes the page; failures only show the
        // message.
        OkHttpUtils
                .post()
                .url("https://api.app.example/api/v1/task-delete")
                .addHeader("source", "examplesource")
                .addParams("token", BaseApplication.token)
                .addParams("task_id", task_id)
                .addParams("type_status", "2")
                .id(4)
                .build()
                .execute(new MyCallBack(this, this, new ResponseBean()));
    }

    /*
     * 获取提交接口
     * */
    public void getCommitUrl() {
        // Turns null into an empty string so that course_id is always sent, as happens for tasks
        // without a course.
        if (course_lists_id == null || "".equals(course_lists_id)) {//如果是第三种提交项
            course_lists_id = "";
        }
        // Reuses the dialog created in onCreate or the one deleteTask made later.
        myLoadProgressDialog.show();
        // id 2 makes onSuccess set RESULT_OK, post the refresh event chosen by type, and finish.
        OkHttpUtils.post()
                .url("https://api.app.example/api/v1/task-complete")
                .addHeader("source", "examplesource")
                .addParams("token", BaseApplication.token)
                .addParams("task_id", task_id)
                .addParams("course_id", course_lists_id)
                .addParams("experience", etTaskDetailEmployeeComments.getText().toString().trim())
                .addParams("plan", etTaskDetailEmployeeCommentsOne.getText().toString().trim())
                .id(2)
                .build()
                .execute(new MyCallBack(this, this, new ResponseBean()));
    }


    /**
     * Same request as getTaskRanking but with no dialog, for the background refresh.
     */
    public void getNewTaskRanking() {
        OkHttpUtils.get()
                .url("https://api.app.example/api/v1/task-ranking")
                .addHeader("source", "examplesource")
                .addParams("token", BaseApplication.token)
                .addParams("task_id", task_id)
                .id(5)
                .build()
                .execute(new MyCallBack(this, this, new TaskDetailRankingBean()));
    }

    /*
     * 获取url
     * 绑定我们需要的数据
     * */
    public void getNewurl() {
        // Same request as geturl but with no dialog. userInfo must already be loaded, which
        // onCreate does before any call.
        OkHttpUtils
                .get()
                .url("https://api.app.example/api/v1/task-user-info")
                .addHeader("source", "examplesource")
                .addParams("token", BaseApplication.token)
                .addParams("task_id", task_id)
                .addParams("user_id", userInfo.getId())
                .id(0)
                .build()
                .execute(new MyCallBack(this, this, new EmployeeDetailsBean()));


    }

    /*
     * 获取排名数据
     * */
    public void getTaskRanking() {
        // Showing the dialog is guarded so that a failure here cannot stop the request from being
        // sent.
        try {
            myLoadProgressDialog.show();
        } catch (Exception e) {

        }

        OkHttpUtils
                .get()
                .url("https://api.app.example/api/v1/task-ranking")
                .addHeader("source", "examplesource")
                .addParams("token", BaseApplication.token)
                .addParams("task_id", task_id)
                .id(5)
                .build()
                .execute(new MyCallBack(this, this, new TaskDetailRankingBean()));


    }

    /*
     * 获取url
     * 绑定我们需要的数据
     * */
    public void geturl() {
        try {
            myLoadProgressDialog.show();
        } catch (Exception e) {

        }

        // id 0 feeds onSuccess case 0; a failure for this id closes the page in onFailure.
        OkHttpUtils
                .get()
                .url("https://api.app.example/api/v1/task-user-info")
                .addHeader("source", "examplesource")
                .addParams("token", BaseApplication.token)
                .addParams("task_id", task_id)
                .addParams("user_id", userInfo.getId())
                .id(0)
                .build()
                .execute(new MyCallBack(this, this, new EmployeeDetailsBean()));


    }

    @Override
    public int layoutId() {
        return R.layout.activity_new_task_detail_employee;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {//题库数据解析
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful returns are parsed; a cancelled quiz leaves answer_status unchanged, so
        // the quiz can be opened again.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 132: {
                    String result_url = data.getStringExtra("result_url");
                    UIUtils.showToast("提交成功");
                    // Set before the format check, so even an unparseable result blocks reopening
                    // the quiz.
                    answer_status = "2";
                    // The score sits after the last '#'. If there is no '#', the method returns
                    // with the toast already shown and the score text unchanged.
                    String[] strings = result_url.split("#");
                    if (strings.length < 2) return;//判断字符串是否大于等于2段
                    String[] results = strings[strings.length - 1].split("&");
                    // A key missing from the result keeps its "0" default.
                    String count = "0", error = "0", percent = "0";//答题数，答错数，百分比

                    for (String string : results) {
                        String[] keyValue = string.split("=");
                        if ("count".equals(keyValue[0])) {
                            count = keyValue[1];
                        } else if ("error".equals(keyValue[0])) {
                            error = keyValue[1];
                        } else if ("percent".equals(keyValue[0])) {
                            percent = keyValue[1];
                        }
                    }
                    // For example, "...#count=10&error=3&percent=70" gives success 7 and the text
                    // "已完成/共10题,答对7题,答错3题,正确率70%".
                    int success = Integer.parseInt(count) - Integer.parseInt(error);//答对数

                    tvTaskDetailEmployeeSuccessRate.setText("已完成/共" + count + "题,答对" + success + "题,答错" + error + "题,正确率" + percent + "%");
                }
                break;
            }
        }
    }

    /**
     * Grid adapter over image URLs, one cell per URL, with the item id equal to the position.
     */
    private static class MyAdapter extends BaseAdapter {

        private LayoutInflater layoutInflater;
        private ArrayList<String> imgList;

        public MyAdapter(Context ctx, ArrayList<String> imgList) {
            this.imgList = imgList;
            layoutInflater = LayoutInflater.from(ctx);
        }


        @Override
        public int getCount() {
            return imgList.size();
        }

        @Override
        public Object getItem(int position) {
            return imgList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view;
            // Inflates a new cell on every call without reusing convertView; with a null parent,
            // the root's layout params from the XML are not applied.
            view = layoutInflater.inflate(R.layout.item_grideview_layout, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_gridView_item);
            // Shows the loading placeholder until the image arrives.
            GlideLoader.loadCustomImage(BaseApplication.getCtx(), imgList.get(position), R.drawable.img_loading_2, imageView);
            return view;
        }
    }

    /**
     * Opens the viewer on the tapped index, with the full recordPaths list so the user can move
     * between images.
     */
    private void seeImage(int position) {
        Intent intent = new Intent(this, TaskBigImgActivity.class);
        intent.putStringArrayListExtra("paths", recordPaths);
        intent.putExtra("title", "图片信息");
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first, because every step below it, initData included, touches bound
        // views.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so UpdateTaskStateEvent reaches only a
        // live page.
        EventBus.getDefault().register(this);
        mContext = this;
        // geturl and getNewurl read userInfo.getId(), so this must run before initData.
        userInfo = ResUserInfo.UserInfo.getUserInfo(this);
        // Created before initData because geturl and getTaskRanking show it immediately.
        myLoadProgressDialog = new MyLoadProgressDialog(this);
        Intent intent = getIntent();

        if (intent != null) {
            task_id = intent.getStringExtra("task_id");
            task_desc = intent.getStringExtra("task_desc");
            taskStatus = intent.getStringExtra("taskStatus");
            newTaskType = intent.getStringExtra("task_type");
            type = intent.getStringExtra("type");
        }

        // Type-3 tasks reuse the two text boxes for progress and results, and show rlView in place
        // of the course card and the ranking.
        if ("3".equals(newTaskType)) {
            ly_task_ranking.setVisibility(View.GONE);
            relativeLayoutSharingTask.setVisibility(View.GONE);
            rlView.setVisibility(View.VISIBLE);
            tvKecheng.setText("完成进度");
            etTaskDetailEmployeeComments.setHint("点击填写完成进度(500字以内)");
            tvGaijin.setText("成果汇报");
            etTaskDetailEmployeeCommentsOne.setHint("点击填写成果汇报(500字以内)");
            llLearning_situation.setVisibility(View.GONE);
        }

        initData();
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog here avoids leaking its window when the page closes while a
        // request is still running.
        super.onDestroy();
        try {
            if (myLoadProgressDialog != null) {
                myLoadProgressDialog.dismiss();
            }
        } catch (Exception e) {

        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every failed request shows its message and dismisses the dialog; only a failed detail
     * request (id 0) also closes the page.
     */
    @Override
    public void onFailure(int id, String code, String msg, BaseBean data) {
        UIUtils.showToast(msg);

        try {
            if (myLoadProgressDialog != null) {
                myLoadProgressDialog.dismiss();
            }
        } catch (Exception e) {

        }


        switch (id) {
            case 0:
                UIUtils.showToast("" + msg);
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(int id, String response, BaseBean data) {
        // Dismissing happens before the dispatch, so the dialog closes for every request id.
        try {
            if (myLoadProgressDialog != null) {
                myLoadProgressDialog.dismiss();
            }
        } catch (Exception e) {

        }
        switch (id) {
            case 0:
                final EmployeeDetailsBean employeeDetailsBean = (EmployeeDetailsBean) data;
                // Skipped entirely when the response has no data, leaving the page hidden.
                if (employeeDetailsBean.getData() != null) {
                    taskBean = employeeDetailsBean.getData().getTask();
                    // Refreshes the delete permission on every detail response.
                    isDelete = employeeDetailsBean.getData().getTask().getIs_delete();

                    // The grid is replaced only when there is at least one image; an image-free
                    // response keeps the earlier grid.
                    if (taskBean.getTask_images_data().size() >= 1) {
                        ArrayList<String> imgList = new ArrayList<>();
                        //数据会重复加载，先清空旧的图片路径
                        recordPaths.clear();
                        recordPaths.addAll(taskBean.getTask_images_data());
                        imgList.addAll(taskBean.getTask_images_data());
                        rlvTask.setAdapter(new MyAdapter(this, imgList));
                        rlvTask.setSelector(new ColorDrawable(Color.TRANSPARENT));
                        rlvTask.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                seeImage(position);
                            }
                        });
                    }

                    // Only the first task_result entry is used, both here and for showSuccess
                    // below.
                    showTask(taskBean, employeeDetailsBean.getData().getTask_result().get(0));
                    CourseItemBean courseBean = employeeDetailsBean.getData().getCourse();
                    if (courseBean != null) {
                        showCourse(courseBean);
                    }
                    TaskResultBean taskResultBean = employeeDetailsBean.getData().getTask_result().get(0);
                    if (taskResultBean != null) {
                        showSuccess(taskResultBean);
                    }
                    // The main container becomes visible only after a detail response has filled
                    // it.
                    ll_view.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                // RESULT_OK lets a caller that started this page for a result refresh on return.
                setResult(RESULT_OK, getIntent());

                // type "1" refreshes the working list and "2" the task reminder screen; then the
                // page closes.
                if ("1".equals(type)) {
                    EventBus.getDefault().post(new RefWorkingFragment());
                }

                if ("2".equals(type)) {
                    EventBus.getDefault().post(new RefTaskRemindActivity());
                }
                finish();
                break;

            // Delete succeeded, so the page closes.
            case 4:
                finish();
                break;

            case 5:
                TaskDetailRankingBean rankingBean = (TaskDetailRankingBean) data;
                // Ranking responses come from the first load, from the refresh runnable and from
                // event reloads, and each one rebinds the section.
                showTaskRank(rankingBean);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing first keeps at most one refresh pending, even if resume repeats; the refresh
        // fires 5000 ms later.
        refreshHandler.removeCallbacks(refreshRunnable);
        refreshHandler.postDelayed(refreshRunnable, 5000);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels a refresh that has not fired yet, so no request starts while the page is paused.
        refreshHandler.removeCallbacks(refreshRunnable);
    }
}
