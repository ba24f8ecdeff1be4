/*
 * Builds and sends a learning-task form: the user picks task members, a course video, an end time
 * and three yes/no switches, then publishes them all in one form POST. Member picks arrive as
 * EventBus events tagged "taskTypeLearning" and are mirrored into shared lists: avatar models for
 * the grid, plain ids for the request, and either the picked staff or the picked group ids for
 * reopening the chooser. The video comes back through onActivityResult as a course id plus a
 * source type, and the end time comes from a wheel picker. commit checks each field in turn and
 * only then sends; the callbacks close the progress dialog and then either finish the host
 * activity or show the server error.
 */
package com.cynotor.app.controller.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseFragment;
import com.cynotor.app.callback.NoDoubleClickListener;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.controller.activity.ChoiceVideoActivity;
import com.cynotor.app.controller.adapter.LearningTaskAdapter;
import com.cynotor.app.eventbus.GroupSelectorDataEvent;
import com.cynotor.app.eventbus.SelectorDataEvent;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.mine.model.StaffInfo;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.CourseItemBean;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.DateUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.view.switchbutton.SwitchButton;
import com.cynotor.app.work.activity.ChooseStaffActivity;
import com.cynotor.app.work.model.SelectorStaffModel;
import com.cynotor.app.work.model.StaffModel;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the HttpReqCallBack for the single create request sent in commit, so onSuccess and
 * onFailure never need to check requestCode.
 */
