/*
 * Shows an administrator's view of one task. It reads the task id and type from the launching
 * intent, fetches the task details, and fills in the task header, an optional count-down, the
 * attached images, the linked course and the lists of staff who have and have not finished. Three
 * network calls use this activity as their callback and are told apart by request id: 1 loads
 * details, 2 sends a reminder and 3 deletes the task. The details response sets the delete flag,
 * the task and course beans, the image paths and the staff lists that later clicks read.
 * Reminding, deleting and playing the course therefore only work as intended after request 1
 * succeeds.
 */
package com.cynotor.app.controller.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.adapter.TaskDetailsRecyclerViewAdapter;
import com.cynotor.app.adapter.TaskDetailsRecyclerViewImgAdapter;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.decotration.RecycleViewDivider;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.CourseItemBean;
import com.cynotor.app.model.DoneBean;
import com.cynotor.app.model.ParticularsBean;
import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.model.StaffBean;
import com.cynotor.app.model.TaskBean;
import com.cynotor.app.play.activity.CoursePlayActivity;
import com.cynotor.app.utils.CheckPermission;
import com.cynotor.app.utils.CheckPermissionType;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.CircleImageView;
import com.cynotor.app.view.MyDialog;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.view.TimeRunTextView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

/**
 * 任务详情（管理员）
 */

public class AdminTaskDetailsActivity extends BaseTitleActivity implements HttpReqCallBack {

    @BindView(R.id.tv_sharing_task_title)
    TextView tvSharingTaskTitle;
    @BindView(R.id.tv_sharing_nickname)
    TextView tvSharingNickname;
    @BindView(R.id.tv_sharing_complete_date)
    TextView tvSharingCompleteDate;
    @BindView(R.id.tv_sharing_task_desc)
    TextView tvSharingTaskDesc;


    @BindView(R.id.tv_task_state)
    TextView tvTaskState;
    @BindView(R.id.iv_sharing_author_avator)
    ImageView ivSharingAuthorAvator;
    @BindView(R.id.tv_course_title)
    TextView tvCourseTitle;
    @BindView(R.id.tv_course_teacher)
    TextView tvCourseTeacher;

    @BindView(R.id.recyclerview_task_details_img)
    RecyclerView recyclerviewTaskDetailsImg;

    @BindView(R.id.recyclerview_task_details_adone)
    RecyclerView recyclerviewTaskDetailsAdone;
    @BindView(R.id.tv_task_details_remind)
    TextView tvTaskDetailsRemind;

    @BindView(R.id.tv_activity_task_details_adone_num)
    TextView tvActivityTaskDetailsAdoneNum;
    @BindView(R.id.tv_activity_task_details_task_undone_num)
    TextView tvActivityTaskDetailsTaskUndoneNum;

