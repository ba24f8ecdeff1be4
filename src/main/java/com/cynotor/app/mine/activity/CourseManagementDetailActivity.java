/*
 * Shows a course's detail screen. It requests course info for the collection and order ids in the
 * intent, builds two pager pages (lesson list and teacher info), loads the cover, and plays the
 * chosen lesson in the embedded SuperVideoPlayer. Fields shared across callbacks describe the
 * current lesson: videoId and videoUrl name it, mPosition indexes it, and beginTime and endTime
 * bound the watch window. Switching, finishing or leaving a lesson stores progress through
 * CynoTorUtils and posts a "play" event. The first successful load also posts a "view" event for
 * the first lesson.
 */
package com.cynotor.app.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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

import com.gyf.barlibrary.ImmersionBar;
import com.cynotor.app.R;
import com.cynotor.app.adapter.MyFragmentPagerAdapter;
import com.cynotor.app.base.BaseActivity;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.controller.fragment.TeacherInfoFragment;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.mine.fragment.CourseManagementDetailFragment;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.CourseVideoInfo;
import com.cynotor.app.model.InfoBean;
import com.cynotor.app.model.ResCourseVideoInfo;
import com.cynotor.app.play.videoplayer.view.MediaController;
import com.cynotor.app.play.videoplayer.view.SuperVideoPlayer;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.AllVideoPopWindow;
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

/**
 * 课程详情
 */
