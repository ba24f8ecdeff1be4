/*
 * Runs the course playback screen: it loads a course's lessons from the server, pushes them to
 * three tab fragments over the event bus, and plays lessons in the embedded player while tracking
 * watch time. A watch span opens when playback starts, with beginTime set to the current time.
 * Every pause, seek, video switch, call, stop or exit closes the span through uploadingData, which
 * saves local progress and posts a "play" track event, and then clears or restarts beginTime. For
 * task courses, reaching progress 300 starts a face check: a permission check, then a status
 * query, then a token request, then a pause and a prompt, then the RPSDK flow, and finally a
 * result upload and resumed playback. Every server reply returns through onSuccess or onFailure,
 * selected by the request id 0–5.
 */
package com.cynotor.app.play.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.security.rp.RPSDK;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseActivity;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.eventbus.Event;
import com.cynotor.app.eventbus.EventBusUtil;
import com.cynotor.app.eventbus.RefreshDateEvent;
import com.cynotor.app.eventbus.UpdateCourseListEvent;
import com.cynotor.app.eventbus.UpdateFragmentDataEvent;
import com.cynotor.app.eventbus.UpdateTaskStateEvent;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.mine.activity.PeopleCertificationActivity;
import com.cynotor.app.mine.model.BuyCourseSuccessBean;
import com.cynotor.app.mine.model.PeopleCertifitionBean;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.CourseVideoInfo;
import com.cynotor.app.model.ResCourseVideoInfo;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.play.fragment.CourseIntroductionFragment;
import com.cynotor.app.play.fragment.CourseListFragment;
import com.cynotor.app.play.fragment.TheTeacherIntroductionFragment;
import com.cynotor.app.play.model.CertificationStateBean;
import com.cynotor.app.play.videoplayer.view.MediaController;
import com.cynotor.app.play.videoplayer.view.SuperVideoPlayer;
import com.cynotor.app.shopping.activity.CourseAdministratorSelectActivity;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.view.ClockDialog;
import com.cynotor.app.view.MyDialog;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.view.MyViewPager;
import com.zhy.autolayout.attr.HeightAttr;
import com.zhy.autolayout.utils.AutoLayoutHelper;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.autolayout.utils.ScreenUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own player, network, fragment and permission listener, so every callback below
 * changes the same shared fields.
 */
