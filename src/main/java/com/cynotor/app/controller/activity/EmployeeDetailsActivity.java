/*
 * Loads one employee's result for one task and shows it on a details screen. onCreate binds the
 * views, then initData reads the user and task ids from the launching intent, sets the title,
 * builds the progress dialog and calls requestData. requestData shows the dialog and sends a GET
 * request, passing this activity as the HttpReqCallBack. Both onSuccess and onFailure dismiss the
 * dialog. onSuccess keeps the returned task and hands it, with the first task result, to upDataUi,
 * which fills the header and picks the learning or work layout. The order matters: views must be
 * bound and the dialog created before the request starts.
 */
package com.cynotor.app.controller.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.EmployeeDetailsBean;
import com.cynotor.app.model.TaskBean;
import com.cynotor.app.model.TaskResultBean;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

public class EmployeeDetailsActivity extends BaseTitleActivity implements HttpReqCallBack {

    @BindView(R.id.tv_completed_progress)
    TextView tvCompletedProgress;
    @BindView(R.id.ll_eye)
    LinearLayout llEye;
    @BindView(R.id.tv_gaijin_or_chengguo_content)
    TextView tvGaijinOrChengguoContent;
    @BindView(R.id.ll_learning_situation)
    LinearLayout llLearningSituation;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    @BindView(R.id.tv_gaijin_or_chengguo)
    TextView tvGaijinOrChengguo;
    @BindView(R.id.ll_gaijin_or_chengguo)
    LinearLayout llGaijinOrChengguo;
    @BindView(R.id.tv_learning_time)
    TextView tvLearningTime;
    @BindView(R.id.tv_task_state)
    TextView tvTaskState;
    @BindView(R.id.tv_task_type)
    TextView tvTaskType;
    @BindView(R.id.tv_xinde_or_wancheng_content)
    TextView tvXindeOrChengguoContent;
    @BindView(R.id.tv_eye_state)
    TextView tvEyeState;
    @BindView(R.id.ll_xinde_or_wancheng)
    LinearLayout llXindeOrWanchneg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_task_title)
    TextView tvTaskTitle;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_xinde_or_wancheng)
    TextView tvXindeOrWancheng;

    /**
     * Created in initData before requestData shows it; dismissed by whichever callback runs.
     */
    private MyLoadProgressDialog mDialog;
    private Context mContext;
    /**
     * Task from the most recent successful response; each success overwrites it.
     */
    private TaskBean taskBean;
    private String mUserId;
    private String mTaskId;
    @Override
    public int layoutId() {
        return R.layout.activity_staff_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initData, because initData and the request callbacks write to
        // the bound views.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Missing extras leave mUserId or mTaskId null, and they are sent to the request as they are.
     */
    private void initData() {
        mUserId = getIntent().getStringExtra("user_id");
        mTaskId = getIntent().getStringExtra("task_id");
        getIntent().getStringExtra("task_type");
        // mContext must be set here because the dialog and MyCallBack on the next lines receive
        // it.
        mContext = this;
        txtTabTitle.setText("任务详情");
        mDialog = new MyLoadProgressDialog(mContext);
        // Runs last so the dialog already exists when requestData calls show().
        requestData();
    }

    @Override
    public void onFailure(int tag, String error_code, String error_msg, BaseBean baseBean) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Only dismisses and shows the message; ll_view is made visible only in onSuccess, so
        // after a failure it keeps its layout visibility.
        UIUtils.showToast(error_msg);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onSuccess(int tag, String json, BaseBean baseBean) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // The cast holds because requestData passes an EmployeeDetailsBean to MyCallBack.
        EmployeeDetailsBean employeeDetailsBean = (EmployeeDetailsBean) baseBean;
        if (employeeDetailsBean.getData() != null){
            taskBean = employeeDetailsBean.getData().getTask();

            // Only the first result is displayed, and nothing is filled in when the list is empty.
            List<TaskResultBean> taskResultBeans = employeeDetailsBean.getData().getTask_result();
            if (taskResultBeans != null && !taskResultBeans.isEmpty()) {
                upDataUi(taskBean,taskResultBeans.get(0));
            }
        }
        // Shown after every successful response, even when data is null or the result list is
        // empty; in that case the views keep their layout defaults.
        ll_view.setVisibility(View.VISIBLE);

    }


    /**
     * Sets the shared header fields first. It then branches on task type for the type badge,
     * face-check and learning blocks, colours the status from status_key, and finally shows or
     * hides the experience and plan sections. Both arguments are dereferenced without null checks.
     */
    private void upDataUi(TaskBean taskBean, TaskResultBean taskResultBean) {
        // 头像
        GlideLoader.loadAvatarImage(mContext, taskResultBean.getAvatar(), ivAvatar);
        // 昵称
        tvName.setText(taskResultBean.getNickname());
        // 日期
        tvTime.setText(taskResultBean.getComplete_date());
        // 标题
        tvTaskTitle.setText(taskBean.getTask_title());
        // 任务状态
        tvTaskState.setText(taskResultBean.getStatus_value());



        // Only type 1 is treated as a learning task; every other value takes the work branch.
        if (taskBean.getTask_type() == 1) {
            // The face-check row appears only when the task has is_auth_face "1". Statuses "0" and
            // "1" both get the orange 未认证 label, "2" green, and "3" red. Any other status leaves
            // the label untouched, but llEye is still shown.
            if ("1".equals(taskBean.getIs_auth_face())) {
                String authFaceStatus = taskResultBean.getAuth_face_status();
                if ("0".equals(authFaceStatus)) {
                    tvEyeState.setText("未认证");
                    tvEyeState.setBackground(mContext.getResources().getDrawable(R.drawable.all_orange_bg_shape));
                } else if ("1".equals(authFaceStatus)) {
                    tvEyeState.setText("未认证");
                    tvEyeState.setBackground(mContext.getResources().getDrawable(R.drawable.all_orange_bg_shape));
                } else if ("2".equals(authFaceStatus)) {
                    tvEyeState.setText("认证成功");
                    tvEyeState.setBackground(mContext.getResources().getDrawable(R.drawable.all_light_green_bg_shape));
                } else if ("3".equals(authFaceStatus)) {
                    tvEyeState.setText("认证失败");
                    tvEyeState.setBackground(mContext.getResources().getDrawable(R.drawable.all_red_bg_shape));
                }
                llEye.setVisibility(View.VISIBLE);
            }

            tvTaskType.setBackground(getResources().getDrawable(R.drawable.task_learning_bulletin));
            tvTaskType.setTextColor(UIUtils.getColor(R.color.text_learning));
            tvTaskType.setText("学习任务");
            // The study block is hidden only for exactly "0". A null value also shows it, since
            // "0".equals(null) is false.
            if (!"0".equals(taskResultBean.getIs_show_study())) {
                llLearningSituation.setVisibility(View.VISIBLE);
                tvTotalTime.setText(taskResultBean.getCourse_time());
                tvLearningTime.setText(taskResultBean.getWatch_time());
                tvCompletedProgress.setText(taskResultBean.getWatch_process());
            }
        } else {
            // Only the work branch relabels the two section headings; learning tasks keep the
            // headings from the layout.
            tvXindeOrWancheng.setText("完成进度");
            tvGaijinOrChengguo.setText("成果汇报");
            tvTaskType.setBackground(getResources().getDrawable(R.drawable.task_work_bulletin));
            tvTaskType.setTextColor(UIUtils.getColor(R.color.task_work));
            tvTaskType.setText("工作任务");
        }

        // Keys 1 and 2 share the green background, 3 is red and 4 is orange. Any other key leaves
        // the status background from the layout.
        switch (taskResultBean.getStatus_key()) {
            case 1:
            case 2:
                tvTaskState.setBackground(getResources().getDrawable(R.drawable.all_light_green_bg_shape));
                break;
            case 3:
                tvTaskState.setBackground(getResources().getDrawable(R.drawable.all_red_bg_shape));
                break;
            case 4:
                tvTaskState.setBackground(getResources().getDrawable(R.drawable.all_orange_bg_shape));
                break;
            default:

                break;
        }

        // The section is shown only for is_experience exactly "1"; null or any other value hides
        // it.
        if (taskResultBean.getIs_experience() != null) {
            if ("1".equals(taskResultBean.getIs_experience())) {
                llXindeOrWanchneg.setVisibility(View.VISIBLE);
                tvXindeOrChengguoContent.setText(taskResultBean.getExperience());
            } else {
                llXindeOrWanchneg.setVisibility(View.GONE);
            }
        } else {
            llXindeOrWanchneg.setVisibility(View.GONE);
        }
        // The plan section follows the same rule: visible only for is_plan "1", hidden otherwise.
        if (taskResultBean.getIs_plan() != null) {
            if ("1".equals(taskResultBean.getIs_plan())) {
                llGaijinOrChengguo.setVisibility(View.VISIBLE);
                tvGaijinOrChengguoContent.setText(taskResultBean.getPlan());
            } else {
                llGaijinOrChengguo.setVisibility(View.GONE);
            }
        } else {
            llGaijinOrChengguo.setVisibility(View.GONE);
        }

    }

    /**
     * Public and callable again; each call shows the dialog and relies on a callback to dismiss
     * it. The token comes from BaseApplication. The EmployeeDetailsBean instance passed to
     * MyCallBack is the type that onSuccess later casts baseBean to.
     */
    public void requestData() {
        mDialog.show();
        OkHttpUtils.get().url("https://api.service.example/api/v1/task-user-info")
                .addHeader("source", "YOUR_SOURCE_ID")
                .addParams("token", BaseApplication.token)
                .addParams("task_id", mTaskId)
                .addParams("user_id", mUserId)
                .build()
                .execute(new MyCallBack(mContext, this, new EmployeeDetailsBean()));
    }

}