    @BindView(R.id.relativelauout_sharing_task)
    LinearLayout relativelauoutSharingTask;
    @BindView(R.id.rl_view)
    RelativeLayout rl_view;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_watch_process)
    TextView tvWatchProcess;
    @BindView(R.id.txt_tab_title)
    TextView txtTabTitle;

    @BindView(R.id.tv_more)
    TextView tvMore;

    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.img_head)
    CircleImageView ivAvatar;

    @BindView(R.id.tv_count_down)
    TimeRunTextView tvCountDown;
    @BindView(R.id.ll_show_count_down)
    LinearLayout llShowCountDown;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;
    @BindView(R.id.mineMainview)
    GridView rlv_task;


    /**
     * A new dialog is created in getUrl and in deleteTask. oneTouchReminder shows the instance
     * that getUrl created during onCreate. Both callbacks dismiss it only when it is not null.
     */
    private MyLoadProgressDialog myLoadProgressDialog;
    private TaskDetailsRecyclerViewAdapter taskDetailsRecyclerViewAdapter;
    private TaskDetailsRecyclerViewImgAdapter taskDetailsRecyclerViewImgAdapter;

    /**
     * Backs the completed-staff adapter. showSuccessStaff reassigns it to the adapter's own list,
     * so the click handler's position lookup reads the same rows the list shows.
     */
    private ArrayList<DoneBean> done = new ArrayList<>();
    /**
     * Backs the six-column unfinished-staff grid. showStaff reassigns it to the adapter's data
     * after each update.
     */
    private ArrayList<StaffBean> undone = new ArrayList<>();


    /**
     * Taken from the intent extras in onCreate. It is sent with every request and forwarded to the
     * employee-details and more-tasks screens.
     */
    private String task_id;
    private String task_type;
    /**
     * Delete permission returned by the server. It starts at "0", so deleteTask refuses with a
     * toast until a details response sets another value.
     */
    private String isDelete = "0";

    /**
     * 已完成员工  与 未完成员工  适配器
     */

    private void initSucceedAdapter() { //已完成适配器
        // Vertical list with one row per completed employee and a divider between rows.
        recyclerviewTaskDetailsAdone.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //添加分割线
        recyclerviewTaskDetailsAdone.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, 2, R.color.color_ee));
        taskDetailsRecyclerViewAdapter = new TaskDetailsRecyclerViewAdapter(done);
        recyclerviewTaskDetailsAdone.setAdapter(taskDetailsRecyclerViewAdapter);

        taskDetailsRecyclerViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // done.get(position) matches the tapped row because done is the adapter's own list
                // once data arrives.
                String company_user_id = done.get(position).getCompany_user_id();
                Intent intent = new Intent(AdminTaskDetailsActivity.this, EmployeeDetailsActivity.class);
                intent.putExtra("user_id", company_user_id);
                intent.putExtra("task_id", task_id);
                intent.putExtra("task_type", task_type);
                startActivity(intent);
            }
        });
    }

    private void initUndoneAdapter() {  //未完成适配器
        // Six avatars per row: for example, 8 unfinished employees fill one full row and 2 cells
        // of the next.
        recyclerviewTaskDetailsImg.setLayoutManager(new GridLayoutManager(this, 6));
        taskDetailsRecyclerViewImgAdapter = new TaskDetailsRecyclerViewImgAdapter(undone);
        recyclerviewTaskDetailsImg.setAdapter(taskDetailsRecyclerViewImgAdapter);
    }


    /**
     * 一键提醒
     */

    private void oneTouchReminder() {
        // Relies on the dialog that getUrl created. Request id 2 sends success to the reminder
        // toast in onSuccess.
        myLoadProgressDialog.show();
        OkHttpUtils
                .get()
                .url("https://api.taskhub.example/api/v1/task-msg-repeat")
                .addHeader("source", "demoplatform")
                .addParams("token", BaseApplication.token)
                .addParams("task_id", task_id)
                .id(2)
                .build()
                .execute(new MyCallBack(this, this, new ResponseBean()));
    }

    /**
     * Image URLs from each details response, appended rather than replaced, and passed whole to
     * the big-image screen.
     */
    private ArrayList<String> recordPaths = new ArrayList<>();

    private void seeImage(int position) {
        // The tapped grid position becomes the starting index into recordPaths on the big-image
        // screen.
        Intent intent = new Intent(this, TaskBigImgActivity.class);
        intent.putStringArrayListExtra("paths", recordPaths);
        intent.putExtra("title", "图片信息");
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * Set by showCourse. When it is null, a tap on the course row shows a playback-error toast
     * instead of opening a player.
     */
    private String course_lists_id;

    @SuppressLint("SetTextI18n")
    private void showCourse(CourseItemBean courseBean) {
        // Stored even when null, so the course-row click can tell that no course came back.
        this.courseBean = courseBean;
        if (courseBean != null) {
            course_lists_id = courseBean.getCourse_lists_id();
            GlideLoader.loadUrlFixImage(UIUtils.getContext(),
                    courseBean.getCourse_cover(), ivSharingAuthorAvator);
            tvCourseTitle.setText(courseBean.getCourse_title());
            // Joins name and position with two spaces, so name "A" and position "B" give "A  B".
            // With only one of them, that one is shown alone. With neither, the teacher line is
            // hidden.
            if (courseBean.getAuthor_name() != null && courseBean.getAuthor_position() != null) {
                tvCourseTeacher.setText(courseBean.getAuthor_name() + "  " + courseBean.getAuthor_position());
            } else if (courseBean.getAuthor_name() != null) {
                tvCourseTeacher.setText(courseBean.getAuthor_name());
            } else if (courseBean.getAuthor_position() != null) {
                tvCourseTeacher.setText(courseBean.getAuthor_position());
            } else {
                tvCourseTeacher.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 删除任务的弹框
     */

    private void showDeleteTaskDialog() {
        final MyDialog myDialog = new MyDialog(this, "确定删除该任务吗？", true, true);
        myDialog.show();
        // Only the positive button is wired here. It closes the dialog first and then sends the
        // delete request.
        myDialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
                deleteTask();
            }
        });
    }


    @SuppressLint("SetTextI18n")
    private void showStaff(ArrayList<StaffBean> staffs) {
        // A null or empty list returns early. The remind button is made visible only when at least
        // one employee is unfinished.
        if (CheckUtils.isEmpty(staffs)) {
            return;
        }
        tvTaskDetailsRemind.setVisibility(View.VISIBLE);
        taskDetailsRecyclerViewImgAdapter.setNewData(staffs);
        // The cast assumes the adapter keeps an ArrayList. Reassigning keeps undone and the grid
        // pointing at the same data.
        undone = (ArrayList<StaffBean>) taskDetailsRecyclerViewImgAdapter.getData();
        // For example, 3 unfinished staff give the label "未完成员工 (3)".
        tvActivityTaskDetailsTaskUndoneNum.setText("未完成员工" + " (" + undone.size() + ")");
    }

    @SuppressLint("SetTextI18n")
    private void showSuccessStaff(ArrayList<DoneBean> staffs) {
        if (CheckUtils.isEmpty(staffs)) {
            return;
        }
        taskDetailsRecyclerViewAdapter.setNewData(staffs);
        // Same reassignment as in showStaff, so the item-click lookup in initSucceedAdapter stays
        // aligned with the displayed rows.
        done = (ArrayList<DoneBean>) taskDetailsRecyclerViewAdapter.getData();
        tvActivityTaskDetailsAdoneNum.setText("已完成员工" + " (" + done.size() + ")");
    }

    private TaskBean taskBean;
    private CourseItemBean courseBean;

    @SuppressLint("SetTextI18n")
    private void showTask(TaskBean task) {
        if (task == null) {
            return;
        }
        // Kept for the course-row click, which checks the task type and video source.
        taskBean = task;
        CynoTorUtils.showText(tvSharingTaskTitle, task.getTask_title());
        CynoTorUtils.showText(tvSharingNickname, "发布者:  " + task.getAdd_by_name());
        CynoTorUtils.showText(tvSharingCompleteDate, task.getAdd_date());
        CynoTorUtils.showText(tvSharingTaskDesc, task.getTask_desc());
        CynoTorUtils.showText(time, "任务结束时间:  " + task.getEnd_date());

        CynoTorUtils.showText(tvTaskState, task.getStatus_value());
        GlideLoader.loadAvatarImage(this, task.getAvatar(), ivAvatar);

        // The count-down is hidden when its flag is "0" or the task status is "2". Otherwise it is
        // shown with a digital-style font from the assets.
        if ("0".equals(task.getIs_count_down()) || "2".equals(task.getTask_status())) {
            llShowCountDown.setVisibility(View.GONE);
        } else {
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/DIGITAL-Regular.ttf");
            tvCountDown.setTypeface(typeface);
            // When the timer reaches zero, updateUi switches the screen to the ended state.
            tvCountDown.setTimeViewListener(new TimeRunTextView.OnTimeViewListener() {
                @Override
                public void onTimeStart() {
                }

                @Override
                public void onTimeEnd() {
                    updateUi();
                }
            });
            // count_down must be a numeric string. Long.parseLong throws NumberFormatException on
            // anything else, including null.
            tvCountDown.startTime(Long.parseLong(task.getCount_down()));
            llShowCountDown.setVisibility(View.VISIBLE);
        }

        // Colours the state text by status key: 1 and 2 use the theme colour, 3 uses score_6 (the
        // same as the ended state in updateUi), 4 uses score_2, and any other key keeps the
        // current colour.
        switch (task.getStatus_key()) {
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
    }

    public static void start(Context mContext, String taskId, String taskType) {
        Intent intent = new Intent(mContext, AdminTaskDetailsActivity.class);
        intent.putExtra("task_id", taskId);
        intent.putExtra("task_type", taskType);
        // The new-task flag lets callers pass a context that is not an activity, which Android
        // requires when starting an activity from such a context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    private void updateUi() {
        // Posted to the UI thread so the view changes run correctly whatever thread the timer's
        // end callback comes from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shown on expiry without reloading, so the status key from the server is not
                // re-read here.
                tvTaskState.setText("已结束");
                tvTaskState.setTextColor(getResources().getColor(R.color.score_6));
                llShowCountDown.setVisibility(View.GONE);
            }
        });

    }

    /***
     * 删除任务
     */
    public void deleteTask() {
        // "0" includes the initial value, so deleting before the details load always refuses.
        if ("0".equals(isDelete)) {
            UIUtils.showToast("没有删除任务权限");
        } else {
            myLoadProgressDialog = new MyLoadProgressDialog(this);
            myLoadProgressDialog.show();
            // POST with type_status "0" and request id 3. On success, onSuccess finishes the
            // activity.
            OkHttpUtils
                    .post()
                    .url("https://api.taskhub.example/api/v1/task-delete")
                    .addHeader("source", "demoplatform")
                    .addParams("token", BaseApplication.token)
                    .addParams("task_id", task_id)
                    .addParams("type_status", "0")
                    .id(3)
                    .build()
                    .execute(new MyCallBack(this, this, new ResponseBean()));
        }
    }


    /**
     * 管理员  任务详情
     */

    public void getUrl() {
        // Request id 1. Success fills the whole screen, and failure shows the error and finishes
        // the activity.
        myLoadProgressDialog = new MyLoadProgressDialog(this);
        myLoadProgressDialog.show();
        OkHttpUtils
                .get()
                .url("https://api.taskhub.example/api/v1/task-admin-info")
                .addHeader("source", "demoplatform")
                .addParams("token", BaseApplication.token)
                .addParams("task_id", task_id)
                .id(1)
                .build()
                .execute(new MyCallBack(this, this, new ParticularsBean()));
    }


    @Override
    public int layoutId() {
        return R.layout.activity_admin_task_details;
    }

    /**
     * 根据权限，进行显示页面的相关内容
     */
    public void loadData() {
        // ButterKnife must already have bound the views, which onCreate does before calling this.
        txtTabTitle.setText("任务详情");

        // The delete button appears only with write permission on tasks. onSuccess hides it again
        // if the server returns isDelete "0".
        if (CheckPermission.checkWritePermission(CheckPermissionType.TASK, this)) {
            tvNotice.setVisibility(View.VISIBLE);
            tvNotice.setText("删除");
            tvNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteTaskDialog();
                }
            });
        }
        tvSubmit.setVisibility(View.GONE);

        // Task type "3" hides the course panel and shows rl_view instead.
        if ("3".equals(task_type)) {
            relativelauoutSharingTask.setVisibility(View.GONE);
            rl_view.setVisibility(View.VISIBLE);
        }

        tvWatchProcess.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before loadData, which writes to the bound views.
        ButterKnife.bind(this);
        Intent intent = this.getIntent();
        if (intent != null) {
            task_id = intent.getStringExtra("task_id");
            task_type = intent.getStringExtra("task_type");
        }
        loadData();
        // The details request goes out before the adapters exist. It is handled later through the
        // callback, by which time both adapters have been created, and showStaff and
        // showSuccessStaff depend on them.
        getUrl();
        initSucceedAdapter();
        initUndoneAdapter();
    }

    @Override
    public void onFailure(int id, String code, String errorMsg, BaseBean response) {
        // Every failed request shows the server message. Only the details request also closes the
        // screen, because nothing can be shown without it.
        UIUtils.showToast(errorMsg);
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        switch (id) {
            case 1:
                UIUtils.showToast("" + errorMsg);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(int id, String json, BaseBean response) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        switch (id) {
            case 1:   //任务详情
                ParticularsBean particularsBean = (ParticularsBean) response;
                if (particularsBean.getData() != null) {
                    // Assumes getTask() is non-null whenever data is present. A server value of
                    // "0" removes the delete button shown by loadData.
                    isDelete = particularsBean.getData().getTask().getIs_delete(); //是否有权限
                    if ("0".equals(isDelete)) {
                        tvNotice.setVisibility(View.GONE);
                    }
                    //任务信息
                    TaskBean task = particularsBean.getData().getTask();

                    // Always appended, so the paths for the big-image screen build up across
                    // responses.
                    recordPaths.addAll(task.getTask_images_data());
                    // The image grid is only set up when the task has at least one image.
                    // Otherwise it keeps no adapter.
                    if (task.getTask_images_data().size() >= 1) {
                        ArrayList<String> img = new ArrayList<>();
                        img.addAll(task.getTask_images_data());
                        rlv_task.setAdapter(new MyAdapter(this, img));
                        // A transparent selector stops the grid from drawing a highlight on tapped
                        // cells.
                        rlv_task.setSelector(new ColorDrawable(0));
                        rlv_task.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                seeImage(position);
                            }
                        });
                    }

                    showTask(task);

                    //课程信息
                    showCourse(particularsBean.getData().getCourse());
                    //未完成员工信息
                    if (particularsBean.getData().getUndone() != null) {
                        ArrayList<StaffBean> staffs = (ArrayList<StaffBean>) particularsBean.getData().getUndone();
                        recyclerviewTaskDetailsImg.setVisibility(View.VISIBLE);
                        recyclerviewTaskDetailsAdone.setVisibility(View.VISIBLE);
                        showStaff(staffs);
                    } else {
                        tvTaskDetailsRemind.setVisibility(View.GONE);
                    }

                    //已完成员工信息
                    if (particularsBean.getData().getDone() != null) {
                        ArrayList<DoneBean> doneStaffs = (ArrayList<DoneBean>) particularsBean.getData().getDone();
                        recyclerviewTaskDetailsAdone.setVisibility(View.VISIBLE);
                        showSuccessStaff(doneStaffs);
                    }
                    // The content container is only shown after a details payload with data has
                    // been applied.
                    ll_view.setVisibility(View.VISIBLE);
                }
                break;
            case 2:  //一键提醒
                UIUtils.showToast("提醒成功");
                break;
            case 3:  //删除任务
                finish();
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tv_task_details_remind, R.id.tv_more, R.id.relativelauout_sharing_task})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_task_details_remind:
                oneTouchReminder();
                break;
            case R.id.tv_more:
                Intent intent = new Intent();
                intent.putExtra("task_id", task_id);
                intent.putExtra("task_type", task_type);
                intent.setClass(this, MoreTaskListActivity.class);
                startActivity(intent);
                break;
            case R.id.relativelauout_sharing_task:
                //课程类型任务 视频来源
                if (courseBean != null && taskBean != null) {
                    // Only task type 1 plays a course. Taps on other task types are ignored.
                    if (taskBean.getTask_type() == 1) {
                        if (course_lists_id != null) {
                            // Video source "1" opens the course player with the list id. Any other
                            // value opens PlayVideoActivity with the whole course bean.
                            if ("1".equals(taskBean.getVideo_source())) {
                                CoursePlayActivity.start(this, course_lists_id);
                            } else {
                                intent = new Intent();
                                intent.setClass(this, PlayVideoActivity.class);
                                intent.putExtra("videoInfoBean", courseBean);
                                startActivity(intent);
                            }
                        } else {
                            UIUtils.showToast("视频播放异常");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Grid adapter over the task's image URLs. Each getView inflates a new cell and loads its URL
     * through Glide with a loading placeholder. getItemId returns the position, so ids match the
     * indexes used by seeImage.
     */
    private static class MyAdapter extends BaseAdapter {
        private ArrayList<String> imgList;
        private LayoutInflater inflater;

        MyAdapter(Context context, ArrayList<String> imgList) {
            this.imgList = imgList;
            inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return imgList.size();
        }

        public Object getItem(int item) {
            return imgList.get(item);
        }

        public long getItemId(int id) {
            return id;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call and convertView is not reused, so each cell
            // starts a fresh image load.
            View view = inflater.inflate(R.layout.item_grideview_layout, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_gridView_item);
            GlideLoader.loadCustomImage(BaseApplication.getCtx(), imgList.get(position), R.drawable.img_loading_2, imageView);
            return view;
        }
    }
}
