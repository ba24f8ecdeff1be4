/* Part of the stand-in for Tencent LiteAV (not served by any registry): the clock behind TXLivePlayer and TXVodPlayer.
   Nothing is fetched or decoded. A started video reports PLAY_EVT_PLAY_BEGIN, then PLAY_EVT_PLAY_PROGRESS once a second
   from this clock (EVT_PLAY_PROGRESS and EVT_PLAY_DURATION as int seconds), and PLAY_EVT_PLAY_END when the position
   reaches the duration: a fixed DURATION of 60 s, as the app sets none. A live stream reports only its begin. Events
   run on the main looper. */
package com.tencent.rtmp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

abstract class PlayClock {
    static final int DURATION = 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int duration = DURATION;
    private int position;
    private int generation;
    private boolean started;
    private boolean running;
    private boolean begun;
    private boolean live;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            int gen = generation;
            if (!begun) {
                begun = true;
                emit(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, message("play begin (no video is decoded)"));
                if (gen != generation || !running || live) return;
            } else {
                position = Math.min(position + 1, duration);
            }
            Bundle progress = message("play progress");
            progress.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, position);
            progress.putInt(TXLiveConstants.EVT_PLAY_DURATION, duration);
            emit(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, progress);
            if (gen != generation || !running) return;
            if (position >= duration) {
                stop();
                emit(TXLiveConstants.PLAY_EVT_PLAY_END, message("play end"));
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    abstract void emit(int event, Bundle param);

    private static Bundle message(String text) {
        Bundle bundle = new Bundle();
        bundle.putString(TXLiveConstants.EVT_MSG, text);
        return bundle;
    }

    int start(String url, boolean live, boolean autoPlay) {
        stop();
        if (url == null || url.isEmpty()) return -1;
        this.live = live;
        started = true;
        if (autoPlay) resume();
        return 0;
    }

    void pause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    void resume() {
        if (!started || running) return;
        running = true;
        handler.postDelayed(tick, begun ? 1000 : 0);
    }

    void seek(int seconds) {
        if (started && !live) position = Math.max(0, Math.min(seconds, duration));
    }

    void stop() {
        generation++;
        handler.removeCallbacks(tick);
        started = false;
        running = false;
        begun = false;
        position = 0;
    }

    boolean isPlaying() {
        return running;
    }
}