public class CoursePlayActivity extends BaseActivity implements SuperVideoPlayer.VideoPlayCallbackImpl, HttpReqCallBack, CourseIntroductionFragment.RefreshPlayCallback, pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks, CourseListFragment.OnPositionPlayCallback {
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.rl_cover)
    RelativeLayout rlCover;
    @BindView(R.id.super_video_player)
    SuperVideoPlayer mSuperVideoPlayer;
    @BindView(R.id.rl_player)
    RelativeLayout rlPlayer;
    @BindView(R.id.tl_play)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp_play)
    MyViewPager mViewPager;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindColor(R.color.text_hint)
    int textHint;
    private Context mContext;
    /**
     * Holds the fragments in the same order as tabTitles, because the tab layout pairs each title
     * with the fragment at the same index.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyLoadProgressDialog mDialog;
    /**
     * Index into mCourseVideoInfo.getInfo() of the lesson that playVideo loads; refreshActivity
     * sets it back to 0.
     */
    private int mPosition = 0;
    /**
     * Both come from the launching intent. defVideoId is only forwarded to the fragments inside
     * the update event.
     */
    private String collectionId, defVideoId;
    private CourseVideoInfo mCourseVideoInfo;
    /**
     * Set when the user chooses to continue from saved progress; onPlayStart reads it and seeks
     * the player to that progress.
     */
    private boolean flag = false;
    /**
     * Start time in milliseconds of the open watch span; 0 means no span is open, and most
     * handlers check beginTime > 0 before reporting.
     */
    private long beginTime = 0;
    private long endTime = 0;
    /**
     * Set by onStop when it closed a span, so that onRestart knows to reopen one.
     */
    private boolean isSpanStopped = false;
    /**
     * Allows one "view" track event per loaded course; refreshActivity sets it back to true for
     * the next course.
     */
    private boolean isOpen = true;
    /**
     * mVideoId is the lesson that uploadingData reports. mTag and mTaskId come from the task
     * launch extras and control the face check.
     */
    private String mVideoId, mTag, mTaskId;
    /**
     * vHeight and hHeight are the player heights for portrait and landscape. mPlayable and
     * mProgress are the last duration and position values the player reported.
     */
    private int vHeight, hHeight, mPlayable, mProgress;
    private final String[] tabTitles = {"课程简介", "讲师简介", "课程选集"};

    /**
     * Builds the introduction, teacher and list fragments and attaches them to the pager; both
     * callback-bearing fragments report back to this activity.
     */
    private void addFragment() {
        CourseIntroductionFragment mIntroductionFragment = CourseIntroductionFragment.newInstance();
        CourseListFragment mListFragment = CourseListFragment.newInstance();
        mIntroductionFragment.setCallBack(this);
        mListFragment.setCallBack(this);
        mFragments.add(mIntroductionFragment);
        mFragments.add(TheTeacherIntroductionFragment.newInstance());
        mFragments.add(mListFragment);
        // With an offscreen limit of 3, all three pages stay alive, so each fragment can receive
        // the data events even while it is not visible.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCanScroll(true);
        mTabLayout.setViewPager(mViewPager, tabTitles, this, mFragments);
    }

    /**
     * 购买当前课程
     */
    private void buyCourse() {
        // Request id 1 sends the reply to case 1 of onSuccess, or to the 1001 check in onFailure.
        OkHttpUtils.post()
                .url("https://api.course-app.example/api/v1/shop-course-buy")
                .addHeader("source", "sample_source")
                .addParams("token", BaseApplication.token)
                .addParams("course_lists_id", collectionId)
                .id(1)
                .build()
                .execute(new MyCallBack(mContext, this, new BuyCourseSuccessBean()));
    }

    /**
     * 检测任务课程是否需要人脸认证
     * 需要时先检查权限，再查询认证状态
     */
    private void checkAuthenticationData() {
        // Runs only for a task course whose user has face status "2". Because "0".equals(null) is
        // false, a missing tag still counts as a task.
        ResUserInfo.UserInfo mUserInfo = ResUserInfo.UserInfo.getUserInfo(getApplicationContext());
        boolean notTask = "0".equals(mTag);
        boolean notTaskId = CheckUtils.isEmpty(mTaskId);
        boolean notUserInfo = CheckUtils.isEmpty(mUserInfo);
        if (notTask || notTaskId || notUserInfo || !"2".equals(mUserInfo.getFace_auth_status())) {
            return;
        }

        // Without the camera and storage permissions, the request is made and this check ends.
        // onPermissionsGranted runs this check again once the check point has been reached.
        if (!isOpenPermission) {
            initPermission();
            return;
        }
        // Only reached once permissions are held; this is the first request (id 2) in the face
        // check chain.
        getCertificationHistory();
    }

    /**
     * 播放轨迹打点
     *
     * @param collectionId
     * @param courseChildId 视频ID
     * @param startTime     开始时间
     * @param endTime       结束时间
     * @param scheduleTime  播放进度
     */
    private void detectionPlay(String collectionId, String courseChildId, long startTime, long endTime, int scheduleTime) {
        // Converts the millisecond timestamps to whole seconds by integer division, so 65,999 ms
        // is sent as 65. Any exception is swallowed, so a tracking failure never interrupts
        // playback.
        try {
            trackCourseAdd("play", collectionId, courseChildId,
                    String.valueOf(startTime / 1000),
                    String.valueOf(endTime / 1000),
                    String.valueOf(scheduleTime));
        } catch (Exception e) {
        }
    }

    /**
     * 观看轨迹打点
     *
     * @param courseId
     * @param courseChildId
     */
    private void detectionView(String courseId, String courseChildId) {
        // A "view" event carries no times or progress, so those three fields are sent as empty
        // strings.
        trackCourseAdd("view", courseId, courseChildId, "", "", "");
    }

    /**
     * 观看轨迹打点
     */
    private void detectionViewData() {
        // Sends the view event for the course's first lesson once, right after the course data has
        // loaded.
        if (isOpen) {
            if (CheckUtils.isNotEmpty(mCourseVideoInfo.getInfo())) {
                detectionView(collectionId, mCourseVideoInfo.getInfo().get(0).getId());
            }
            // Cleared even when the lesson list is empty, so such a load never produces a view
            // event.
            isOpen = false;
        }
    }

    /**
     * 查询人脸认证状态
     */
    private void getCertificationHistory() {
       /*
        task_id
        token
        */
        OkHttpUtils.post()
                .url("https://api.course-app.example/api/v1/task-check-face-status")
                .addHeader("source", "sample_source")
                .addParams("token", BaseApplication.token)
                .addParams("task_id", mTaskId)
                .id(2)
                .build()
                .execute(new MyCallBack(mContext, this, new CertificationStateBean()));
    }

    /**
     * 提交人脸认证结果
     *
     * @param type not_pass 不通过  pass 通过
     */
    private void submitFaceData(String type) {
        // Passes no response bean. Request id 4 has no case in onSuccess, so the reply is ignored.
        OkHttpUtils.post()
                .url("https://api.course-app.example/api/v1/task-update-face-status")
                .addHeader("source", "sample_source")
                .addParams("token", BaseApplication.token)
                .addParams("task_id", mTaskId)
                .addParams("type", type)
                .id(4)
                .build()
                .execute(new MyCallBack(mContext, this, null));
    }

    /**
     * 判断是否购买课程
     */
    private void submitOperation() {
        // Roles are checked in order: an admin is offered a purchase; a user whose company already
        // bought the course can ask for it to be assigned; anyone else can ask an administrator to
        // buy it.
        if ("1".equals(mCourseVideoInfo.getIs_admin())) showBuyDialog();
        else if ("1".equals(mCourseVideoInfo.getIs_buy_course())) showAskForDialog();
        else showPermissionDialog();
    }

    /**
     * 上传播放数据
     */
    private void uploadingData() {
        // Sets the end of the span and lets CynoTorUtils.checkPlayTime decide whether it counts. A
        // rejected span saves no progress and sends no event. This method never changes beginTime;
        // each caller clears it or restarts it afterwards.
        try {
            endTime = System.currentTimeMillis();
            boolean isOK = CynoTorUtils.checkPlayTime(beginTime, endTime);
            if (!isOK) return;
            CynoTorUtils.setProgressSPDate(mContext, mVideoId, mProgress, collectionId);
            detectionPlay(collectionId, mVideoId, beginTime, endTime, mProgress);
        } catch (Exception e) {
        }
    }

    /**
     * Camera and storage permissions, which are requested before the face check can go ahead.
     */
    private String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private void resetPageToPortrait() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            //强制为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Returns the player controls to their shrunk layout so they match the portrait
            // orientation.
            mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        }
    }

    /**
     * Clears the task context and the default lesson for a newly chosen course; restData below
     * keeps defVideoId and only ends the task context.
     */
    private void resetTaskData() {
        mTag = "";
        mTaskId = "";
        defVideoId = "";
    }

    private void restData() {
        mTag = "";
        mTaskId = "";
    }

    /**
     * Loads the cover image and sets the bottom button. The button is hidden when the user may
     * already watch the course; otherwise its label follows the same role order as
     * submitOperation.
     */
    private void setViewData() {
        GlideLoader.loadCustomImage(ivCover.getContext(), mCourseVideoInfo.getCover(), R.drawable.img_loading_4, ivCover);
        if ("1".equals(mCourseVideoInfo.getIs_watch_course())) tvBuy.setVisibility(View.GONE);
        else {
            if ("1".equals(mCourseVideoInfo.getIs_admin())) tvBuy.setText("购买课程");
            else if ("1".equals(mCourseVideoInfo.getIs_buy_course())) tvBuy.setText("申请分配");
            else tvBuy.setText("申请购买");
            tvBuy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Course is bought but not assigned to this user; the positive button opens administrator
     * selection for this course.
     */
    private void showAskForDialog() {
        MyDialog dialog = new MyDialog(mContext, "课程暂未分配，是否提醒管理员分配", true, true);
        dialog.positive.setText("提醒");
        dialog.negative.setTextColor(textHint);
        dialog.negative.setText("取消");
        dialog.positive.setOnClickListener(new View.OnClickListener() {     //提醒
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                CourseAdministratorSelectActivity.start(mContext, collectionId);
            }
        });
        dialog.negative.setOnClickListener(new View.OnClickListener() {     //取消
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shown after a verify token arrives, while the video is paused. Cancelling counts as a failed
     * check: it uploads "not_pass" and resumes playback.
     */
    private void showAttestationDialog() {
        MyDialog dialog = new MyDialog(mContext, "该课程需要天眼认证，是否继续认证？", true, true);
        dialog.positive.setText("确定");
        dialog.negative.setTextColor(textHint);
        dialog.negative.setText("取消");
        dialog.positive.setOnClickListener(new View.OnClickListener() {     //确定
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Continuing only starts the face SDK when a token is actually present.
                if (CheckUtils.isNotEmpty(mVerifyToken)) startFace(mVerifyToken);
            }
        });
        dialog.negative.setOnClickListener(new View.OnClickListener() {     //取消
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                authenticationFailure();
            }
        });
        dialog.show();
    }

    private void showBuyDialog() {
        // The extra line warns that buying uses up the company's remaining course quota; the
        // positive button calls buyCourse.
        MyDialog dialog = new MyDialog(mContext, "暂无学习权限，是否购买课程", true, true, "*购买后将自动扣除企业剩余课程数量");
        dialog.positive.setText("购买");
        dialog.negative.setTextColor(textHint);
        dialog.negative.setText("取消");
        dialog.positive.setOnClickListener(new View.OnClickListener() {     //购买
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                buyCourse();
            }
        });
        dialog.negative.setOnClickListener(new View.OnClickListener() {     //取消
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Offers to open the personal certification screen; the answer is not sent to the server.
     */
    private void showFaceDialog() {
        MyDialog dialog = new MyDialog(mContext, "您尚未进行天眼实人认证，是否立即认证？", true, true);
        dialog.positive.setText("确定");
        dialog.negative.setTextColor(getResources().getColor(R.color.text_hint));
        dialog.negative.setText("取消");
        dialog.positive.setOnClickListener(new View.OnClickListener() {     //确定
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                PeopleCertificationActivity.start(mContext);
            }
        });
        dialog.negative.setOnClickListener(new View.OnClickListener() {     //取消
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showPermissionDialog() {
        MyDialog dialog = new MyDialog(mContext, "暂无学习权限，是否提醒管理员购买", true, true);
        dialog.positive.setText("提醒");
        dialog.negative.setTextColor(textHint);
        dialog.negative.setText("取消");
        dialog.positive.setOnClickListener(new View.OnClickListener() {     //提醒
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                CourseAdministratorSelectActivity.start(mContext, collectionId);
            }
        });
        dialog.negative.setOnClickListener(new View.OnClickListener() {     //取消
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Both buttons play the same URL and mark the lesson as playing (code 8, value 1). Only
     * "continue" sets flag, so onPlayStart seeks to the saved progress; the other button starts
     * from the beginning.
     */
    private void showShootDialog(final String url) {
        MyDialog myDialog = new MyDialog(mContext, "是否继续上一次的视频进度进行播放?", true, true);
        myDialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {   //继续上次播放进度
                myDialog.dismiss();
                flag = true;
                playVideoWithUrl(url);
                EventBusUtil.sendEvent(new Event<>(8, new UpdateCourseListEvent(1)));
            }
        });
        myDialog.negative.setOnClickListener(new View.OnClickListener() {   //重新播放
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                playVideoWithUrl(url);
                EventBusUtil.sendEvent(new Event<>(8, new UpdateCourseListEvent(1)));
            }
        });
        myDialog.show();
    }

    /**
     * Types used here are 13, for a successful purchase, and 14, for purchase error 1001.
     */
    private void showTypeDialog(int type, String message) {
        new ClockDialog(mContext, type, message).show();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
     * activity.
     */
    public static void start(Context context, String collectionId) {
        Intent intent = new Intent(context, CoursePlayActivity.class);
        intent.putExtra("collectionId", collectionId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Adds a default lesson id, which is passed on to the fragments with every course data update.
     */
    public static void start(Context context, String collectionId, String defVideoId) {
        Intent intent = new Intent(context, CoursePlayActivity.class);
        intent.putExtra("collectionId", collectionId);
        intent.putExtra("defVideoId", defVideoId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Supplies the task id and tag that checkAuthenticationData needs before it will run the face
     * check.
     */
    public static void start(Context context, String collectionId, String taskId, String defTaskTag) {
        Intent intent = new Intent(context, CoursePlayActivity.class);
        intent.putExtra("collectionId", collectionId);
        intent.putExtra("taskId", taskId);
        intent.putExtra("defTaskTag", defTaskTag);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void startFace(String mVerifyToken) {
        // Reports the SDK verdict through authenticationSuccess or authenticationFailure. Both
        // paths resume the paused video.
        RPSDK.start(mVerifyToken, mContext, new RPSDK.RPCompletedListener() {
            @Override
            public void onAuditResult(RPSDK.AUDIT audit, String s, String s1) {
                switch (audit) {
                    case AUDIT_PASS: {  //认证通过
                        authenticationSuccess();
                        break;
                    }
                    case AUDIT_FAIL: {  //认证不通过
                        authenticationFailure();
                        break;
                    }
                    // An abandoned check is treated as a failure, so the server still receives
                    // "not_pass".
                    case AUDIT_NOT: {   //未进行认证
                        authenticationFailure();
                        break;
                    }
                }
            }
        });
    }

    /**
     * Filled by the id 3 reply and read when the user confirms in showAttestationDialog.
     */
    private String mVerifyToken;

    @Override
    public int layoutId() {
        return R.layout.activity_course_play;
    }

    @Override
    public boolean isRestricted() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(false).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the screen on for the whole activity, so the display does not time out while a
        // video plays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        // Views must be bound before initData, because initPlayData and addFragment use them
        // straight away.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 认证失败后继续播放
     */
    private void authenticationFailure() {
        // Sends the result before resuming; the reply is ignored (id 4).
        submitFaceData("not_pass");
        playVideoAndSendEvent();
    }

    /**
     * 认证成功直接播放
     */
    private void authenticationSuccess() {
        submitFaceData("pass");
        playVideoAndSendEvent();
    }

    /**
     * Updated from the permission check and the permission callbacks; checkAuthenticationData
     * waits until it is true.
     */
    private boolean isOpenPermission = false;

    private void initAdaptation() {
        // 获取屏幕数据
        hHeight = (int) (ScreenUtils.getScreenSize(mContext, false)[0] / AutoUtils.getPercentHeight1px());
        // Integer division happens before the multiplication, so 1920 gives 120 × 9 = 1080, but
        // 1000 gives 62 × 9 = 558 rather than 562.
        vHeight = hHeight / 16 * 9;
    }

    private void initData() {
        mContext = this;

        // Must run before initPlayData, which applies vHeight to the player container.
        initAdaptation();
        initPlayData();
        initUserInfo();
        initPermission();
    }

    /**
     * True until progress first reaches 300. Afterwards, onPermissionsGranted knows that the face
     * check was due.
     */
    private boolean isNotAuthentication = true;

    /**
     * Records whether the permissions are already held. If not, it requests them; the result comes
     * back through onRequestPermissionsResult and the EasyPermissions callbacks.
     */
    private void initPermission() {
        isOpenPermission = EasyPermissions.hasPermissions(mContext, perms);
        if (!EasyPermissions.hasPermissions(mContext, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.string_settings_certification), 0, perms);
        }
    }

    private void initPlayData() {
        mDialog = new MyLoadProgressDialog(mContext);
        AutoLayoutHelper.AutoLayoutParams params = (AutoLayoutHelper.AutoLayoutParams) rlPlayer.getLayoutParams();
        // Adds a height attribute to the auto-layout info; setting the same params back makes the
        // container lay out again at vHeight.
        params.getAutoLayoutInfo().addAttr(new HeightAttr(vHeight, 0, 0));
        ViewGroup.LayoutParams layoutParams = rlPlayer.getLayoutParams();
        rlPlayer.setLayoutParams(layoutParams);
        collectionId = getIntent().getStringExtra("collectionId");
        defVideoId = getIntent().getStringExtra("defVideoId");
        mSuperVideoPlayer.setVideoPlayCallback(this);
        mTag = getIntent().getStringExtra("defTaskTag");
        mTaskId = getIntent().getStringExtra("taskId");

        addFragment();
        // Without a course id, nothing is requested and the screen stays on its cover.
        if (CheckUtils.isNotEmpty(collectionId)) requestData();
    }

    private void initUserInfo() {
        ResUserInfo.UserInfo mUserInfo = ResUserInfo.UserInfo.getUserInfo(getApplicationContext());
        // Only users with face status "1" get fresh user info; the id 5 reply replaces the cached
        // copy.
        if (CheckUtils.isEmpty(mUserInfo) || !"1".equals(mUserInfo.getFace_auth_status())) return;
        getNewWorkData();
    }

    @Override
    public void onBack() {
        // A back press in landscape only returns to portrait; in portrait it reports any open span
        // and then closes the screen.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            //强制为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        } else {
            if (beginTime > 0) {
                uploadingData();
                beginTime = 0;
            }
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the tabs and buttons and gives the player hHeight; portrait shows them
        // again and gives it vHeight.
        if (mSuperVideoPlayer == null) return;
        // 横竖屏切换处理
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏  隐藏底部布局，播放器使用横屏高度
            llBottom.setVisibility(View.GONE);
            AutoLayoutHelper.AutoLayoutParams params = (AutoLayoutHelper.AutoLayoutParams) rlPlayer.getLayoutParams();
            params.getAutoLayoutInfo().addAttr(new HeightAttr(hHeight, 0, 0));
            ViewGroup.LayoutParams layoutParams = rlPlayer.getLayoutParams();
            rlPlayer.setLayoutParams(layoutParams);
        } else {
            //竖屏  动态修改竖屏布局
            llBottom.setVisibility(View.VISIBLE);
            AutoLayoutHelper.AutoLayoutParams params = (AutoLayoutHelper.AutoLayoutParams) rlPlayer.getLayoutParams();
            params.getAutoLayoutInfo().addAttr(new HeightAttr(vHeight, 0, 0));
            ViewGroup.LayoutParams layoutParams = rlPlayer.getLayoutParams();
            rlPlayer.setLayoutParams(layoutParams);
        }
    }

    /**
     * 课程未购买
     */
    @Override
    public void onCourseUnPurchased() {
        // Shows the role dialog and, if the player is running, stops it and reports the span under
        // the current mVideoId.
        submitOperation();
        onChargeCoursePositionClick(mVideoId);
    }

    @Override
    public void onEventBusCome(Event event) {
        super.onEventBusCome(event);
        switch (event.getCode()) {
            // Event code 7 reloads the course data, for example after it has been changed on
            // another screen.
            case 7:  //刷新课程数据
                requestData();
                break;
        }
    }

    @Override
    public void onFailure(int id, String errno, String msg, BaseBean response) {
        switch (id) {
            case 1:
                // Handles only the purchase request. errno must be numeric text, because
                // Integer.parseInt throws otherwise; 1001 shows ClockDialog type 14 with the
                // server message.
                if (1001 == Integer.parseInt(errno)) showTypeDialog(14, msg);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                //强制为竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            } else {
                // A span counts as open if it has a start time or if the player reports that it is
                // playing.
                if (beginTime > 0 || mSuperVideoPlayer.isVodPlaying()) {
                    uploadingData();
                    beginTime = 0;
                }
                finish();
            }
        }
        // Returns false even after handling back, so the key is never marked as consumed here.
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageRefresh(RefreshDateEvent event) {
        requestData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.onPause();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        isOpenPermission = false;
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        isOpenPermission = true;
        // Resumes the face check only when progress 300 was already reached while the permissions
        // were missing.
        if (!isNotAuthentication) checkAuthenticationData();
    }

    /**
     * 播完了
     */
    @Override
    public void onPlayFinish() {
        endTime = System.currentTimeMillis();
        // Tears down the player and shows the cover again. Saved progress is deleted, so the next
        // play does not offer to resume.
        mSuperVideoPlayer.onDestroy();
        rlCover.setVisibility(View.VISIBLE);
        mSuperVideoPlayer.setVisibility(View.GONE);
        resetPageToPortrait();
        CynoTorUtils.deleteProgressSPData(mContext, mVideoId);
        boolean isOK = CynoTorUtils.checkPlayTime(beginTime, endTime);
        // A span rejected by checkPlayTime returns here: beginTime stays set and no finish event
        // (code 8, value 3) is posted.
        if (!isOK) return;
        // Reports the total duration as the progress, because the lesson was watched to the end.
        detectionPlay(collectionId, mVideoId, beginTime, endTime, mPlayable);
        beginTime = 0;
        EventBusUtil.sendEvent(new Event<>(8, new UpdateCourseListEvent(3)));
    }

    /**
     * 视频开始播放
     */
    @Override
    public void onPlayStart() {
        if (flag) {
            int progress = CynoTorUtils.getProgressSPData(mContext, mVideoId);
            // With no saved progress it returns before clearing flag.
            if (progress <= 0) return;
            mSuperVideoPlayer.setVodSeek(progress);
            flag = false;
        }
    }

    /**
     * 视频总时长
     *
     * @param playable
     */
    @Override
    public void onPlayStartPlayable(int playable) {
        mPlayable = playable;
    }

    /**
     * 播放进度
     *
     * @param progress
     */
    @Override
    public void onPlayStartProgress(int progress) {
        // Last reported position; uploadingData saves and reports this value.
        mProgress = progress;
        // Runs at most once per activity. The check starts once the reported progress reaches
        // 300, and the flag is cleared first so it does not run again.
        if (progress >= 300 && isNotAuthentication) {
            isNotAuthentication = false;
            checkAuthenticationData();
        }
    }

    /**
     * action      0 切换并播放该position的视频
     * action      1 暂停当前播放视频
     * action      2 继续当前播放视频
     * action      3 播放该position的视频
     */
    @Override
    public void onPositionPlay(int position, int action) {
        // Does nothing until course data has loaded. Action 0 closes the current span under the
        // old video id before playVideo switches lessons; action 3 plays without closing it.
        if (mCourseVideoInfo == null) return;
        switch (action) {
            case 0: {      //播放视频
                mPosition = position;
                onSwitchVideoUrl(mVideoId);
                playVideo(false);
                break;
            }
            case 1: {      //暂停播放
                mSuperVideoPlayer.pausePlay(true);
                break;
            }
            case 2: {       //继续播放
                mSuperVideoPlayer.goOnPlay();
                break;
            }
            case 3: {       //播放视频
                mPosition = position;
                playVideo(false);
                break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reopens a span only if onStop closed one and no span has been opened since.
        if (beginTime == 0 && isSpanStopped) {
            beginTime = System.currentTimeMillis();
        }
        isSpanStopped = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.onResume();
        }
    }

    /**
     * 手动控制播放进度
     */
    @Override
    public void onSeekBarChange() {
        // Splits the span at a manual seek: time watched before the seek is reported, and a new
        // span starts now.
        if (beginTime > 0) {
            uploadingData();
            beginTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the span when the screen leaves view, and records that it did so for onRestart.
        if (beginTime > 0 || mSuperVideoPlayer.isVodPlaying()) {
            uploadingData();
            beginTime = 0;
            isSpanStopped = true;
        }
    }

    @Override
    public void onSuccess(int id, String result, BaseBean response) {
        switch (id) {
            case 0: {   //课程列表
                // The loading dialog is dismissed before the empty checks, so an empty reply still
                // hides it.
                mDialog.dismiss();
                ResCourseVideoInfo bean = (ResCourseVideoInfo) response;
                if (CheckUtils.isEmpty(bean)) return;
                if (CheckUtils.isEmpty(bean.getData())) return;
                // Stores the data first, because setViewData, detectionViewData and the later play
                // calls all read mCourseVideoInfo.
                mCourseVideoInfo = bean.getData();
                updateFragmentsData(bean.getData());
                setViewData();
                detectionViewData();
                break;
            }
            case 1: {   //购买课程
                BuyCourseSuccessBean bean = (BuyCourseSuccessBean) response;
                if (CheckUtils.isEmpty(bean) || !CheckUtils.isNotEmpty(bean.getInfo())) return;
                // Reloads the course after a purchase so the button and the access flags reflect
                // the new state, then shows dialog type 13.
                requestData();
                showTypeDialog(13, bean.getInfo());
                break;
            }
            case 2: {   //判断当前是否需要人脸认证
                CertificationStateBean certificationStateBean = (CertificationStateBean) response;
                if (CheckUtils.isEmpty(certificationStateBean) || CheckUtils.isEmpty(certificationStateBean.getData()))
                    return;
                // 1 需要认证
                if ("1".equals(certificationStateBean.getData().getStatus_value())) getVerifyToken();
                break;
            }
            case 3: {   //获取Token
                PeopleCertifitionBean mPeopleCertifitionBean = (PeopleCertifitionBean) response;
                if (CheckUtils.isEmpty(mPeopleCertifitionBean) || CheckUtils.isEmpty(mPeopleCertifitionBean.getData()))
                    return;
                mVerifyToken = mPeopleCertifitionBean.getData().getToken();
                // Pauses the video before the prompt, so the check happens while it is paused and
                // the result path resumes it.
                suspendVideoAndShowDialog();
                break;
            }
            case 5: {   //用户信息
                ResUserInfo info = (ResUserInfo) response;
                if (CheckUtils.isEmpty(info) || CheckUtils.isEmpty(info.getData())) return;
                // Clears the cached user info before storing the fresh copy.
                ResUserInfo.UserInfo.clearAcaChe(mContext);
                ResUserInfo.UserInfo.putAcaChe(info.getData(), mContext);
                break;
            }
        }
    }

    /**
     * 切换横竖屏
     */
    @Override
    public void onSwitchPageType() {
        // Only requests the new orientation; onConfigurationChanged then resizes the player
        // container.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            //强制为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        } else {
            //强制为横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mSuperVideoPlayer.setPageType(MediaController.PageType.EXPAND);
        }
    }

    /**
     * 切换暂停和播放状态 统计播放时长
     *
     * @param isPlaying
     */
    @Override
    public void onSwitchPlayStatus(boolean isPlaying) {
        // Starts a span on play; on pause, reports the span if one is open. The list fragment
        // receives 1 for playing and 2 for paused.
        if (isPlaying) beginTime = System.currentTimeMillis();
        else if (beginTime > 0) {
            uploadingData();
            beginTime = 0;
        }
        EventBusUtil.sendEvent(new Event<>(8, new UpdateCourseListEvent(isPlaying ? 1 : 2)));
    }

    /**
     * 接听电话时上传播放数据
     */
    @Override
    public void onTelephoneAnswering() {
        // A call interrupts playback, so the open span is reported and closed.
        if (beginTime > 0) {
            uploadingData();
            beginTime = 0;
        }
    }

    @Override
    public void onTelephoneHook() {
        // Restarts the span unconditionally when the call ends.
        beginTime = System.currentTimeMillis();
    }

    @OnClick({R.id.tv_buy, R.id.iv_play, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play:      //播放视频
                // Counts as a user action, so saved progress leads to the resume prompt.
                playVideo(true);
                break;
            case R.id.iv_back:      //返回键
                // Unlike onBack, this finishes without reporting the span here; onStop reports it
                // as the activity goes away.
                finish();
                break;
            case R.id.tv_buy:      //条件判断
                submitOperation();
                break;
        }
    }

    /**
     * 获取用户信息
     */
    public void getNewWorkData() {
        mDialog.show();
        // Shows the loading dialog; the reply arrives as request id 5.
        OkHttpUtils.get()
                .url("https://api.course-app.example/api/v1/me")
                .addHeader("source", "sample_source")
                .addParams("token", BaseApplication.token)
                .id(5)
                .build()
                .execute(new MyCallBack(mContext, this, new ResUserInfo()));
    }

    /**
     * Another course chosen in the introduction tab: the open watch span is reported once, the
     * player stops (playing or paused), and the page loads that course from its first lesson as a
     * newly opened one.
     */
    @Override
    public void refreshActivity(String id) {
        // Reports the open span once, before the player is torn down.
        if (beginTime > 0 || mSuperVideoPlayer.isVodPlaying()) {
            uploadingData();
            beginTime = 0;
        }
        mSuperVideoPlayer.onDestroy();
        rlCover.setVisibility(View.VISIBLE);
        mSuperVideoPlayer.setVisibility(View.GONE);
        flag = false;
        isOpen = true;
        mPosition = 0;
        collectionId = id;
        // Clearing the task context makes checkAuthenticationData return early for the new course,
        // and the next update event carries an empty defVideoId.
        resetTaskData();
        requestData();
    }

    /**
     * vuId becomes mVideoId, so the span is reported under that id.
     */
    private void onChargeCoursePositionClick(String vuId) {
        if (mSuperVideoPlayer == null) return;
        // Only when playing: stops the player, shows the cover and reports the span for vuId.
        // beginTime is then reset, closing the span.
        if (mSuperVideoPlayer.isVodPlaying()) {
            mSuperVideoPlayer.onDestroy();
            rlCover.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setVisibility(View.GONE);
            mVideoId = vuId;
            uploadingData();
            beginTime = 0;
        }
    }

    /**
     * 换视频url播放
     */
    private void onSwitchVideoUrl(String mVideoId) {
        // Works only while playing. It closes the span of the current video and opens a new one;
        // playVideo then sets beginTime again.
        if (mSuperVideoPlayer == null || !mSuperVideoPlayer.isVodPlaying()) return;
        this.mVideoId = mVideoId;
        if (beginTime > 0) {
            uploadingData();
            beginTime = System.currentTimeMillis();
        }
    }

    /**
     * 播放视频
     */
    private void playVideo(boolean isUserAction) {
        try {
            // Any exception, such as one from a position outside the lesson list, is swallowed by
            // the catch below, and nothing plays.
            if (CheckUtils.isEmpty(mCourseVideoInfo) || CheckUtils.isEmpty(mCourseVideoInfo.getInfo()) || CheckUtils.isEmpty(mCourseVideoInfo.getInfo().get(mPosition)))
                return;
            // The span starts here, even while the resume prompt is still open.
            beginTime = System.currentTimeMillis();
            rlCover.setVisibility(View.GONE);
            mSuperVideoPlayer.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setAutoHideController(false);
            String videoId = mCourseVideoInfo.getInfo().get(mPosition).getId();
            mVideoId = videoId;
            final String videoUrl = mCourseVideoInfo.getInfo().get(mPosition).getUrl();
            int progress = CynoTorUtils.getProgressSPData(mContext, videoId);
            // Only user clicks offer to resume. Plays started from the list begin without seeking,
            // because flag stays false.
            if (progress > 0 && isUserAction) {
                showShootDialog(videoUrl);
                return;
            }
            playVideoWithUrl(videoUrl);
            //点击页面播放更改课程目录状态
            if (isUserAction) EventBusUtil.sendEvent(new Event<>(8, new UpdateCourseListEvent(1)));
        } catch (Exception e) {
        }
    }

    //根据人脸认证结果播放视频
    private void playVideoAndSendEvent() {
        // Resumes the paused video and tells other listeners that the task's face state changed.
        mSuperVideoPlayer.goOnPlay();
        //刷新人脸认证数据状态
        EventBus.getDefault().post(new UpdateTaskStateEvent());
        // Ends the task context so that later triggers do not run the face check again.
        restData();
    }

    /**
     * 换视频url播放
     */
    private void playVideoWithUrl(final String videoUrl) {
        if (mSuperVideoPlayer == null || CheckUtils.isEmpty(videoUrl)) return;
        mSuperVideoPlayer.setPlayUrl(videoUrl);
        // Loading is posted to the UI thread; when called on that thread it runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSuperVideoPlayer.loadVideo();
            }
        });
    }

    /**
     * 课程详情
     */
    private void requestData() {
        // Shows the loading dialog only if it is not already showing, so repeated reloads do not
        // stack dialogs.
        if (mDialog.isNotShow()) mDialog.show();
        OkHttpUtils.get()
                .url("https://api.course-app.example/api/v1/video-info")
                .addHeader("source", "sample_source")
                .addParams("token", BaseApplication.token)
                .addParams("course_lists_id", collectionId)
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new ResCourseVideoInfo()));
    }

    /**
     * 获取认证数据
     */
    private void getVerifyToken() {
       /*
        token
        type   course是课程  task是任务
        object_id   是课程id或者任务id根据type来切换
        */
        OkHttpUtils.post()
                .url("https://api.course-app.example/api/v1/face-auth-token")
                .addHeader("source", "sample_source")
                .addParams("token", BaseApplication.token)
                .addParams("type", "task")
                .addParams("object_id", mTaskId)
                .id(3)
                .build()
                .execute(new MyCallBack(mContext, this, new PeopleCertifitionBean()));
    }

    /**
     * 通知Fragment更新课程数据
     *
     * @param bean
     */
    private void updateFragmentsData(CourseVideoInfo bean) {
        // Event code 6 carries the lessons, course id and default lesson to every fragment that
        // listens.
        EventBusUtil.sendEvent(new Event<>(6, new UpdateFragmentDataEvent(bean, collectionId, defVideoId)));
    }

    /**
     * 暂停视频并弹出认证提示
     */
    private void suspendVideoAndShowDialog() {
        mSuperVideoPlayer.pausePlay(true);
        showAttestationDialog();
    }

    /**
     * 提交播放数据
     * 单个事件调用此方法
     *
     * @param eventType        事件类型 播放事件 = play 观看事件 = view
     * @param collectionId     课程ID
     * @param courseChildId    视频ID
     * @param beginTime        事件开始时间（秒）
     * @param endTime          事件结束时间（秒）
     * @param playScheduleTime 事件进度
     */
    private void trackCourseAdd(String eventType, String collectionId, String courseChildId, String beginTime, String endTime, String playScheduleTime) {
        try {
            // Sends no request id and passes a null callback, so the reply never reaches
            // onSuccess. Exceptions are swallowed, so tracking failures stay silent.
            OkHttpUtils.post()
                    .url("https://api.course-app.example/api/v1/track-course-add")
                    .addHeader("source", "sample_source")
                    .addParams("event_type", eventType)
                    .addParams("model_type", "course")
                    .addParams("course_id", collectionId)
                    .addParams("course_child_id", courseChildId)
                    .addParams("play_start_time", beginTime)
                    .addParams("play_end_time", endTime)
                    .addParams("play_schedule_time", playScheduleTime)
                    .addParams("token", BaseApplication.token)
                    .build()
                    .execute(null);
        } catch (Exception e) {
        }
    }
}
