/*
 * Shows one interview's cover, a video player and two swipeable tabs (entry list and teacher
 * info), all filled from one network request. onCreate runs initData, which computes the player
 * heights and then initView sizes the player and calls requestData; onSuccess stores videoInfo,
 * builds the tab fragments, loads the cover and reports a view event once. Playback starts from
 * the play button or from the fragment's playVideo callback, both using mPosition to pick an
 * entry. A saved progress triggers a resume dialog whose flag makes onPlayStart seek. beginTime,
 * endTime and mProgress are shared by the back key, the player's back and finish events and video
 * switching, which save progress and send play events through trackCourseAdd.
 */
package com.cynotor.app.play.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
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

import com.cynotor.app.R;
import com.cynotor.app.adapter.MyFragmentPagerAdapter;
import com.cynotor.app.base.BaseActivity;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.InfoBean;
import com.cynotor.app.play.fragment.InterViewsDetailFragment;
import com.cynotor.app.play.fragment.TeacherIntroductionFragment;
import com.cynotor.app.play.model.InterviewsDetailBean;
import com.cynotor.app.play.model.InterviewsDetailInfo;
import com.cynotor.app.play.videoplayer.view.MediaController;
import com.cynotor.app.play.videoplayer.view.SuperVideoPlayer;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.QikeInterViewsUtils;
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
 * Interview detail page with a video player and detail / teacher tabs.
 */
