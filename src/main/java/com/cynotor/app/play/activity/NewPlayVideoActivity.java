/*
 * Plays one course video and lists suggested videos beneath it. start() passes a CourseItemBean
 * through the Intent. onCreate binds the views, computes the landscape height and the 16:9
 * portrait height, sizes the player container, reads the bean, builds the suggestion list with a
 * course-detail header, and requests suggestions. onSuccess and onFailure receive that response
 * and share the progress dialog with reqData. The play button and suggestion taps start playback
 * through playVideoWithUrl, while the player callback, the back key and onConfigurationChanged
 * switch between portrait (SHRINK) and landscape (EXPAND) and resize the root view to match.
 */
package com.cynotor.app.play.activity;

import android.annotation.SuppressLint;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotor.app.R;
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
import com.cynotor.app.play.videoplayer.view.MediaController;
import com.cynotor.app.play.videoplayer.view.SuperVideoPlayer;
import com.cynotor.app.utils.UIUtils;
import com.cynotor.app.view.MyLoadProgressDialog;
import com.zhy.autolayout.AutoLayoutInfo;
import com.zhy.autolayout.attr.HeightAttr;
import com.zhy.autolayout.utils.AutoLayoutHelper;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.autolayout.utils.ScreenUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

public class NewPlayVideoActivity extends BaseActivity implements HttpReqCallBack {

    /**
     * Created in initPlayView and shared by reqData, onSuccess and onFailure; their null checks
     * cover any call that arrives before initPlayView has run.
     */
    private MyLoadProgressDialog myLoadProgressDialog;

    private Context context;
    private String mCollectionId;
    /**
     * URL handed to the player: taken from the launch bean in initPlayView and replaced by
     * refreshActivity when a suggestion is tapped.
     */
    private String playUrl;

