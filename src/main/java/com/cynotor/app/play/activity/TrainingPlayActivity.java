/*
 * Plays one training video passed in as a serialized ResourcesModel, lists recommended courses
 * below it, and posts "view" and "play" tracking events to a remote endpoint. initData runs once
 * after view binding: it sizes the player container, sets up the list, posts the view event and
 * requests recommendations, whose result comes back through onSuccess with request id 0. The
 * beginTime field is shared by the player callbacks, key handling and lifecycle methods: a
 * positive value marks an open timing interval, and each upload closes it by resetting it to 0 or
 * starting a new one. Orientation requests switch the player between the hHeight and vHeight
 * sizes.
 */
package com.cynotor.app.play.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseActivity;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.play.videoplayer.view.MediaController;
import com.cynotor.app.play.videoplayer.view.SuperVideoPlayer;
import com.cynotor.app.training.adapter.NewCourseIntroductionAdapter;
import com.cynotor.app.training.model.RecommendCourseListBean;
import com.cynotor.app.training.model.ResourcesModel;
import com.cynotor.app.utils.CheckUtils;
import com.cynotor.app.utils.CynoTorUtils;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.zhy.autolayout.attr.HeightAttr;
import com.zhy.autolayout.utils.AutoLayoutHelper;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.autolayout.utils.ScreenUtils;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * Serves both as the player's callback (playback, seek, pause, phone state, fullscreen toggle) and
 * as the network callback for the recommendation request.
 */
public class TrainingPlayActivity extends BaseActivity implements SuperVideoPlayer.VideoPlayCallbackImpl, HttpReqCallBack {

