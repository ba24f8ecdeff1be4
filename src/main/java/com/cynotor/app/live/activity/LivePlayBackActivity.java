/*
 * Drives one TXVodPlayer over a recording URL. onCreate reads the intent extra, fills the header,
 * wires up the play button and the seek bar, and then starts playback. Player events keep the seek
 * bar, the time label and the ended flag in step, and the play button reads ended and isPlaying to
 * choose between pause, restart and resume. The lifecycle methods resume only playback that
 * onPause stopped, and onDestroy detaches the listener before stopping the player.
 */
package com.cynotor.app.live.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cynotor.app.R;
import com.cynotor.app.base.BaseTitleActivity;
import com.cynotor.app.glide.GlideLoader;
import com.cynotor.app.model.LiveVideoBean;
import com.cynotor.app.play.videoplayer.util.TCUtils;
import com.cynotor.app.utils.UIUtils;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 直播回放: plays the recording of a finished live (extra "info", a LiveVideoBean whose data has a
 * live_record) with play/pause and a seek bar, under the anchor's avatar, name and position.
 */
public class LivePlayBackActivity extends BaseTitleActivity implements ITXVodPlayListener {
    private TXCloudVideoView mVideoView;
    private TXVodPlayer mVodPlayer;
    private ImageView ivPlay;
    private SeekBar seekBar;
    private TextView tvTime;
    private String videoUrl;
    /**
     * Set by PLAY_EVT_PLAY_END and cleared by startPlay; while it is true, a tap restarts the
     * video from the start instead of resuming it.
     */
    private boolean ended;
    /**
     * Records that onPause, not the user, paused playback, so onResume never resumes a video the
     * user paused.
     */
    private boolean pausedByLifecycle;

    @Override
    public int layoutId() {
        return R.layout.activity_live_play_back;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtTabTitle.setText("直播回放");
        mVideoView = (TXCloudVideoView) findViewById(R.id.video_view);
        ivPlay = (ImageView) findViewById(R.id.iv_play);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        tvTime = (TextView) findViewById(R.id.tv_time);

        // Precondition: the "info" extra must be a LiveVideoBean with data and a live record, or
        // this chain throws a NullPointerException.
        LiveVideoBean.DataBean data = ((LiveVideoBean) getIntent().getSerializableExtra("info")).getData();
        LiveVideoBean.DataBean.AnchorBean anchor = data.getAnchor();
        // The anchor is optional; without it the avatar, name and position views keep their layout
        // defaults.
        if (anchor != null) {
            GlideLoader.loadImageUrlAndDefRes((ImageView) findViewById(R.id.iv_head_icon), anchor.getAvatar(), R.drawable.img_loading_3);
            ((TextView) findViewById(R.id.tv_nick_name)).setText(anchor.getUser_name());
            ((TextView) findViewById(R.id.tv_position)).setText(anchor.getPosition());
        }
        LiveVideoBean.DataBean.LiveRecordBean record = data.getLive_record();
        ((TextView) findViewById(R.id.tv_live_time)).setText(record.getVideo_start_time() + " - " + record.getVideo_end_time());
        videoUrl = record.getVideo_url();

        mVodPlayer = new TXVodPlayer(this);
        mVodPlayer.setPlayerView(mVideoView);
        mVodPlayer.setVodListener(this);
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are three cases: a playing video pauses, a finished one restarts through
                // startPlay, and a paused one resumes.
                if (mVodPlayer.isPlaying()) {
                    mVodPlayer.pause();
                    ivPlay.setImageResource(R.drawable.btn_video_play);
                } else if (ended) {
                    startPlay();
                } else {
                    mVodPlayer.resume();
                    ivPlay.setImageResource(R.drawable.btn_video_pause);
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the label here, previewing the target time; the player's
                // own progress is labelled in onPlayEvent.
                if (fromUser) tvTime.setText(TCUtils.formattedTime(progress) + "/" + TCUtils.formattedTime(seekBar.getMax()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks once, on release rather than on every move, using the bar's progress,
                // which is in the units that the player's progress events report.
                mVodPlayer.seek(seekBar.getProgress());
            }
        });
        startPlay();
    }

    private void startPlay() {
        ended = false;
        // A non-zero return is treated as failure: a toast is shown and the button keeps its
        // previous icon.
        if (mVodPlayer.startPlay(videoUrl) != 0) {
            UIUtils.showToast("视频无效");
            return;
        }
        ivPlay.setImageResource(R.drawable.btn_video_pause);
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
            int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);
            // The max is reset on every progress event, so the bar follows whatever duration the
            // player reports.
            seekBar.setMax(duration);
            // Skipping setProgress while the bar is pressed keeps the thumb under the user's
            // finger during a drag.
            if (!seekBar.isPressed()) seekBar.setProgress(progress);
            tvTime.setText(TCUtils.formattedTime(progress) + "/" + TCUtils.formattedTime(duration));
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            ended = true;
            ivPlay.setImageResource(R.drawable.btn_video_play);
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The video view is paused together with the player and resumed again in onResume.
        mVideoView.onPause();
        if (mVodPlayer.isPlaying()) {
            mVodPlayer.pause();
            pausedByLifecycle = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.onResume();
        if (pausedByLifecycle) {
            pausedByLifecycle = false;
            mVodPlayer.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cleared first, so late player events cannot reach views while the
        // activity is torn down.
        mVodPlayer.setVodListener(null);
        mVodPlayer.stopPlay(true);
        mVideoView.onDestroy();
    }
}
