/*
 * A fragment form for creating a work task. The user enters a title and content, picks task
 * members through a separate chooser whose choice comes back as an EventBus event, sets an end
 * time with a picker, and may attach up to three images. On publish, checkCommit validates the
 * input, then either posts the task at once or first uploads each image. Upload responses (request
 * id 1) collect the returned image values and, once their count matches the image count, trigger
 * commit; the create response (request id 2) closes the activity. loadData must run before any
 * click or event, because it registers for events and creates the adapters and dialog those paths
 * use.
 */
package com.cynotor.app.controller.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.cynotor.app.R;
import com.cynotor.app.adapter.GridViewAddImagesAdapter;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseFragment;
import com.cynotor.app.callback.NoDoubleClickListener;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.controller.activity.TaskBigImgActivity;
import com.cynotor.app.controller.adapter.LearningTaskAdapter;
import com.cynotor.app.eventbus.GroupSelectorDataEvent;
import com.cynotor.app.eventbus.SelectorDataEvent;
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
import com.cynotor.app.work.model.SelectorStaffModel;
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

/**
 * @desc 工作任务
 */
public class WorkingTaskFragment extends BaseFragment implements GridViewAddImagesAdapter.LCallBack, HttpReqCallBack {
    @BindView(R.id.sb_review)
    SwitchButton sbReview;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_public)
    TextView tvPublic;
    @BindView(R.id.mineMainview)
    MyGridView mineMainView;
    @BindView(R.id.img_date)
    ImageView imgDate;
    @BindView(R.id.rl_add_connect)
    RelativeLayout rlAddConnect;
    @BindView(R.id.rl_add_time)
    RelativeLayout rlAddTime;
    @BindView(R.id.rl_is_subject)
    RelativeLayout rlIsSubject;
    @BindView(R.id.sb_exam)
    SwitchButton sbExam;
    @BindView(R.id.tv_course_teacherinfo)
    TextView tvCourseTeacherInfo;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tv_one)
    TextView tvOne;

    /**
     * Paths of the images shown in the grid. Each selector result replaces the list, and
     * checkCommit uploads it one path at a time.
     */
    private ArrayList<String> imageList;
    private GridViewAddImagesAdapter gridViewAddImagesAdapter;
    /**
     * Last selection returned by the image selector, handed back to it as the starting choice when
     * it is reopened. It is null until the first selection returns.
     */
    private ArrayList<String> mSelectPath;

    /**
     * Request code that onActivityResult matches to take the image selector's result.
     */
    private static final int REQUEST_IMAGE = 1300;
    /**
     * Request code whose result carries a CourseItemBean in onActivityResult.
     */
    private final int VIDEO = 1100;
    @BindView(R.id.sb_review_one)
    SwitchButton sbReviewOne;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_connect_resetting)
    TextView tvConnectResetting;

    @BindView(R.id.rly_time)
    RelativeLayout rlyTime;

    @BindView(R.id.tv_connect_num)
    TextView tvConnectNum;
    @BindView(R.id.view)
    View view;
    /**
     * Stored in fields because commit may run later from the upload callback rather than directly
     * from checkCommit.
     */
    private String title, comment;
    /**
     * End time chosen in the picker, with seconds appended. An empty value means no time is
     * chosen, and checkCommit stops.
     */
    private String time = "";
    /**
     * Ids of the selected members, sent as task_user.
     */
    private ArrayList<String> staffList = new ArrayList<>();
    /**
     * Values returned by the image uploads, joined with commas into task_images.
     */
    private ArrayList<String> uploadImgList = new ArrayList<>();
    private MyLoadProgressDialog myLoadProgressDialog;
    /**
     * Only overwritten when uploads returned values, so a commit with no images sends an empty
     * string.
     */
    private String newImageUrl = "";
    /**
     * Counts upload responses that were parsed successfully; compared with imageList.size() to
     * tell when a batch is complete.
     */
    private int index = 0;
    private LearningTaskAdapter mAdapter;
    /**
     * Avatar models for the member grid. The adapter is built on this same list, and both event
     * handlers refill it.
     */
    private ArrayList<SelectorStaffModel> mList = new ArrayList<>();
    //教职工列表
    private ArrayList<StaffInfo> staffInfoList = new ArrayList<>();
    //分组id
    private ArrayList<String> groupIdList = new ArrayList<>();

    private static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 101;

    /**
     * Checks the input in a fixed order and stops at the first failure with a toast: title,
     * content, members, time, then the parsed time against System.currentTimeMillis().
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
        if (DateUtils.timeStrToSecond(time) < System.currentTimeMillis()) {
            UIUtils.showToast("发布时间不能早于任务结束时间");
            return;
        }

        // The dialog stays up until the create request succeeds or any request fails.
        myLoadProgressDialog.show();
        if (CheckUtils.isEmpty(imageList) || imageList.size() <= 0) {
            commit(title, comment);
        } else {
            // The counter and results are reset so responses from an earlier publish attempt do
            // not count toward this batch.
            index = 0;
            uploadImgList.clear();
            for (String singleImagePath : imageList) {
                // All uploads are started without waiting for one another; commit is reached from
                // onSuccess once every response has been counted.
                uploadImg(singleImagePath);
            }
        }
    }

    //上传图片
    private void uploadImg(String picPath) {
        // Keeps the extension with its dot, so /sdcard/a.jpg gives .jpg and the file part is named
        // images.jpg. A path with no dot makes lastIndexOf return -1, and substring then throws.
        String endWith = picPath.substring(picPath.lastIndexOf("."));
        // Request id 1 routes the response to the upload branch of onSuccess.
        OkHttpUtils.post()
                .id(1)
                .url("https://api.tasks.example/api/v1/upload-images")
                .addHeader("source", "sampleclient")
                .addParams("token", BaseApplication.token)
                .addFile("images", "images" + endWith, new File(picPath))
                .build()
                .execute(new MyCallBack(mActivity, this, new ResponseBean()));
    }

    /**
     * Each switch maps to "1" when on and "2" when off. task_type is fixed at 3 and is_answer at 2
     * for this form.
     */
    private void commit(String title, String comment) {
        //是否同步体验任务
        String sync_exp = "2";
        if (sbReview.isChecked()) {
            sync_exp = "1";
        } else {
            sync_exp = "2";
        }
        //是否同步进课后作业
        String is_plan = "2";
        if (sbReviewOne.isChecked()) {
            is_plan = "1";
        } else {
            is_plan = "2";
        }
        StringBuilder sb = new StringBuilder();
        // Prefixes every value with a comma and then drops the first character, so u1 and u2
        // become ",u1,u2" and then "u1,u2".
        if (!CheckUtils.isEmpty(uploadImgList)) {
            for (String value : uploadImgList) {
                sb.append(",").append(value);
            }
            newImageUrl = sb.substring(1, sb.length());
        }

        // Request id 2 routes the response to the finishing branch of onSuccess. task_user is the
        // list's toString form, such as "[7, 9]".
        OkHttpUtils.post()
                .id(2)
                .url("https://api.tasks.example/api/v1/task-create")
                .addHeader("source", "sampleclient")
                .addParams("token", BaseApplication.token)
                .addParams("task_title", title)
                .addParams("task_desc", comment)
                .addParams("task_user", staffList.toString())
                .addParams("course_lists_id", "")
                .addParams("is_answer", "2")
                .addParams("is_experience", sync_exp)
                .addParams("task_type", "3")
                .addParams("end_date", time)
                .addParams("is_plan", is_plan + "")
                .addParams("task_images", newImageUrl)
                .build()
                .execute(new MyCallBack(mActivity, this, new ResponseBean()));
    }

    /**
     * Formats to minute precision; getData appends ":00" so the time that is sent has a seconds
     * field.
     */
    @SuppressLint("SimpleDateFormat")
    public String formatTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    /**
     * 分组成员返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGroupSelectStaff(GroupSelectorDataEvent event) {
        if (!CheckUtils.isEmpty(event)) {
            if (!CheckUtils.isEmpty(event.getData()) && !CheckUtils.isEmpty(event.getTaskType())) {
                //工作任务
                if ("taskTypeWorking".equals(event.getTaskType())) {
                    mList.clear();
                    staffList.clear();
                    staffInfoList.clear();
                    groupIdList = event.getGroupIds();
                    //刷新adapter
                    for (StaffModel staffInfo : event.getData()) {
                        mList.add(new SelectorStaffModel(staffInfo.getId(), staffInfo.getAvatar(), staffInfo.getNickname()));
                        staffList.add(staffInfo.getId());
                    }
                    mAdapter.setNewData(mList);
                    updateData(mList);
                }
            }
        }
    }

    /**
     * 获取 成员返回
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSelectStaff(SelectorDataEvent event) {
        if (!CheckUtils.isEmpty(event)) {
            if (!CheckUtils.isEmpty(event.getData()) && !CheckUtils.isEmpty(event.getTaskType())) {
                //工作任务
                if ("taskTypeWorking".equals(event.getTaskType())) {
                    mList.clear();
                    staffList.clear();
                    groupIdList.clear();
                    staffInfoList = event.getData();
                    //刷新adapter
                    for (StaffInfo staffInfo : staffInfoList) {
                        mList.add(new SelectorStaffModel(staffInfo.getId(), staffInfo.getAvatar(), staffInfo.getNickname()));
                        staffList.add(staffInfo.getId());
                    }
                    mAdapter.setNewData(mList);
                    updateData(mList);
                }
            }
        }
    }

    /**
     * 如果有选择人员时
     *
     * @param mList
     */
    @SuppressLint("SetTextI18n")
    private void updateData(ArrayList<SelectorStaffModel> mList) {
        tvConnectResetting.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        tvConnectNum.setText("选择任务员工(" + mList.size() + ")");
        tvConnectResetting.setText("编辑");
    }

    private void initAdapter() {
        // Avatar grid with seven columns; the adapter shares mList with the event handlers.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 7);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new LearningTaskAdapter(R.layout.item_staff_avatar, mList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_work_task;
    }

    public static WorkingTaskFragment newInstance() {
        WorkingTaskFragment fragment = new WorkingTaskFragment();
        return fragment;
    }

    @Override
    public void loadData() {
        // Pairs with the unregister in onDestroyView. Events only reach this fragment between
        // those two calls.
        EventBus.getDefault().register(this);
        initAdapter();
        initData();
    }

    private void initData() {
        myLoadProgressDialog = new MyLoadProgressDialog(mActivity);
        imageList = new ArrayList<String>();
        gridViewAddImagesAdapter = new GridViewAddImagesAdapter(imageList, mActivity, this);
        mineMainView.setAdapter(gridViewAddImagesAdapter);
        // Tapping any grid cell is the way to add images.
        mineMainView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 最多选择3张图片
                if (imageList.isEmpty() || imageList.size() < 3) {
                    pickImage();
                }
            }
        });
        // Publish goes through checkCommit, which may upload images before creating the task.
        tvPublic.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                checkCommit();
            }
        });
    }

    //设置时间
    public void getData() {
        // Opens a year-to-minute picker preset to the current time. Confirming stores the time
        // with ":00" appended and shows it in tvTime.
        TimePickerView pvTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                time = formatTime(date) + ":00";
                tvTime.setText(time);
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)//默认全部显示
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(20)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTextColorCenter(Color.BLACK)//设置选中项的字体颜色
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.dilog_ok))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.text_hint))//取消按钮文字颜色

                .isCenterLabel(false) // 设置是否显示年月日标签
                .build();
        //Calendar是Java语言提供的一个日期和时间的工具类，有着广泛的应用
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Opens the full-size viewer on every current path, starting at the tapped position.
     */
    private void seeImage(int position) {
        Intent intent = new Intent(mActivity, TaskBigImgActivity.class);
        intent.putStringArrayListExtra("paths", imageList);
        intent.putExtra("title", "图片信息");
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public void preview(int position) {
        seeImage(position);
    }

    /**
     * Removes the image from the grid and from the selector's selection, so reopening the selector
     * does not bring it back.
     */
    @Override
    public void answer(int position) {
        imageList.remove(position);
        gridViewAddImagesAdapter.notifyDataSetChanged();
        mSelectPath.remove(position);
    }

    /**
     * Without read-storage permission it requests it; onRequestPermissionsResult calls pickImage
     * again on a grant, and that call opens the selector.
     */
    private void pickImage() {
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale),
                    REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {
            startMultiImageSelector();
        }
    }

    private void requestPermission(final String permission, String rationale, final int requestCode) {
        // Shows an explanation dialog first when the system says a rationale is due. Cancelling
        // that dialog closes it without a request.
        if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
            new AlertDialog.Builder(mActivity)
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(mActivity, new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        } else {
            ActivityCompat.requestPermissions(mActivity, new String[]{permission}, requestCode);
        }
    }

    /**
     * Allows multi-selection of up to 3 images with a camera tile, starting from the previous
     * selection. The result returns to onActivityResult under REQUEST_IMAGE.
     */
    private void startMultiImageSelector() {
        MultiImageSelector selector = MultiImageSelector.create();
        selector.showCamera(true);
        selector.count(3);
        selector.multi();

        selector.origin(mSelectPath);
        selector.start(this, REQUEST_IMAGE);
    }


    /**
     * Edit opens the member chooser with the current staff and group ids; the time row opens the
     * picker; the two course views have no action.
     */
    @OnClick({R.id.tv_connect_resetting, R.id.rly_time, R.id.tv_course_title, R.id.tv_course_teacherinfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_connect_resetting:
                //编辑工作任务
                ChooseStaffActivity.start(mActivity, "taskTypeWorking", staffInfoList,groupIdList);
                break;
            case R.id.rly_time:
                getData();
                break;
            case R.id.tv_course_title:
                break;
            case R.id.tv_course_teacherinfo:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            // Only the first result is read, since a single permission was requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImage();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // imageList ends up equal to the returned selection, replacing earlier images rather
            // than adding to them.
            mSelectPath = data.getStringArrayListExtra("select_result");
            for (int i = 0; i < mSelectPath.size(); i++) {
                imageList.clear();
                imageList.addAll(mSelectPath);
                gridViewAddImagesAdapter.notifyDataSetChanged();
            }
        }
        if (resultCode == Activity.RESULT_OK && requestCode == VIDEO) {
            //视频课程
            CourseItemBean courseItem = (CourseItemBean) data.getExtras().getSerializable("courseItemBean");
            if (courseItem != null) {
                if (courseItem.is_subject() == 1) {
                    rlIsSubject.setVisibility(View.VISIBLE);
                } else {
                    rlIsSubject.setVisibility(View.GONE);
                }
                tvCourseTitle.setVisibility(View.VISIBLE);
                tvCourseTeacherInfo.setVisibility(View.VISIBLE);
                tvCourseTitle.setText(courseItem.getTitle());
                if (courseItem.getAuthor_name() != null && courseItem.getAuthor_position() != null) {
                    tvCourseTeacherInfo.setText(courseItem.getAuthor_name() + "  " + courseItem.getAuthor_position());
                } else if (courseItem.getAuthor_name() != null) {
                    tvCourseTeacherInfo.setText(courseItem.getAuthor_name());
                } else if (courseItem.getAuthor_position() != null) {
                    tvCourseTeacherInfo.setText(courseItem.getAuthor_position());
                } else {
                    tvCourseTeacherInfo.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onSuccess(int requestId, String response, BaseBean baseBean) {
        switch (requestId) {
            case 1:
                try {
                    // Takes the data object's images string as one upload result. A parse
                    // exception is swallowed before index is incremented, so that response never
                    // counts toward commit.
                    JSONObject object = JSON.parseObject(response);
                    JSONObject data = object.getJSONObject("data");
                    String images = data.getString("images");
                    uploadImgList.add(images);
                    index++;

                    // 全部图片上传完成后再提交任务
                    if (index == imageList.size()) {
                        commit(title, comment);
                    }
                } catch (Exception e) {

                }
                break;
            case 2:
                // A successful create ends the form by closing the host activity.
                if (myLoadProgressDialog != null) {
                    myLoadProgressDialog.dismiss();
                }
                mActivity.finish();
                break;
        }
    }

    @Override
    public void onFailure(int requestId, String code, String msg, BaseBean baseBean) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        UIUtils.showToast(msg);
    }


}
