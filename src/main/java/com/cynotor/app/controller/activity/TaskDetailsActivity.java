/*
 * Shows one task's details: its title and dates, attached images, a linked course, and the lists
 * of staff who have and have not finished it. onCreate reads task_id, task_type and task_desc from
 * the launching Intent, binds views, sends the task-info request, and then builds the two staff
 * adapters that the response handlers later fill. Each request is tagged with an id: 1 for info, 2
 * for remind, 3 for delete. onSuccess switches on that id to fill views, show a toast or close the
 * screen. Deleting needs both the task write permission, checked locally, and a server-supplied
 * is_delete value other than "0".
 */
package com.cynotor.app.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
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
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyDialog;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

@Deprecated
public class TaskDetailsActivity extends BaseTitleActivity implements HttpReqCallBack {
    //没有完成数
    @BindView(R.id.tv_activity_task_details_task_undone_num)
    TextView tvActivityTaskDetailsTaskUndoneNum;
    //提醒
    @BindView(R.id.tv_task_details_remind)
    TextView tvTaskDetailsRemind;
    @BindView(R.id.txt_tab_title)
    TextView txtTabTitle;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    //课程图片
    @BindView(R.id.iv_sharing_author_avator)
    ImageView ivSharingAuthorAvator;
    @BindView(R.id.tv_sharing_complete_date)
    TextView tvSharingCompleteDate;
    //任务详情摘要
    @BindView(R.id.tv_sharing_task_desc)
    TextView tvSharingTaskDesc;
    //点击之后跳转到课程页面
    @BindView(R.id.relativelauout_sharing_task)
    RelativeLayout relativelauoutSharingTask;
    //没有完成员工
    @BindView(R.id.recyclerview_task_details_img)
    RecyclerView recyclerviewTaskDetailsImg;
    //完成员工
    @BindView(R.id.recyclerview_task_details_adone)
    RecyclerView recyclerviewTaskDetailsAdone;
    /**
     * Comes from the launching Intent and is sent with every request and passed on to every child
     * screen started here.
     */
    private String task_id;
    private TaskDetailsRecyclerViewAdapter taskDetailsRecyclerViewAdapter;
    private TaskDetailsRecyclerViewImgAdapter taskDetailsRecyclerViewImgAdapter;
    /**
     * The remind button's own background, cached in loadData so that showStaff can recolor it when
     * unfinished staff exist.
     */
    private GradientDrawable myRemindGrad;  //没有完成员工是否存在
    private GradientDrawable myBulletinGrad;//完成员工是否存在
    /**
     * Stays "0" until the info response overwrites it, so deleteTask refuses to delete before that
     * response has arrived.
     */
    private String isDelete = "0"; //删除任务权限
    /**
     * Starts as the empty list handed to the adapter, then is replaced by the adapter's data in
     * showSuccessStaff, so click positions index the same list the adapter shows.
     */
    private ArrayList<DoneBean> done;//完成的员工
    private ArrayList<StaffBean> undone;//未完成员工
    private String task_desc;//摘要
    @BindView(R.id.tv_sharing_task_title)
    TextView tvSharingTaskTitle;
    /**
     * Created anew in getUrl and deleteTask; the remind click reuses the last one, which is
     * present because onCreate calls getUrl.
     */
    private MyLoadProgressDialog myLoadProgressDialog;
    @BindView(R.id.tv_sharing_course_title)
    TextView tvSharingCourseTitle;
    @BindView(R.id.tv_sharing_nickname)
    TextView tvSharingNickname;
    @BindView(R.id.tv_sharing_author_intro)
    TextView tvsharingAuthorIntro;
    @BindView(R.id.line_task_details_staff)
    LinearLayout lineTaskDetailsStaff;
    //任务完成的时间
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.tv_activity_task_details_adone_num)
    TextView tvActivityTaskDetailsAdoneNum;
    @BindView(R.id.tv_watch_process)
    TextView tvWatchProcess;
    @BindView(R.id.line_sharing_task)
    LinearLayout lineSharingTask;
    @BindView(R.id.iv_shating_start)
    ImageView ivShatingStart;
    /**
     * Passed as a string extra; "3" hides the course views in onCreate and is forwarded to child
     * screens.
     */
    private String task_type;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.rl_view)
    RelativeLayout rl_view;
    /**
     * Grid of the task's attached images, filled only when the info response carries at least one
     * image.
     */
    @BindView(R.id.mineMainview)
    GridView rlv_task;

    @Override
    public int layoutId() {
        return R.layout.activity_new_task_details;
    }

    /**
     * Handles the remind, more and course-row clicks; results of the network calls arrive in
     * onSuccess or onFailure.
     */
    @OnClick({R.id.tv_task_details_remind, R.id.tv_more,R.id.relativelauout_sharing_task})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_task_details_remind://提醒
                myLoadProgressDialog.show();
                // GET tagged id 2; on success onSuccess only shows a confirmation toast.
                OkHttpUtils.get()
                        .url("https://api.service.example/api/v1/task-msg-repeat")
                        .addHeader("source", "sample_source")
                        .addParams("token", BaseApplication.token)
                        .addParams("task_id", task_id)
                        .id(2)
                        .build()
                        .execute(new MyCallBack(this, this, new ResponseBean()));
                break;
            case R.id.tv_more:
                // Opens the task list screen with the same task id and type.
                Intent intent = new Intent();
                intent.putExtra("task_id", task_id);
                intent.putExtra("task_type", task_type);
                intent.setClass(this, MoreTaskListActivity.class);
                startActivity(intent);
                break;
            case R.id.relativelauout_sharing_task:
                // Both beans come from the info response, so tapping the course row before it
                // arrives, or when the course is null, does nothing.
                if (courseBean == null || taskBean == null) {
                    return;
                }
                // Task type 1 plays video: video_source "1" opens the course player by
                // course_lists_id, any other value passes the whole course bean to
                // PlayVideoActivity. Type 3 currently takes no action.
                if (1 == taskBean.getTask_type()) {//视频页面
                    if (course_lists_id != null) {
                        if ("1".equals(taskBean.getVideo_source())){
                            CoursePlayActivity.start(TaskDetailsActivity.this, course_lists_id);
                        } else {
                            Intent intent1 = new Intent();
                            intent1.setClass(TaskDetailsActivity.this, PlayVideoActivity.class);
                            intent1.putExtra("videoInfoBean", courseBean);
                            startActivity(intent1);
                        }
                    } else {
                        UIUtils.showToast("无视频id,不能播放视频");
                    }
                } else if (3 == taskBean.getTask_type()) {//文章页面

                }
                break;
        }
    }

    private CourseItemBean courseBean;
    private TaskBean taskBean;
    private String course_lists_id;
    /**
     * Static launcher; FLAG_ACTIVITY_NEW_TASK lets a caller start it from a context that is not an
     * Activity.
     */
    public static void start(Context context, String task_id, String task_type, String task_desc) {
        Intent intent = new Intent(context, TaskDetailsActivity.class);
        intent.putExtra("task_id", task_id);
        intent.putExtra("task_type", task_type);
        intent.putExtra("task_desc", task_desc);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any bound view field is touched by the calls below.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            task_id = intent.getStringExtra("task_id");
            task_desc = intent.getStringExtra("task_desc");
            task_type = intent.getStringExtra("task_type");
        }
        // noticeController and loadData use bound views; getUrl then sends the info request with
        // the task_id read above.
        noticeController();
        loadData();
        getUrl();
        initSucceedAdapter();
        initUndoneAdapter();
        // For task type "3" the course title, author line and course row are hidden and rl_view is
        // shown instead.
        if ("3".equals(task_type)) {
            tvsharingAuthorIntro.setVisibility(View.GONE);
            tvSharingCourseTitle.setVisibility(View.GONE);
            relativelauoutSharingTask.setVisibility(View.GONE);
            rl_view.setVisibility(View.VISIBLE);
        }
        // The watch-progress label is hidden for every task type.
        tvWatchProcess.setVisibility(View.GONE);
    }

    /**
     * 删除控制器
     */
    private void noticeController() {
        // Without task write permission tvNotice keeps its layout visibility; with it, the label
        // becomes a delete control that first asks for confirmation.
        if (CheckPermission.checkWritePermission(CheckPermissionType.TASK, this)) {
            tvNotice.setVisibility(View.VISIBLE);

            tvNotice.setText("删除");
            tvNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteTaskDialog();
                }
            });
        }
    }

    /**
     * 初始化没有完成员工
     */
    private void initUndoneAdapter() {
        undone = new ArrayList<>();
        // Unfinished staff are shown seven per row.
        GridLayoutManager manager = new GridLayoutManager(this, 7);
        recyclerviewTaskDetailsImg.setLayoutManager(manager);
        // Starts with an empty list; showStaff swaps in the response data.
        taskDetailsRecyclerViewImgAdapter = new TaskDetailsRecyclerViewImgAdapter(undone);
        recyclerviewTaskDetailsImg.setAdapter(taskDetailsRecyclerViewImgAdapter);
    }

    /**
     * 初始化完成员工
     */
    private void initSucceedAdapter() {
        done = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerviewTaskDetailsAdone.setLayoutManager(manager);
        taskDetailsRecyclerViewAdapter = new TaskDetailsRecyclerViewAdapter(done);
        recyclerviewTaskDetailsAdone.setAdapter(taskDetailsRecyclerViewAdapter);
        // Opens the details of the tapped finished employee, passing that user's id together with
        // this task's id and type.
        taskDetailsRecyclerViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String user_id = done.get(position).getId();
                Intent intent = new Intent(TaskDetailsActivity.this, EmployeeDetailsActivity.class);
                intent.putExtra("user_id", user_id);
                intent.putExtra("task_id", task_id);
                intent.putExtra("task_type", task_type);
                startActivity(intent);
            }
        });
    }

    /**
     * 数据加载
     */
    public void loadData() {
        txtTabTitle.setText("任务详情");
        // Cast so that showStaff and showSuccessStaff can change the fill color without replacing
        // the drawable.
        myRemindGrad = (GradientDrawable) tvTaskDetailsRemind.getBackground();
        myBulletinGrad = (GradientDrawable) tvMore.getBackground();
    }

    /**
     * 删除任务
     */
    public void deleteTask() {
        // 删除任务
        if ("0".equals(isDelete)) {
            UIUtils.showToast("没有删除任务权限");
        } else {
            myLoadProgressDialog = new MyLoadProgressDialog(this);
            myLoadProgressDialog.show();
            // POST tagged id 3 with type_status "0"; a successful reply makes onSuccess finish the
            // screen.
            OkHttpUtils.post()
                    .url("https://api.service.example/api/v1/task-delete")
                    .addHeader("source", "sample_source")
                    .addParams("token", BaseApplication.token)
                    .addParams("task_id", task_id)
                    .addParams("type_status", "0")
                    .id(3)
                    .build()
                    .execute(new MyCallBack(TaskDetailsActivity.this, this, new ResponseBean()));
        }
    }

    /**
     * 获取数据
     */
    public void getUrl() {
        // GET tagged id 1, parsed into a ParticularsBean; onSuccess case 1 spreads its task,
        // course and staff lists over the views.
        myLoadProgressDialog = new MyLoadProgressDialog(this);
        myLoadProgressDialog.show();
        OkHttpUtils.get()
                .url("https://api.service.example/api/v1/task-admin-info")
                .addHeader("source", "sample_source")
                .addParams("token", BaseApplication.token)
                .addParams("task_id", task_id)
                .id(1)
                .build()
                .execute(new MyCallBack(this, this, new ParticularsBean()));
    }

    /**
     * Every image URL of the task, handed whole to the big-image viewer so a grid position indexes
     * the same list.
     */
    private ArrayList<String> recordPaths = new ArrayList<>();
    @Override
    public void onSuccess(int requestId, String json, BaseBean baseBean) {
        // The dialog is dismissed before any branch, so it closes for all three request ids.
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        switch (requestId) {
            case 1://任务详情
                ParticularsBean particularsBean = (ParticularsBean) baseBean;
                if (particularsBean.getData() != null) {
                    // A value of "0" also hides the delete label, even when the local permission
                    // check showed it.
                    isDelete = particularsBean.getData().getTask().getIs_delete();
                    if ("0".equals(isDelete)) {
                        tvNotice.setVisibility(View.GONE);
                    }
                    //任务
                    TaskBean task = particularsBean.getData().getTask();
                    // The URLs are copied both here and into imgList below, so grid positions and
                    // recordPaths line up one to one.
                    recordPaths.addAll(task.getTask_images_data());
                    // The grid gets an adapter and click handler only when at least one image
                    // exists.
                    if (task.getTask_images_data().size() >= 1) {
                        ArrayList<String> imgList = new ArrayList<>();
                        imgList.addAll(task.getTask_images_data());
                        rlv_task.setAdapter(new MyAdapter(this, imgList));
                        rlv_task.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                //用Intent传递数据
                                seeImage(position);
                            }
                        });
                    }
                    showTask(task);

                    //课程
                    CourseItemBean course = particularsBean.getData().getCourse();
                    // showCourse runs even with a null course, which keeps the course row click
                    // inert.
                    showCourse(course);

                    //没有完成的员工
                    if (particularsBean.getData().getUndone() != null) {
                        ArrayList<StaffBean> staffUndoneNumBeanList = (ArrayList<StaffBean>) particularsBean.getData().getUndone();
                        recyclerviewTaskDetailsImg.setVisibility(View.VISIBLE);
                        recyclerviewTaskDetailsAdone.setVisibility(View.VISIBLE);
                        showStaff(staffUndoneNumBeanList);
                    } else {
                        tvTaskDetailsRemind.setVisibility(View.GONE);
                    }

                    //已经完成的员工
                    if (particularsBean.getData().getDone() != null) {
                        ArrayList<DoneBean> staffBeanList = (ArrayList<DoneBean>) particularsBean.getData().getDone();
                        recyclerviewTaskDetailsAdone.setVisibility(View.VISIBLE);
                        showSuccessStaff(staffBeanList);
                    }
                }
                break;
            case 2://提醒
                UIUtils.showToast("提醒成功");
                break;
            case 3://删除任务
                // A successful delete closes this screen.
                finish();
                break;
        }
    }
    /**
     * Opens the large-image viewer on the tapped image; tapping the third grid cell passes
     * position 2 with the full path list.
     */
    private void seeImage(int position) {
        Intent intent = new Intent(this, TaskBigImgActivity.class);
        intent.putStringArrayListExtra("paths", recordPaths);
        intent.putExtra("title", "图片信息");
        intent.putExtra("position", position);
        startActivity(intent);
    }

    //课程信息
    private void showCourse(CourseItemBean course) {
        // Stored even when null, so the course-row click can tell that no course is linked.
        this.courseBean = course;
        if (course != null) {
            this.course_lists_id = course.getCourse_lists_id();

            GlideLoader.loadCustomImage(UIUtils.getContext(), course.getCourse_cover(), R.drawable.img_loading_4, ivSharingAuthorAvator);
            tvSharingCourseTitle.setText(course.getCourse_title());
            // The author line joins name and intro with two spaces when both exist, shows
            // whichever one exists otherwise, and is hidden when neither does.
            if (course.getAuthor_name() != null && course.getAuthor_intro() != null) {
                tvsharingAuthorIntro.setVisibility(View.VISIBLE);
                tvsharingAuthorIntro.setText(course.getAuthor_name() + "  " + course.getAuthor_intro());
            } else if (course.getAuthor_name() != null) {
                tvsharingAuthorIntro.setVisibility(View.VISIBLE);
                tvsharingAuthorIntro.setText(course.getAuthor_name());
            } else if (course.getAuthor_intro() != null) {
                tvsharingAuthorIntro.setVisibility(View.VISIBLE);
                tvsharingAuthorIntro.setText(course.getAuthor_intro());
            } else {
                tvsharingAuthorIntro.setVisibility(View.GONE);
            }
        }
    }

    //显示没有完成员工
    private void showStaff(ArrayList<StaffBean> list) {
        // An empty list returns before the remind button is shown or recolored, so it keeps the
        // visibility set elsewhere.
        if (CheckUtils.isEmpty(list)) {
            return;
        }
        tvTaskDetailsRemind.setVisibility(View.VISIBLE);
        taskDetailsRecyclerViewImgAdapter.setNewData(list);
        // Rebinds undone to the adapter's data; four unfinished staff give the label "未完成员工(4)".
        undone = (ArrayList<StaffBean>) taskDetailsRecyclerViewImgAdapter.getData();
        tvActivityTaskDetailsTaskUndoneNum.setText("未完成员工" + "(" + undone.size() + ")");
        myRemindGrad.setColor(UIUtils.getColor(R.color.color_ec));
    }

    //显示完成员工
    private void showSuccessStaff(ArrayList<DoneBean> list) {
        // Recolored before the empty check, so the more button turns green even when nobody has
        // finished.
        myBulletinGrad.setColor(UIUtils.getColor(R.color.background_green));
        if (CheckUtils.isEmpty(list)) {
            return;
        }
        taskDetailsRecyclerViewAdapter.setNewData(list);
        done = (ArrayList<DoneBean>) taskDetailsRecyclerViewAdapter.getData();
        // Five finished staff give the label "已完成员工(5)".
        tvActivityTaskDetailsAdoneNum.setText("已完成员工" + "(" + done.size() + ")");
    }

    //显示任务详情
    private void showTask(TaskBean taskBean) {
        // The description shown comes from the launching Intent, not from the response.
        if (taskBean != null) {
            this.taskBean = taskBean;
            tvSharingTaskTitle.setText(taskBean.getTask_title());
            tvSharingCompleteDate.setText(taskBean.getAdd_date());
            tvSharingTaskDesc.setText(task_desc);
            time.setText(taskBean.getEnd_date());
        }
    }

    @Override
    public void onFailure(int requestId, String code, String info, BaseBean baseBean) {
        // Shows the failure message and closes the loading dialog for any request id.
        UIUtils.showToast(info);
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
    }

    /**
     * Deletion starts only from the dialog's positive button, which dismisses the dialog first.
     */
    private void deleteTaskDialog() {
        final MyDialog myDialog = new MyDialog(this, "确定删除该任务吗？", true, true);
        myDialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                deleteTask();
            }
        });
        myDialog.show();
    }

    /**
     * Grid adapter over image URLs; getItem returns the URL and getItemId the position.
     */
    private static class MyAdapter extends BaseAdapter {
        //要显示的图片列表
        private ArrayList<String> imgList;
        private LayoutInflater layoutInflater;

        MyAdapter(Context context, ArrayList<String> imgList) {
            //传递上下文对象和图片集合
            this.imgList = imgList;
            //初始化LayoutInflater
            this.layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            //这里不多说，直接返回图片的数量
            return imgList.size();
        }

        @Override
        public Object getItem(int position) {
            //这里也不多说，返回每个position下的图片对象
            return imgList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //使用上面的布局文件实例化一个item的布局
            View view = layoutInflater.inflate(R.layout.item_grideview_layout, null);
            //拿到item中的图片控件
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_gridView_item);
            //为这个图片控件加载当前position下的图片
            GlideLoader.loadCustomImage(BaseApplication.getCtx(), imgList.get(position), R.drawable.img_loading_2, imageView);
            return view;

        }
    }
}
