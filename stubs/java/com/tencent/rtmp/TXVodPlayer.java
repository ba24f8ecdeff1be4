/* Stand-in for Tencent LiteAV's TXVodPlayer (not served by any registry): an on-demand player with no decoder. It
   reports begin, progress each second and end after PlayClock.DURATION = 60 s from PlayClock, through the listener set
   here; pause, resume, seek and stopPlay work on that clock. */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private final Context context;
    private ITXVodPlayListener listener;
    private TXCloudVideoView view;
    private TXVodPlayConfig config;
    private boolean hardwareDecode;

    private final PlayClock clock = new PlayClock() {
        @Override
        void emit(int event, Bundle param) {
            if (listener != null) listener.onPlayEvent(TXVodPlayer.this, event, param);
        }
    };

    public TXVodPlayer(Context context) {
        this.context = context;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public boolean enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
        return true;
    }

    /** 0 when started, -1 for an empty url. */
    public int startPlay(String url) {
        return clock.start(url, false, true);
    }

    public void pause() {
        clock.pause();
    }

    public void resume() {
        clock.resume();
    }

    public void seek(int seconds) {
        clock.seek(seconds);
    }

    public int stopPlay(boolean clearLastFrame) {
        clock.stop();
        return 0;
    }

    public boolean isPlaying() {
        return clock.isPlaying();
    }
}
