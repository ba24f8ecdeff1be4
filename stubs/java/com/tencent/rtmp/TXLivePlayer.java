/* Stand-in for Tencent LiteAV's TXLivePlayer (not served by any registry): a player with no decoder. It reports its
   events from PlayClock (begin, progress each second, end after PlayClock.DURATION = 60 s; a live type reports only its
   begin) through the listener set here; pause, resume, seek and stopPlay work on that clock. */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_VOD_FLV = 2;
    public static final int PLAY_TYPE_VOD_HLS = 3;
    public static final int PLAY_TYPE_VOD_MP4 = 4;
    public static final int PLAY_TYPE_LOCAL_VIDEO = 6;

    private final Context context;
    private ITXLivePlayListener listener;
    private TXCloudVideoView view;
    private TXLivePlayConfig config;
    private int renderMode;
    private int renderRotation;
    private boolean hardwareDecode;
    private boolean autoPlay = true;

    private final PlayClock clock = new PlayClock() {
        @Override
        void emit(int event, Bundle param) {
            if (listener != null) listener.onPlayEvent(event, param);
        }
    };

    public TXLivePlayer(Context context) {
        this.context = context;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void setRenderRotation(int renderRotation) {
        this.renderRotation = renderRotation;
    }

    public boolean enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
        return true;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** 0 when started, -1 for an empty url, -2 for an unknown type. */
    public int startPlay(String url, int type) {
        if (type != PLAY_TYPE_LIVE_FLV && type != PLAY_TYPE_VOD_FLV && type != PLAY_TYPE_VOD_HLS
                && type != PLAY_TYPE_VOD_MP4 && type != PLAY_TYPE_LOCAL_VIDEO) {
            return -2;
        }
        return clock.start(url, type == PLAY_TYPE_LIVE_FLV, autoPlay);
    }

    public void pause() {
        clock.pause();
    }

    public void resume() {
        clock.resume();
    }

    public int seek(int seconds) {
        clock.seek(seconds);
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        clock.stop();
        return 0;
    }

    public boolean isPlaying() {
        return clock.isPlaying();
    }

    /** Nothing is ever recorded, so there is no recording to stop. */
    public int stopRecord() {
        return -1;
    }
}
