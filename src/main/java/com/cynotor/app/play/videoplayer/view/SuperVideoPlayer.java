package com.cynotor.app.play.videoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The course video player: plays the URL given by {@link #setPlayUrl(String)} on a
 * {@link TXVodPlayer}, with a back button and a {@link MediaController} bar over the picture.
 * It reports to its {@link VideoPlayCallbackImpl}: the start, the length and progress (in
 * seconds), the end, the user's play/pause, seek, full-screen and back taps, and phone calls,
 * which pause the video until the call ends.
 */
public class SuperVideoPlayer extends FrameLayout {

    private static final long HIDE_DELAY = 3000;

    public interface VideoPlayCallbackImpl {
        /** The back button was tapped. */
        void onBack();

        /** The full-screen button was tapped. */
        void onSwitchPageType();

        /** The video played to its end. */
        void onPlayFinish();

        /** The video loaded by loadVideo began to play. */
        void onPlayStart();

        /** @param playable the video's length in seconds */
        void onPlayStartPlayable(int playable);

        /** @param progress the played time in seconds */
        void onPlayStartProgress(int progress);

        /** The user moved the progress bar, and the video jumped there. */
        void onSeekBarChange();

        /** Playing was paused (false) or went on (true). */
        void onSwitchPlayStatus(boolean isPlaying);

        /** A phone call came in or went out, and the video paused. */
        void onTelephoneAnswering();

        /** The call ended, and the video went on. */
        void onTelephoneHook();
    }

    private final TXCloudVideoView mVideoView;
    private final MediaController mController;
    private final TextView mBackView;
    private TXVodPlayer mVodPlayer;
    private VideoPlayCallbackImpl mCallback;
    private String mPlayUrl;
    private boolean mAutoHideController = true;
    private boolean mStarted;
    private boolean mPausedByLifecycle;
    private boolean mPausedByCall;
    private PhoneStateListener mPhoneListener;

    private final Runnable mHideController = new Runnable() {
        @Override
        public void run() {
            showController(false);
        }
    };

    private final ITXVodPlayListener mVodListener = new ITXVodPlayListener() {
        @Override
        public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
            switch (event) {
                case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                    mController.setPlayState(true);
                    if (!mStarted) {
                        mStarted = true;
                        if (mCallback != null) mCallback.onPlayStart();
                    }
                    break;
                case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS: {
                    int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                    int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);
                    mController.setProgress(progress, duration);
                    if (mCallback != null) {
                        mCallback.onPlayStartPlayable(duration);
                        mCallback.onPlayStartProgress(progress);
                    }
                    break;
                }
                case TXLiveConstants.PLAY_EVT_PLAY_END:
                    mStarted = false;
                    mController.setPlayState(false);
                    if (mCallback != null) mCallback.onPlayFinish();
                    break;
            }
        }

        @Override
        public void onNetStatus(TXVodPlayer player, Bundle status) {
        }
    };

    public SuperVideoPlayer(Context context) {
        this(context, null);
    }

    public SuperVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mVideoView = new TXCloudVideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mBackView = new TextView(context);
        mBackView.setText("〈");
        mBackView.setTextColor(Color.WHITE);
        mBackView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mBackView.setPadding(pad, pad, pad, pad);
        mBackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) mCallback.onBack();
            }
        });
        addView(mBackView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));

        mController = new MediaController(context);
        mController.setControlListener(new MediaController.ControlListener() {
            @Override
            public void onPlayTurn() {
                if (isVodPlaying()) pausePlay(true);
                else goOnPlay();
            }

            @Override
            public void onPageTurn() {
                if (mCallback != null) mCallback.onSwitchPageType();
            }

            @Override
            public void onSeekTo(int second) {
                setVodSeek(second);
                if (mCallback != null) mCallback.onSeekBarChange();
            }
        });
        addView(mController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setVideoPlayCallback(VideoPlayCallbackImpl callback) {
        mCallback = callback;
    }

    public void setPlayUrl(String url) {
        mPlayUrl = url;
    }

    /**
     * Starts playing the URL set last, from the beginning, replacing what was playing.
     */
    public void loadVideo() {
        if (mVodPlayer == null) {
            mVodPlayer = new TXVodPlayer(getContext());
            mVodPlayer.setPlayerView(mVideoView);
            mVodPlayer.setVodListener(mVodListener);
        } else {
            mVodPlayer.stopPlay(true);
        }
        mStarted = false;
        mPausedByLifecycle = false;
        mPausedByCall = false;
        mController.setProgress(0, 0);
        mController.setPlayState(true);
        listenPhoneState(true);
        mVodPlayer.startPlay(mPlayUrl);
        showController(true);
    }

    public boolean isVodPlaying() {
        return mVodPlayer != null && mVodPlayer.isPlaying();
    }

    /**
     * Pauses the video.
     *
     * @param isShowController true to show the control bar as well
     */
    public void pausePlay(boolean isShowController) {
        if (!isVodPlaying()) return;
        mVodPlayer.pause();
        mController.setPlayState(false);
        if (isShowController) showController(true);
        if (mCallback != null) mCallback.onSwitchPlayStatus(false);
    }

    /**
     * Goes on with a paused video.
     */
    public void goOnPlay() {
        if (mVodPlayer == null || !mStarted || isVodPlaying()) return;
        mVodPlayer.resume();
        mController.setPlayState(true);
        if (mCallback != null) mCallback.onSwitchPlayStatus(true);
    }

    /**
     * @param second position to jump to, in seconds from the start
     */
    public void setVodSeek(int second) {
        if (mVodPlayer != null) mVodPlayer.seek(second);
    }

    public void setAutoHideController(boolean autoHide) {
        mAutoHideController = autoHide;
        showController(true);
    }

    public void setPageType(MediaController.PageType pageType) {
        mController.setPageType(pageType);
    }

    /**
     * For the activity's onPause: pauses a playing video until {@link #onResume()}.
     */
    public void onPause() {
        mVideoView.onPause();
        if (isVodPlaying() || mPausedByCall) {
            mVodPlayer.pause();
            mPausedByLifecycle = true;
        }
    }

    /**
     * For the activity's onResume: goes on with a video paused by {@link #onPause()}.
     */
    public void onResume() {
        mVideoView.onResume();
        if (mPausedByLifecycle && mVodPlayer != null) {
            mPausedByLifecycle = false;
            if (!mPausedByCall) mVodPlayer.resume();
        }
    }

    /**
     * Stops the video; {@link #loadVideo()} can start one again.
     */
    public void onDestroy() {
        removeCallbacks(mHideController);
        listenPhoneState(false);
        if (mVodPlayer != null) mVodPlayer.stopPlay(true);
        mStarted = false;
        mPausedByLifecycle = false;
        mPausedByCall = false;
        mController.setPlayState(false);
        mController.setProgress(0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            showController(mController.getVisibility() != View.VISIBLE);
        }
        return true;
    }

    private void showController(boolean show) {
        removeCallbacks(mHideController);
        mController.setVisibility(show ? View.VISIBLE : View.GONE);
        mBackView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show && mAutoHideController) postDelayed(mHideController, HIDE_DELAY);
    }

    private void listenPhoneState(boolean listen) {
        TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null || listen == (mPhoneListener != null)) return;
        if (listen) {
            mPhoneListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String phoneNumber) {
                    if (state == TelephonyManager.CALL_STATE_IDLE) {
                        if (!mPausedByCall || mVodPlayer == null) return;
                        mPausedByCall = false;
                        if (!mPausedByLifecycle) mVodPlayer.resume();
                        mController.setPlayState(true);
                        if (mCallback != null) mCallback.onTelephoneHook();
                    } else if (isVodPlaying()) {
                        mPausedByCall = true;
                        mVodPlayer.pause();
                        mController.setPlayState(false);
                        if (mCallback != null) mCallback.onTelephoneAnswering();
                    }
                }
            };
        }
        try {
            tm.listen(mPhoneListener, listen ? PhoneStateListener.LISTEN_CALL_STATE : PhoneStateListener.LISTEN_NONE);
        } catch (SecurityException e) {
            // Without the phone-state permission calls are not noticed.
        }
        if (!listen) mPhoneListener = null;
    }
}
