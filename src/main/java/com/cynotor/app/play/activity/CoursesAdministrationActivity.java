/*
 * Hosts a course video player above three tabbed pages (course description, teacher introduction,
 * episode list), loads the course record once on creation and passes it to the pages through an
 * event. Watch time is tracked as spans: beginTime is set when playback starts or resumes, and
 * pauses, seeks, calls, stopping, the back key and playback end close an open span through
 * uploadingData or onPlayFinish. Those methods save progress locally and POST a "play" record with
 * second-resolution timestamps. The episode list drives playback through onPositionPlay, and the
 * player reports back through the VideoPlayCallbackImpl methods, which also post list-update
 * events. A "view" record is sent once for the first episode after the first successful load, and
 * the allocation button opens staff selection with the course's remaining seat count.
 */
package com.cynotor.app.play.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseActivity;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.eventbus.Event;
import com.cynotor.app.eventbus.EventBusUtil;
import com.cynotor.app.eventbus.UpdateCourseListEvent;
import com.cynotor.app.eventbus.UpdateFragmentDataEvent;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.mine.activity.CourseSelectStaffActivity;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.CourseVideoInfo;
import com.cynotor.app.model.ResCourseVideoInfo;
import com.cynotor.app.play.fragment.CourseDescriptionFragment;
import com.cynotor.app.play.fragment.CoursesAdministrationListFragment;
import com.cynotor.app.play.fragment.TheTeacherIntroductionFragment;
import com.cynotor.app.play.videoplayer.view.MediaController;
import com.cynotor.app.play.videoplayer.view.SuperVideoPlayer;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyDialog;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.cynotor.app.view.MyViewPager;
import com.zhy.autolayout.attr.HeightAttr;
import com.zhy.autolayout.utils.AutoLayoutHelper;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.autolayout.utils.ScreenUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

/**
 * 功能描述：课程管理页面
 */
public class CoursesAdministrationActivity extends BaseActivity implements SuperVideoPlayer.VideoPlayCallbackImpl, HttpReqCallBack, CoursesAdministrationListFragment.OnPositionPlayCallback {


    private Context mContext;

