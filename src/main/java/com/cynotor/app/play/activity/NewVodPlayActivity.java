/*
 * Plays the episodes of one course collection and wraps playback in purchase, progress and
 * face-verification handling. Intent extras give the collection id, an optional default episode
 * and task data. requestData fetches the course, and onSuccess, keyed by request id, builds the
 * two-tab pager, sets the buy button and reports a first view. Episode choices arrive from the
 * detail fragment or the episode popup, pass through playVideo and end in playVideoWithUrl. Stops,
 * switches and back presses save progress locally and post a play record built from beginTime and
 * endTime. Once the player reports progress of 300 on a face-verified task, a chain of requests
 * pauses playback for RPSDK verification and then resumes it.
 */
package com.cynotor.app.play.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

import com.alibaba.security.rp.RPSDK;
import com.gyf.barlibrary.ImmersionBar;
import com.cynotor.app.R;
import com.cynotor.app.adapter.MyFragmentPagerAdapter;
import com.cynotor.app.base.BaseActivity;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.controller.fragment.CourseDetailFragment;
import com.cynotor.app.controller.fragment.TeacherInfoFragment;
import com.cynotor.app.eventbus.RefreshDateEvent;
import com.cynotor.app.eventbus.UpdateTaskStateEvent;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.mine.model.BuyCourseSuccessBean;
import com.cynotor.app.mine.model.PeopleCertifitionBean;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.CourseVideoInfo;
import com.cynotor.app.model.InfoBean;
import com.cynotor.app.model.ResCourseVideoInfo;
import com.cynotor.app.model.ResUserInfo;
import com.cynotor.app.play.model.CertificationStateBean;
import com.cynotor.app.play.videoplayer.view.MediaController;
import com.cynotor.app.play.videoplayer.view.SuperVideoPlayer;
import com.cynotor.app.shopping.activity.CourseAdministratorSelectActivity;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.AllVideoPopWindow;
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

