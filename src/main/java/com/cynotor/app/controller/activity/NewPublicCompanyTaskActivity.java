/*
 * Lets the user compose and publish a task, either a learning task tied to a chosen course or a
 * work task with up to three attached images. mWorkOrLearningType picks which form is shown and
 * which submit path runs. Staff arrive through EventBus events from ChooseStaffActivity and fill
 * three lists that are kept aligned by index: mList, staffList and staffInfoList. A work task
 * first uploads each image as request id 1 and only creates the task once every upload has
 * answered. Both kinds of task are created as request id 2, and onSuccess routes each response by
 * that id.
 */
package com.cynotor.app.controller.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.TimePickerView;
import com.cynotor.app.R;
import com.cynotor.app.adapter.GridViewAddImagesAdapter;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.TakePhotoActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.controller.adapter.ReleaseAdapter;
import com.cynotor.app.controller.model.SelectorNewStaffModel;
import com.cynotor.app.eventbus.GroupSelectorDataEvent;
import com.cynotor.app.eventbus.SelectorDataEvent;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.mine.model.StaffInfo;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.CourseItemBean;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.DateUtils;
import com.cynotor.app.utils.MyGridView;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.view.switchbutton.SwitchButton;
import com.cynotor.app.work.activity.ChooseStaffActivity;
import com.cynotor.app.work.model.StaffModel;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewPublicCompanyTaskActivity extends TakePhotoActivity implements HttpReqCallBack, GridViewAddImagesAdapter.LCallBack {
    /**
     * Request code for the multi-image selector result, handled in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 1300;
    /**
     * Request code for the storage read permission, checked in onRequestPermissionsResult.
     */
    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;
    @BindView(R.id.btn_Learning_task)
    TextView btnLearningTask;
    @BindView(R.id.btn_work_task)
    TextView btnWorkTask;
    @BindView(R.id.ll_training_course)
    LinearLayout llImageOrCourse;
    private MyLoadProgressDialog myLoadProgressDialog;
    private Context mContext;
    /**
     * Kept as fields rather than locals because commit() is called later from onSuccess, after the
     * asynchronous image uploads finish.
     */
    private String title;
    private String comment;
    /**
     * Passed back to ChooseStaffActivity so it can show the current group choice; a group event
     * replaces it and a single-staff event clears it.
     */
    private ArrayList<String> groupIdList = new ArrayList<>();
    /**
     * Rows shown by ReleaseAdapter, index-aligned with staffList so that one position removes the
     * same person from both.
     */
    private ArrayList<SelectorNewStaffModel> mList = new ArrayList<>();
    /**
     * Null until a course is returned under VIDEO; commitLearning refuses to submit while it is
     * null, and resetVideo sets it back to null.
     */
    private String courseId;
    @BindView(R.id.tv_gaijin)
    TextView tvGaiJin;
    @BindView(R.id.tv_xinde)
    TextView tvXinDe;
    @BindView(R.id.iv_course_cover)
    ImageView ivCourseCover;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tv_course_teacherinfo)
    TextView tvCourseTeacherInfo;
    @BindView(R.id.ll_course)
    LinearLayout llCourse;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_img_course)
    TextView tvImgCourse;
    /**
     * Empty until the time picker fills it as yyyy-MM-dd HH:mm:00; both submit paths reject it
     * while empty and send it as end_date.
     */
    private String time = "";
    @BindView(R.id.sb_eye)
    SwitchButton sbEye;
    @BindView(R.id.rl_is_eye)
    RelativeLayout rlIsEye;
    @BindView(R.id.sb_review)
    SwitchButton sbReview;
    @BindView(R.id.sb_review_one)
    SwitchButton sbReviewOne;
    @BindView(R.id.sb_exam)
    SwitchButton sbExam;
    @BindView(R.id.rl_is_subject)
    RelativeLayout rlIsSubject;
    @BindView(R.id.mineMainview)
    MyGridView mineMainView;
    @BindView(R.id.tv_add_video)
    TextView tvAddVideo;
    /**
     * Local paths of the picked images, in grid order; the selector's count of 3 caps how many can
     * be added.
     */
    private ArrayList<String> imageList;
    private GridViewAddImagesAdapter gridViewAddImagesAdapter;
    /**
     * Remembers that images were picked, so switching back to work mode shows the grid instead of
     * the empty add entry.
     */
    private boolean isCliskImg;
    /**
     * Fed back to the selector as its origin, so a reopened picker starts with the earlier choices
     * already selected.
     */
    private ArrayList<String> mSelectPath;
    /**
     * Remembers that a course was picked, so switching back to learning mode shows the course
     * card.
     */
    private boolean isClickCourse;
    @BindView(R.id.rl_mygridview)
    RelativeLayout rlMygridview;
    @BindView(R.id.ll_select_staff)
    LinearLayout llSelectStaff;
    private ArrayList<StaffInfo> staffInfoList = new ArrayList<>();
    /**
     * Server paths collected from upload responses, in the order the responses arrive rather than
     * the order of imageList.
     */
    private ArrayList<String> uploadImgList = new ArrayList<>();

    /**
     * Video source returned by ChoiceVideoActivity; a value of 1 shows the face-auth switch, and
     * the value is sent as video_source.
     */
    private int taskType;
    private String newImageUrl = "";
    /**
     * Counts finished image uploads; commit() fires when it reaches imageList.size().
     */
    private int index = 0;
    /**
     * Set when the chosen course reports is_subject() == 1, so the exam switch row can be restored
     * after a mode switch.
     */
    private boolean isExamination;
    private ReleaseAdapter mAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private final int VIDEO = 1100;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.iv_add_video)
    ImageView ivAddVideo;
    @BindView(R.id.ll_task_staff)
    LinearLayout llTaskStaff;
    @BindView(R.id.tv_video_resetting)
    TextView tvVideoResetting;
    @BindView(R.id.tv_connect_resetting)
    TextView tvConnectResetting;
    @BindView(R.id.tv_connect_num)
    TextView tvConnectNum;
    Unbinder unbinder;

    /**
     * True means learning mode, which is the starting mode; it selects commitLearning or
     * checkCommit on publish.
     */
    private boolean mWorkOrLearningType = true;

    @Override
    public int layoutId() {
        return R.layout.activity_newpublic_task;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so the staff-selection subscribers receive
        // events only while this screen exists.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        mContext = this;
        initTitle();
        initAdapter();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Staff ids sent as task_user through ArrayList.toString, so ids 7 and 9 become "[7, 9]".
     */
    private ArrayList<String> staffList = new ArrayList<>();

    private void initTitle() {
        txtTabTitle.setText("发布任务");
    }

    private void initAdapter() {
        // Six staff avatars per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        mAdapter = new ReleaseAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // The add tile reopens the chooser with the current selection; the delete tile removes one
        // staff member through staffItemClick.
        mAdapter.setOnItemClickListener(new ReleaseAdapter.OnItemClickListener() {
            @Override
            public void onAddClickListener() {
                ChooseStaffActivity.start(NewPublicCompanyTaskActivity.this,
                        "taskTypeWorking", staffInfoList, groupIdList);

            }

            @Override
            public void onDeleteClickListener(int position) {
                staffItemClick(position);
            }
        });
    }

    private void initData() {
        myLoadProgressDialog = new MyLoadProgressDialog(mContext);
        imageList = new ArrayList<>();
        gridViewAddImagesAdapter = new GridViewAddImagesAdapter(imageList, mContext, this);
        mineMainView.setAdapter(gridViewAddImagesAdapter);
        mineMainView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the image grid opens the picker only while fewer than three images are
                // held, which matches the selector's limit.
                if (imageList.isEmpty() || imageList.size() < 3) {
                    pickImage();
                }
            }
        });
    }

    @OnClick({R.id.tv_public, R.id.tv_connect_resetting, R.id.tv_video_resetting,
            R.id.iv_course_cover, R.id.btn_Learning_task, R.id.btn_work_task,
            R.id.ll_select_staff, R.id.ll_training_course, R.id.rly_time})
    public void onViewClicked(View view) {
        // Dispatches every bound click; the publish button and the training-course area both
        // behave differently in learning and work mode.
        switch (view.getId()) {
            case R.id.tv_public:
                if (mWorkOrLearningType) {
                    commitLearning();

                } else {
                    checkCommit();
                }

                break;
            case R.id.tv_connect_resetting:
                editStaff();
                break;
            case R.id.tv_video_resetting:
                resetVideo();
                break;
            case R.id.iv_course_cover:
                // Sends the current courseId and taskType so the chooser can mark the current
                // choice; the result comes back under VIDEO.
                startActivityForResult(new Intent(mContext, ChoiceVideoActivity.class).
                        putExtra("courseId", courseId).putExtra("TASK_TYPE", taskType), VIDEO);

                break;
            case R.id.btn_Learning_task:
                onLearningTaskClick();
                break;
            case R.id.btn_work_task:
                onWorkTaskClick();
                break;
            case R.id.ll_select_staff:
                ChooseStaffActivity.start(this, "taskTypeWorking",
                        staffInfoList, groupIdList);
                break;
            case R.id.ll_training_course:
                if (mWorkOrLearningType) {
                    startActivityForResult(new Intent(mContext, ChoiceVideoActivity.class)
                            .putExtra("courseId", courseId).putExtra("TASK_TYPE", taskType), VIDEO);

                } else {
                    pickImage();
                }
                break;
            case R.id.rly_time:
                // Opens the time picker, which writes time and tvTime.
                getData();
                break;
            default:
                break;
        }
    }

    /**
     * Clears the chosen course so commitLearning blocks again, and restores the empty add-video
     * look, with a resource id of 0 passed for the cover.
     */
    private void resetVideo() {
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
     * Validates the work-task form in a fixed order (title, content, staff, time, time not in the
     * past) and stops at the first failure with a toast.
     */
    private void checkCommit() {
        title = etTitle.getText().toString().trim();
        if (CheckUtils.isNull(title)) {
            UIUtils.showToast("任务标题不能为空");
            return;
        }
        comment = etComment.getText().toString().trim();
        if (CheckUtils.isNull(comment)) {
            UIUtils.showToast("任务内容不能为空");
            return;
        }
        if (CheckUtils.isEmpty(staffList)) {
            UIUtils.showToast("请选择任务成员");
            return;
        }
        if (CheckUtils.isEmpty(time)) {
            UIUtils.showToast("请选择完成时间");
            return;
        }
        // Rejects an end time that this comparison places before the current clock.
        if (DateUtils.timeStrToSecond(time) < System.currentTimeMillis()) {
            UIUtils.showToast("发布时间不能早于任务结束时间");
            return;
        }
        // The dialog stays up until onFailure or the id 2 success dismisses it.
        myLoadProgressDialog.show();

        // Starts one upload per image, all at once; index and uploadImgList are reset first so
        // that a repeated publish does not count responses from an earlier attempt.
        if (!CheckUtils.isEmpty(imageList) && imageList.size() > 0) {
            index = 0;
            uploadImgList.clear();
            for (String item : imageList) {
                uploadImg(item);
            }
        } else {
            commit(title, comment);
        }

    }

    /**
     * Builds and posts the work-task request (task_type "3", no course, is_answer "2") and
     * attaches any uploaded image paths.
     */
    private void commit(String title, String comment) {
        String isExperience;
        String isPlan;
        // Switch flags are sent as "1" when on and "2" when off.
        isExperience = sbReview.isChecked() ? "1" : "2";
        isPlan = sbReviewOne.isChecked() ? "1" : "2";
        StringBuilder stringBuilder = new StringBuilder();
        // Joins the paths with a leading comma, then drops the first character: "a" and "b" give
        // ",a,b" and then "a,b". With no uploads the previous newImageUrl value is kept.
        if (!CheckUtils.isEmpty(uploadImgList)) {
            for (String stringItem : uploadImgList) {
                stringBuilder.append(",").append(stringItem);
            }
            newImageUrl = stringBuilder.substring(1, stringBuilder.length());
        }
        // Request id 2 makes onSuccess close the screen with RESULT_OK.
        OkHttpUtils.post().id(2).url("https://api.tasks.example/api/v1/task-create").addHeader("source", "example_source")
                .addParams("token", BaseApplication.token)
                .addParams("task_title", title)
                .addParams("task_desc", comment)
                .addParams("task_user", staffList.toString())
                .addParams("course_lists_id", "")
                .addParams("is_answer", "2")
                .addParams("is_experience", isExperience)
                .addParams("task_type", "3")
                .addParams("end_date", time)
                .addParams("is_plan", isPlan + "")
                .addParams("task_images", newImageUrl)
                .build()
                .execute(new MyCallBack(mContext, this, new ResponseBean()));
    }

    /**
     * Validates the learning form, which also requires a chosen course, then posts directly
     * because a learning task sends no images.
     */
    private void commitLearning() {
        String title = etTitle.getText().toString().trim();
        if (CheckUtils.isNull(title)) {
            UIUtils.showToast("任务标题不能为空");
            return;
        }
        String comment = etComment.getText().toString().trim();
        if (CheckUtils.isNull(comment)) {
            UIUtils.showToast("任务内容不能为空");
            return;
        }
        if (CheckUtils.isEmpty(staffList)) {
            UIUtils.showToast("请选择任务成员");
            return;
        }
        if (CheckUtils.isNull(courseId)) {
            UIUtils.showToast("请选择学习视频");
            return;
        }


        if (CheckUtils.isNull(time)) {
            UIUtils.showToast("请选择完成时间");
            return;
        }

        if (DateUtils.timeStrToSecond(time) < System.currentTimeMillis()) {
            UIUtils.showToast("任务结束时间不能早于任务发布时间");
            return;
        }

        myLoadProgressDialog.show();
        String is_answer;
        String isExperience;
        String isPlan;
        String is_auth_face;
        // Exam, review and plan use "1" and "2" for on and off, while face auth uses "1" and "0".
        is_answer = sbExam.isChecked() ? "1" : "2";
        isExperience = sbReview.isChecked() ? "1" : "2";
        isPlan = sbReviewOne.isChecked() ? "1" : "2";
        is_auth_face = sbEye.isChecked() ? "1" : "0";
        // Sends task_type "1" with the course id, and taskType as video_source.
        OkHttpUtils.post().id(2).url("https://api.tasks.example/api/v1/task-create").addHeader("source", "example_source")
                .addParams("token", BaseApplication.token)
                .addParams("task_title", title)
                .addParams("task_desc", comment)
                .addParams("task_user", staffList.toString())
                .addParams("course_lists_id", courseId)
                .addParams("is_answer", is_answer)
                .addParams("is_experience", isExperience)
                .addParams("task_type", "1")
                .addParams("end_date", time)
                .addParams("is_plan", isPlan + "")
                .addParams("task_images", "")
                .addParams("is_auth_face", is_auth_face)
                .addParams("video_source", String.valueOf(taskType))
                .build()
                .execute(new MyCallBack(mContext, this, new ResponseBean()));
    }

    /**
     * Toggles delete mode by reading the current label: in edit state every row is marked
     * deletable and the adapter gets true, and any other label turns every mark off.
     */
    private void editStaff() {

        if ("编辑".equals(tvConnectResetting.getText().toString().trim())) {
            // With no staff selected there is nothing to delete, so the label stays unchanged.
            if (mList.size() <= 0) {
                return;
            }
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setIsdelete(true);
            }
            tvConnectResetting.setText("确定");
            mAdapter.setData(mList, true);

        } else {

            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setIsdelete(false);
            }
            tvConnectResetting.setText("编辑");
            mAdapter.setData(mList, false);
        }

    }

    /**
     * Restores the learning layout from the remembered flags: the course card if a course was
     * picked, otherwise the empty add entry, and the exam row only if the course has one.
     */
    private void onLearningTaskClick() {
        tvXinDe.setText("填写心得");
        tvGaiJin.setText("填写改进计划");
        btnLearningTask.setEnabled(false);
        btnWorkTask.setEnabled(true);
        mWorkOrLearningType = true;
        btnLearningTask.setTextColor(getResources().getColor(R.color.text_learning));
        btnWorkTask.setTextColor(getResources().getColor(R.color.color_3a));
        if (isClickCourse) {
            llCourse.setVisibility(View.VISIBLE);
            llImageOrCourse.setVisibility(View.GONE);
        } else {
            llImageOrCourse.setVisibility(View.VISIBLE);

        }
        if (isExamination) {
            rlIsSubject.setVisibility(View.VISIBLE);
        } else {
            rlIsSubject.setVisibility(View.GONE);

        }
        rlMygridview.setVisibility(View.GONE);
        // The face-auth row returns only when the video source is 1.
        if (taskType == 1) {
            rlIsEye.setVisibility(View.VISIBLE);
        }
        tvImgCourse.setText("添加课程");
    }

    /**
     * Switches to the work layout and hides every course-only row (course card, exam and
     * face-auth); the image grid returns only if images were already picked.
     */
    private void onWorkTaskClick() {
        tvXinDe.setText("填写完成进度");
        tvGaiJin.setText("填写成果汇报");
        mWorkOrLearningType = false;
        btnLearningTask.setEnabled(true);
        btnWorkTask.setEnabled(false);
        btnLearningTask.setTextColor(getResources().getColor(R.color.color_3a));
        btnWorkTask.setTextColor(getResources().getColor(R.color.text_learning));
        llCourse.setVisibility(View.GONE);
        rlIsSubject.setVisibility(View.GONE);
        rlIsEye.setVisibility(View.GONE);
        if (isCliskImg) {
            rlMygridview.setVisibility(View.VISIBLE);
            llImageOrCourse.setVisibility(View.GONE);
        } else {
            llImageOrCourse.setVisibility(View.VISIBLE);
        }
        tvImgCourse.setText("添加图片");
    }

    /**
     * Removes the same position from mList and staffList so the two lists stay aligned.
     */
    @SuppressLint("SetTextI18n")
    private void staffItemClick(int position) {
        mList.remove(position);
        staffList.remove(position);
        // After a group selection staffInfoList is empty, so it is changed only when it holds
        // entries.
        if (staffInfoList.size() > 0) {
            staffInfoList.remove(position);
        }
        if (groupIdList.size() > 0 && mList.size() <= 0) {
            groupIdList.remove(position);
        }
        // Removing the last member leaves delete mode and resets the label; otherwise the
        // remaining rows stay deletable.
        if (mList.size() <= 0) {
            tvConnectResetting.setText("编辑");
            mAdapter.setData(mList, false);
        } else {
            mAdapter.setData(mList, true);
        }
        // Updates the member count shown in the header, for example 3 after one of four is
        // removed.
        tvConnectNum.setText("选择任务员工(" + mList.size() + ")");
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selector returns the whole selection, because the earlier paths were passed as its
        // origin, so imageList is replaced rather than appended to.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            mSelectPath = data.getStringArrayListExtra("select_result");
            for (int i = 0; i < mSelectPath.size(); i++) {
                imageList.clear();
                imageList.addAll(mSelectPath);
                gridViewAddImagesAdapter.notifyDataSetChanged();
            }
            // Any picked image swaps the empty add entry for the image grid and is remembered for
            // later mode switches.
            if (imageList.size() >= 1) {
                llImageOrCourse.setVisibility(View.GONE);
                rlMygridview.setVisibility(View.VISIBLE);
                isCliskImg = true;
            }

        }
        // taskType is read before the course check, so the face-auth row follows the returned
        // source even when no course came back.
        if (resultCode == RESULT_OK && requestCode == VIDEO) {
            CourseItemBean courseItemBean = (CourseItemBean) data.getExtras().getSerializable("courseItemBean");
            taskType = data.getExtras().getInt("TASK_TYPE");
            if (taskType == 1) {
                rlIsEye.setVisibility(View.VISIBLE);
            } else {
                rlIsEye.setVisibility(View.GONE);
            }
            if (CheckUtils.isEmpty(courseItemBean)) {
                return;
            }
            llImageOrCourse.setVisibility(View.GONE);
            llCourse.setVisibility(View.VISIBLE);
            isClickCourse = true;
            // is_subject() == 1 shows the exam switch; any other value hides it.
            if (courseItemBean.is_subject() == 1) {
                rlIsSubject.setVisibility(View.VISIBLE);
                isExamination = true;
            } else {
                rlIsSubject.setVisibility(View.GONE);
                isExamination = false;
            }
            courseId = courseItemBean.getId();
            tvAddVideo.setVisibility(View.GONE);
            ivAddVideo.setVisibility(View.GONE);
            tvVideoResetting.setVisibility(View.VISIBLE);
            tvCourseTitle.setVisibility(View.VISIBLE);
            tvCourseTeacherInfo.setVisibility(View.VISIBLE);
            GlideLoader.loadCustomImage(mContext, courseItemBean.getCover(), R.drawable.img_loading_4, ivCourseCover);
            tvCourseTitle.setText(courseItemBean.getTitle());
            // Teacher line: name and position joined by two spaces, or whichever one is non-null,
            // or the line hidden when both are null.
            if (courseItemBean.getAuthor_name() != null && courseItemBean.getAuthor_position() != null) {
                tvCourseTeacherInfo.setText(courseItemBean.getAuthor_name() + "  " + courseItemBean.getAuthor_position());
            } else if (courseItemBean.getAuthor_name() != null) {
                tvCourseTeacherInfo.setText(courseItemBean.getAuthor_name());
            } else if (courseItemBean.getAuthor_position() != null) {
                tvCourseTeacherInfo.setText(courseItemBean.getAuthor_position());
            } else {
                tvCourseTeacherInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles failures of both image uploads and task creation: it closes the progress dialog and
     * shows the server message.
     */
    @Override
    public void onFailure(int id, String code, String message, BaseBean baseBean) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        UIUtils.showToast(message);
    }

    /**
     * Routes responses by request id: 1 is an image upload and 2 is task creation.
     */
    @Override
    public void onSuccess(int id, String json, BaseBean baseBean) {
        switch (id) {
            case 1:
                try {
                    // Reads data.images from the upload response; a missing object or a parse
                    // error falls to the catch, which closes the dialog and shows a toast.
                    String path = JSON.parseObject(json).getJSONObject("data").getString("images");
                    uploadImgList.add(path);
                    index++;
                    // create the task once every selected image has been uploaded
                    if (index == imageList.size()) {
                        commit(title, comment);
                    }
                } catch (Exception e) {
                    if (myLoadProgressDialog != null) {
                        myLoadProgressDialog.dismiss();
                    }
                    UIUtils.showToast("图片上传失败");
                }
                break;
            // A successful task creation closes the screen with RESULT_OK, so the caller shows its
            // dialog. Any staff, image or course state held here is dropped with it.
            case 2:
                if (myLoadProgressDialog != null) {
                    myLoadProgressDialog.dismiss();
                }
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Without the storage read permission this asks for it first; once it is granted,
     * onRequestPermissionsResult calls back in here and the selector opens.
     */
    private void pickImage() {
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale),
                    REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {
            startMultiImageSelector();
        }
    }

    /**
     * Shows a rationale dialog before asking when the system reports one is needed; cancel only
     * closes the dialog.
     */
    private void requestPermission(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(NewPublicCompanyTaskActivity .this, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * Only the storage request is handled here; every other request code goes to the superclass,
     * which also asks for permissions in TakePhotoActivity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Multi-select picker with a camera tile, a limit of three images, and the earlier selection
     * preselected.
     */
    private void startMultiImageSelector() {
        MultiImageSelector.create()
                .showCamera(true)
                .count(3)
                .multi()
                .origin(mSelectPath)
                .start(this, REQUEST_IMAGE);
    }

    /**
     * Uses the source file's extension for the uploaded name: /x/photo.jpg is sent as images.jpg.
     */
    private void uploadImg(String photoPath) {
        String suffix = photoPath.substring(photoPath.lastIndexOf("."));
        OkHttpUtils.post().id(1).url("https://api.tasks.example/api/v1/upload-images").addHeader("source", "example_source")
                .addParams("token", BaseApplication.token)
                .addFile("images", "images" + suffix, new File(photoPath))
                .build().execute(new MyCallBack(mContext, this, new ResponseBean()));
    }

    /**
     * Grid adapter callback: opens the full-size viewer at the tapped index.
     */
    @Override
    public void preview(int i) {
        seeImage(i);
    }

    /**
     * Grid adapter callback for deleting an image; the same index is removed from mSelectPath so
     * the next picker session agrees with the grid.
     */
    @Override
    public void answer(int i) {
        imageList.remove(i);
        gridViewAddImagesAdapter.notifyDataSetChanged();
        mSelectPath.remove(i);
    }

    /**
     * Opens the viewer with the full image list and the starting index.
     */
    private void seeImage(int index) {
        Intent intent = new Intent(mContext, TaskBigImgActivity.class);
        intent.putStringArrayListExtra("paths", imageList);
        intent.putExtra("title", "图片信息");
        intent.putExtra("position", index);
        startActivity(intent);
    }

    /**
     * Formats to minute precision in the default locale; getData appends the seconds.
     */
    @SuppressLint("SimpleDateFormat")
    public String formatTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }

    /**
     * Builds a year-to-minute picker that starts at the current time; confirming stores the time
     * with ":00" seconds and shows it in tvTime.
     */
    public void getData() {
        TimePickerView pvTime = new TimePickerView.Builder(mContext,
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        time = formatTime(date) + ":00";
                        tvTime.setText(time);
                    }
                })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN).setCancelText("取消").setSubmitText("确定")
                .setContentSize(20).setTitleSize(20).setOutSideCancelable(true).isCyclic(true)
                .setTextColorCenter(Color.BLACK).setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.dilog_ok))
                .setCancelColor(getResources().getColor(R.color.text_hint))
                .isCenterLabel(false)
                .build();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Handles a group choice from ChooseStaffActivity. Events with another task type are ignored,
     * and the previous selection is replaced entirely, including clearing staffInfoList.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGroupSelectStaff(GroupSelectorDataEvent groupEvent) {
        if (CheckUtils.isEmpty(groupEvent) || CheckUtils.isEmpty(groupEvent.getData())
                || CheckUtils.isEmpty(groupEvent.getTaskType())) {
            return;
        }
        if (!"taskTypeWorking".equals(groupEvent.getTaskType())) {
            return;
        }

        mList.clear();
        staffList.clear();
        staffInfoList.clear();
        // Takes the event's group id list itself rather than a copy.
        groupIdList = groupEvent.getGroupIds();
        for (StaffModel item : groupEvent.getData()) {
            mList.add(new SelectorNewStaffModel(item.getId(), item.getAvatar(), item.getNickname(), false));
            staffList.add(item.getId());
        }
        // Once staff exist, the staff panel replaces the select entry.
        llTaskStaff.setVisibility(View.VISIBLE);
        llSelectStaff.setVisibility(View.GONE);
        mAdapter.setData(mList, false);
        tvConnectNum.setText("选择任务员工(" + mList.size() + ")");
    }


    /**
     * Handles an individual staff choice; it mirrors the group handler but keeps the event's
     * StaffInfo list and clears groupIdList instead.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectStaff(SelectorDataEvent event) {
        if (CheckUtils.isEmpty(event) || CheckUtils.isEmpty(event.getData())
                || CheckUtils.isEmpty(event.getTaskType())) {
            return;
        }
        if (!"taskTypeWorking".equals(event.getTaskType())) {
            return;
        }

        mList.clear();
        staffList.clear();
        groupIdList.clear();
        // Uses the event's list directly, so later removals in staffItemClick act on that same
        // list.
        staffInfoList = event.getData();
        for (StaffInfo item : staffInfoList) {
            mList.add(new SelectorNewStaffModel(item.getId(), item.getAvatar(), item.getNickname(), false));
            staffList.add(item.getId());
        }
        llTaskStaff.setVisibility(View.VISIBLE);
        llSelectStaff.setVisibility(View.GONE);
        mAdapter.setData(mList, false);
        tvConnectNum.setText("选择任务员工(" + mList.size() + ")");
    }

}