    @BindView(R.id.rl_root)
    RelativeLayout mRootView;
    @BindView(R.id.play_btn)
    ImageView mPlayBtnView;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.et_comment)
    EditText etComment;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.super_video_player)
    SuperVideoPlayer mSuperVideoPlayer;

    @BindView(R.id.iv_cover)
    ImageView ivCover;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    //adapter
    private SuggestedVideosAdapter suggestVideoAdapter;
    /**
     * Rebuilt by resetData as a section-title entry followed by one entry per returned course;
     * refreshActivity reads the tapped entry's t and does nothing when it is null.
     */
    private ArrayList<SuggestVideo> suggestList;

    private TextView tvCourseTitle;
    private TextView tvCourseTypeName;
    private TextView tvCourseTypeTime;
    private TextView tvCourseDetail;

    /**
     * Heights in autolayout design units: hHeight is used in landscape and vHeight in portrait;
     * both are set once by initAdaptation, before initPlayView reads vHeight.
     */
    private int hHeight, vHeight;

    /**
     * Course currently shown. reqData reads its id for the request and showHeadData reads it for
     * the header; a tapped suggestion replaces it.
     */
    private CourseItemBean mCourseItemBean;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity context.
     */
    public static void start(Context context, CourseItemBean courseItemBean) {
        Intent intent = new Intent(context, NewPlayVideoActivity.class);
        intent.putExtra("courseItemBean", courseItemBean);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(false).keyboardEnable(true).init();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_new_play_video;
    }

    /**
     * Reacts to rotation in place. Landscape hides the bottom bar and gives the container hHeight,
     * portrait shows the bar again and restores vHeight.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mSuperVideoPlayer == null) {
            return;
        }
        int mCurrentOrientation = newConfig.orientation;
        if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE)    //横屏
        {
            llBottom.setVisibility(View.GONE);
            AutoLayoutHelper.AutoLayoutParams autoLayoutParams = (AutoLayoutHelper.AutoLayoutParams) mRootView.getLayoutParams();
            AutoLayoutInfo info = autoLayoutParams.getAutoLayoutInfo();
            // Re-setting the same params object requests a new layout so that the added HeightAttr
            // takes effect.
            info.addAttr(new HeightAttr(hHeight, 0, 0));
            ViewGroup.LayoutParams newParams = mRootView.getLayoutParams();
            mRootView.setLayoutParams(newParams);
        } else {
            llBottom.setVisibility(View.VISIBLE);
            AutoLayoutHelper.AutoLayoutParams autoLayoutParams = (AutoLayoutHelper.AutoLayoutParams) mRootView.getLayoutParams();
            AutoLayoutInfo info = autoLayoutParams.getAutoLayoutInfo();
            info.addAttr(new HeightAttr(vHeight, 0, 0));
            ViewGroup.LayoutParams newParams = mRootView.getLayoutParams();
            mRootView.setLayoutParams(newParams);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keep-screen-on is set before super.onCreate so the window has the flag from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        // Order matters: initAdaptation fills vHeight for initPlayView, and initPlayView loads
        // mCourseItemBean before showHeadData and reqData read it.
        initAdaptation();
        initPlayView();
        initRecyclerView();
        reqData();
    }

    @Override
    public void onFailure(int id, String code, String msg, BaseBean baseBean) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        UIUtils.showToast(msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, Back returns to portrait and shrinks the player instead of leaving;
        // otherwise it closes the screen. Every path returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
                return false;
            } else {
                this.finish();
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Player lifecycle follows the activity; onDestroy releases the player before calling
        // super.
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.onDestroy();
        }
        super.onDestroy();
    }

    @SuppressLint("WakelockTimeout")
    @Override
    protected void onResume() {
        super.onResume();
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.onResume();
        }
    }

    @Override
    public void onSuccess(int id, String json, BaseBean baseBean) {
        if (myLoadProgressDialog != null) {
            myLoadProgressDialog.dismiss();
        }
        // MyCallBack was built with a ReqCourseListBean, so resetData casts the bean to that type.
        resetData(baseBean);
    }

    private void initAdaptation() {
        int[] screenArr = ScreenUtils.getScreenSize(context, false);
        // The first screen dimension in pixels is divided by pixels per design unit. vHeight is
        // 9/16 of that, with integer division first: hHeight 750 gives 750/16 = 46, then 46*9 =
        // 414 rather than 421.
        hHeight = (int) (screenArr[0] / AutoUtils.getPercentHeight1px());
        vHeight = hHeight / 16 * 9;
    }

    private void initPlayView() {
        myLoadProgressDialog = new MyLoadProgressDialog(context);
        AutoLayoutHelper.AutoLayoutParams autoLayoutParams = (AutoLayoutHelper.AutoLayoutParams) mRootView.getLayoutParams();
        AutoLayoutInfo info = autoLayoutParams.getAutoLayoutInfo();
        info.addAttr(new HeightAttr(vHeight, 0, 0));
        ViewGroup.LayoutParams newParams = mRootView.getLayoutParams();
        mRootView.setLayoutParams(newParams);
        // If the extra is absent, playUrl and mCollectionId stay null.
        mCourseItemBean = (CourseItemBean) getIntent().getSerializableExtra("courseItemBean");
        if (mCourseItemBean != null) {
            playUrl = mCourseItemBean.getUrl();
            mCollectionId = mCourseItemBean.getId();
        }
        // The callback handles full-screen toggles, back presses and the end of playback.
        mSuperVideoPlayer.setVideoPlayCallback(mVideoPlayCallback);
    }

    private void initRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        suggestList = new ArrayList<>();
        // Two row layouts: one for course rows and one for section-title rows.
        suggestVideoAdapter = new SuggestedVideosAdapter(R.layout.item_suggestvideo_content, R.layout.item_suggestvideo_head, suggestList);
        mRecyclerView.setAdapter(suggestVideoAdapter);
        // A tapped suggestion plays in this same activity through refreshActivity; no new screen
        // opens.
        suggestVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                refreshActivity(position);
            }
        });

        // The header is inflated with the list's parent for layout params but is not attached.
        // showHeadData needs these four text views found before it runs.
        View headView = getLayoutInflater().inflate(R.layout.corporate_video_detail_head, (ViewGroup) mRecyclerView.getParent(), false);
        tvCourseTypeTime = headView.findViewById(R.id.tv_course_type_time);
        tvCourseTitle = headView.findViewById(R.id.tv_course_title);
        tvCourseDetail = headView.findViewById(R.id.tv_course_detail);
        tvCourseTypeName = headView.findViewById(R.id.tv_course_type_name);
        showHeadData();
        suggestVideoAdapter.addHeaderView(headView);
    }

    /**
     * Only onSwitchPageType, onPlayFinish and onBack act; the other events are ignored.
     */
    private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {

        @Override
        public void onTelephoneAnswering() {
        }

        @Override
        public void onTelephoneHook() {
        }

        @Override
        public void onPlayStartProgress(int progress) {
        }

        @Override
        public void onPlayStart() {
        }

        @Override
        public void onPlayStartPlayable(int duration) {
        }

        @Override
        public void onSwitchPlayStatus(boolean isPlayer) {
        }

        @Override
        public void onSeekBarChange() {
        }

        @Override
        public void onSwitchPageType() {
            // The requested orientation and the player page type change together; the rotation
            // then reaches onConfigurationChanged, which resizes the container.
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
            // When playback ends, the player is torn down and hidden, the play button and back
            // arrow return, and a landscape screen goes back to portrait.
            mSuperVideoPlayer.onDestroy();
            ivBack.setVisibility(View.VISIBLE);
            mPlayBtnView.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setVisibility(View.GONE);
            resetPageToPortrait();
        }

        @Override
        public void onBack() {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
            } else {
                finish();
            }
        }
    };

    /**
     * Sets the URL, then loads on the UI thread. Does nothing while the player field is unbound.
     */
    private void playVideoWithUrl(String url) {
        if (mSuperVideoPlayer != null) {
            mSuperVideoPlayer.setPlayUrl(url);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSuperVideoPlayer.loadVideo();
                }
            });
        }
    }

    /**
     * Switches to the tapped suggestion. It updates the bean and header, refetches suggestions for
     * the new id, hides the cover controls and starts playing. Any exception, such as an
     * out-of-range position, is caught and the tap is dropped.
     */
    private void refreshActivity(int position) {
        try {
            CourseItemBean item = suggestList.get(position).t;
            if (item == null) {
                return;
            }
            mCourseItemBean = item;
            playUrl = mCourseItemBean.getUrl();
            showHeadData();
            reqData();
            mPlayBtnView.setVisibility(View.GONE);
            ivBack.setVisibility(View.GONE);
            mSuperVideoPlayer.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setAutoHideController(false);
            playVideoWithUrl(playUrl);
        } catch (Exception e) {
        }
    }

    /**
     * 加载推荐视频列表
     */
    private void reqData() {
        // Shown only while isNotShow() reports true.
        if (myLoadProgressDialog != null && myLoadProgressDialog.isNotShow()) {
            myLoadProgressDialog.show();
        }
        // Sends the app token and the current course id. MyCallBack reports back to this activity
        // as the HttpReqCallBack, using a ReqCourseListBean for the response.
        OkHttpUtils.get()
                .url("https://api.videocourse.example/api/v1/video-recommend")
                .addHeader("source", "changqingyun")
                .addParams("token", BaseApplication.token)
                .addParams("id", mCourseItemBean.getId())
                .build()
                .execute(new MyCallBack(context, this, new ReqCourseListBean()));
    }

    /**
     * The title entry always comes first: three returned courses give four entries. When the bean
     * or its data is null, only the title remains and the adapter is simply notified.
     */
    private void resetData(BaseBean baseBean) {
        ReqCourseListBean mReqCourseListBean = (ReqCourseListBean) baseBean;
        suggestList.clear();
        suggestList.add(new SuggestVideo(true, "其他视频"));
        if (mReqCourseListBean != null && mReqCourseListBean.getData() != null) {
            for (CourseItemBean item : mReqCourseListBean.getData()) {
                suggestList.add(new SuggestVideo(item));
            }
            suggestVideoAdapter.setNewData(suggestList);
            // Re-reading getData keeps suggestList the same list the adapter shows, so
            // refreshActivity indexes what the user tapped.
            suggestList = (ArrayList<SuggestVideo>) suggestVideoAdapter.getData();
        } else {
            suggestVideoAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.play_btn})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.play_btn:
                mPlayBtnView.setVisibility(View.GONE);
                ivBack.setVisibility(View.GONE);
                mSuperVideoPlayer.setVisibility(View.VISIBLE);
                mSuperVideoPlayer.setAutoHideController(false);
                // Replays the current playUrl, which may differ from the launch URL after a
                // suggestion was tapped.
                mCollectionId = mCourseItemBean.getId();
                playVideoWithUrl(playUrl);
                break;
        }
    }

    private void resetPageToPortrait() {
        // Acts only in landscape; a portrait screen is left as it is.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mSuperVideoPlayer.setPageType(MediaController.PageType.SHRINK);
        }
    }

    /**
     * Fills the cover and the header texts from the current bean and does nothing without one. It
     * needs the header views that initRecyclerView finds.
     */
    private void showHeadData() {
        if (mCourseItemBean == null) {
            return;
        }
        GlideLoader.loadCustomImage(context, mCourseItemBean.getCover(), R.drawable.img_loading_4, ivCover);
        tvCourseTitle.setText(mCourseItemBean.getTitle());
        tvCourseTypeTime.setText(mCourseItemBean.getCreated_at());
        tvCourseDetail.setText(mCourseItemBean.getIntro());
        tvCourseTypeName.setText(mCourseItemBean.getPublisher_name());
    }
}