public class InterviewsDetailActivity extends BaseActivity implements HttpReqCallBack, InterViewsDetailFragment.PlayVideoCallback, AllVideoPopWindow.OnPayItemClickListener {
    /**
     * Portrait player height, derived in initAdaptation as 9/16 of hHeight; hHeight below is the
     * landscape height, and onConfigurationChanged applies one or the other.
     */
    private int vHeight;
    private int hHeight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_course_detail)
    TextView tvCourseDetail;
    @BindView(R.id.tv_teacher_info)
    TextView tvTeacherInfo;
    @BindView(R.id.mvp_course)
    MyViewPager mvpCourse;
    @BindView(R.id.layout_player)
    RelativeLayout layoutPlayer;
    @BindView(R.id.play_btn)
    ImageView mPlayBtnView;
    @BindView(R.id.super_video_player)
    SuperVideoPlayer mSuperVideoPlayer;
    private Context mContext;
    /**
     * Index into videoInfo.getInfo() of the selected entry; the play button, notifyData and the
     * popup's duplicate check all read it.
     */
    private int mPosition = 0;
    /**
     * Last progress pushed by the player through onPlayStartProgress; it is saved and reported
     * when leaving or switching videos.
     */
    private int mProgress;
    /**
     * Value pushed by onPlayStartPlayable; onPlayFinish sends it as the play schedule instead of
     * mProgress.
     */
    private int mPlayable;
    private String interId = "";
    private String videoId;
    private InterviewsDetailInfo videoInfo;
    private String videoUrl;
    private InterViewsDetailFragment mFragment;
    private MyLoadProgressDialog mDialog;
    private boolean flag = false;//whether to seek to the saved progress once playback starts
    /**
     * Start of the current play session in milliseconds; 0 means no session, which the back
     * handlers test before reporting.
     */
    private long beginTime = 0;
    private long endTime = 0;
    private ArrayList<Fragment> mFragments;
    /**
     * Selected tab index: 0 is the entry list and 1 is the teacher page. It survives fragment
     * rebuilds because addFragment reapplies it.
     */
    private int currentItem = 0;
    /**
     * True until the first successful load reaches the view report, so a view event is sent at
     * most once per activity.
     */
    private boolean isOpen = true;

    /**
     * Opens the interview detail page.
     *
     * @param context context
     * @param id      interview id
     */
    public static void start(Context context, String id) {
        // FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context, which Android requires
        // when starting an activity outside an activity task.
        Intent mIntent = new Intent(context, InterviewsDetailActivity.class);
        mIntent.putExtra("interId", id);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_interviews_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the display awake for the whole activity so the screen does not turn off during
        // playback.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interviews_detail);
        // Binding must follow setContentView so the @BindView fields resolve; initData then uses
        // those views.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(false).keyboardEnable(true).init();
    }

    /**
     * Computes the player heights for landscape and 16:9 portrait.
     */
    private void initAdaptation() {
        // Divides the first value from getScreenSize by AutoLayout's per-pixel height ratio,
        // turning pixels into layout units for the full-screen player height.
        hHeight = (int) (ScreenUtils.getScreenSize(mContext, false)[0] / AutoUtils.getPercentHeight1px());
        // Integer division happens before the multiply: hHeight 1920 gives 120 * 9 = 1080, but
        // 1000 gives 62 * 9 = 558 rather than 562.
        vHeight = hHeight / 16 * 9;
    }

    private void initData() {
        // mContext must be set first because initAdaptation and the dialog in initView both use
        // it.
        mContext = this;
        initAdaptation();
        initView();
    }

    /**
     * Resets both tab titles to the unselected color.
     */
    private void initTabTextColor() {
        tvCourseDetail.setTextColor(getResources().getColor(R.color.text_gray));
        tvTeacherInfo.setTextColor(getResources().getColor(R.color.text_gray));
    }

    private void initView() {
        mDialog = new MyLoadProgressDialog(mContext);
        ((AutoLayoutHelper.AutoLayoutParams) layoutPlayer.getLayoutParams()).getAutoLayoutInfo().addAttr(new HeightAttr(vHeight, 0, 0));
        ViewGroup.LayoutParams hpl = layoutPlayer.getLayoutParams();
        layoutPlayer.setLayoutParams(hpl);
        // interId must be read before requestData, which sends it as inter_id.
        interId = getIntent().getStringExtra("interId");
        mSuperVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);
        requestData();
    }

    /**
     * Player events: orientation switching, progress tracking and play reporting.
     */
    private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
        @Override
        public void onSwitchPageType() {
            // Toggles on the requested orientation; onConfigurationChanged then hides or shows the
            // tabs and resizes the player.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);

            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mSuperVideoPlayer.setPageType(MediaController.PageType.EXPAND);
            }
        }

        @Override
        public void onPlayFinish() {
            // Ends the session, tears the player down and shows the play button and back arrow
            // again so a new play goes through onViewClicked.
            endTime = System.currentTimeMillis();
            mSuperVideoPlayer.onDestroy();
            mPlayBtnView.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setVisibility(View.GONE);
            resetPageToPortrait();
            // Clears the saved progress so the next play of this video starts from the beginning
            // without the resume dialog.
            QikeInterViewsUtils.deleteProgressSPData(mContext, videoId);
            // When this check returns true no play event is sent and beginTime is left as it was.
            if (QikeInterViewsUtils.checkPlayTimeNotInsufficient(beginTime, endTime)) return;
            //report the finished play
            detectionPlay(interId, videoId, beginTime, endTime, mPlayable);
            // Resetting beginTime to 0 keeps the back handlers from reporting this finished
            // session again unless the player still reports playing.
            beginTime = 0;
        }

        @Override
        public void onTelephoneHook() {

        }

        @Override
        public void onTelephoneAnswering() {

        }

        @Override
        public void onSwitchPlayStatus(boolean play) {

        }

        @Override
        public void onPlayStart() {
            // flag is set only by the resume dialog's positive button; it is cleared after one
            // seek, and stays true if the saved progress is 0.
            if (flag) {
                int mPlayProgress = QikeInterViewsUtils.getProgressSPData(mContext, videoId);
                if (mPlayProgress > 0) {
                    //resume from the saved progress
                    mSuperVideoPlayer.setVodSeek(mPlayProgress);
                    flag = false;
                }
            }
        }

        @Override
        public void onPlayStartProgress(int progress) {
            mProgress = progress;
        }

        @Override
        public void onPlayStartPlayable(int playable) {
            mPlayable = playable;
        }

        @Override
        public void onSeekBarChange() {

        }

        @Override
        public void onBack() {
            // In landscape the back action only rotates to portrait; in portrait it saves
            // progress, reports when checkPlayTime passes, and closes the page, matching
            // onKeyDown.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            } else {
                if (beginTime != 0 || mSuperVideoPlayer.isVodPlaying()) {
                    endTime = System.currentTimeMillis();
                    if (QikeInterViewsUtils.checkPlayTime(beginTime, endTime)) {
                        QikeInterViewsUtils.setProgressSPDate(mContext, videoId, mProgress);
                        detectionPlay(interId, videoId, beginTime, endTime, mProgress);
                    }
                }
                finish();
            }
        }

    };

    /**
     * Rebuilds the tab fragments with the given data.
     *
     * @param info interview info
     */
    private void addFragment(InterviewsDetailInfo info) {
        // Rebuilds both tabs in one reused list; info may be null when called from onFailure, and
        // both fragments receive it as given.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        mFragments.clear();
        mFragment = InterViewsDetailFragment.newInstance(info);
        TeacherIntroductionFragment teacherIntroductionFragment = TeacherIntroductionFragment.newInstance(info);
        // The entry fragment calls back into this activity through playVideo when an entry is
        // chosen.
        mFragment.setCallBack(this);
        mFragments.add(mFragment);
        mFragments.add(teacherIntroductionFragment);
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mvpCourse.setAdapter(adapter);
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate either
        // fragment.
        mvpCourse.setOffscreenPageLimit(2);
        mvpCourse.setCanScroll(true);
        mvpCourse.addOnPageChangeListener(new PagerListener());
        // Reapplies the tab chosen before the rebuild instead of jumping back to the first page.
        setTabTextColor(currentItem);
        // Highlights the selected entry only when there are entries to highlight.
        if (CheckUtils.isNotEmpty(info) && CheckUtils.isNotEmpty(info.getInfo())) {
            mFragment.notifyData(mPosition);
        }

    }

    public class PagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Swipes update currentItem so later taps and rebuilds keep the same tab.
            currentItem = position;
            setTabTextColor(currentItem);
        }


    }

    /**
     * Resizes the player when switching between landscape and portrait.
     *
     * @param newConfig new configuration
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape the bottom tabs are hidden and the player takes hHeight; in portrait the
        // tabs return and the player goes back to vHeight.
        if (mSuperVideoPlayer == null) return;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            llBottom.setVisibility(View.GONE);
            ((AutoLayoutHelper.AutoLayoutParams) layoutPlayer.getLayoutParams()).getAutoLayoutInfo().addAttr(new HeightAttr(hHeight, 0, 0));
            ViewGroup.LayoutParams hpl = layoutPlayer.getLayoutParams();
            layoutPlayer.setLayoutParams(hpl);
        } else {
            llBottom.setVisibility(View.VISIBLE);
            ((AutoLayoutHelper.AutoLayoutParams) layoutPlayer.getLayoutParams()).getAutoLayoutInfo().addAttr(new HeightAttr(vHeight, 0, 0));
            ViewGroup.LayoutParams hpl = layoutPlayer.getLayoutParams();
            layoutPlayer.setLayoutParams(hpl);
        }
    }

    /**
     * Switches back to portrait if currently in landscape.
     */
    private void resetPageToPortrait() {
        // Called when playback finishes so the page returns to portrait before the play button is
        // shown.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        }
    }

    private void requestData() {
        // The progress dialog is dismissed in both onSuccess and onFailure.
        if (mDialog != null) {
            mDialog.show();
        }
        // Posts the token and inter_id with request id 0; MyCallBack gets this activity as its
        // callback and an InterviewsDetailBean to parse into.
        OkHttpUtils.post().url("https://api.course-app.example/api/v1/interviews-info")
                .addHeader("source", "demo_source")
                .addParams("token", BaseApplication.token)
                .addParams("inter_id", interId)
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new InterviewsDetailBean()));
    }

    @Override
    public void onSuccess(int requestCode, String json, BaseBean baseBean) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        InterviewsDetailBean mInfo = (InterviewsDetailBean) baseBean;
        // With no data the method returns before building fragments, so the tabs stay empty and
        // videoInfo keeps its previous value.
        if (CheckUtils.isEmpty(mInfo) || CheckUtils.isEmpty(mInfo.getData())) return;
        videoInfo = mInfo.getData();
        addFragment(videoInfo);
        setViewData();
        //report the first view only once
        if (isOpen) {
            if (CheckUtils.isNotEmpty(videoInfo) && CheckUtils.isNotEmpty(videoInfo.getInfo())) {
                // The view event uses the first entry's id, not the one at mPosition.
                detectionView(interId, videoInfo.getInfo().get(0).getId());
            }
            isOpen = false;
        }
    }

    @Override
    public void onFailure(int requestCode, String code, String info, BaseBean baseBean) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Builds the tabs with null so the pager still has pages; videoInfo stays null, so the
        // play button does nothing.
        addFragment(null);
    }

    /**
     * Reports a view event.
     *
     * @param courseId      interview id
     * @param courseChildId video id
     */
    private void detectionView(String courseId, String courseChildId) {
        // View events send empty strings for the three play fields.
        trackCourseAdd("view", courseId, courseChildId, "", "", "");
    }

    /**
     * Reports a play event; times are sent in seconds.
     *
     * @param courseId         interview id
     * @param courseChildId    video id
     * @param playStartTime    play start time in milliseconds
     * @param playEndTime      play end time in milliseconds
     * @param playScheduleTime play progress
     */
    private void detectionPlay(String courseId, String courseChildId, long playStartTime, long playEndTime, int playScheduleTime) {
        // Milliseconds become whole seconds by integer division, e.g. 65432 ms becomes "65"; the
        // progress value is sent unchanged.
        trackCourseAdd("play", courseId, courseChildId, String.valueOf(playStartTime / 1000), String.valueOf(playEndTime / 1000), String.valueOf(playScheduleTime));
    }

    /**
     * Sends a course tracking event.
     */
    private void trackCourseAdd(String eventType, String courseId, String courseChildId, String playStartTime, String playEndTime, String playScheduleTime) {
        // Every event is posted with the same model_type and the token. Passing null to execute
        // means no response handling is done here.
        OkHttpUtils.post().url("https://api.course-app.example/api/v1/track-course-add")
                .addHeader("source", "demo_source")
                .addParams("event_type", eventType)
                .addParams("model_type", "course")
                .addParams("course_id", courseId)
                .addParams("course_child_id", courseChildId)
                .addParams("play_start_time", playStartTime)
                .addParams("play_end_time", playEndTime)
                .addParams("play_schedule_time", playScheduleTime)
                .addParams("token", BaseApplication.token)
                .build()
                .execute(null);
    }

    /**
     * Loads the cover image.
     */
    @SuppressLint("SetTextI18n")
    private void setViewData() {
        // Returns without loading the cover unless called on the UI thread; otherwise Glide shows
        // the loading drawable until the cover arrives.
        if (!UIUtils.isOnUIThread()) return;
        GlideLoader.loadCustomImage(mContext, videoInfo.getCover(), R.drawable.img_loading_4, ivCover);
    }

    /**
     * Selects the given tab and highlights its title.
     *
     * @param currentItem tab index
     */
    private void setTabTextColor(int currentItem) {
        // Jumps to the page without animation, then grays both titles and colors only the selected
        // one; an index other than 0 or 1 leaves both gray.
        mvpCourse.setCurrentItem(currentItem, false);
        initTabTextColor();
        switch (currentItem) {
            case 0:
                tvCourseDetail.setTextColor(getResources().getColor(R.color.theme_color));
                break;
            case 1:
                tvTeacherInfo.setTextColor(getResources().getColor(R.color.theme_color));
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.play_btn, R.id.tv_course_detail, R.id.tv_teacher_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.play_btn:
                // Acts only when data is loaded and the entry at mPosition exists; otherwise the
                // tap is ignored.
                if (CheckUtils.isNotEmpty(videoInfo) && CheckUtils.isNotEmpty(videoInfo.getInfo()) && CheckUtils.isNotEmpty(videoInfo.getInfo().get(mPosition))) {
                    // Marks the session start used by the back, finish and switch reports.
                    beginTime = System.currentTimeMillis();
                    ivBack.setVisibility(View.GONE);
                    mPlayBtnView.setVisibility(View.GONE);
                    mSuperVideoPlayer.setVisibility(View.VISIBLE);
                    // Turns off the controller's auto-hide so the controls stay shown.
                    mSuperVideoPlayer.setAutoHideController(false);
                    videoId = videoInfo.getInfo().get(mPosition).getId();
                    videoUrl = videoInfo.getInfo().get(mPosition).getUrl();
                    //saved progress of this video from a previous play
                    int mVideoProgress = QikeInterViewsUtils.getProgressSPData(mContext, videoId);
                    // A positive saved progress asks whether to resume; otherwise the video plays
                    // from the start at once.
                    if (mVideoProgress > 0) {
                        showShootDialog(videoUrl);
                    } else {
                        playVideoWithUrl(videoUrl);
                    }
                }
                break;
            case R.id.tv_course_detail:
                currentItem = 0;
                setTabTextColor(currentItem);
                break;
            case R.id.tv_teacher_info:
                currentItem = 1;
                setTabTextColor(currentItem);
                break;
            default:
                break;
        }
    }

    /**
     * Asks whether to resume from the saved progress, then plays.
     *
     * @param videoUrl video url
     */
    private void showShootDialog(final String videoUrl) {
        // Both buttons dismiss the dialog and play the same url. Only the positive one sets flag,
        // so onPlayStart seeks to the saved progress.
        final MyDialog myDialog = new MyDialog(mContext, "\u662f\u5426\u7ee7\u7eed\u4e0a\u4e00\u6b21\u7684\u89c6\u9891\u8fdb\u5ea6\u8fdb\u884c\u64ad\u653e?",
                true, true);
        myDialog.positive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                myDialog.dismiss();
                flag = true;
                playVideoWithUrl(videoUrl);
            }
        });
        myDialog.negative.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                myDialog.dismiss();
                playVideoWithUrl(videoUrl);
            }
        });
        myDialog.show();
    }

    /**
     * Starts playing the given url.
     */
    private void playVideoWithUrl(String playUrl) {
        // Nothing happens when the player is missing or CheckUtils.isNull rejects the url.
        if (mSuperVideoPlayer == null || CheckUtils.isNull(playUrl)) {
            return;
        }
        mSuperVideoPlayer.setPlayUrl(playUrl);
        // loadVideo is posted through runOnUiThread so it runs on the main thread whichever thread
        // calls this.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSuperVideoPlayer.loadVideo();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the activity's pause and resume to the player so playback follows the page's
        // visibility.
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

    /**
     * Saves progress and reports play of the current video before switching.
     */
    public void onSwitchVideoUrl(String videoId) {
        // The parameter hides the field. playVideo passes the previous video's id, so progress is
        // saved under the video being left, and beginTime restarts for the next one only when the
        // report is sent.
        if (mSuperVideoPlayer != null && mSuperVideoPlayer.isVodPlaying()) {
            endTime = System.currentTimeMillis();
            if (QikeInterViewsUtils.checkPlayTime(beginTime, endTime)) {
                QikeInterViewsUtils.setProgressSPDate(mContext, videoId, mProgress);
                detectionPlay(interId, videoId, beginTime, endTime, mProgress);
                beginTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is not called, so back-key handling is done entirely here: landscape
        // rotates to portrait, and portrait saves, reports and finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            } else {
                if (beginTime != 0 || mSuperVideoPlayer.isVodPlaying()) {
                    endTime = System.currentTimeMillis();
                    if (QikeInterViewsUtils.checkPlayTime(beginTime, endTime)) {
                        QikeInterViewsUtils.setProgressSPDate(mContext, videoId, mProgress);
                        detectionPlay(interId, videoId, beginTime, endTime, mProgress);
                    }
                }
                finish();
            }
        }
        return false;
    }

    @Override
    public void playVideo(int position) {
        if (videoInfo == null) return;
        // An empty list, a missing entry or a missing url shows a toast and leaves the current
        // selection and playback unchanged.
        if (CheckUtils.isEmpty(videoInfo.getInfo()) || CheckUtils.isEmpty(videoInfo.getInfo().get(position)) || CheckUtils.isEmpty(videoInfo.getInfo().get(position).getUrl())) {
            UIUtils.showToast("\u65e0\u8bfe\u7a0b\u8def\u5f84");
            return;
        }
        mPosition = position;
        // The fragment highlight and mPosition change before the old video is closed out below.
        mFragment.notifyData(mPosition);
        // Must run before videoId is reassigned, so the report and saved progress belong to the
        // previous video.
        onSwitchVideoUrl(videoId);
        videoId = videoInfo.getInfo().get(mPosition).getId();
        videoUrl = videoInfo.getInfo().get(mPosition).getUrl();
        //saved progress of this video from a previous play
        if (mSuperVideoPlayer.isVodPlaying()) {
            int mVideoProgress = QikeInterViewsUtils.getProgressSPData(mContext, videoId);
            if (mVideoProgress > 0) {
                showShootDialog(videoUrl);
            } else {
                playVideoWithUrl(videoUrl);
            }
        } else if (mSuperVideoPlayer.getVisibility() != View.VISIBLE) {
            onViewClicked(mPlayBtnView);
        } else {
            playVideoWithUrl(videoUrl);
        }
    }

    @Override
    public void selectedWorks(List<InfoBean> infos) {
        // Replaces the loaded entry list with the one given and opens the picker over the player;
        // this relies on videoInfo having been loaded.
        videoInfo.setInfo(infos);
        new AllVideoPopWindow(this, this).show(layoutPlayer, infos);
    }

    @Override
    public void onItemClick(int position) {
        // Choosing the entry already selected does nothing; any other position goes through
        // playVideo's checks and switch handling.
        if (mPosition != position) {
            playVideo(position);
        }
    }

}
