/*
 * Collects everything needed to publish a training task and posts it to the server. A course comes
 * back from TrainingPageListActivity through onActivityResult under request code VIDEO. Staff come
 * back from ChooseStaffActivity as EventBus events, either as individual people or as departments
 * with their members, and the deadline comes from a time picker. mList feeds the grid adapter,
 * staffList holds the ids that are submitted, and staffInfoList and groupIdList hold the last pick
 * so it can be passed back to the chooser. commitLearning checks each field and posts; the
 * HttpReqCallBack methods close the dialog and then either finish or show the error.
 */
package com.cynotor.app.training.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.controller.adapter.ReleaseAdapter;
import com.cynotor.app.controller.model.SelectorNewStaffModel;
import com.cynotor.app.eventbus.GroupSelectorDataEvent;
import com.cynotor.app.eventbus.SelectorDataEvent;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.mine.model.StaffInfo;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.training.model.TrainingCourseModel;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.DateUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.work.activity.ChooseStaffActivity;
import com.cynotor.app.work.model.StaffModel;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 发布培训任务
 */
public class PublicTrainingActivity extends BaseTitleActivity implements HttpReqCallBack {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_connect_num)
    TextView tvConnectNum;
    @BindView(R.id.tv_connect_resetting)
    TextView tvConnectResetting;
    @BindView(R.id.iv_add_video)
    ImageView ivAddVideo;
    @BindView(R.id.tv_add_video)
    TextView tvAddVideo;
    @BindView(R.id.iv_course_cover)
    ImageView ivCourseCover;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tv_course_teacherinfo)
    TextView tvCourseTeacherInfo;
    @BindView(R.id.ll_course)
    LinearLayout llCourse;
    @BindView(R.id.tv_video_resetting)
    TextView tvVideoResetting;
    @BindView(R.id.ll_select_staff)
    LinearLayout llSelectStaff;
    @BindView(R.id.ll_task_staff)
    LinearLayout llTaskStaff;
    @BindView(R.id.ll_training_course)
    LinearLayout llImageOrCourse;
    @BindView(R.id.tv_img_course)
    TextView tvImgCourse;
    private ReleaseAdapter mAdapter;
    private Context mContext;
    /**
     * Stays empty until the picker fires; afterwards it holds the deadline as yyyy-MM-dd HH:mm:00,
     * the form that commitLearning checks and sends.
     */
    private String time = "";
    /**
     * 参与员工ID
     */
    private ArrayList<String> staffList = new ArrayList<>();
    /**
     * 参与员工信息
     */
    private ArrayList<StaffInfo> staffInfoList = new ArrayList<>();
    /**
     * 参与部门ID
     */
    private ArrayList<String> groupIdList = new ArrayList<>();
    /**
     * 用于展示的数据
     */
    private ArrayList<SelectorNewStaffModel> mList = new ArrayList<>();
    private MyLoadProgressDialog mDialog;
    /**
     * Id of the chosen course: null until onActivityResult sets it, and null again after
     * resetVideo, which blocks publishing.
     */
    private String courseId;
    /**
     * 课程请求码
     */
    private final int VIDEO = 1100;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the course list is handled; cancelled or other results
        // leave the form unchanged.
        if (resultCode == RESULT_OK && requestCode == VIDEO) {
            Bundle bundle = data.getExtras();
            TrainingCourseModel serializable = (TrainingCourseModel) bundle.getSerializable("courseItemBean");
            // A result without a course object leaves the current course display as it is.
            if (CheckUtils.isEmpty(serializable)) return;
            // Swaps the empty placeholder area for the course card and shows the reset link in
            // place of the add prompt.
            llImageOrCourse.setVisibility(View.GONE);
            llCourse.setVisibility(View.VISIBLE);
            courseId = serializable.getId();
            tvAddVideo.setVisibility(View.GONE);
            ivAddVideo.setVisibility(View.GONE);
            tvVideoResetting.setVisibility(View.VISIBLE);
            tvCourseTitle.setVisibility(View.VISIBLE);
            tvCourseTeacherInfo.setVisibility(View.VISIBLE);
            GlideLoader.loadCustomImage(mContext, serializable.getCover(), R.drawable.img_loading_4, ivCourseCover);
            tvCourseTitle.setText(serializable.getTitle());
            // The teacher line, made visible just above, is hidden again when the course has no
            // nickname.
            if (serializable.getNickname() != null) {
                tvCourseTeacherInfo.setText(serializable.getNickname());
            } else {
                tvCourseTeacherInfo.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int layoutId() {
        return R.layout.activity_public_training;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // mContext must be set before initAdapter, which passes it to the grid layout manager;
        // initData creates the progress dialog that commitLearning shows.
        mContext = this;
        initTitle();
        initAdapter();
        initData();
    }

    private void initData() {
        mDialog = new MyLoadProgressDialog(mContext);
    }

    private void initTitle() {
        txtTabTitle.setText("发布培训任务");
    }

    /**
     * One handler serves every clickable view; the cover image and the empty course area both open
     * the course list for a result.
     */
    @OnClick({R.id.rly_time, R.id.tv_connect_resetting, R.id.tv_video_resetting, R.id.iv_course_cover, R.id.ll_select_staff, R.id.ll_training_course, R.id.tv_public})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_public:
                commitLearning();
                break;
            case R.id.tv_connect_resetting:
                editStaff();
                break;
            case R.id.tv_video_resetting:
                resetVideo();
                break;
            case R.id.iv_course_cover:
                Intent intent = new Intent(mContext, TrainingPageListActivity.class);
                startActivityForResult(intent, VIDEO);
                break;
            case R.id.ll_select_staff:
                // The current staff and department selections go along with the tag
                // taskTypeWorking, and the event handlers below only accept selections carrying
                // that tag.
                ChooseStaffActivity.start(mContext, "taskTypeWorking", staffInfoList,groupIdList);
                break;
            case R.id.ll_training_course:
                intent = new Intent(mContext, TrainingPageListActivity.class);
                startActivityForResult(intent, VIDEO);
                break;
            case R.id.rly_time:
                getData();
                break;
        }
    }

    private void initAdapter() {
        // The grid lays members out six per row; the listener below reopens the chooser on add and
        // removes one member on delete.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 6));
        mAdapter = new ReleaseAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ReleaseAdapter.OnItemClickListener() {
            @Override
            public void onAddClickListener() {
                ChooseStaffActivity.start(PublicTrainingActivity.this, "taskTypeWorking", staffInfoList, groupIdList);
            }

            @Override
            public void onDeleteClickListener(int position) {
                staffItemClick(position);
            }
        });
    }

    /**
     * 员工删除事件
     *
     * @param position
     */
    @SuppressLint("SetTextI18n")
    private void staffItemClick(int position) {
        // Removes the same position from each list that mirrors the grid. staffInfoList is empty
        // after a department selection, so it is only trimmed when it has entries. Department ids
        // are touched only once the last member is gone; that member sat at position 0, so the
        // first department id is dropped.
        mList.remove(position);
        staffList.remove(position);
        if (staffInfoList.size() > 0) staffInfoList.remove(position);
        if (groupIdList.size() > 0 && mList.size() <= 0) {
            groupIdList.remove(position);
        }
        // With no members left, the grid leaves delete mode and the toggle reads 编辑 again;
        // otherwise the delete buttons stay visible for further removals.
        if (mList.size() <= 0) {
            tvConnectResetting.setText("编辑");
            mAdapter.setData(mList, false);
        } else {
            mAdapter.setData(mList, true);
        }
        // The counter shows the remaining size: removing one of three members shows 选择任务员工(2).
        tvConnectNum.setText("选择任务员工(" + mList.size() + ")");
    }

    /**
     * 日期格式转换
     */
    @SuppressLint("SimpleDateFormat")
    public String formatTime(Date date) {
        // Minute precision only; the picker callback appends the seconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * 时间选择
     */
    public void getData() {
        TimePickerView pickerView = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Appending :00 gives the full seconds form, so a pick of 09:30 is stored as
                // yyyy-MM-dd 09:30:00, which DateUtils.timeStrToSecond parses and the request
                // sends as end_time.
                time = formatTime(date) + ":00";
                tvTime.setText(time);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.dilog_ok))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.text_hint))//取消按钮文字颜色
                .isCenterLabel(false) //是否只显示中间选中项的label文字
                .build();
        Calendar calendar = Calendar.getInstance();
        pickerView.setDate(calendar);//弹出时选中当前时间
        pickerView.show();
    }

    /**
     * 编辑员工
     */
    private void editStaff() {
        // The toggle's own text is the mode state. 编辑 enters delete mode by flagging every item,
        // and anything else (确定) leaves it by clearing the flags; in both cases the adapter is
        // redrawn in the matching mode.
        if ("编辑".equals(tvConnectResetting.getText().toString().trim())) {//编辑
            // With no members there is nothing to delete, so the label stays 编辑.
            if (mList.size() <= 0) return;
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setIsdelete(true);
            }
            tvConnectResetting.setText("确定");
            mAdapter.setData(mList, true);
        } else {//确定
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setIsdelete(false);
            }
            tvConnectResetting.setText("编辑");
            mAdapter.setData(mList, false);
        }
    }

    /**
     * 重置选择课程
     */
    private void resetVideo() {
        // Clearing courseId makes commitLearning refuse to publish until another course is picked;
        // the card's texts and cover are blanked and the add prompt comes back.
        courseId = null;
        ivAddVideo.setVisibility(View.VISIBLE);
        tvAddVideo.setVisibility(View.VISIBLE);
        tvVideoResetting.setVisibility(View.GONE);
        tvCourseTitle.setVisibility(View.GONE);
        tvCourseTeacherInfo.setVisibility(View.GONE);
        GlideLoader.loadResImage(mContext, 0, ivCourseCover);
        tvCourseTitle.setText("");
        tvCourseTeacherInfo.setText("");
    }

    /**
     * 监听接收选中的员工数据
     *
     * @param event
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectStaff(SelectorDataEvent event) {
        // Ignores missing events or data and any selection made for another task type; a matching
        // event replaces the whole selection rather than adding to it.
        if (CheckUtils.isEmpty(event) || CheckUtils.isEmpty(event.getData()) || CheckUtils.isEmpty(event.getTaskType()))
            return;
        if (!"taskTypeWorking".equals(event.getTaskType())) return;
        mList.clear();
        staffList.clear();
        groupIdList.clear();
        // staffInfoList now refers to the event's own list, so later deletions remove entries from
        // that list too.
        staffInfoList = event.getData();
        for (StaffInfo info : staffInfoList) {
            mList.add(new SelectorNewStaffModel(info.getId(), info.getAvatar(), info.getNickname(), false));
            staffList.add(info.getId());
        }
        // Once someone is chosen, the chooser row gives way to the member grid with its counter.
        llTaskStaff.setVisibility(View.VISIBLE);
        llSelectStaff.setVisibility(View.GONE);
        mAdapter.setData(mList, false);
        tvConnectNum.setText("选择任务员工(" + mList.size() + ")");
    }

    /**
     * 监听接收选中的部门数据
     *
     * @param event
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGroupSelectStaff(GroupSelectorDataEvent event) {
        if (CheckUtils.isEmpty(event) || CheckUtils.isEmpty(event.getData()) || CheckUtils.isEmpty(event.getTaskType()))
            return;
        if (!"taskTypeWorking".equals(event.getTaskType())) return;
        mList.clear();
        staffList.clear();
        staffInfoList.clear();
        // A department selection keeps its group ids and clears staffInfoList, so only the ids and
        // display rows come from the department members.
        groupIdList = event.getGroupIds();
        for (StaffModel staffModel : event.getData()) {
            mList.add(new SelectorNewStaffModel(staffModel.getId(), staffModel.getAvatar(), staffModel.getNickname(), false));
            staffList.add(staffModel.getId());
        }
        llTaskStaff.setVisibility(View.VISIBLE);
        llSelectStaff.setVisibility(View.GONE);
        mAdapter.setData(mList, false);
        tvConnectNum.setText("选择任务员工(" + mList.size() + ")");
    }

    /**
     * 提交数据
     */
    private void commitLearning() {
        // Checks run in order and stop at the first failure with a toast, so only one problem is
        // reported per tap.
        String title = etTitle.getText().toString().trim();
        if (CheckUtils.isNull(etTitle.getText().toString())) {
            UIUtils.showToast("任务标题不能为空");
            return;
        }
        String description = etComment.getText().toString().trim();
        if (CheckUtils.isEmpty(description)) {
            UIUtils.showToast("任务详情不能为空");
            return;
        }
        if (CheckUtils.isEmpty(staffList)) {
            UIUtils.showToast("请选择任务成员");
            return;
        }
        if (CheckUtils.isEmpty(courseId)) {
            UIUtils.showToast("请选择学习视频");
            return;
        }
        if (CheckUtils.isEmpty(time)) {
            UIUtils.showToast("请选择完成时间");
            return;
        }
        // The parsed deadline is compared with System.currentTimeMillis, and an earlier value is
        // refused.
        if (DateUtils.timeStrToSecond(time) < System.currentTimeMillis()) {
            UIUtils.showToast("任务结束时间不能早于任务发布时间");
            return;
        }
        // The dialog stays up until one of the callbacks closes it. user_ids is sent in ArrayList
        // text form, so ids 12 and 34 go out as [12, 34].
        mDialog.show();
        //培训任务发布
        OkHttpUtils
                .post()
                .url("http://api.training-app.example/api/v1/train-task-create")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("title", title)
                .addParams("description", description)
                .addParams("train_id", courseId)
                .addParams("end_time", time)//结束时间
                .addParams("user_ids", staffList.toString())
                .build()
                .execute(new MyCallBack(mContext, this, new ResponseBean()));
    }

    @Override
    public void onSuccess(int id, String json, BaseBean bean) {
        mDialog.dismiss();
        // RESULT_OK tells an activity that started this one for a result that a task was
        // published.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onFailure(int id, String code, String errorMsg, BaseBean bean) {
        mDialog.dismiss();
        // The form keeps its contents, so the user can correct it and publish again.
        UIUtils.showToast(errorMsg);
    }

}
