/*
 * Runs the launch advertisement. It reads a StartModel from the intent and shows its campaign as
 * an image, GIF or video with an optional label. The user can skip after a short countdown, a
 * company image may follow for a second, and then the main or login screen opens. Handler message
 * 1 drives the countdown, 2 ends the ad (sent from timers, the video listener, the skip button, or
 * when nothing can be shown), and 3 moves on. setViewData fills mImageInfo and mInfo before
 * anything reads them, and onDestroy drops pending messages and the player.
 */
package com.cynotor.app.controller.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.cynotor.app.R;
import com.cynotor.app.base.BaseApplication;
import com.cynotor.app.controller.model.ActivityInfo;
import com.cynotor.app.controller.model.CompanyStartImageInfo;
import com.cynotor.app.controller.model.StartModel;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.utils.CheckUtils;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zhy.autolayout.AutoLayoutActivity;

public class CampaignActivity extends AutoLayoutActivity {

    @BindView(R.id.iv_adimage)
    ImageView ivAdimage;
    @BindView(R.id.video_splash)
    TXCloudVideoView mVideoView;
    @BindView(R.id.iv_label)
    ImageView ivLabel;
    @BindView(R.id.tv_jump)
    TextView tvJump;
    private Context context;

    /**
     * Countdown steps before the skip button appears; message 1 decrements it once per second.
     */
    private int recLen = 3;
    private int progress = 0;
    /**
     * Limit compared against the player's progress value; reaching it ends the video ad early.
     */
    private int maxPlayTime = 5;
    private TXVodPlayer mVodPlayer;
    private ActivityInfo mInfo;
    private CompanyStartImageInfo mImageInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign);
        ButterKnife.bind(this);
        initData();
    }


    private ITXVodPlayListener mPlayVodListener = new ITXVodPlayListener() {
        @Override
        public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
            switch (event) {
                // Hitting the limit sends message 2 and stops playback, so a later end event will
                // see progress at or past the limit.
                case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS: {
                    progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                    if (progress >= maxPlayTime) {
                        handler.sendMessage(handler.obtainMessage(2));
                        mVodPlayer.stopPlay(false);
                    }
                    break;
                }
                case TXLiveConstants.PLAY_EVT_PLAY_END: {
                    // Sends message 2 only when the progress branch has not already done so,
                    // avoiding a second end-of-ad message for the same video.
                    if (progress < maxPlayTime)
                        handler.sendMessage(handler.obtainMessage(2));
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public void onNetStatus(TXVodPlayer player, Bundle status) {

        }
    };

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // With recLen at 3, the first message (sent from initData) drops it to 2 and
                    // schedules another. One second later it is 1, and one more second brings it
                    // to 0, so the skip button shows about two seconds in.
                    recLen--;
                    if (recLen > 0) {
                        handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
                    } else {
                        tvJump.setVisibility(View.VISIBLE);
                        tvJump.setText("跳过");
                    }
                    break;
                case 2:
                    // Without a company image the screen moves on at once. Otherwise the video,
                    // skip button and label are hidden, the company ad image is shown, and message
                    // 3 moves on one second later.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mVodPlayer != null && mVodPlayer.isPlaying())
                                mVodPlayer.stopPlay(false);
                            if (CheckUtils.isEmpty(mImageInfo)) {
                                toNextActivity();
                            } else {
                                if (mVideoView.isShown()) mVideoView.setVisibility(View.GONE);
                                if (tvJump.isShown()) tvJump.setVisibility(View.GONE);
                                if (ivLabel.isShown()) ivLabel.setVisibility(View.GONE);

                                GlideLoader.loadUrlImage(context, mImageInfo.getAd_image(), ivAdimage);
                                if (!ivAdimage.isShown()) ivAdimage.setVisibility(View.VISIBLE);

                                handler.sendMessageDelayed(handler.obtainMessage(3), 1000);
                            }
                        }
                    });
                    break;
                case 3:
                    toNextActivity();
                    break;
                default:
                    break;
            }
        }
    };

    protected void toNextActivity() {
        // A non-null BaseApplication.token leads to MainActivity, otherwise to LoginActivity;
        // either way this activity finishes after starting the next one.
        if (CheckUtils.isNotNull(BaseApplication.token)) {
            loadToMain();
        } else {
            loadToLogin();
        }
    }

    @OnClick(R.id.tv_jump)
    public void onViewClicked() {
        // Skipping reuses the ad-ended path, so a company image is still shown before leaving.
        handler.sendMessage(handler.obtainMessage(2));
    }

    /* -------------------------------*初始化启动页数据*------------------------------- */

    private void initData() {
        context = this;
        StartModel campaignModel = (StartModel) getIntent().getSerializableExtra("campaignModel");
        // With no model there is nothing to show, so the countdown is never started and the app
        // moves on immediately.
        if (CheckUtils.isEmpty(campaignModel)) {
            toNextActivity();
        } else {
            handler.sendMessage(handler.obtainMessage(1));
            setViewData(campaignModel);
        }
    }

    /* -------------------------------*设置View数据*------------------------------- */

    private void setViewData(StartModel campaignModel) {
        // The company image is kept only when it carries a logo, and the label only when it has an
        // id; message 2 and showLabelImage read them later.
        if (CheckUtils.isNotEmpty(campaignModel.getCompany_start_image()) && CheckUtils
            .isNotNull(campaignModel.getCompany_start_image().getLogo()))
            mImageInfo = campaignModel.getCompany_start_image();

        if (CheckUtils.isNotEmpty(campaignModel.getBottom()) && CheckUtils.isNotNull(campaignModel.getBottom().getId()))
            mInfo = campaignModel.getBottom();

        // The campaign activity takes precedence over default_activity; when neither has an id,
        // the ad ends straight away through message 2.
        if (CheckUtils.isNotEmpty(campaignModel.getActivity()) && CheckUtils
            .isNotNull(campaignModel.getActivity().getId())) {
            showViewData(campaignModel.getActivity());
            return;
        }
        if (CheckUtils.isNotEmpty(campaignModel.getDefault_activity()) && CheckUtils
            .isNotNull(campaignModel.getDefault_activity().getId())) {
            showViewData(campaignModel.getDefault_activity());
            return;
        }
        handler.sendMessage(handler.obtainMessage(2));

    }

    private void showLabelImage() {
        if (CheckUtils.isNotEmpty(mInfo)) {
            GlideLoader.loadUrlImage(context, mInfo.getUrl(), ivLabel);
            ivLabel.setVisibility(View.VISIBLE);
        }
    }

    /* -------------------------------*不同类型素材的数据展示*------------------------------- */

    private void showViewData(ActivityInfo activityInfo) {

        // A missing type or url cannot be displayed, so the ad ends at once.
        if (CheckUtils.isNull(activityInfo.getType()) || CheckUtils.isNull(activityInfo.getUrl())) {
            handler.sendMessage(handler.obtainMessage(2));
            return;
        }
        String type = activityInfo.getType();
        String url = activityInfo.getUrl();

        if (type.equals("jpg")) {
            setImageViewUrl(url);
        } else if (type.equals("gif")) {
            setImageViewGifData(url);
        } else if (type.equals("mp4")) {
            playVideo(url);
        } else {
            setImageViewUrl(url);
        }
    }


    /* -------------------------------*activity跳转逻辑*------------------------------- */


    private void loadToLogin() {
        startActivity(new Intent(context, LoginActivity.class));
        finish();
    }


    private void loadToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
    /* -------------------------------*动态处理不同的type*------------------------------- */

    private void playVideo(String videoUrl) {
        mVodPlayer = new TXVodPlayer(this);
        TXVodPlayConfig mPlayConfig = new TXVodPlayConfig();
        // Up to five played items are cached under qkcache on external storage.
        mPlayConfig.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/qkcache");
        mPlayConfig.setMaxCacheItems(5);
        mVodPlayer.setConfig(mPlayConfig);
        mVideoView.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
        mVodPlayer.setPlayerView(mVideoView);
        mVodPlayer.setVodListener(mPlayVodListener);
        mVodPlayer.enableHardwareDecode(true);
        // The image view is hidden so the video is the only ad visible; the listener above decides
        // when the ad ends.
        mVideoView.setVisibility(View.VISIBLE);
        ivAdimage.setVisibility(View.GONE);
        mVodPlayer.startPlay(videoUrl);
        showLabelImage();
    }

    private void setImageViewGifData(final String resUrl) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Glide.with(getApplicationContext()).load(resUrl)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .centerCrop()
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                            boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model,
                            Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // For a GIF the five-second timer starts only once the resource is
                            // ready, not when loading begins.
                            handler.sendMessageDelayed(handler.obtainMessage(2), 1000 * 5);//5s后进行跳转
                            // Returning false lets Glide still put the drawable into the target
                            // view.
                            return false;
                        }
                    })
                    .into(new GlideDrawableImageViewTarget(ivAdimage, 2));
                showLabelImage();
            }
        });
    }

    private void setImageViewUrl(String imgUrl) {
        GlideLoader.loadUrlImage(context, imgUrl, ivAdimage);
        showLabelImage();
        // Unlike the GIF path, this timer starts when loading is requested, whether or not the
        // image has arrived.
        handler.sendMessageDelayed(handler.obtainMessage(2), 1000 * 5);//5s后进行跳转
    }

    /* -------------------------------*内存回收处理逻辑*------------------------------- */

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all pending messages keeps a delayed message 2 or 3 from firing after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
            mVideoView.onDestroy();
        }
    }

    /* -------------------------------*封装的方法*------------------------------- */

    public static void start(Context context, StartModel campaignModel) {
        Intent starter = new Intent(context, CampaignActivity.class);
        starter.putExtra("campaignModel", campaignModel);
        // NEW_TASK lets a non-Activity context, such as the application, start this screen.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }
}
