/*
 * Plays one video, whose details arrive in the launching intent, inside a player area that can be
 * resized, with a seek bar, pause and resume, a full-screen toggle and controls that hide
 * themselves, and lists suggested videos fetched from the server below it. onCreate sizes the
 * player, initView reads the intent and creates the TXLivePlayer, loadData builds the nested list
 * headers, and reqData fetches suggestions whose reply arrives in onSuccess. Playback state is
 * held in mVideoPlay and mVideoPause, which startPlayVideo, stopPlayRtmp, onPlayEvent and the
 * lifecycle methods read and reset together. Tapping a suggestion stops playback, swaps
 * videoInfoBean and playUrl, redraws the header and fetches suggestions again; play starts only
 * when the user presses start.
 */
package com.cynotor.app.controller.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
import com.cynotor.app.adapter.CommentAdapter;
import com.cynotor.app.adapter.SuggestedVideosAdapter;
import com.cynotor.app.base.BaseActivity;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.callback.netcallback.HttpReqCallBack;
import com.cynotor.app.callback.netcallback.MyCallBack;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.BaseBean;
import com.cynotor.app.model.CourseItemBean;
import com.cynotor.app.model.ReqCourseListBean;
import com.cynotor.app.model.SuggestVideo;
import com.cynotor.app.utils.UIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zhy.autolayout.attr.HeightAttr;
import com.zhy.autolayout.utils.AutoLayoutHelper;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.autolayout.utils.ScreenUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the player's event listener and the HTTP callback target, so player events and
 * suggestion replies both update this activity's fields.
 */