@Deprecated
public class CourseManagementDetailActivity extends BaseActivity implements HttpReqCallBack, CourseManagementDetailFragment.PlayVideoCallback, AllVideoPopWindow.OnPayItemClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_course_detail)
    TextView tvCourseDetail;
    @BindView(R.id.tv_teacher_info)
    TextView tvTeacherInfo;
    @BindView(R.id.mvp_course)
    MyViewPager mvpCourse;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.layout_player)
    RelativeLayout layoutPlayer;
    @BindView(R.id.play_btn)
    ImageView mPlayBtnView;
    @BindView(R.id.super_video_player)
    SuperVideoPlayer mSuperVideoPlayer;
    @BindView(R.id.ll_buttom)
    LinearLayout llBottom;
    /**
     * Last values reported by onPlayStartProgress and onPlayStartPlayable. The finish path reports
     * mPlayable, while the switch and back paths report mProgress.
     */
    private int mPlayable, mProgress;
    private Context context;
    /**
     * Computed once in initAdaptation. hHeight is the landscape player height and vHeight is the
     * portrait one, 9/16 of hHeight.
     */
    private int hHeight, vHeight;
    private String collectionId, orderListsId;
    /**
     * Index into courseVideoInfo.getInfo() of the selected lesson. The play button reads it.
     */
    private int mPosition = 0;
    /**
     * Null until a successful response arrives, so every play path checks it first.
     */
    private CourseVideoInfo courseVideoInfo;
    private MyLoadProgressDialog mDialog;
    private ArrayList<Fragment> mFragments;
    private CourseManagementDetailFragment courseManagementDetailFragment;
    private String videoUrl, videoId;
    /**
     * Set only when the user picks resume in the dialog. onPlayStart consumes it once a positive
     * saved progress exists, seeking there and clearing it.
     */
    private boolean flag = false;
    /**
     * Wall-clock milliseconds marking the current watch window. A value of 0 means no window is
     * open, which playVideo and the back handling test.
     */
    private long beginTime = 0;
    private long endTime = 0;
    private int currentItem = 0;
    /**
     * Stays true until the first successful response, so the view event goes out once per activity
     * even if data reloads.
     */
    private boolean isOpen = true;


    public static void start(Context context, String collectionId, String orderListsId) {
        Intent starter = new Intent(context, CourseManagementDetailActivity.class);
        starter.putExtra("collectionId", collectionId);
        starter.putExtra("order_lists_id", orderListsId);
        // NEW_TASK lets callers start this screen from a non-activity Context.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_new_vod_play;
    }

    /**
     * Applies the player height that matches the new orientation: landscape hides the bottom bar
     * and uses hHeight, portrait shows it and uses vHeight. Handing the same params back to
     * setLayoutParams requests a new layout so the added height attribute takes effect.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mSuperVideoPlayer == null) return;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            llBottom.setVisibility(View.GONE);
            ((AutoLayoutHelper.AutoLayoutParams) layoutPlayer.getLayoutParams()).getAutoLayoutInfo().addAttr(new HeightAttr(hHeight, 0, 0));
            ViewGroup.LayoutParams params = layoutPlayer.getLayoutParams();
            layoutPlayer.setLayoutParams(params);
        } else {
            llBottom.setVisibility(View.VISIBLE);
            ((AutoLayoutHelper.AutoLayoutParams) layoutPlayer.getLayoutParams()).getAutoLayoutInfo().addAttr(new HeightAttr(vHeight, 0, 0));
            ViewGroup.LayoutParams params = layoutPlayer.getLayoutParams();
            layoutPlayer.setLayoutParams(params);
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 保持常亮
        super.onCreate(savedInstanceState);
        // Binding must follow super.onCreate, and initData reads the bound views, so these three
        // steps must keep this order.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        context = this;
        // Must run before initPlayView, which applies vHeight to the player.
        initAdaptation();
        initPlayView();
    }

    private void initAdaptation() {
        int vW = ScreenUtils.getScreenSize(this, false)[0];
        hHeight = (int) (vW / AutoUtils.getPercentHeight1px());
        // Integer division happens before multiplying. For example, an hHeight of 1000 gives 1000
        // / 16 = 62, then 62 * 9 = 558 instead of 562.5.
        vHeight = hHeight / 16 * 9;
    }

    private void initPlayView() {
        mDialog = new MyLoadProgressDialog(context);
        ((AutoLayoutHelper.AutoLayoutParams) layoutPlayer.getLayoutParams()).getAutoLayoutInfo().addAttr(new HeightAttr(vHeight, 0, 0));
        ViewGroup.LayoutParams params = layoutPlayer.getLayoutParams();
        layoutPlayer.setLayoutParams(params);
        // Either extra is null when the starter omitted it. Both are sent unchanged as request
        // params and as tracking ids.
        collectionId = getIntent().getStringExtra("collectionId");
        orderListsId = getIntent().getStringExtra("order_lists_id");
        // Registered before any lesson can play, so progress and finish events reach this
        // activity.
        mSuperVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);
        requestData();
    }

    /**
     * 请求课程操作
     */
    private void requestData() {
        // The dialog is dismissed again in onSuccess and in onFailure.
        if (mDialog != null) {
            mDialog.show();
        }
        // GET request with id 0. onSuccess casts its result to ResCourseVideoInfo, which matches
        // the template object passed to MyCallBack here.
        OkHttpUtils.get()
                .url("https://api.course-platform.example/api/v1/course-info")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("course_lists_id", collectionId)
                .addParams("order_lists_id", orderListsId)
                .id(0)
                .build()
                .execute(new MyCallBack(this, this, new ResCourseVideoInfo()));
    }

    /**
     * Rebuilds both pages on every call, so a reload replaces the old fragments. With a null
     * courseVideoInfo (the failure path) the pages are still created, but the list fragment is
     * never told a position.
     */
    private void addFragment(CourseVideoInfo courseVideoInfo) {
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        mFragments.clear();
        courseManagementDetailFragment = CourseManagementDetailFragment.newInstance(courseVideoInfo, collectionId, orderListsId);
        TeacherInfoFragment teacherInfoFragment = TeacherInfoFragment.newInstance(courseVideoInfo);
        // Lets the list fragment call back into playVideo and selectedWorks here.
        courseManagementDetailFragment.setCallBack(this);
        mFragments.add(courseManagementDetailFragment);
        mFragments.add(teacherInfoFragment);
        MyFragmentPagerAdapter mViewPagerFragmentAdapters = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mvpCourse.setAdapter(mViewPagerFragmentAdapters);
        // A limit of 2 keeps both pages alive while the user switches between them.
        mvpCourse.setOffscreenPageLimit(2);
        mvpCourse.setCanScroll(true);
        mvpCourse.addOnPageChangeListener(new PagerListener());
        // The new adapter starts on page 0, so this restores the tab that was selected before.
        setTabTextColor(currentItem);
        if (CheckUtils.isNotEmpty(courseVideoInfo) && CheckUtils.isNotEmpty(courseVideoInfo.getInfo())) {
            courseManagementDetailFragment.notifyData(mPosition);
        }
    }

    /**
     * 网络请求成功回调
     */
    @Override
    public void onSuccess(int id, String json, BaseBean result) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        ResCourseVideoInfo resCourseVideoInfo = (ResCourseVideoInfo) result;
        // An empty response or empty data leaves the screen as it was, without pages or cover.
        if (CheckUtils.isEmpty(resCourseVideoInfo) || CheckUtils.isEmpty(resCourseVideoInfo.getData())) {
            return;
        }
        courseVideoInfo = resCourseVideoInfo.getData();
        addFragment(courseVideoInfo);
        setViewData();
        if (isOpen) {
            if (courseVideoInfo != null && courseVideoInfo.getInfo() != null && courseVideoInfo.getInfo().size() > 0) {
                detectionView(collectionId, courseVideoInfo.getInfo().get(0).getId());
            }
            isOpen = false;
        }
    }

    /**
     * 刷新UI赋值
     */
    @SuppressLint("SetTextI18n")
    private void setViewData() {
        // Glide runs only when called on the main thread; otherwise the cover keeps its current
        // image.
        if (UIUtils.isOnUIThread()) {
            GlideLoader.loadCustomImage(this, courseVideoInfo.getCover(), R.drawable.img_loading_4, ivCover);
        }
    }

    /**
     * 请求失败回调
     */
    @Override
    public void onFailure(int id, String code, String info, BaseBean result) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Builds the pages without data so the tabs still work after a failed request.
        addFragment(null);
    }

    @OnClick({R.id.iv_back, R.id.tv_course_detail, R.id.tv_teacher_info, R.id.play_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_course_detail:
                // Tab taps only change currentItem; setTabTextColor moves the pager and recolors
                // the labels.
                currentItem = 0;
                setTabTextColor(currentItem);
                break;
            case R.id.tv_teacher_info:
                currentItem = 1;
                setTabTextColor(currentItem);
                break;
            case R.id.play_btn:
                if (CheckUtils.isNotEmpty(courseVideoInfo) && CheckUtils.isNotEmpty(courseVideoInfo.getInfo()) && CheckUtils.isNotEmpty(courseVideoInfo.getInfo().get(mPosition))) {
                    // Starting from the button opens a new watch window.
                    beginTime = System.currentTimeMillis();
                    ivBack.setVisibility(View.GONE);
                    mPlayBtnView.setVisibility(View.GONE);
                    mSuperVideoPlayer.setVisibility(View.VISIBLE);
                    mSuperVideoPlayer.setAutoHideController(false);
                    videoId = courseVideoInfo.getInfo().get(mPosition).getId();
                    videoUrl = courseVideoInfo.getInfo().get(mPosition).getUrl();
                    // A positive saved progress for this lesson prompts the user to resume;
                    // otherwise playback starts from the beginning.
                    int prog =  CynoTorUtils.getProgressSPData(context, videoId);
                    if (prog > 0) {
                        showShootDialog(videoUrl);
                    } else {
                        playVideoWithUrl(videoUrl);
                    }
                }
                break;
        }
    }

    /**
     * Closes the current watch window before a switch. It does so only while the player is playing
     * and checkPlayTime accepts the span. It then stores mProgress for the lesson, posts a play
     * event and reopens the window at now. The videoId parameter shadows the field of the same
     * name; playVideo passes the field, which still names the lesson being left.
     */
    public void onSwitchVideoUrl(String videoId) {
        if (mSuperVideoPlayer == null || !mSuperVideoPlayer.isVodPlaying()) {
            return;
        }
        endTime = System.currentTimeMillis();
        if (CynoTorUtils.checkPlayTime(beginTime, endTime)) {
            CynoTorUtils.setProgressSPDate(this, videoId, mProgress, collectionId);
            detectionPlay(collectionId, videoId, beginTime, endTime, mProgress);
            beginTime = System.currentTimeMillis();
        }
    }

    /**
     * The positive button sets flag so that onPlayStart seeks to the saved position. The negative
     * button plays from the start and leaves the saved value untouched.
     */
    private void showShootDialog(final String url) {
        final MyDialog myDialog = new MyDialog(this, "是否继续上一次的视频进度进行播放?", true, true);
        myDialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
                flag = true;
                playVideoWithUrl(url);
            }
        });
        myDialog.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
                playVideoWithUrl(url);
            }
        });
        myDialog.show();
    }

    /**
     * 外部类播放课程
     */
    @Override
    public void playVideo(int mPosition) {
        if (courseVideoInfo == null) {
            return;
        }
        if (!CheckUtils.isEmpty(courseVideoInfo.getInfo()) && !CheckUtils.isEmpty(courseVideoInfo.getInfo().get(mPosition)) && !CheckUtils.isEmpty(courseVideoInfo.getInfo().get(mPosition).getUrl())) {
            // Order matters here. onSwitchVideoUrl must close the old lesson's window while
            // videoId still names it, and only then do videoId and videoUrl move to the new
            // position.
            this.mPosition = mPosition;
            courseManagementDetailFragment.notifyData(this.mPosition);
            onSwitchVideoUrl(videoId);
            // After onPlayFinish has reset beginTime to 0, this opens a window for the new lesson.
            if (beginTime == 0) {
                beginTime = System.currentTimeMillis();
            }
            videoId = courseVideoInfo.getInfo().get(this.mPosition).getId();
            videoUrl = courseVideoInfo.getInfo().get(this.mPosition).getUrl();
            // The resume prompt is shown when a video is already playing; a hidden player starts
            // through the play button, otherwise the new lesson starts from the beginning.
            if (mSuperVideoPlayer.isVodPlaying() && CynoTorUtils.getProgressSPData(this, videoId) > 0) {
                showShootDialog(videoUrl);
                return;
            }
            if (mSuperVideoPlayer.getVisibility() != View.VISIBLE) {
                // Acts like a tap on the play button, which reads the just-updated mPosition and
                // handles the resume prompt itself.
                onViewClicked(mPlayBtnView);
                return;
            }
            playVideoWithUrl(videoUrl);
        } else {
            UIUtils.showToast("无课程路径");
        }
    }

    @Override
    public void selectedWorks(List<InfoBean> infoList) {
        // Replaces the course's lesson list with the fragment's list before the popup shows it, so
        // the positions given to onItemClick index that same list.
        courseVideoInfo.setInfo(infoList);
        new AllVideoPopWindow(this, this).show(layoutPlayer, infoList);
    }

    @Override
    public void onItemClick(int position) {
        // Picking the lesson already selected does nothing.
        if (mPosition == position) {
            return;
        }
        playVideo(position);
    }

    /**
     * 内部播放
     */
    private void playVideoWithUrl(final String url) {
        if (mSuperVideoPlayer == null || CheckUtils.isNull(url)) {
            return;
        }
        mSuperVideoPlayer.setPlayUrl(url);
        // runOnUiThread runs loadVideo at once on the main thread and posts it from any other
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSuperVideoPlayer.loadVideo();
            }
        });
    }

    /**
     * 播放界面回调
     */
    private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {


        @Override
        public void onSwitchPageType() {
            // Toggles between portrait with the SHRINK controller and landscape with the EXPAND
            // controller.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mSuperVideoPlayer.setPageType(MediaController.PageType.EXPAND);
            }
        }


        @Override
        public void onPlayStartProgress(int progress) {
            mProgress = progress;
        }

        @Override
        public void onPlayStart() {
            // The seek happens only after playback starts. If no positive progress is saved, flag
            // stays set.
            if (flag) {
                int progress = CynoTorUtils.getProgressSPData(context, videoId);
                if (progress > 0) {
                    mSuperVideoPlayer.setVodSeek(progress);
                    flag = false;
                }
            }
        }

        @Override
        public void onPlayStartPlayable(int progress) {
            mPlayable = progress;
        }

        @Override
        public void onPlayFinish() {
            // Finishing deletes the saved progress, so the next play gets no resume prompt. It
            // then returns the screen to the cover in portrait. If checkPlayTime rejects the span,
            // the method returns before reporting and beginTime keeps its value; otherwise it
            // reports mPlayable and closes the window.
            endTime = System.currentTimeMillis();
            mSuperVideoPlayer.onDestroy();
            mPlayBtnView.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setVisibility(View.GONE);
            resetPageToPortrait();
            CynoTorUtils.deleteProgressSPData(CourseManagementDetailActivity.this, videoId);
            // 添加播放记录
            if (!CynoTorUtils.checkPlayTime(beginTime, endTime)) {
                return;
            }
            detectionPlay(collectionId, videoId, beginTime, endTime, mPlayable);
            beginTime = 0;
        }

        @Override
        public void onTelephoneHook() {

        }

        @Override
        public void onTelephoneAnswering() {

        }

        @Override
        public void onBack() {
            // In landscape, back only returns to portrait. In portrait, if a window is open or the
            // player runs, it stores progress and posts a play event when checkPlayTime accepts
            // the span, then closes the screen.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            } else {
                if (beginTime != 0 || mSuperVideoPlayer.isVodPlaying()) {
                    endTime = System.currentTimeMillis();
                    if (CynoTorUtils.checkPlayTime(beginTime, endTime)) {
                        CynoTorUtils.setProgressSPDate(context, videoId, mProgress, collectionId);
                        detectionPlay(collectionId, videoId, beginTime, endTime, mProgress);
                    }
                }
                finish();
            }
        }

        @Override
        public void onSwitchPlayStatus(boolean status) {
        }

        @Override
        public void onSeekBarChange() {

        }
    };

    private void resetPageToPortrait() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Applies the same back behaviour as the player's onBack to the hardware back key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            } else {
                if (beginTime != 0 || mSuperVideoPlayer.isVodPlaying()) {
                    endTime = System.currentTimeMillis();
                    if (CynoTorUtils.checkPlayTime(beginTime, endTime)) {
                        CynoTorUtils.setProgressSPDate(this, videoId, mProgress, collectionId);
                        detectionPlay(collectionId, videoId, beginTime, endTime, mProgress);
                    }
                }
                finish();
            }
        }
        // The key is never reported as consumed.
        return false;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The player follows the activity's pause and resume so playback stops in the background.
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.onPause();
        }
    }

    @Override
    @SuppressLint("WakelockTimeout")
    protected void onResume() {
        super.onResume();
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity itself is torn down.
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.onDestroy();
        }
        super.onDestroy();
    }


    /**
     * 上报播放记录，时间以秒为单位
     *
     * @param lop_id             课程组id
     * @param course_child_id    课程单元id
     * @param play_start_time    播放开始时间（毫秒）
     * @param play_end_time      播放结束时间（毫秒）
     * @param play_schedule_time 播放进度
     */
    private void detectionPlay(@NonNull String lop_id, @NonNull String course_child_id, long play_start_time, long play_end_time, int play_schedule_time) {
        // Times go out in whole seconds, truncated by the division; for example, 125999 ms becomes
        // "125". Progress is sent unchanged.
        startTrackCourseAdd("play", lop_id, course_child_id, String.valueOf(play_start_time / 1000L), String.valueOf(play_end_time / 1000L), String.valueOf(play_schedule_time));
    }

    /**
     * 点击事件上传
     *
     * @param lop_id          课程组id
     * @param course_child_id 课程单元id
     */
    private void detectionView(@NonNull String lop_id, @NonNull String course_child_id) {
        // View events send empty strings for the time and progress fields.
        startTrackCourseAdd("view", lop_id, course_child_id, "", "", "");
    }

    /**
     * 上报课程行为
     *
     * @param event_type         play  播放         view  点击访问
     * @param course_lists_id    课程组id
     * @param course_child_id    课程单元id
     * @param play_start_time    播放开始时间
     * @param play_end_time      播放结束时间
     * @param play_schedule_time 开始进度时间点
     */
    private void startTrackCourseAdd(String event_type, @NonNull String course_lists_id, @NonNull String course_child_id, String play_start_time, String play_end_time, String play_schedule_time) {
        // Posts the event with execute(null), so no callback receives the result and failures go
        // unnoticed here.
        OkHttpUtils.post()
                .url("https://api.course-platform.example/api/v1/track-course-add")
                .addHeader("source", "changqingyun")
                .addParams("event_type", event_type)
                .addParams("model_type", "course")
                .addParams("course_id", course_lists_id)
                .addParams("course_child_id", course_child_id)
                .addParams("play_start_time", play_start_time)
                .addParams("play_end_time", play_end_time)
                .addParams("play_schedule_time", play_schedule_time)
                .addParams("token", BaseApplication.token)
                .build()
                .execute(null);
    }

    private void initTabTextColor() {
        // Resets both tabs to gray before setTabTextColor highlights one.
        tvCourseDetail.setTextColor(getResources().getColor(R.color.text_gray));
        tvTeacherInfo.setTextColor(getResources().getColor(R.color.text_gray));
    }

    /**
     * Keeps the tab highlight in step with swipes, not only with taps.
     */
    public class PagerListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentItem = position;
            setTabTextColor(currentItem);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private void setTabTextColor(int position) {
        // Switches pages without animation. A position other than 0 or 1 leaves both tabs gray.
        mvpCourse.setCurrentItem(position, false);
        initTabTextColor();
        switch (position) {
            case 0:
                tvCourseDetail.setTextColor(getResources().getColor(R.color.theme_color));
                break;
            case 1:
                tvTeacherInfo.setTextColor(getResources().getColor(R.color.theme_color));
                break;
        }

    }

}