public class LearningTaskFragment extends BaseFragment implements HttpReqCallBack {
    /**
     * The annotated view fields below are filled when the layout is bound and set back to null on
     * unbind, so they must not be used after onDestroyView.
     */
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.rly_time)
    RelativeLayout rlyTime;
    /**
     * Its state is sent as is_plan: checked gives 1, unchecked gives 2.
     */
    @BindView(R.id.sb_review_one)
    SwitchButton sbReviewOne;
    @BindView(R.id.tv_add_video)
    TextView tvAddVideo;
    @BindView(R.id.rl_add_time)
    RelativeLayout rlAddTime;
    @BindView(R.id.et_title)
    EditText etTitle;
    /**
     * Its state is sent as is_experience: "1" when checked, "2" otherwise.
     */
    @BindView(R.id.sb_review)
    SwitchButton sbReview;
    @BindView(R.id.tv_connect_resetting)
    TextView tvConnectResetting;
    @BindView(R.id.tv_add_connect)
    TextView tvAddConnect;
    @BindView(R.id.rl_add_learn_video)
    RelativeLayout rlAddLearnVideo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.img_date)
    ImageView imgDate;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv_add_video)
    ImageView ivAddVideo;
    @BindView(R.id.rl_is_subject)
    RelativeLayout rlIsSubject;
    @BindView(R.id.tv_public)
    TextView tvPublic;
    @BindView(R.id.tv_video_resetting)
    TextView tvVideoResetting;
    @BindView(R.id.tv_course_teacherinfo)
    TextView tvCourseTeacherInfo;
    @BindView(R.id.tv_connect_num)
    TextView tvConnectNum;
    @BindView(R.id.iv_course_cover)
    ImageView ivCourseCover;
    @BindView(R.id.rl_add_connect)
    RelativeLayout rlAddConnect;
    /**
     * Its state is sent as is_answer: "1" when checked, "2" otherwise.
     */
    @BindView(R.id.sb_exam)
    SwitchButton sbExam;
    /**
     * Built in initAdapter over mList, so it shows whatever mList holds.
     */
    private LearningTaskAdapter mAdapter;
    /**
     * Ids of the picked members, refilled by both event handlers; commit needs it to be non-empty
     * and sends it through toString.
     */
    private ArrayList<String> staffList = new ArrayList<String>();
    // 时间
    private String time;
    /**
     * Avatar models shown in the grid; both handlers clear and refill this same instance instead
     * of swapping in a new list.
     */
    private ArrayList<SelectorStaffModel> mList = new ArrayList<SelectorStaffModel>();
    /**
     * Null until a video is picked and set back to null by resetVideo; commit refuses to send
     * while it is null.
     */
    private String courseId;
    /**
     * Request code that links the ChoiceVideoActivity launch to its result in onActivityResult.
     */
    private final int VIDEO = 1100;
    private MyLoadProgressDialog myLoadProgressDialog;
    /**
     * The last one-by-one staff pick, handed back to ChooseStaffActivity; a group pick empties it.
     */
    private ArrayList<StaffInfo> staffInfoList = new ArrayList<>();
    /**
     * Group ids from the last group pick, handed back to ChooseStaffActivity; a one-by-one pick
     * empties it.
     */
    private ArrayList<String> groupIdList = new ArrayList<>();
    /**
     * Source type returned with the picked video; it is 0 until a result arrives and is sent as
     * video_source.
     */
    private int taskType; //课程类型


    public static LearningTaskFragment newInstance() {
        return new LearningTaskFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_study_task;
    }

    @Override
    public void loadData() {
        EventBus.getDefault().register(this);
        myLoadProgressDialog = new MyLoadProgressDialog(mActivity);
        tvPublic.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                commit();
            }
        });
        initAdapter();
    }

    /**
     * 接收选择的员工信息
     *
     * @param selectorDataEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectStaff(SelectorDataEvent selectorDataEvent) {
        // Drops null events, events with no data and events with no task type before anything is
        // cleared, so the current selection survives a bad event.
        if (CheckUtils.isEmpty(selectorDataEvent) || CheckUtils.isEmpty(selectorDataEvent.getData()) || CheckUtils.isEmpty(selectorDataEvent.getTaskType()))
            return;
        // Other task screens share the same event types, so only events tagged "taskTypeLearning"
        // change this form.
        if (!"taskTypeLearning".equals(selectorDataEvent.getTaskType()))
            return;
        mList.clear();
        staffList.clear();
        // A one-by-one pick replaces any earlier group pick, so the old group ids are cleared and
        // the chooser is not reopened with both.
        groupIdList.clear();
        // Keeps the list that getData returns, without copying it here, so the chooser can be
        // reopened with exactly these staff.
        staffInfoList = selectorDataEvent.getData();
        for (StaffInfo staff : staffInfoList) {
            mList.add(new SelectorStaffModel(staff.getId(), staff.getAvatar(), staff.getNickname()));
            staffList.add(staff.getId());
        }
        // Refreshes the grid and then the header; updateData reads the size of the same list.
        mAdapter.setNewData(mList);
        updateData(mList);
    }

    /**
     * 接收按分组选择的员工信息
     *
     * @param selectorDataEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGroupSelectStaff(GroupSelectorDataEvent selectorDataEvent) {
        // Applies the same null and empty checks as getSelectStaff, only to the group event.
        if (CheckUtils.isEmpty(selectorDataEvent)
                || CheckUtils.isEmpty(selectorDataEvent.getData())
                || CheckUtils.isEmpty(selectorDataEvent.getTaskType()))
            return;
        if (!"taskTypeLearning".equals(selectorDataEvent.getTaskType()))
            return;
        mList.clear();
        staffList.clear();
        // A group pick replaces any one-by-one pick, so the chooser is reopened in group mode with
        // only groupIdList filled.
        staffInfoList.clear();
        // Whatever getGroupIds returns is stored as it is and passed back later to
        // ChooseStaffActivity.
        groupIdList = selectorDataEvent.getGroupIds();
        List<StaffModel> list = selectorDataEvent.getData();
        // Converts each StaffModel into the grid model and collects its id for the request,
        // keeping mList and staffList in the same order.
        for (StaffModel staffInfo : list) {
            SelectorStaffModel model = new SelectorStaffModel(staffInfo.getId(), staffInfo.getAvatar(), staffInfo.getNickname());
            mList.add(model);
            staffList.add(staffInfo.getId());
        }
        mAdapter.setNewData(mList);
        updateData(mList);
    }

    /**
     * 发布
     */
    private void commit() {
        // Checks run in a fixed order: title, content, members, video, then end time. The first
        // one that fails shows its toast and stops, so only one message appears per tap.
        String title = etTitle.getText().toString().trim();
        if (CheckUtils.isNull(title)) {
            UIUtils.showToast("\u4efb\u52a1\u6807\u9898\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }

        String content = etComment.getText().toString().trim();
        if (CheckUtils.isNull(content)) {
            UIUtils.showToast("\u4efb\u52a1\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (CheckUtils.isEmpty(staffList)) {
            UIUtils.showToast("\u8bf7\u9009\u62e9\u4efb\u52a1\u6210\u5458");
            return;
        }
        if (CheckUtils.isNull(courseId)) {
            UIUtils.showToast("\u8bf7\u9009\u62e9\u5b66\u4e60\u89c6\u9891");
            return;
        }
        if (CheckUtils.isNull(time)) {
            UIUtils.showToast("\u8bf7\u9009\u62e9\u5b8c\u6210\u65f6\u95f4");
            return;
        }
        // Refuses to send when the value that DateUtils.timeStrToSecond parses from time is below
        // System.currentTimeMillis().
        if (DateUtils.timeStrToSecond(time) < System.currentTimeMillis()) {
            UIUtils.showToast("\u53d1\u5e03\u65f6\u95f4\u5927\u4e8e\u4efb\u52a1\u7ed3\u675f\u65f6\u95f4");
            return;
        }
        // The dialog only opens once every check has passed, so early returns leave nothing to
        // dismiss; both callbacks close it.
        myLoadProgressDialog.show();
        String isAnswer = "";
        if (sbExam.isChecked()) {
            isAnswer = "1";
        } else {
            isAnswer = "2";
        }
        String isexperience = "";
        if (sbReview.isChecked()) {
            isexperience = "1";
        } else {
            isexperience = "2";
        }
        int isPlan = 2;
        if (sbReviewOne.isChecked()) {
            isPlan = 1;
        } else {
            isPlan = 2;
        }
        // task_user is ArrayList.toString of the ids, so ids 3 and 7 are sent as "[3, 7]".
        // task_type is fixed at "1" and task_images is always empty.
        OkHttpUtils.post()
                .url("http://api.example/api/v1/task-create")
                .addHeader("source", "demosource")
                .addParams("token", BaseApplication.token)
                .addParams("task_title", title)
                .addParams("task_desc", content)
                .addParams("task_user", staffList.toString())
                .addParams("course_lists_id", courseId)
                .addParams("is_answer", isAnswer)
                .addParams("is_experience", isexperience)
                .addParams("task_type", "1")
                // time already carries the seconds part
                .addParams("end_date", time)
                .addParams("is_plan", isPlan + "")
                .addParams("task_images", "")
                .addParams("video_source", String.valueOf(taskType))
                .build()
                .execute(new MyCallBack(mActivity, this, new ResponseBean()));
    }

    /**
     * Finishes the host activity, which closes the whole screen and not just this fragment.
     */
    @Override
    public void onSuccess(int requestCode, String json, BaseBean baseBean) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        mActivity.finish();
    }

    /**
     * Leaves every field as it is and shows the server's error text, so the user can change the
     * form and publish again.
     */
    @Override
    public void onFailure(int requestCode, String code, String error, BaseBean baseBean) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        UIUtils.showToast(error);
    }

    /**
     * 设置recyclerView
     */
    private void initAdapter() {
        // Seven avatars fit in each row, so 15 picked members fill three rows: 7, 7 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 7));
        mAdapter = new LearningTaskAdapter(R.layout.item_staff_avatar, mList);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Clicks on rl_add_learn_video, rl_add_connect and img_date reach this method but fall through
     * to default, which does nothing.
     */
    @OnClick({R.id.rl_add_learn_video, R.id.rl_add_connect, R.id.tv_connect_resetting, R.id.tv_video_resetting, R.id.iv_course_cover, R.id.img_date, R.id.rly_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_connect_resetting:
                // The chooser gets the current staff and group ids so it can show the existing
                // pick; its answer comes back as an EventBus event, not as an activity result.
                ChooseStaffActivity.start(mActivity, "taskTypeLearning", staffInfoList, groupIdList);
                break;
            case R.id.tv_video_resetting:
                resetVideo();
                break;
            case R.id.iv_course_cover:
                // Passes the current courseId, which is null before any pick or after a reset, and
                // the tab it came from.
                startActivityForResult(new Intent(mActivity, ChoiceVideoActivity.class).putExtra("courseId", courseId).putExtra("TASK_TYPE", taskType), VIDEO);
                break;
            case R.id.rly_time:
                getTime();
                break;
            default:
                break;
        }
    }

    /**
     * 重置视频
     */
    private void resetVideo() {
        // Clearing courseId makes commit stop at the video check until another video is picked.
        // The views return to their empty "add" state.
        courseId = null;
        ivAddVideo.setVisibility(View.VISIBLE);
        tvAddVideo.setVisibility(View.VISIBLE);
        tvVideoResetting.setVisibility(View.GONE);
        tvCourseTitle.setVisibility(View.GONE);
        tvCourseTeacherInfo.setVisibility(View.GONE);
        // Loads resource id 0 into the cover, which replaces the earlier course cover.
        GlideLoader.loadResImage(mActivity, 0, ivCourseCover);
        tvCourseTitle.setText("");
        tvCourseTeacherInfo.setText("");
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so backing out of the video picker keeps the current video.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case VIDEO:  //从视频库中选择的视频(视频库中的视频)
                    CourseItemBean mBean = (CourseItemBean) data.getExtras().getSerializable("courseItemBean");
                    // taskType is read before the bean check, so it changes even when the bean is
                    // empty and the method returns early.
                    taskType = data.getExtras().getInt("TASK_TYPE");
                    if (CheckUtils.isEmpty(mBean)) {
                        return;
                    }
                    // The rl_is_subject row is shown only when is_subject() returns 1 and is
                    // hidden for any other value.
                    if (mBean.is_subject() == 1) {
                        rlIsSubject.setVisibility(View.VISIBLE);
                    } else {
                        rlIsSubject.setVisibility(View.GONE);
                    }
                    courseId = mBean.getId();
                    tvAddVideo.setVisibility(View.GONE);
                    ivAddVideo.setVisibility(View.GONE);
                    tvVideoResetting.setVisibility(View.VISIBLE);
                    tvCourseTitle.setVisibility(View.VISIBLE);
                    tvCourseTeacherInfo.setVisibility(View.VISIBLE);
                    GlideLoader.loadCustomImage(mActivity, mBean.getCover(), R.drawable.img_loading_4, ivCourseCover);
                    tvCourseTitle.setText(mBean.getTitle());
                    // With both author fields it shows the name, two spaces, then the position;
                    // with only one it shows that one; with neither it hides the line.
                    if (mBean.getAuthor_name() != null && mBean.getAuthor_position() != null) {
                        tvCourseTeacherInfo.setText(mBean.getAuthor_name() + "  " + mBean.getAuthor_position());
                    } else if (mBean.getAuthor_name() != null) {
                        tvCourseTeacherInfo.setText(mBean.getAuthor_name());
                    } else if (mBean.getAuthor_position() != null) {
                        tvCourseTeacherInfo.setText(mBean.getAuthor_position());
                    } else {
                        tvCourseTeacherInfo.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 选择成员后显示内容
     *
     * @param staffModelArrayList
     */
    @SuppressLint("SetTextI18n")
    private void updateData(ArrayList<SelectorStaffModel> staffModelArrayList) {
        // Swaps the add prompt for the grid and an edit action. The header shows the member count
        // in parentheses, so 4 members show (4).
        tvAddConnect.setVisibility(View.GONE);
        tvConnectResetting.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        tvConnectNum.setText("\u9009\u62e9\u4efb\u52a1\u5458\u5de5(" + staffModelArrayList.size() + ")");
        tvConnectResetting.setText("\u7f16\u8f91");
    }

    /**
     * 获取项目结束时间
     */
    public void getTime() {
        // Each confirmed pick overwrites time and its label; cancelling the picker leaves the
        // earlier value in place.
        TimePickerView pvTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // getTime(date) gives minute precision, and the added ":00" fills in the seconds,
                // so a pick of 14:05 ends in "14:05:00".
                time = getTime(date) + ":00";
                tvTime.setText(time);
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .setCancelText("\u53d6\u6d88")//取消按钮文字
                .setSubmitText("\u786e\u5b9a")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.dilog_ok))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.text_hint))//取消按钮文字颜色
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        // The wheels open at the current moment, not at any time picked before.
        Calendar calendar = Calendar.getInstance();
        pvTime.setDate(calendar);
        pvTime.show();
    }

    /**
     * Formats to minute precision with the default locale and time zone; seconds are never part of
     * its output.
     */
    @SuppressLint("SimpleDateFormat")
    public String getTime(Date date) {
        //可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * Unregistering here stops event delivery before the view fields are nulled on unbind.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