public class PlayVideoActivity extends BaseActivity implements ITXLivePlayListener, HttpReqCallBack {
    @BindView(R.id.iv_change_screen)
    ImageView ivChangeScreen;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_h_back)
    ImageView ivHBack;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.video_view)
    TXCloudVideoView videoView;
    @BindView(R.id.iv_play_start)
    ImageView ivPlayStart;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_control_title)
    LinearLayout llControlTitle;
    @BindView(R.id.ll_buttom)
    RelativeLayout rlBottom;
    @BindView(R.id.play_start)
    TextView playStart;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.mRootView)
    RelativeLayout mRootView;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.play_progress)
    RelativeLayout playProgress;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    private RecyclerView headRecyclerView;
    private List<SuggestVideo> suggestlist;
    private TextView tv_course_type_time, tv_course_title, tv_course_detail;//头区域的时间/标题/详情
    private static final String TAG = "PlayVideoActivity";
    private TXLivePlayer mLivePlayer;//视频组件
    private int mCurrentRenderMode;//渲染模式
    private int mCurrentRenderRotation;//渲染方向

    private String playUrl;//视频地址

    private CommentAdapter commentAdapter;
    private SuggestedVideosAdapter suggestVideoAdapter;

    /**
     * Time of the last seek-bar release, and also of the last progress update that was shown;
     * onPlayEvent drops progress events that come within 500 ms of it.
     */
    private long mTrackingTouchTS = 0; //拖动进度条时的时间戳
    /**
     * True while the user drags the seek bar, so progress events do not move the thumb under the
     * finger.
     */
    private boolean mStartSeek = false;
    /**
     * Overwritten by checkPlayUrl on each start; that method and this default are the only places
     * that set it.
     */
    private int mPlayType = TXLivePlayer.PLAY_TYPE_VOD_MP4;//默认为点播mp4
    /**
     * Records a pause made by the user, so onResume does not restart a video the user paused; the
     * pause in onStop leaves it unchanged.
     */
    private boolean mVideoPause = false;//视频是否处于暂停中

    private TXLivePlayConfig mPlayConfig;//视频播放配置

    /**
     * Set only after startPlayRtmp succeeds and cleared by stopPlayRtmp and on end or disconnect,
     * so after a reset the next start click begins a fresh playback.
     */
    private boolean mVideoPlay;//视频是否处于播放中

    /**
     * Player height for landscape, derived in onCreate from the screen width.
     */
    private int h_height;//横屏高度
    /**
     * Player height for portrait, 9/16 of h_height, also computed in onCreate.
     */
    private int v_height;//竖屏高度
    private int screenWidth;
    /************************************************************************/
    private boolean playControlIsShow = false;
    /**
     * Time of the latest startPlay call, used to log how long the first render took.
     */
    private long mStartPlayTS = 0;
    Handler handler = new Handler();
    /**
     * Hides the control overlay and clears the shown flag; it is posted with an 8000 ms delay
     * whenever the controls are shown, and onDestroy removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            playProgress.setVisibility(View.GONE);
            playControlIsShow = false;
            handler.removeCallbacks(runnable);
        }
    }; //隐藏播放控制栏

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Light status-bar text, with the bar's keyboard handling turned on for the comment box.
        mImmersionBar.statusBarDarkFont(false).keyboardEnable(true).init();
    }

    private CourseItemBean videoInfoBean;

    /**
     * Requires the intent extra "videoInfoBean" to hold a CourseItemBean, whose URL becomes
     * playUrl. Must run after onCreate has bound the views and computed v_height.
     */
    public void initView() {
        //设置竖屏状态下的播放区域高度
        AutoLayoutHelper.AutoLayoutParams v_params = (AutoLayoutHelper.AutoLayoutParams) mRootView.getLayoutParams();
        // Adds the portrait height as an auto-layout attribute, then sets the same params again so
        // the view lays itself out once more.
        v_params.getAutoLayoutInfo().addAttr(new HeightAttr(v_height, 0, 0));
        ViewGroup.LayoutParams v_layoutParams = mRootView.getLayoutParams();
        mRootView.setLayoutParams(v_layoutParams);

        videoInfoBean = (CourseItemBean) getIntent().getSerializableExtra("videoInfoBean");
        playUrl = videoInfoBean.getUrl();
        Log.i(TAG, "initView playUrl: " + playUrl);

        // The player is created once here and reused for every video; only the URL and play type
        // change between videos.
        mLivePlayer = new TXLivePlayer(this);
        mLivePlayer.setPlayerView(videoView);
        initPlay();
    }

    private void initPlay() {
        // These defaults are applied to the player again on every startPlayRtmp call.
        mCurrentRenderMode = TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION;
        mCurrentRenderRotation = TXLiveConstants.RENDER_ROTATION_PORTRAIT;
        mPlayConfig = new TXLivePlayConfig();
        mVideoPlay = false;

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs both for drags and for the setProgress calls in onPlayEvent. The value is
                // treated as seconds, so 125 shows as 02:05.
                playStart.setText(String.format("%02d:%02d", progress / 60, progress % 60));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mStartSeek = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mLivePlayer != null) {
                    // onPlayEvent sets the seek bar's max to the total duration, so the progress
                    // value is passed straight through as the seek position.
                    mLivePlayer.seek(seekBar.getProgress());
                }
                // Stamped so that onPlayEvent ignores progress events for the next 500 ms, since
                // they may still report the old position.
                mTrackingTouchTS = System.currentTimeMillis();
                mStartSeek = false;
            }
        });
    }

    /***************************************************************/
    @Override
    public int layoutId() {
        return R.layout.activity_detail_more_type;
    }

    /**
     * Turns off pull-to-refresh and load-more, then builds the list structure and fills the course
     * header.
     */
    public void loadData() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);

        initAdapter();//初始化列表adapter

        // The comment list's header holds a second RecyclerView for suggestions, and that list's
        // own header holds the course details. The result reads, from top to bottom: details,
        // suggestions, comments.
        View head = getLayoutInflater().inflate(R.layout.common_recycleview, (ViewGroup) recyclerview.getParent(), false);
        headRecyclerView = head.findViewById(R.id.recyclerView);
        initSuggestVideoAdapter();//初始化列表adapter

        View head2 = getLayoutInflater().inflate(R.layout.course_detail_head_view, (ViewGroup) recyclerview.getParent(), false);
        LinearLayout ll_xuanji = head2.findViewById(R.id.ll_xuanji);
        LinearLayout ll_head = head2.findViewById(R.id.ll_head);
        ll_xuanji.setVisibility(View.GONE);
        ll_head.setVisibility(View.GONE);
        // The text views are looked up only when a video is present, and showHead relies on them
        // later, including when it is called from refreshActivity.
        if (null != videoInfoBean) {
            tv_course_type_time = head2.findViewById(R.id.tv_course_type_time);
            tv_course_title = head2.findViewById(R.id.tv_course_title);
            tv_course_detail = head2.findViewById(R.id.tv_course_detail);
            showHead();
        }
        suggestVideoAdapter.addHeaderView(head2);
        commentAdapter.addHeaderView(head);
    }

    private void initAdapter() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        List<String> list = new ArrayList<>();
        // The comment list starts with an empty list.
        commentAdapter = new CommentAdapter(list);
        recyclerview.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    private void initSuggestVideoAdapter() {
        headRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        suggestlist = new ArrayList<>();
        // Two layouts are passed, one for content rows and one for label rows, matching the label
        // and video entries that onSuccess creates.
        suggestVideoAdapter = new SuggestedVideosAdapter(R.layout.item_suggestvideo_content, R.layout.item_suggestvideo_head, suggestlist);
        headRecyclerView.setAdapter(suggestVideoAdapter);
        suggestVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //刷新为所选视频
                refreshActivity(position);

            }
        });
    }

    /**
     * 刷新界面
     *
     * @param position
     */
    private void refreshActivity(int position) {

        // Entries with no t carry no video, so clicks on them are ignored.
        if (suggestlist.get(position).t == null) {
            return;
        }
        //停止播放
        stopPlayRtmp();
        // The current video is stopped before the fields are swapped, so the old stream stops
        // playing before videoInfoBean and playUrl change.
        videoInfoBean = suggestlist.get(position).t;
        playUrl = videoInfoBean.getUrl();
        //根据推荐视频的id调用详情
        showHead();//刷新视频头部
        // Playback does not restart here. stopPlayRtmp cleared mVideoPlay, so the next start click
        // calls startPlayRtmp with the new URL.
        reqData();

    }

    /**
     * 获取推荐视频列表
     */
    private void reqData() {
        // Sends the session token and the current video's id. MyCallBack parses the reply into a
        // ReqCourseListBean and calls onSuccess or onFailure on this activity.
        OkHttpUtils.get()
                .url("https://api.videoapp.example/api/v1/video-recommend")
                .addHeader("source", "northwind")
                .addParams("token", BaseApplication.token)
                .addParams("id", videoInfoBean.getId())
                .build()
                .execute(new MyCallBack(this, this, new ReqCourseListBean()));
    }

    private void showHead() {
        // Without a cover URL, the loading drawable is set as the background; otherwise Glide
        // loads the cover with that drawable as placeholder.
        if (null == videoInfoBean || null == videoInfoBean.getCover()) {
            ivCover.setBackgroundResource(R.drawable.img_loading_4);
        } else {
            GlideLoader.loadCustomImage(this, videoInfoBean.getCover(), R.drawable.img_loading_4, ivCover);
        }
        // Unlike the cover, these lines assume that videoInfoBean and the text views from loadData
        // are set.
        tv_course_title.setText(videoInfoBean.getTitle());
        tv_course_type_time.setText(videoInfoBean.getCreated_at());
        tv_course_detail.setText(videoInfoBean.getIntro());
    }

    /**************************************************************************************/

    @Override
    public void onSuccess(int id, String json, BaseBean bean) {
        ReqCourseListBean reqCourseListBean = (ReqCourseListBean) bean;
        // Rebuilds the list each time: a label entry first, then one entry for each returned
        // course.
        suggestlist.clear();
        suggestlist.add(new SuggestVideo(true, "其他视频"));
        if (reqCourseListBean != null && reqCourseListBean.getData() != null) {
            for (CourseItemBean courseItemBean : reqCourseListBean.getData()) {
                suggestlist.add(new SuggestVideo(courseItemBean));
            }
            suggestVideoAdapter.setNewData(suggestlist);
            // Keeps suggestlist pointing at the adapter's own list, so refreshActivity looks up
            // the same entries the adapter shows.
            suggestlist = suggestVideoAdapter.getData();
        }
    }

    @Override
    public void onFailure(int id, String code, String info, BaseBean bean) {
        // Only the server's message is shown; the current suggestions stay as they are.
        UIUtils.showToast(info);
    }

    @OnClick({R.id.iv_back, R.id.mRootView, R.id.iv_start, R.id.iv_play_start, R.id.iv_change_screen, R.id.iv_h_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_h_back:
            case R.id.iv_back:
                // In landscape, back returns to portrait instead of closing; only in portrait does
                // it finish. If the requested orientation is neither, the click does nothing.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setLandscapeOrPortrait();
                } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    finish();
                }
                break;
            case R.id.iv_start:
            case R.id.iv_play_start:
                // Both start buttons share one toggle: start, pause or resume, depending on state.
                startPlayVideo();
                break;
            case R.id.mRootView: {
                // Tapping the video area shows or hides the controls.
                showPlayControl();
            }
            break;
            case R.id.iv_change_screen:

                if (mLivePlayer == null) {
                    return;
                }

                setLandscapeOrPortrait();
                break;

        }

    }

    /*********************************************************************/

    private void showPlayControl() {
        // Hiding by tap leaves the timer pending, and it later hides the overlay again and clears
        // the flag. Showing restarts the 8 s timer from now.
        if (playControlIsShow == true) {
            //当前已显示时隐藏播放控制栏
            playProgress.setVisibility(View.GONE);
        } else {
            playProgress.setVisibility(View.VISIBLE);
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 8000);//8s后隐藏
        }
        playControlIsShow = !playControlIsShow;
    }


    private boolean startPlayRtmp() {
        // The controls timer is armed before the URL check, so it runs even when the check fails.
        playControlIsShow = true;
        if (playControlIsShow) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 8000);//8s后隐藏
        }

        // checkPlayUrl also sets mPlayType, which startPlay below uses, as do the later pause and
        // resume choices.
        if (!checkPlayUrl(playUrl)) {
            return false;
        }

        ivPlayStart.setImageResource(R.drawable.btn_video_pause);
        ivCover.setVisibility(View.GONE);
        // The view, listener and render settings are applied on every start, because stopPlayRtmp
        // detaches the listener.
        mLivePlayer.setPlayerView(videoView);// videoView 为视频画面
        mLivePlayer.setPlayListener(this);// 设置播放监听事件
        mLivePlayer.enableHardwareDecode(false); // 不使用硬件解码
        mLivePlayer.setRenderRotation(mCurrentRenderRotation);// 设置渲染的方向
        mLivePlayer.setRenderMode(mCurrentRenderMode);// 设置渲染模式
        mLivePlayer.setConfig(mPlayConfig);//设置其它高级选项
        mLivePlayer.setAutoPlay(true); // 自动播放
        // A nonzero result means the start failed. The play icon and cover are restored, and
        // startPlayVideo leaves mVideoPlay false.
        int result = mLivePlayer.startPlay(playUrl, mPlayType); // 开始播放
        if (0 != result) {
            ivPlayStart.setImageResource(R.drawable.btn_video_play);
            ivCover.setVisibility(View.VISIBLE);
            return false;
        }
        // The spinner stays until onPlayEvent reports that playback began or the first frame
        // arrived.
        startLoadingAnimation();
        mStartPlayTS = System.currentTimeMillis();
        return true;
    }

    /**
     * 视频预览停止
     */
    private void stopPlayRtmp() {
        // Restores the idle look: start overlay, play icon and cover.
        ivStart.setVisibility(View.VISIBLE);
        ivPlayStart.setImageResource(R.drawable.btn_video_play);
        ivCover.setVisibility(View.VISIBLE);
        stopLoadingAnimation();
        if (mLivePlayer != null) {
            mLivePlayer.stopRecord();
            // The listener is detached before stopping; startPlayRtmp attaches it again.
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
        }
        // Both flags are reset, so the next start click goes through startPlayRtmp rather than
        // resume.
        mVideoPause = false;
        mVideoPlay = false;
    }

    private void startPlayVideo() {

        ivStart.setVisibility(View.GONE);

        // Once playback has started, clicks toggle between pause and resume instead of starting
        // again. For example: click pauses, the next click resumes.
        if (mVideoPlay) {
            if (mPlayType == TXLivePlayer.PLAY_TYPE_LOCAL_VIDEO
                    || mPlayType == TXLivePlayer.PLAY_TYPE_VOD_HLS
                    || mPlayType == TXLivePlayer.PLAY_TYPE_VOD_MP4
                    || mPlayType == TXLivePlayer.PLAY_TYPE_VOD_FLV) {
                if (mLivePlayer.isPlaying()) {
                    mLivePlayer.pause();
                    ivPlayStart.setImageResource(R.drawable.btn_video_play);
                } else {
                    mLivePlayer.resume();
                    ivPlayStart.setImageResource(R.drawable.btn_video_pause);
                    ivCover.setVisibility(View.GONE);
                }
                // Flips on each toggle, so it is true only while the user has paused.
                mVideoPause = !mVideoPause;
            } else {
                stopPlayRtmp();
            }
        } else {
            // mVideoPlay is set only on success, so after a rejected URL or a failed start the
            // next click tries again.
            if (startPlayRtmp()) {
                mVideoPlay = true;
            }
        }
    }

    private boolean checkPlayUrl(final String playUrl) {
        if (TextUtils.isEmpty(playUrl) || (!playUrl.startsWith("http://") && !playUrl.startsWith("https://") && !playUrl.startsWith("rtmp://") && !playUrl.startsWith("/"))) {
            Toast.makeText(getApplicationContext(), "播放地址不合法，目前仅支持rtmp,flv,hls,mp4播放方式和本地播放方式（绝对路径，如\"/sdcard/test.mp4\"）!", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (playUrl.startsWith("http://") || playUrl.startsWith("https://")) {
            if (playUrl.contains(".flv")) {
                mPlayType = TXLivePlayer.PLAY_TYPE_VOD_FLV;
            } else if (playUrl.contains(".m3u8")) {
                mPlayType = TXLivePlayer.PLAY_TYPE_VOD_HLS;
            } else if (playUrl.toLowerCase().contains(".mp4")) {
                mPlayType = TXLivePlayer.PLAY_TYPE_VOD_MP4;
            } else {
                Toast.makeText(getApplicationContext(), "播放地址不合法，点播目前仅支持flv,hls,mp4播放方式!", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else if (playUrl.startsWith("/")) {
            // A local absolute path must contain .mp4 or .flv, matched with case; either one plays
            // as a local video.
            if (playUrl.contains(".mp4") || playUrl.contains(".flv")) {
                mPlayType = TXLivePlayer.PLAY_TYPE_LOCAL_VIDEO;
            } else {
                Toast.makeText(getApplicationContext(), "播放地址不合法，目前本地播放器仅支持播放mp4，flv格式文件", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            Toast.makeText(getApplicationContext(), "播放地址不合法，点播目前仅支持flv,hls,mp4播放方式!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags are set before super.onCreate. They keep the screen on and pan the window
        // when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        screenWidth = ScreenUtils.getScreenSize(this, false)[0];
        //屏幕适配像素×适配比例，从而算出还原psd图纸的像素
        float percentHeight1px = AutoUtils.getPercentHeight1px();
        // Example: with a screen width of 1080 and a percentHeight1px of 0.5625, h_height is 1920.
        h_height = (int) (screenWidth / percentHeight1px);
        // Divides before multiplying, so the remainder is dropped. For example, 1920 gives 120 * 9
        // = 1080, and 1000 gives 62 * 9 = 558.
        v_height = (h_height / 16) * 9;

        // Order matters: initView loads videoInfoBean, loadData reads it for the header, and
        // reqData sends its id.
        initView();
        loadData();
        reqData();
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            stopLoadingAnimation();
            // Logs the time from startPlay to the first rendered frame.
            long playCost = System.currentTimeMillis() - mStartPlayTS;
            Log.d("AutoMonitor", "PlayFirstRender,cost=" + playCost);
        } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            stopLoadingAnimation();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
            startLoadingAnimation();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {

            // While the user is dragging, the player's position must not move the thumb.
            if (mStartSeek) {
                return;
            }

            int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
            int totalDuration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);

            long curTS = System.currentTimeMillis();
            // 避免滑动进度条松开的瞬间可能出现滑动条瞬间跳到上一个位置
            if (Math.abs(curTS - mTrackingTouchTS) < 500) {
                return;
            }
            // Stamping each shown event also limits thumb updates to one per 500 ms. For example,
            // after a release at t=1000, an event at 1300 is dropped and one at 1600 is shown.
            mTrackingTouchTS = curTS;

            if (null != seekbar) {
                seekbar.setProgress(progress);
            }
            if (null != playStart) {
                playStart.setText(String.format("%02d:%02d", progress / 60, progress % 60));
            }

            if (null != duration) {
                duration.setText(String.format("%02d:%02d", totalDuration / 60, totalDuration % 60));
            }
            if (null != seekbar) {
                // Max is reset on every update to the total duration in seconds, the same unit the
                // seek listener passes to seek.
                seekbar.setMax(totalDuration);
            }

        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END || event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
            // End of the stream or loss of the network resets playback to idle and the position
            // display to zero.
            stopPlayRtmp();
            mVideoPlay = false;
            mVideoPause = false;
            if (null != playStart) {
                playStart.setText("00:00");
            }
            if (null != seekbar) {
                seekbar.setProgress(0);
            }
        }

        // This check runs after the chain above, so an event handled there with a negative code
        // also shows its message.
        if (event < 0) {
            Toast.makeText(getApplicationContext(), param.getString(TXLiveConstants.EVT_MSG), Toast.LENGTH_SHORT).show();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            stopLoadingAnimation();
        }
    }

    @Override
    public void onNetStatus(Bundle status) {

    }

    private void startLoadingAnimation() {
        // The null checks let these helpers be called from player events without failing.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    private void stopLoadingAnimation() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only when playback has started and the user has not paused it; other play types
        // hand the lifecycle to the video view.
        if (mVideoPlay) {
            if (!mVideoPause) {
                if (mPlayType == TXLivePlayer.PLAY_TYPE_LOCAL_VIDEO
                        || mPlayType == TXLivePlayer.PLAY_TYPE_VOD_HLS
                        || mPlayType == TXLivePlayer.PLAY_TYPE_VOD_MP4
                        || mPlayType == TXLivePlayer.PLAY_TYPE_VOD_FLV) {
                    if (mLivePlayer != null) {
                        mLivePlayer.resume();
                    }
                } else {
                    if(videoView!=null)
                    videoView.onResume();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Pauses whether or not the user had paused, and leaves mVideoPause alone, so onResume can
        // tell the two cases apart.
        if (mPlayType == TXLivePlayer.PLAY_TYPE_LOCAL_VIDEO
                || mPlayType == TXLivePlayer.PLAY_TYPE_VOD_HLS
                || mPlayType == TXLivePlayer.PLAY_TYPE_VOD_MP4
                || mPlayType == TXLivePlayer.PLAY_TYPE_VOD_FLV) {
            if (mLivePlayer != null) {
                mLivePlayer.pause();
            }
        } else {
            if(videoView!=null)
            videoView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending hide task, so it cannot touch playProgress after teardown.
        handler.removeCallbacks(runnable);
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true); // true代表清除最后一帧画面
            mLivePlayer = null;
        }
        if (videoView != null) {
            videoView.onDestroy();
            videoView = null;
        }
        mPlayConfig = null;

    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Landscape swaps the shrink icon in, hides the portrait bars, shows the title bar and
        // grows the player to h_height.
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ivChangeScreen.setImageResource(R.drawable.btn_video_shrink);
            rlBottom.setVisibility(View.GONE);
            llBottom.setVisibility(View.GONE);
            llControlTitle.setVisibility(View.VISIBLE);

            //设置横屏状态下的播放区域高度
            AutoLayoutHelper.AutoLayoutParams h_params = (AutoLayoutHelper.AutoLayoutParams) mRootView.getLayoutParams();
            h_params.getAutoLayoutInfo().addAttr(new HeightAttr(h_height, 0, 0));
            ViewGroup.LayoutParams h_layoutParams = mRootView.getLayoutParams();
            mRootView.setLayoutParams(h_layoutParams);
        } else {
            ivChangeScreen.setImageResource(R.drawable.btn_video_fullscreen);
            rlBottom.setVisibility(View.VISIBLE);
            // llBottom stays hidden in both orientations; only rlBottom and the title bar swap.
            llBottom.setVisibility(View.GONE);
            llControlTitle.setVisibility(View.GONE);

            //设置竖屏状态下的播放区域高度
            AutoLayoutHelper.AutoLayoutParams v_params = (AutoLayoutHelper.AutoLayoutParams) mRootView.getLayoutParams();
            // The same attribute-then-reapply step as in initView restores the portrait height.
            v_params.getAutoLayoutInfo().addAttr(new HeightAttr(v_height, 0, 0));
            ViewGroup.LayoutParams v_layoutParams = mRootView.getLayoutParams();
            mRootView.setLayoutParams(v_layoutParams);

        }
    }

    //全屏和退出全屏的切换。
    public void setLandscapeOrPortrait() {
        // Toggles only between explicit landscape and portrait requests; the full-screen flag
        // changes together with the orientation.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            //清除全屏flag  否则退出全屏时仍然是全屏的
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //设置为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            //设置为全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            //设置为横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    //系统的返回方法,主要监听返回键的方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key in every orientation, with the same rules as the back buttons in
        // onViewClicked; other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                //横屏时，返回竖屏
                setLandscapeOrPortrait();
            } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                //当竖屏时，直接finish
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