    /**
     * Course record from the last successful load; null until onSuccess, and onPositionPlay
     * ignores list callbacks while it is null.
     */
    private CourseVideoInfo mCourseVideoInfo;
    private String collectionId;
    private String orderListsId;
    /**
     * mPosition indexes mCourseVideoInfo.getInfo(); mProgress and mPlayable hold the latest values
     * the player reported, sent as the schedule value by uploadingData and onPlayFinish
     * respectively.
     */
    private int mPosition = 0, mProgress, mPlayable;
    private MyLoadProgressDialog mDialog;
    /**
     * Set when the user accepts the resume dialog so onPlayStart seeks to the saved progress;
     * cleared only after a seek actually happens.
     */
    private boolean flag = false;
    //开始播放时间，结束播放时间
    private long beginTime = 0, endTime = 0;
    /**
     * True after onStop closed a span, so onRestart can reopen it; a beginTime of 0 means no span
     * is open.
     */
    private boolean isSpanStopped = false;
    private String mVideoId;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] tabTitles = {"课程简介", "讲师简介", "课程选集"};

    /**
     * Remaining seats as a string (learn_people minus assign_num), passed to staff selection; null
     * until the course data loads.
     */
    private String maxSelectorNum;

    //视频尺寸
    private int hHeight;
    /**
     * hHeight becomes the player height in landscape and vHeight in portrait; both are computed
     * once in initAdaptation.
     */
    private int vHeight;

    @BindView(R.id.rl_cover)
    RelativeLayout rlCover;
    @BindView(R.id.tv_allocation)
    TextView tvAllocation;
    @BindView(R.id.tl_play)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp_play)
    MyViewPager mViewPager;
    @BindView(R.id.super_video_player)
    SuperVideoPlayer mSuperVideoPlayer;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.rl_player)
    RelativeLayout layoutPlayer;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(false).init();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_courses_administration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag is set once and stays on the window for the activity's whole
        // life, not only while a video plays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // ButterKnife must bind before initData, because initPlayView reads layoutPlayer and
        // mSuperVideoPlayer.
        initData();
    }

    private void initData() {
        mContext = this;
        initAdaptation();
        initPlayView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Returns early if the player view is not bound.
        if (mSuperVideoPlayer == null) {
            return;
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            llBottom.setVisibility(View.GONE);
            AutoLayoutHelper.AutoLayoutParams params = (AutoLayoutHelper.AutoLayoutParams) layoutPlayer.getLayoutParams();
            params.getAutoLayoutInfo().addAttr(new HeightAttr(hHeight, 0, 0));
            // Setting the same LayoutParams object again makes the view request a new layout, so
            // the changed height attribute is applied.
            ViewGroup.LayoutParams lp = layoutPlayer.getLayoutParams();
            layoutPlayer.setLayoutParams(lp);
        } else {
            llBottom.setVisibility(View.VISIBLE);
            AutoLayoutHelper.AutoLayoutParams params = (AutoLayoutHelper.AutoLayoutParams) layoutPlayer.getLayoutParams();
            params.getAutoLayoutInfo().addAttr(new HeightAttr(vHeight, 0, 0));
            ViewGroup.LayoutParams lp = layoutPlayer.getLayoutParams();
            layoutPlayer.setLayoutParams(lp);
        }
    }

    private void initAdaptation() {
        int[] screen = ScreenUtils.getScreenSize(mContext, false);
        int vWidth = screen[0];
        // hHeight is the screen width in pixels divided by AutoUtils.getPercentHeight1px(), the
        // value later handed to HeightAttr in landscape.
        hHeight = (int) (vWidth / AutoUtils.getPercentHeight1px());
        // Integer division runs before the multiply: with hHeight 1080, 1080 / 16 = 67 and 67 * 9
        // = 603, not 607.
        vHeight = hHeight / 16 * 9;
    }

    private void initPlayView() {
        mDialog = new MyLoadProgressDialog(mContext);

        // The screen starts in portrait, so the player gets vHeight before any configuration
        // change.
        AutoLayoutHelper.AutoLayoutParams params = (AutoLayoutHelper.AutoLayoutParams) layoutPlayer.getLayoutParams();
        params.getAutoLayoutInfo().addAttr(new HeightAttr(vHeight, 0, 0));
        ViewGroup.LayoutParams lp = layoutPlayer.getLayoutParams();
        layoutPlayer.setLayoutParams(lp);

        // Both ids come from start(); they are sent with the course request and to the
        // staff-selection screen.
        collectionId = getIntent().getStringExtra("collectionId");
        orderListsId = getIntent().getStringExtra("order_lists_id");
        mSuperVideoPlayer.setVideoPlayCallback(this);
        // Pages are created before requestData so they exist when onSuccess posts the data event.
        addFragment();
        requestData();
    }

    public static void start(Context mContext, String collectionId, String orderListsId) {
        Intent intent = new Intent(mContext, CoursesAdministrationActivity.class);
        intent.putExtra("collectionId", collectionId);
        intent.putExtra("order_lists_id", orderListsId);
        // NEW_TASK lets callers start this screen from a non-activity Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    private void addFragment() {
        CourseDescriptionFragment courseDescriptionFragment = CourseDescriptionFragment.newInstance();
        CoursesAdministrationListFragment listFragment = CoursesAdministrationListFragment.newInstance();
        listFragment.setCallBack(this);

        mFragments.add(courseDescriptionFragment);
        mFragments.add(TheTeacherIntroductionFragment.newInstance());
        mFragments.add(listFragment);

        // A limit of 3 with three pages keeps every page alive while it is off screen.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCanScroll(true);
        mTabLayout.setViewPager(mViewPager, tabTitles, this, mFragments);
    }

    /**
     * 用于网络请求数据
     */
    private void requestData() {
        if (mDialog != null) mDialog.show();
        String url = "https://api.courses.example/api/v1/course-info";
        // Request id 0 is passed through to onSuccess or onFailure; MyCallBack gets a
        // ResCourseVideoInfo and this activity as listener, and onSuccess casts the result back to
        // that type.
        OkHttpUtils.get().url(url)
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("course_lists_id", collectionId)
                .addParams("order_lists_id", orderListsId)
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new ResCourseVideoInfo()));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen closes an open span, or one the player is running, and marks it so
        // onRestart can reopen it.
        if (beginTime > 0 || mSuperVideoPlayer.isVodPlaying()) {
            uploadingData();
            beginTime = 0;
            isSpanStopped = true;
        }
    }

    /**
     * 返回：横屏时切回竖屏，否则上传播放数据并退出
     */
    @Override
    public void onBack() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        } else {
            // The span is closed before finishing so watch time up to now is uploaded.
            if (beginTime != 0 || mSuperVideoPlayer.isVodPlaying()) {
                uploadingData();
                beginTime = 0;
            }
            finish();
        }
    }

    //返回键：横屏时切回竖屏，否则上传播放数据并退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is handled; in landscape it rotates back to portrait
        // instead of leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            } else {
                if (beginTime > 0 || mSuperVideoPlayer.isVodPlaying()) {
                    uploadingData();
                    beginTime = 0;
                }
                finish();
            }
        }
        // Returns false for every key without calling super.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSuperVideoPlayer != null)
            mSuperVideoPlayer.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reopens the span only if onStop closed one and nothing has opened another since.
        if (beginTime == 0 && isSpanStopped) {
            beginTime = System.currentTimeMillis();
        }
        isSpanStopped = false;
    }

    @Override
    @SuppressLint("WakelockTimeout")
    protected void onResume() {
        super.onResume();
        if (mSuperVideoPlayer != null)
            mSuperVideoPlayer.onResume();
    }

    @Override
    public void onPositionPlay(int mPosition, int status) {
        if (mCourseVideoInfo == null) {
            return;
        }
        // Status 0 closes the current span for the video still playing, then plays the chosen
        // episode; 3 plays it without that upload; 1 and 2 pause and resume the player.
        switch (status) {
            case 0: //选集
                this.mPosition = mPosition;
                // mVideoId is passed unchanged, so the upload is credited to the old episode
                // before playVideo switches it.
                onSwitchVideoUrl(mVideoId);
                playVideo(false);
                break;
            case 1: //暂停
                mSuperVideoPlayer.pausePlay(true);
                break;
            case 2: //播放
                mSuperVideoPlayer.goOnPlay();
                break;
            case 3: //播放指定选集
                this.mPosition = mPosition;
                playVideo(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSwitchPageType() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mSuperVideoPlayer.setPageType(MediaController.PageType.EXPAND);
        }
    }

    @Override
    public void onSuccess(int id, String json, BaseBean base) {
        if (mDialog != null) mDialog.dismiss();
        // A null or empty result or data leaves the screen as it was, with the dialog already
        // dismissed.
        ResCourseVideoInfo res = (ResCourseVideoInfo) base;
        if (CheckUtils.isEmpty(res) || CheckUtils.isEmpty(res.getData())) {
            return;
        }
        mCourseVideoInfo = res.getData();
        updateFragmentsData(mCourseVideoInfo);
        setViewData();
        // Runs after the data is stored so the one-time view record uses the freshly loaded
        // episode list.
        detectionViewData();
    }

    private void setViewData() {
        GlideLoader.loadCustomImage(ivCover.getContext(), mCourseVideoInfo.getCover(), R.drawable.img_loading_4, ivCover);
        // Both counts are strings parsed as ints, e.g. learn_people "20" and assign_num "5" give
        // "15"; a non-numeric value makes parseInt throw NumberFormatException.
        int remainingNum = Integer.parseInt(mCourseVideoInfo.getLearn_people()) - Integer.parseInt(mCourseVideoInfo.getAssign_num());
        maxSelectorNum = String.valueOf(remainingNum);
    }

    @Override
    public void onFailure(int id, String code, String info, BaseBean base) {
        if (mDialog != null) mDialog.dismiss();
        UIUtils.showToast(info);
    }

    @Override
    public void onPlayFinish() {
        endTime = System.currentTimeMillis();
        mSuperVideoPlayer.onDestroy();
        rlCover.setVisibility(View.VISIBLE);
        mSuperVideoPlayer.setVisibility(View.GONE);
        resetPageToPortrait();
        // A finished video's saved progress is removed, so the next play starts without the resume
        // dialog.
        CynoTorUtils.deleteProgressSPData(mContext, mVideoId);
        // Spans rejected by checkPlayTime are dropped with no upload and no list-update event.
        if (!CynoTorUtils.checkPlayTime(beginTime, endTime)) {
            beginTime = 0;
            return;
        }
        // Unlike uploadingData, the finish upload sends mPlayable as the schedule value and saves
        // no progress.
        detectionPlay(collectionId, mVideoId, beginTime, endTime, mPlayable);
        beginTime = 0;
        // Event type 8 with status 3 tells the episode list that playback ended;
        // onSwitchPlayStatus sends 1 for playing and 2 for paused.
        EventBusUtil.sendEvent(new Event<>(8, new UpdateCourseListEvent(3)));
    }

    private void resetPageToPortrait() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        }
    }

    @Override
    public void onPlayStart() {
        // Seeks only after the user accepted the resume dialog.
        if (flag) {
            int skipTime = CynoTorUtils.getProgressSPData(this, mVideoId);
            if (skipTime > 0) {
                mSuperVideoPlayer.setVodSeek(skipTime);
                flag = false;
            }
        }
    }

    @Override
    public void onTelephoneAnswering() {
        // A call interrupting playback closes the span; onTelephoneHook opens a new one.
        if (beginTime > 0) {
            uploadingData();
            beginTime = 0;
        }
    }

    @Override
    public void onTelephoneHook() {
        beginTime = System.currentTimeMillis();
    }

    @Override
    public void onSeekBarChange() {
        // A seek splits the span: watch time so far is uploaded and a new span starts at the seek.
        if (beginTime > 0) {
            uploadingData();
            beginTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onSwitchPlayStatus(boolean isPlaying) {
        if (isPlaying) {
            beginTime = System.currentTimeMillis();
        } else {
            if (beginTime > 0) {
                uploadingData();
                beginTime = 0;
            }
        }
        // Posted on every toggle, whether or not a span was open.
        EventBusUtil.sendEvent(new Event<>(8, new UpdateCourseListEvent(isPlaying ? 1 : 2)));
    }

    @Override
    public void onPlayStartProgress(int progress) {
        mProgress = progress;
    }

    @Override
    public void onPlayStartPlayable(int playable) {
        mPlayable = playable;
    }

    private void uploadingData() {
        endTime = System.currentTimeMillis();
        // Spans rejected by checkPlayTime upload nothing and leave saved progress unchanged; the
        // caller still resets or restarts beginTime.
        if (CynoTorUtils.checkPlayTime(beginTime, endTime)) {
            CynoTorUtils.setProgressSPDate(mContext, mVideoId, mProgress, collectionId);
            detectionPlay(collectionId, mVideoId, beginTime, endTime, mProgress);
        }
    }

    /**
     * 上传播放数据
     *
     * @param courseId
     * @param courseChildId
     * @param start
     * @param end
     * @param playableTime
     */
    private void detectionPlay(String courseId, String courseChildId, long start, long end, int playableTime) {
        // Milliseconds become whole seconds by integer division, e.g. 12345678 ms gives 12345.
        long startTimeTemp = start / 1000;
        long endTimeTemp = end / 1000;
        String startTime = String.valueOf(startTimeTemp);
        String endTime = String.valueOf(endTimeTemp);
        String playTime = String.valueOf(playableTime);
        trackCourseAdd("play", courseId, courseChildId, startTime, endTime, playTime);
    }

    /**
     * 进入播放器 上传观看数据
     *
     * @param courseId
     * @param courseChildId
     */
    private void detectionView(String courseId, String courseChildId) {
        // A view record carries empty start, end and schedule strings.
        trackCourseAdd("view", courseId, courseChildId, "", "", "");
    }

    private boolean isOpen = true;

    private void detectionViewData() {
        // isOpen limits the view record to the first successful load in this activity instance; it
        // is cleared even when the episode list is empty.
        if (isOpen) {
            if (CheckUtils.isNotEmpty(mCourseVideoInfo.getInfo())) {
                detectionView(collectionId, mCourseVideoInfo.getInfo().get(0).getId());
            }
            isOpen = false;
        }
    }

    private void trackCourseAdd(String eventType, String courseId, String courseChildId, String startTime, String endTime, String schedule) {
        // Fire-and-forget: there is no callback, and any exception thrown while building or
        // sending is caught and ignored.
        try {
            String url = "https://api.courses.example/api/v1/track-course-add";
            OkHttpUtils.post().url(url)
                    .addHeader("source", "changqingyun")
                    .addParams("event_type", eventType)
                    .addParams("model_type", "course")
                    .addParams("course_id", courseId)
                    .addParams("course_child_id", courseChildId)
                    .addParams("play_start_time", startTime)
                    .addParams("play_end_time", endTime)
                    .addParams("play_schedule_time", schedule)
                    .addParams("token", BaseApplication.token)
                    .build()
                    .execute(null);
        } catch (Exception e) {
        }
    }

    /**
     * 播放
     */
    private void playVideo(boolean isTimerDistribution) {
        // Nothing happens while the course or the episode at mPosition is missing.
        if (CheckUtils.isEmpty(mCourseVideoInfo)
                || CheckUtils.isEmpty(mCourseVideoInfo.getInfo())
                || CheckUtils.isEmpty(mCourseVideoInfo.getInfo().get(mPosition))) {
            return;
        }
        // beginTime starts here, before any resume dialog is shown and answered.
        beginTime = System.currentTimeMillis();
        rlCover.setVisibility(View.GONE);
        mSuperVideoPlayer.setVisibility(View.VISIBLE);
        mSuperVideoPlayer.setAutoHideController(false);
        // mVideoId switches to the chosen episode here; the progress lookup and later uploads use
        // it.
        mVideoId = mCourseVideoInfo.getInfo().get(mPosition).getId();

        String url = mCourseVideoInfo.getInfo().get(mPosition).getUrl();
        int skipTime = CynoTorUtils.getProgressSPData(this, mVideoId);
        // With saved progress the dialog decides how playback starts, and the list-update event
        // below is not posted on that path.
        if (skipTime > 0) {
            showShootDialog(url);
            return;
        }
        playVideoWithUrl(url);
        // Only the play button passes true, telling the episode list that playback began.
        if (isTimerDistribution)
            EventBusUtil.sendEvent(new Event<>(8, new UpdateCourseListEvent(1)));
    }

    private void playVideoWithUrl(String url) {
        if (mSuperVideoPlayer == null || CheckUtils.isEmpty(url)) {
            return;
        }
        mSuperVideoPlayer.setPlayUrl(url);
        // runOnUiThread runs the load at once when already on the UI thread, otherwise posts it.
        runOnUiThread(new Runnable() {
            public void run() {
                mSuperVideoPlayer.loadVideo();
            }
        });
    }

    private void onSwitchVideoUrl(String id) {
        // Does nothing unless a video is playing; otherwise it closes the span under the given id
        // and starts a new one.
        if (mSuperVideoPlayer == null || !mSuperVideoPlayer.isVodPlaying()) {
            return;
        }
        mVideoId = id;
        if (beginTime > 0) {
            uploadingData();
            beginTime = System.currentTimeMillis();
        }
    }


    /**
     * 显示弹框
     */
    private void showShootDialog(String url) {
        MyDialog myDialog = new MyDialog(mContext, "是否继续上一次的视频进度进行播放?", true, true);
        myDialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                // flag makes onPlayStart seek to the saved position once the video starts.
                flag = true;
                playVideoWithUrl(url);
            }
        });
        myDialog.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                // Declining plays from the start and keeps the saved progress.
                playVideoWithUrl(url);
            }
        });
        myDialog.show();
    }

    //刷新章节目录
    private void updateFragmentsData(CourseVideoInfo courseVideoInfo) {
        // Event type 6 carries the course data and both ids to the tab pages.
        EventBusUtil.sendEvent(new Event<>(6, new UpdateFragmentDataEvent(collectionId, courseVideoInfo, orderListsId)));
    }

    @OnClick({R.id.iv_play,R.id.iv_back,R.id.tv_allocation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play://播放
                playVideo(true);
                break;
            case R.id.iv_back://返回
                // Finishes without uploading here; an open span is closed by onStop as the
                // activity stops.
                finish();
                break;
            case R.id.tv_allocation://分配员工
                // Staff selection needs both ids; maxSelectorNum is still null if the course has
                // not loaded.
                if (CheckUtils.isEmpty(collectionId) || CheckUtils.isEmpty(orderListsId)) {
                    UIUtils.showToast("课程数据有误");
                    return;
                }
                CourseSelectStaffActivity.start(mContext, collectionId, orderListsId, maxSelectorNum);
                break;
        }
    }
}