@Deprecated
public class NewVodPlayActivity extends BaseActivity implements HttpReqCallBack, CourseDetailFragment.PlayVideoCallback, AllVideoPopWindow.OnPayItemClickListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.super_video_player)
    SuperVideoPlayer mSuperVideoPlayer;
    @BindView(R.id.mvp_course)
    MyViewPager mvpCourse;
    @BindView(R.id.ll_buttom)
    LinearLayout llBottom;
    @BindView(R.id.layout_player)
    RelativeLayout layoutPlayer;
    @BindView(R.id.play_btn)
    ImageView mPlayBtnView;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_course_detail)
    TextView tvCourseDetail;
    @BindView(R.id.tv_teacher_info)
    TextView tvTeacherInfo;
    @BindView(R.id.tv_buy)
    TextView tvBuy;


    /**
     * Latest progress value reported by the player; it is what gets saved locally and sent as the
     * schedule when playback stops early or switches.
     */
    private int mProgress;
    /**
     * Last playable value reported by the player; only onPlayFinish sends it, in place of
     * mProgress.
     */
    private int mPlayable;
    /**
     * Player height in auto-layout units for landscape, computed once in initAdaptation.
     */
    private int hHeight;
    /**
     * Player height for portrait, derived from hHeight at a 16:9 ratio.
     */
    private int vHeight;
    /**
     * Index of the current episode in mCourseVideoInfo.getInfo(). playVideo and onItemClick return
     * early when asked for this same index.
     */
    private int mPosition = 0;
    /**
     * Set from the intent and replaced by refreshActivity. It is sent with every course request
     * and tracking event.
     */
    private String collectionId;
    private String videoUrl;
    /**
     * Id of the episode being played. It keys the locally saved progress and is sent with play
     * records.
     */
    private String videoId;
    /**
     * Task tag from the intent; "0" disables the face check in checkAuthenticationData.
     */
    private String mTag;
    private String mTaskId;
    /**
     * Token from the face-auth-token response (request id 3), handed to RPSDK.start when the user
     * confirms verification.
     */
    private String mVerifyToken;
    private CourseVideoInfo mCourseVideoInfo;
    private Context mContext;

    /**
     * True after the user accepts resuming from saved progress. The next onPlayStart then seeks to
     * that position once.
     */
    private boolean flag = false;

    private MyLoadProgressDialog mDialog;
    /**
     * Zero means no timed playback is in progress. The play button sets it, and the back paths
     * only report when it is non-zero or the player is still playing.
     */
    private long beginTime = 0;
    private long endTime = 0;

    /**
     * Episode to select first; addFragment matches it against episode ids and resetTaskData clears
     * it.
     */
    private String defVideoId;

    private CourseDetailFragment courseDetailFragment;
    private ArrayList<Fragment> mFragments;
    /**
     * Selected tab, 0 for course detail and 1 for teacher info, matching the order fragments are
     * added in addFragment.
     */
    private int currentItem = 0;

    /**
     * Makes detectionViewData report a view only once per activity instance, even though
     * requestData can run again.
     */
    private boolean isOpen = true;
    //调用播放器的回调接口
    private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {
        @Override
        public void onSwitchPageType() {
            // Toggles by the requested orientation, not the actual one. The page type is kept in
            // step so the controller layout matches.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//切换到竖屏
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//切换到横屏
                mSuperVideoPlayer.setPageType(MediaController.PageType.EXPAND);
            }
        }

        @Override
        public void onPlayStartProgress(int progress) {
            // The face check fires at most once, because isNotAuthentication is cleared before
            // checkAuthenticationData runs, whatever that method then decides.
            mProgress = progress;
            if (progress >= 300 && isNotAuthentication) {
                isNotAuthentication = false;
                checkAuthenticationData();
            }
        }

        @Override
        public void onPlayStartPlayable(int Playable) {
            mPlayable = Playable;
        }

        @Override
        public void onSeekBarChange() {

        }

        @Override
        public void onPlayStart() {
            // Runs only when the user chose to resume. If no saved position exists, flag stays
            // true and a later start can still seek.
            if (flag) {
                int sPSeekTime = CynoTorUtils.getProgressSPData(mContext, videoId);
                if (sPSeekTime > 0) {
                    mSuperVideoPlayer.setVodSeek(sPSeekTime);
                    flag = false;

                }
            }
        }


        @Override
        public void onPlayFinish() {
            // Finishing tears the player down and returns to the cover with the play button. The
            // saved progress for this episode is deleted, so the next play starts from zero
            // without the resume dialog.
            endTime = System.currentTimeMillis();
            mSuperVideoPlayer.onDestroy();
            mPlayBtnView.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setVisibility(View.GONE);
            resetPageToPortrait();
            CynoTorUtils.deleteProgressSPData(mContext, videoId);
            // checkPlayTime decides whether the elapsed play span is worth reporting. If it
            // rejects the span, beginTime is left unchanged.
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
            // Back in landscape only returns to portrait. Back in portrait saves progress, reports
            // the session when one is running and closes the activity, the same as onKeyDown.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//切换到竖屏
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            } else {
                if (beginTime != 0 || mSuperVideoPlayer.isVodPlaying()) {
                    endTime = System.currentTimeMillis();
                    if (CynoTorUtils.checkPlayTime(beginTime, endTime)) {
                        CynoTorUtils.setProgressSPDate(mContext, videoId, mProgress, collectionId);
                        detectionPlay(collectionId, videoId, beginTime, endTime, mProgress);
                    }
                }
                finish();
            }
        }

        @Override
        public void onSwitchPlayStatus(boolean isPlay) {
        }
    };

    /**
     * Permissions checked before face verification. Both are requested together through
     * EasyPermissions with request code 0.
     */
    private String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private boolean isOpenPermission = false;
    /**
     * Cleared the first time progress reaches 300, so the authentication chain starts at most once
     * per activity instance.
     */
    private boolean isNotAuthentication = true;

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

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Views may not be bound yet if the configuration changes early, so the method stops
        // before touching any layout.
        if (mSuperVideoPlayer == null) {
            return;
        }

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            llBottom.setVisibility(View.GONE);
            ((AutoLayoutHelper.AutoLayoutParams) layoutPlayer.getLayoutParams()).getAutoLayoutInfo().addAttr(new HeightAttr(hHeight, 0, 0));
            ViewGroup.LayoutParams params = layoutPlayer.getLayoutParams();
            // The same params object is set back so that the view lays out again with the new
            // HeightAttr.
            layoutPlayer.setLayoutParams(params);
        } else {
            //竖屏
            llBottom.setVisibility(View.VISIBLE);
            ((AutoLayoutHelper.AutoLayoutParams) layoutPlayer.getLayoutParams()).getAutoLayoutInfo().addAttr(new HeightAttr(vHeight, 0, 0));
            ViewGroup.LayoutParams params = layoutPlayer.getLayoutParams();
            layoutPlayer.setLayoutParams(params);
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the screen on for the whole activity while videos play. The flag is set before the
        // base class runs its own onCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        // Binding must come before initData, because initData reads bound views such as
        // layoutPlayer and mSuperVideoPlayer.
        ButterKnife.bind(this);
        initData();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageRefresh(RefreshDateEvent event) {
        requestData();
    }

    private void initAdaptation() {
        // Divides the first value from ScreenUtils.getScreenSize by
        // AutoUtils.getPercentHeight1px() to turn it into auto-layout units.
        hHeight = (int) (ScreenUtils.getScreenSize(this, false)[0] / AutoUtils.getPercentHeight1px());
        // Integer division happens before the multiply. For example, hHeight 1080 gives 1080 / 16
        // = 67 and then 67 * 9 = 603, not 607.
        vHeight = hHeight / 16 * 9;
    }

    private void initData() {
        mContext = this;

        // Heights must be computed before initPlayView applies vHeight to the player container.
        initAdaptation();
        initPlayView();
        initPermission();
        initUserInfo();
    }

    private void initPermission() {
        // The flag is recorded first so checkAuthenticationData can ask again later. Results of
        // the request arrive in onPermissionsGranted or onPermissionsDenied.
        isOpenPermission = EasyPermissions.hasPermissions(mContext, perms);
        if (!EasyPermissions.hasPermissions(mContext, perms)) {
            EasyPermissions.requestPermissions(this, getString(R.string.string_settings_certification), 0, perms);
        }
    }

    private void initPlayView() {
        // The dialog is created here, before requestData calls mDialog.isNotShow(), so this call
        // order in initData is required.
        mDialog = new MyLoadProgressDialog(mContext);
        ((AutoLayoutHelper.AutoLayoutParams) layoutPlayer.getLayoutParams()).getAutoLayoutInfo().addAttr(new HeightAttr(vHeight, 0, 0));
        ViewGroup.LayoutParams params = layoutPlayer.getLayoutParams();
        layoutPlayer.setLayoutParams(params);
        // These extra keys match the ones the three start overloads write. Extras a caller leaves
        // out read as null.
        collectionId = getIntent().getStringExtra("collectionId");
        defVideoId = getIntent().getStringExtra("defVideoId");
        mSuperVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);
        mTag = getIntent().getStringExtra("defTaskTag");
        mTaskId = getIntent().getStringExtra("taskId");
        requestData();
    }

    private void initTabTextColor() {
        tvCourseDetail.setTextColor(getResources().getColor(R.color.text_gray));
        tvTeacherInfo.setTextColor(getResources().getColor(R.color.text_gray));
    }

    /**
     * Rebuilds both tab fragments from the fetched course on every successful load. On a failed
     * load it is called with null, which still builds the tabs.
     */
    private void addFragment(CourseVideoInfo info) {
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        }
        mFragments.clear();
        courseDetailFragment = CourseDetailFragment.newInstance(info, defVideoId);
        TeacherInfoFragment teacherInfoFragment = TeacherInfoFragment.newInstance(info);
        courseDetailFragment.setCallBack(this);
        mFragments.add(courseDetailFragment);
        mFragments.add(teacherInfoFragment);
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragments);
        mvpCourse.setAdapter(myFragmentPagerAdapter);
        mvpCourse.setOffscreenPageLimit(2);
        mvpCourse.setCanScroll(true);
        mvpCourse.addOnPageChangeListener(new PagerListener());
        // Reapplies the selected tab and its text color after the adapter is replaced.
        setTabTextColor(currentItem);

        if (CheckUtils.isNotEmpty(info) && CheckUtils.isNotEmpty(info.getInfo())) {
            if (CheckUtils.isNotEmpty(defVideoId)) {
                // Picks the default episode by id. If nothing matches, mPosition keeps its current
                // value, which is 0 on first load or after refreshActivity.
                for (int i = 0; i < info.getInfo().size(); i++) {
                    if (defVideoId.equals(info.getInfo().get(i).getId())) {
                        mPosition = i;
                        break;
                    }
                }
            }
            // Tells the detail fragment which episode to highlight. It is skipped when info or its
            // episode list is empty.
            courseDetailFragment.notifyData(mPosition);
        }

    }

    /**
     * Keeps currentItem and the tab text colors in step when the user swipes the pager.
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

    /**
     * Description: 切换Tab更改文本颜色
     */
    private void setTabTextColor(int index) {
        // Moves the pager without animation, so tab taps and swipes both end here.
        mvpCourse.setCurrentItem(index, false);
        initTabTextColor();
        switch (index) {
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


    private void requestData() {
        // Shows the loading dialog unless it is already up; onSuccess and onFailure dismiss it.
        if (mDialog.isNotShow()) {
            mDialog.show();
        }
        // Fetches the collection's video info with request id 0. The response is parsed into
        // ResCourseVideoInfo and routed to onSuccess or onFailure by that id.
        OkHttpUtils.get().url("https://api.courseplatform.example/api/v1/video-info")
                .addHeader("source", "YOUR_SOURCE_ID")
                .addParams("token", BaseApplication.token)
                .addParams("course_lists_id", collectionId)
                .id(0).build().execute(new MyCallBack(mContext, this, new ResCourseVideoInfo()));
    }

    @SuppressLint("SetTextI18n")
    private void setViewData() {
        // The cover image is loaded only when on the UI thread.
        if (UIUtils.isOnUIThread()) {
            GlideLoader.loadCustomImage(ivCover.getContext(), mCourseVideoInfo.getCover(), R.drawable.img_loading_4, ivCover);
        }
        // "1" means the user may watch, so the buy button is hidden. Otherwise the label is "buy
        // course" for an admin, "request allocation" when the course is bought, and "request
        // purchase" in all other cases. The same three cases are used in submitOperation.
        if ("1".equals(mCourseVideoInfo.getIs_watch_course())) {
            tvBuy.setVisibility(View.GONE);
            return;
        }
        if ("1".equals(mCourseVideoInfo.getIs_admin())) {
            tvBuy.setText("购买课程");
        } else {
            if ("1".equals(mCourseVideoInfo.getIs_buy_course())) {
                tvBuy.setText("申请分配");
            } else {
                tvBuy.setText("申请购买");
            }
        }
        tvBuy.setVisibility(View.VISIBLE);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity Context start the screen. This overload passes
     * only the collection, so playback selection starts at the first episode.
     */
    public static void start(Context mContext, String collectionId) {
        Intent intent = new Intent(mContext, NewVodPlayActivity.class);
        intent.putExtra("collectionId", collectionId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Also passes the episode to select first, which addFragment matches by id.
     */
    public static void start(Context mContext, String collectionId, String defVideoId) {
        Intent intent = new Intent(mContext, NewVodPlayActivity.class);
        intent.putExtra("collectionId", collectionId);
        intent.putExtra("defVideoId", defVideoId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Passes task data that enables the face-verification check once playback passes 300.
     */
    public static void start(Context mContext, String collectionId, String taskId, String tag) {
        Intent intent = new Intent(mContext, NewVodPlayActivity.class);
        intent.putExtra("collectionId", collectionId);
        intent.putExtra("taskId", taskId);
        intent.putExtra("defTaskTag", tag);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @Override
    public void onSuccess(int id, String json, BaseBean baseBean) {
        mDialog.dismiss();
        switch (id) {
            case 0:
                ResCourseVideoInfo vInfo = (ResCourseVideoInfo) baseBean;
                if (CheckUtils.isEmpty(vInfo) || CheckUtils.isEmpty(vInfo.getData())) {
                    return;
                }
                // Order matters: addFragment sets mPosition, then setViewData uses the course
                // flags, and detectionViewData reads the episode list.
                mCourseVideoInfo = vInfo.getData();
                addFragment(mCourseVideoInfo);
                setViewData();
                detectionViewData();
                break;
            case 1:
                BuyCourseSuccessBean bean = (BuyCourseSuccessBean) baseBean;
                if (CheckUtils.isNotEmpty(bean) && CheckUtils.isNotEmpty(bean.getInfo())) {
                    // After a successful purchase the course is fetched again, so the watch flags
                    // and buy button update.
                    requestData();
                    showSuccessDialog(bean.getInfo());
                }
                break;
            case 2:
                CertificationStateBean stateBean = (CertificationStateBean) baseBean;
                if (CheckUtils.isEmpty(stateBean) || CheckUtils.isEmpty(stateBean.getData())) {
                    return;
                }
                // Only status "1" goes on to request a verification token; any other value leaves
                // playback untouched.
                if ("1".equals(stateBean.getData().getStatus_value())) {
                    getVerifyToken();
                }
                break;
            case 3:
                PeopleCertifitionBean certifitionBean = (PeopleCertifitionBean) baseBean;
                if (CheckUtils.isEmpty(certifitionBean) || CheckUtils.isEmpty(certifitionBean.getData())) {
                    return;
                }
                mVerifyToken = certifitionBean.getData().getToken();
                // Playback is paused only after a token exists, so the confirm dialog always has a
                // token to start RPSDK with.
                suspendVideoAndShowDialog();
                break;
            case 5:
                ResUserInfo newWorkData = (ResUserInfo) baseBean;
                if (CheckUtils.isEmpty(newWorkData) || CheckUtils.isEmpty(newWorkData.getData())) {
                    return;
                }
                // Replaces the locally cached user info with the fresh server copy, so later
                // face_auth_status checks read current data.
                ResUserInfo.UserInfo.clearAcaChe(mContext);
                ResUserInfo.UserInfo.putAcaChe(newWorkData.getData(), mContext);
                break;
        }
    }

    @Override
    public void onFailure(int id, String code, String msg, BaseBean baseBean) {
        mDialog.dismiss();
        switch (id) {
            case 0:
                // A failed course load still builds the tab pager, with null info.
                addFragment(null);
                break;
            case 1:
                // The failure code is parsed as an int, and only code 1001 shows the failure
                // dialog for a purchase.
                int code_value = Integer.parseInt(code);
                if (1001 == code_value) {
                    showFailureDialog(msg);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSuperVideoPlayer != null) {
            // Forwards lifecycle changes so the player can pause and resume with the activity.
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
    public void playVideo(int i) {
        // Ignores taps before the course loads and taps on the episode already selected.
        if (mCourseVideoInfo == null || mPosition == i) {
            return;
        }
        // "0" means no watch permission. Only episode 0 may play then; any other index opens the
        // purchase flow and stops and reports the current playback.
        if ("0".equals(mCourseVideoInfo.getIs_watch_course())) {
            if (i > 0) {//无观看权限时只能播放第一集
                submitOperation();
                onChargeCoursePositionClick(videoId);
                return;
            }
        }
        if (mCourseVideoInfo.getInfo() == null || mCourseVideoInfo.getInfo().get(i) == null || CheckUtils.isEmpty(mCourseVideoInfo.getInfo().get(i).getUrl())) {
            UIUtils.showToast("无课程路径");
            return;
        }
        mPosition = i;
        courseDetailFragment.notifyData(mPosition);
        // Must run before videoId is reassigned below, so the old episode's progress and play
        // record are saved under its own id.
        onSwitchVideoUrl(videoId);
        videoId = mCourseVideoInfo.getInfo().get(mPosition).getId();
        videoUrl = mCourseVideoInfo.getInfo().get(mPosition).getUrl();
        // The resume prompt is offered only when switching while the player is playing. Otherwise
        // the new episode starts straight from its beginning.
        if (mSuperVideoPlayer.isVodPlaying()) {
            int sPSeekTime = CynoTorUtils.getProgressSPData(mContext, videoId);
            if (sPSeekTime > 0) {
                showShootDialog(videoUrl);
                return;
            }
        }

        playVideoWithUrl(videoUrl);
    }

    @Override
    public void refreshActivity(String id) {
        // Switches to another collection: reloads the course, reports the current episode, tears
        // down the player and clears task data so face checks stop for the new collection.
        mPosition = 0;
        collectionId = id;
        requestData();
        onSwitchVideoUrl(videoId);
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.onDestroy();
            mPlayBtnView.setVisibility(View.VISIBLE);
            ivBack.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setVisibility(View.GONE);
        }
        resetTaskData();
    }

    public String returnId() {
        return collectionId;
    }

    @Override
    public void selectedWorks(List<InfoBean> info) {
        // Stores the list the fragment passed in and opens the popup anchored on the player.
        // Choices from the popup come back through onItemClick.
        mCourseVideoInfo.setInfo(info);
        new AllVideoPopWindow(this, this).show(layoutPlayer, info);
    }

    @Override
    public void onItemClick(int position) {
        if (mPosition == position) {
            return;
        }
        playVideo(position);
    }

    private void playVideoWithUrl(String videoUrl) {
        if (mSuperVideoPlayer == null || CheckUtils.isEmpty(videoUrl)) {
            return;
        }
        //设置视频源
        mSuperVideoPlayer.setPlayUrl(videoUrl);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSuperVideoPlayer.loadVideo();
            }
        });

    }

    @OnClick({R.id.tv_buy, R.id.play_btn, R.id.iv_back, R.id.tv_course_detail, R.id.tv_teacher_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                submitOperation();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.play_btn:
                // Guards against an unloaded course or a missing entry at mPosition before any
                // playback starts.
                if (CheckUtils.isEmpty(mCourseVideoInfo) || CheckUtils.isEmpty(mCourseVideoInfo.getInfo()) || CheckUtils.isEmpty(mCourseVideoInfo.getInfo().get(mPosition))) {
                    return;
                }
                // Playing is allowed with watch permission or on the first episode. Every other
                // case falls through to submitOperation.
                if (("1".equals(mCourseVideoInfo.getIs_watch_course())) || mPosition == 0) {
                    // beginTime marks the start of the session that the back, switch and finish
                    // paths later report.
                    beginTime = System.currentTimeMillis();
                    ivBack.setVisibility(View.GONE);
                    mPlayBtnView.setVisibility(View.GONE);
                    mSuperVideoPlayer.setVisibility(View.VISIBLE);
                    mSuperVideoPlayer.setAutoHideController(false);
                    videoId = mCourseVideoInfo.getInfo().get(mPosition).getId();
                    videoUrl = mCourseVideoInfo.getInfo().get(mPosition).getUrl();
                    // A positive saved position for this episode asks whether to resume. The
                    // dialog then starts playback either way.
                    int sPSeekTime = CynoTorUtils.getProgressSPData(mContext, videoId);
                    if (sPSeekTime > 0) {
                        showShootDialog(videoUrl);
                        return;
                    }
                    playVideoWithUrl(videoUrl);
                    return;
                }
                submitOperation();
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
     * Chooses the prompt from the same flags as setViewData: admins may buy, users of a bought
     * course ask for allocation, and everyone else asks an admin to buy.
     */
    private void submitOperation() {
        if ("1".equals(mCourseVideoInfo.getIs_admin())) {
            showBuyDialog();
        } else {
            if ("1".equals(mCourseVideoInfo.getIs_buy_course())) {
                showAskForDialog();
            } else {
                showPermissionDialog();
            }
        }
    }

    private void showShootDialog(String url) {
        MyDialog dialog = new MyDialog(mContext, "是否继续上一次的视频进度进行播放?", true, true);
        dialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Setting flag before loading makes onPlayStart seek to the saved position. The
                // negative button plays from the start and leaves the saved progress in place.
                flag = true;
                playVideoWithUrl(url);
            }
        });
        dialog.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                playVideoWithUrl(url);
            }
        });
        dialog.show();
    }

    private void showPermissionDialog() {
        MyDialog dialog = new MyDialog(mContext, "暂无学习权限，是否提醒管理员购买", true, true);
        dialog.positive.setText("提醒");
        dialog.negative.setTextColor(getResources().getColor(R.color.text_hint));
        dialog.negative.setText("取消");
        dialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Both reminder dialogs hand the collection id to the administrator picker screen.
                CourseAdministratorSelectActivity.start(mContext, collectionId);
            }
        });
        dialog.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showBuyDialog() {
        MyDialog dialog = new MyDialog(mContext, "暂无学习权限，是否购买课程", true, true, "*购买后将自动扣除企业剩余课程数量");
        dialog.positive.setText("购买");
        dialog.negative.setTextColor(getResources().getColor(R.color.text_hint));
        dialog.negative.setText("取消");
        dialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Only the positive button triggers buyCourse, whose response comes back as
                // request id 1.
                buyCourse();
            }
        });
        dialog.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showAskForDialog() {
        MyDialog dialog = new MyDialog(mContext, "课程暂未分配，是否提醒管理员分配", true, true);
        dialog.positive.setText("提醒");
        dialog.negative.setTextColor(getResources().getColor(R.color.text_hint));
        dialog.negative.setText("取消");
        dialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                CourseAdministratorSelectActivity.start(mContext, collectionId);
            }
        });
        dialog.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showSuccessDialog(String info) {
        // ClockDialog receives 13 for success and 14 for failure, together with the server's
        // message.
        new ClockDialog(mContext, 13, info).show();
    }

    private void showFailureDialog(String info) {
        new ClockDialog(mContext, 14, info).show();
    }

    private void onChargeCoursePositionClick(String id) {
        // Does nothing unless the player is playing. Otherwise it stops playback, shows the cover
        // again and saves and reports the session under the given id.
        if (mSuperVideoPlayer == null || !mSuperVideoPlayer.isVodPlaying()) {
            return;
        }
        endTime = System.currentTimeMillis();
        mSuperVideoPlayer.onDestroy();
        mPlayBtnView.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        mSuperVideoPlayer.setVisibility(View.GONE);
        if (CynoTorUtils.checkPlayTime(beginTime, endTime)) {
            CynoTorUtils.setProgressSPDate(mContext, id, mProgress, collectionId);
            detectionPlay(collectionId, id, beginTime, endTime, mProgress);
        }
    }

    //首次加载课程时上报浏览记录
    private void detectionViewData() {
        // Reports a view of the first episode, not the selected one, the first time course data
        // loads.
        if (isOpen) {
            if (CheckUtils.isNotEmpty(mCourseVideoInfo.getInfo())) {
                detectionView(collectionId, mCourseVideoInfo.getInfo().get(0).getId());
            }
            isOpen = false;
        }
    }

    private void detectionView(String courseId, String courseChildId) {
        // View events carry empty start, end and schedule strings.
        trackCourseAdd("view", courseId, courseChildId, "", "", "");
    }

    private void detectionPlay(String courseId, String courseChildId, long start, long end, int schedule) {
        // Times go out in whole seconds, truncated. For example, start 90500 ms and end 125999 ms
        // are sent as "90" and "125", and the schedule is sent as given.
        trackCourseAdd("play", courseId, courseChildId, String.valueOf(start / 1000), String.valueOf(end / 1000), String.valueOf(schedule));
    }

    private void trackCourseAdd(String event_type, String courseId, String courseChildId, String playStartTime, String playEndTime, String playScheduleTime) {
        // Fire-and-forget: execute gets no callback, so tracking results never reach onSuccess or
        // onFailure.
        OkHttpUtils.post().url("https://api.courseplatform.example/api/v1/track-course-add")
                .addHeader("source", "YOUR_SOURCE_ID")
                .addParams("event_type", event_type)
                .addParams("model_type", "course")
                .addParams("course_id", courseId)
                .addParams("course_child_id", courseChildId)
                .addParams("play_start_time", playStartTime)
                .addParams("play_end_time", playEndTime)
                .addParams("play_schedule_time", playScheduleTime)
                .addParams("token", BaseApplication.token)
                .build().execute(null);
    }

    private void onSwitchVideoUrl(String id) {
        // Used on episode or collection switches. It runs only while the player is playing and
        // reports the span under the id passed in, which callers give as the outgoing videoId.
        if (mSuperVideoPlayer == null || !mSuperVideoPlayer.isVodPlaying()) {
            return;
        }
        endTime = System.currentTimeMillis();
        if (CynoTorUtils.checkPlayTime(beginTime, endTime)) {
            CynoTorUtils.setProgressSPDate(mContext, id, mProgress, collectionId);
            detectionPlay(collectionId, id, beginTime, endTime, mProgress);
            // Restarts the timer so the next episode's session is measured from the switch. The
            // reset happens only when the span passed checkPlayTime.
            beginTime = System.currentTimeMillis();
        }
    }

    //购买课程
    private void buyCourse() {
        // Request id 1 routes the result to the purchase cases in onSuccess and onFailure.
        OkHttpUtils.post().url("http://api.courseplatform.example/api/v1/shop-course-buy")
                .addHeader("source", "YOUR_SOURCE_ID")
                .addParams("token", BaseApplication.token)
                .addParams("course_lists_id", collectionId)
                .id(1).build().execute(new MyCallBack(mContext, this, new BuyCourseSuccessBean()));
    }

    private void checkAuthenticationData() {
        ResUserInfo.UserInfo userInfo = ResUserInfo.UserInfo.getUserInfo(this.getApplicationContext());
        // The check needs a task id, a tag other than "0" and a cached user whose face_auth_status
        // is "2". Any other state returns without a request.
        if ("0".equals(mTag) || CheckUtils.isEmpty(mTaskId) || CheckUtils.isEmpty(userInfo) || !("2".equals(userInfo.getFace_auth_status()))) {
            return;
        }
        // Without the camera and storage permissions it asks for them and stops here, so
        // verification never starts without them.
        if (!isOpenPermission) {
            initPermission();
            return;
        }
        getCertificationHistory();
    }

    private void getCertificationHistory() {
        // Request id 2 asks whether this task still needs face verification; the status comes back
        // in onSuccess.
        OkHttpUtils.post().url("https://api.courseplatform.example/api/v1/task-check-face-status")
                .addHeader("source", "YOUR_SOURCE_ID")
                .addParams("token", BaseApplication.token)
                .addParams("task_id", mTaskId)
                .id(2).build().execute(new MyCallBack(mContext, this, new CertificationStateBean()));
    }

    private void getVerifyToken() {
        // Request id 3 gets a verification token for this task. The "task" type and object_id bind
        // the token to mTaskId.
        OkHttpUtils.post().url("https://api.courseplatform.example/api/v1/face-auth-token")
                .addHeader("source", "YOUR_SOURCE_ID")
                .addParams("token", BaseApplication.token)
                .addParams("type", "task")
                .addParams("object_id", mTaskId)
                .id(3).build().execute(new MyCallBack(mContext, this, new PeopleCertifitionBean()));
    }

    private void suspendVideoAndShowDialog() {
        // Playback is paused before the dialog so the user cannot keep watching while verification
        // is pending.
        mSuperVideoPlayer.pausePlay(true);
        showAttestationDialog();
    }

    private void showAttestationDialog() {
        MyDialog dialog = new MyDialog(mContext, "该课程需要天眼认证，是否继续认证？", true, true);
        dialog.positive.setText("确定");
        dialog.negative.setTextColor(getResources().getColor(R.color.text_hint));
        dialog.negative.setText("取消");
        dialog.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // RPSDK starts only when the token is non-empty. Declining counts as a failed
                // verification and resumes playback.
                if (CheckUtils.isNotEmpty(mVerifyToken)) {
                    startFace(mVerifyToken);
                }
            }
        });
        dialog.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                authenticationFailure();
            }
        });
        dialog.show();
    }

    private void startFace(String mVerifyToken) {
        RPSDK.RPCompletedListener completedListener = new RPSDK.RPCompletedListener() {
            @Override
            public void onAuditResult(RPSDK.AUDIT audit, String s, String s1) {
                // Both AUDIT_FAIL and AUDIT_NOT report "not_pass". Other results report nothing
                // and leave playback paused.
                switch (audit) {
                    case AUDIT_PASS:
                        authenticationSuccess();
                        break;
                    case AUDIT_FAIL:
                        authenticationFailure();
                        break;
                    case AUDIT_NOT:
                        authenticationFailure();
                        break;
                    default:
                        break;
                }
            }
        };
        RPSDK.start(mVerifyToken, mContext, completedListener);
    }

    private void authenticationFailure() {
        // Each outcome is reported to the server and then playback resumes.
        submitFaceData("not_pass");
        playVideoAndSendEvent();
    }

    private void authenticationSuccess() {
        submitFaceData("pass");
        playVideoAndSendEvent();
    }

    //提交人脸识别数据结果
    private void submitFaceData(String type) {
        // Request id 4 is sent with a null bean, and onSuccess has no case for it.
        OkHttpUtils.post().url("https://api.courseplatform.example/api/v1/task-update-face-status")
                .addHeader("source", "YOUR_SOURCE_ID")
                .addParams("token", BaseApplication.token)
                .addParams("task_id", mTaskId)
                .addParams("type", type)
                .id(4).build().execute(new MyCallBack(mContext, this, null));
    }

    private void playVideoAndSendEvent() {
        // Resumes the paused video and notifies other screens to refresh task state.
        mSuperVideoPlayer.goOnPlay();
        EventBus.getDefault().post(new UpdateTaskStateEvent());
        // Clearing the tag and task id makes any later checkAuthenticationData call return early.
        restData();
    }

    private void restData() {
        mTag = "";
        mTaskId = "";
    }

    private void initUserInfo() {
        ResUserInfo.UserInfo userInfo = ResUserInfo.UserInfo.getUserInfo(this.getApplicationContext());
        // Fresh user info is fetched only when the cached face_auth_status is "1". The response is
        // handled as request id 5.
        if (CheckUtils.isEmpty(userInfo) || !"1".equals(userInfo.getFace_auth_status())) {
            return;
        }
        getNewWorkData();
    }

    public void getNewWorkData() {
        mDialog.show();
        OkHttpUtils.get().url("https://api.courseplatform.example/api/v1/me")
                .addHeader("source", "YOUR_SOURCE_ID")
                .addParams("token", BaseApplication.token)
                .id(5).build().execute(new MyCallBack(mContext, this, new ResUserInfo()));
    }

    private void resetTaskData() {
        // Unlike restData, this also clears defVideoId, so reloading a new collection does not
        // look for the old default episode.
        mTag = "";
        mTaskId = "";
        defVideoId = "";
    }

    private void resetPageToPortrait() {
        // Called from onPlayFinish so the finished player does not stay in landscape over the
        // cover.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//切换到竖屏
            mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Both callbacks only record the result; checkAuthenticationData reads it the next time it
        // runs.
        isOpenPermission = true;
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        isOpenPermission = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards to EasyPermissions, which calls onPermissionsGranted or onPermissionsDenied on
        // this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same back handling as the player's onBack: in landscape it returns to portrait,
        // otherwise it saves and reports a running session and then finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//切换到竖屏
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
        // Returns false for every key, so no key event is marked as consumed here.
        return false;
    }
}