    @BindView(R.id.rl_player)
    RelativeLayout rlPlayer;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.super_video_player)
    SuperVideoPlayer mSuperVideoPlayer;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_cover)
    RelativeLayout rlCover;

    private Context mContext;
    private ResourcesModel mModel;
    /**
     * Resource id taken from the model; sent as object_id in every tracking event.
     */
    private String mVideoId;
    private MyLoadProgressDialog mDialog;

    private NewCourseIntroductionAdapter mAdapter;

    private boolean flag = false;
    /*播放时长*/
    private long beginTime = 0;//开始时间
    private long endTime = 0;//结束时间
    /**
     * Set only when onStop actually uploaded, so onRestart reopens timing only in that case.
     */
    private boolean closedOnStop = false;//onStop时是否结束了计时
    private int hHeight;//屏幕适配-横屏时播放器高度
    private int vHeight;//屏幕适配-竖屏时播放器高度
    /**
     * 播放器回调的可播放进度
     */
    private int mPlayable;
    /*
     * 播放器回调的播放进度
     * */
    private int mProgress;
    private boolean isOpen = true;


    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context; the model is read back
     * in initData with getSerializableExtra under the same "resourcesModel" key.
     */
    public static void start(Context context, ResourcesModel model) {
        Intent intent = new Intent(context, TrainingPlayActivity.class);
        intent.putExtra("resourcesModel", model);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(false).init();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_training_play;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置该界面在屏幕一直亮着
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        // Binding must happen before initData, which uses rlPlayer, mRecyclerView and
        // mSuperVideoPlayer.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mContext = this;
        mModel = (ResourcesModel) getIntent().getSerializableExtra("resourcesModel");
        // Without a model nothing else is set up: no sizing, list, player callback, view event or
        // request.
        if (CheckUtils.isEmpty(mModel)) {
            UIUtils.showToast("数据异常");
            return;
        }
        // Order matters: initAdaptation must compute vHeight before initPlayData applies it to the
        // player container.
        initAdaptation();
        initAdapter();
        initPlayData();
        requestData();
    }

    /**
     * hHeight is the screen width (the first entry of getScreenSize) divided by AutoUtils'
     * per-pixel height percent, giving the value HeightAttr is given in landscape; vHeight divides
     * before multiplying, so hHeight 1920 gives 120 * 9 = 1080, and 1000 gives 62 * 9 = 558
     * because the remainder is dropped.
     */
    private void initAdaptation() {
        //横屏时播放器高度为屏幕宽度换算后的值
        hHeight = (int) (ScreenUtils.getScreenSize(mContext, false)[0] / AutoUtils.getPercentHeight1px());
        //竖屏时播放器高度(高/宽=9/16)
        vHeight = hHeight / 16 * 9;
    }

    /**
     * 初始化RecyclerView
     */
    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; onSuccess fills it with setNewData.
        mAdapter = new NewCourseIntroductionAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        /*列表的Item点击事件*/
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到课程播放页
                RecommendCourseListBean.DataBean dataBean = (RecommendCourseListBean.DataBean) adapter.getItem(position);
                // A tapped recommendation opens the separate course player by its course list id.
                CoursePlayActivity.start(mContext, dataBean.getCourse_lists_id());
            }
        });
    }

    /**
     * 初始化视频数据
     */
    private void initPlayData() {
        mDialog = new MyLoadProgressDialog(mContext);
        //设置视频播放高度
        ((AutoLayoutHelper.AutoLayoutParams) rlPlayer.getLayoutParams()).getAutoLayoutInfo().addAttr(new HeightAttr(vHeight, 0, 0));
        // Setting the same LayoutParams object again makes the view request a layout, so the
        // height attribute added above takes effect.
        ViewGroup.LayoutParams layoutParams = rlPlayer.getLayoutParams();
        rlPlayer.setLayoutParams(layoutParams);
        mVideoId = mModel.getResource_id();
        mSuperVideoPlayer.setVideoPlayCallback(this);
        // The view event is posted once per creation, before any playback.
        if (CheckUtils.isNotEmpty(mVideoId)) {
            //视频浏览上报
            detectionView(mVideoId);
        }
    }

    /**
     * 点击开始播放按钮
     */
    private void playVideo() {
        if (CheckUtils.isEmpty(mModel) || CheckUtils.isEmpty(mModel.getUrl())) {
            return;
        }
        // Opens the timing interval that pause, seek, stop, back or finish later upload.
        beginTime = System.currentTimeMillis();//获取开始播放时的系统时间
        rlCover.setVisibility(View.GONE);
        mSuperVideoPlayer.setVisibility(View.VISIBLE);
        mSuperVideoPlayer.setAutoHideController(false);//控制栏不自动隐藏
        playVideoWithUrl(mModel.getUrl());
    }

    //加载并播放视频
    private void playVideoWithUrl(String url) {
        if (mSuperVideoPlayer != null && !CheckUtils.isEmpty(url)) {
            mSuperVideoPlayer.setPlayUrl(url);
            // When already on the UI thread, runOnUiThread runs loadVideo at once.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSuperVideoPlayer.loadVideo();
                }
            });
        }
    }

    /**
     * 推荐列表
     */
    private void requestData() {
        String url = "https://api.training.example/api/v1/train-courses-recommend";
        // Request id 0 is what onSuccess switches on; MyCallBack receives a
        // RecommendCourseListBean instance and the parsed result arrives as the BaseBean argument.
        OkHttpUtils.get()
                .url(url)
                .addHeader("source", "demo-source")
                .addParams("token", BaseApplication.token)
                .id(0)
                .build()
                .execute(new MyCallBack(mContext, this, new RecommendCourseListBean()));
    }

    @Override
    public void onSuccess(int id, String json, BaseBean baseBean) {
        switch (id) {
            case 0://推荐列表
                RecommendCourseListBean recommendCourseListBean = (RecommendCourseListBean) baseBean;
                // A missing or empty list leaves the adapter's current contents unchanged.
                if (CheckUtils.isEmpty(recommendCourseListBean) || CheckUtils.isEmpty(recommendCourseListBean.getData())) {
                    return;
                }
                mAdapter.setNewData(recommendCourseListBean.getData());
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int id, String code, String info, BaseBean bean) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mSuperVideoPlayer == null) {
            return;
        }
        // Only the container height changes here; the orientation itself is requested by
        // onSwitchPageType, onKeyDown, onBack and resetPageToPortrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //设置视频播放高度
            ((AutoLayoutHelper.AutoLayoutParams) rlPlayer.getLayoutParams()).getAutoLayoutInfo().addAttr(new HeightAttr(hHeight, 0, 0));
            ViewGroup.LayoutParams layoutParams = rlPlayer.getLayoutParams();
            rlPlayer.setLayoutParams(layoutParams);
        } else {
            //设置视频播放高度
            ((AutoLayoutHelper.AutoLayoutParams) rlPlayer.getLayoutParams()).getAutoLayoutInfo().addAttr(new HeightAttr(vHeight, 0, 0));
            ViewGroup.LayoutParams layoutParams = rlPlayer.getLayoutParams();
            rlPlayer.setLayoutParams(layoutParams);
        }
    }

    /**
     * 全屏变竖屏
     */
    private void resetPageToPortrait() {
        // Does nothing unless landscape was requested, so a video that ends in portrait keeps the
        // page as it is.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves fullscreen; only in portrait does it upload the open interval and
        // close the page.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//横向全屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            } else {
                // Also uploads when the player still reports playing with beginTime at 0;
                // checkPlayTime then decides whether anything is sent.
                if (beginTime > 0 || mSuperVideoPlayer.isVodPlaying()) {//若已上报，播放开始时间这里已置为0，就不用再次发送一次了
                    uploadingData();
                    beginTime = 0;
                }
                finish();
            }
        }
        return false;
    }

    @Override
    public void onBack() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//横向全屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        } else {
            // Unlike onKeyDown, this checks only beginTime before uploading.
            if (beginTime > 0) {
                uploadingData();//上传数据
                beginTime = 0;//重置开始时间
            }
            finish();
        }
    }

    @OnClick({R.id.iv_play, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                playVideo();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayStart() {
    }

    @Override
    public void onPlayStartPlayable(int playable) {
        // Kept for onPlayFinish, which reports it as the playback position.
        this.mPlayable = playable;
    }

    @Override
    public void onPlayStartProgress(int progress) {
        // Kept for uploadingData, which reports it as the position on mid-playback uploads.
        this.mProgress = progress;
    }

    @Override
    public void onPlayFinish() {
        // The player is released and the cover restored before reporting, so the page returns to
        // its pre-play state even if the interval is rejected.
        endTime = System.currentTimeMillis();
        mSuperVideoPlayer.onDestroy();
        rlCover.setVisibility(View.VISIBLE);
        mSuperVideoPlayer.setVisibility(View.GONE);
        resetPageToPortrait();
        // If checkPlayTime rejects the pair, nothing is sent and beginTime keeps its value.
        if (!CynoTorUtils.checkPlayTime(beginTime, endTime)) {
            return;
        }
        detectionPlay(mVideoId, beginTime, endTime, mPlayable);//上传播放时长
        beginTime = 0;//重置开始时间
    }

    @Override
    public void onSwitchPageType() {
        // Toggles between landscape with the EXPAND page type and portrait with SHRINK.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//横向全屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mSuperVideoPlayer.setPageType(MediaController.PageType.EXPAND);
        }
    }

    @Override
    public void onTelephoneHook() {
        // Restarts timing, overwriting any open interval without uploading it.
        beginTime = System.currentTimeMillis();
    }

    @Override
    public void onTelephoneAnswering() {
        // Answering a call uploads the open interval and closes it.
        if (beginTime > 0) {
            uploadingData();
            beginTime = 0;
        }
    }

    @Override
    public void onSwitchPlayStatus(boolean isPlay) {
        // Resuming opens a new interval; pausing uploads the open one and closes it.
        if (isPlay) {
            beginTime = System.currentTimeMillis();
        } else {
            if (beginTime > 0) {//若已上报，播放开始时间这里已置为0，就不用再次发送一次了
                uploadingData();
                beginTime = 0;
            }
        }
    }

    @Override
    public void onSeekBarChange() {
        // A seek splits the timing: the segment before it is uploaded and a new interval starts at
        // once, so skipped-over time is not counted; nothing happens while no interval is open.
        if (beginTime > 0) {
            uploadingData();
            beginTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSuperVideoPlayer != null) {
            // Forwards the lifecycle to the player so it can pause and resume with the page.
            mSuperVideoPlayer.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.onResume();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Timing resumes only if onStop uploaded and closed an interval; otherwise beginTime stays
        // 0.
        if (beginTime == 0 && closedOnStop) {//开始时间已置为0时，重新进入后重新计时
            beginTime = System.currentTimeMillis();//获取开始播放时的系统时间
        }
        closedOnStop = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // closedOnStop is set only here, after an actual upload.
        if (beginTime > 0 || mSuperVideoPlayer.isVodPlaying()) {//若已上报，播放开始时间这里已置为0，就不用再次发送一次了
            uploadingData();
            beginTime = 0;
            closedOnStop = true;
        }
    }

    /**
     * Callers reset or restart beginTime themselves; this only stamps endTime and sends the pair
     * if checkPlayTime accepts it.
     */
    private void uploadingData() {
        endTime = System.currentTimeMillis();
        if (!CynoTorUtils.checkPlayTime(beginTime, endTime)) {
            return;
        }
        detectionPlay(mVideoId, beginTime, endTime, mProgress);//上传播放进度
    }

    /**
     * 视频播放时长上报
     *
     * @param videoId   资源id
     * @param beginTime 开始时间(毫秒)
     * @param endTime   结束时间(毫秒)
     * @param position  播放进度
     */
    private void detectionPlay(String videoId, long beginTime, long endTime, int position) {
        // Times go out as whole seconds by integer division: 65,900 ms becomes "65".
        trackCourseAdd("play", videoId, String.valueOf(beginTime / 1000), String.valueOf(endTime / 1000), String.valueOf(position));
    }

    /**
     * 视频浏览上报
     *
     * @param videoId 资源id
     */
    private void detectionView(String videoId) {
        // The view event carries empty strings for the three play fields.
        trackCourseAdd("view", videoId, "", "", "");
    }

    /**
     * 事件描述（视频-播放/查看）
     *
     * @param event          事件描述（视频-播放/查看）
     * @param objectId       资源id
     * @param playStartTime  起始时间戳
     * @param playEndTime    结束时间戳
     * @param playScheduleTime   播放进度
     */
    private void trackCourseAdd(String event, String objectId, String playStartTime, String playEndTime, String playScheduleTime) {
        // Every value is sent as a form parameter next to the shared token from BaseApplication.
        String courseAddUrl = "https://api.training.example/api/v1/resource-track-add";
        OkHttpUtils.post()
                .url(courseAddUrl)
                .addHeader("source", "demo-source")
                .addParams("event_type", event)
                .addParams("model_type", "video")
                .addParams("object_id", objectId)
                .addParams("play_start_time", playStartTime)
                .addParams("play_end_time", playEndTime)
                .addParams("play_schedule_time", playScheduleTime)
                .addParams("token", BaseApplication.token)
                .build()
                .execute(null);
    }

}
