/* Stand-in for Alibaba's face-liveness SDK TimeoutMonitor (not served by any registry): counts a run's time down on the
   main looper, telling the seconds left each second, and reports DetectFailedType.TIMEOUT when the time is up. */
package com.alibaba.security.biometrics.build;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.security.biometrics.liveness.face.LivenessDetector;

public class TimeoutMonitor {
    public interface TimeoutListener {
        void onCountdown(int secondsLeft);

        void onError(int errorCode);

        void onDetectFailed(int detectFailedType, Bundle detailInfo);
    }

    private final long timeoutMs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TimeoutListener listener;
    private long startTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = timeoutMs - (System.currentTimeMillis() - startTime);
            if (left <= 0) {
                stop();
                if (listener != null) {
                    listener.onDetectFailed(LivenessDetector.DetectFailedType.TIMEOUT.getValue(), new Bundle());
                }
                return;
            }
            if (listener != null) listener.onCountdown((int) ((left + 999) / 1000));
            handler.postDelayed(this, Math.min(1000L, left));
        }
    };

    public TimeoutMonitor(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void setListener(TimeoutListener listener) {
        this.listener = listener;
    }

    public void start() {
        handler.removeCallbacks(tick);
        startTime = System.currentTimeMillis();
        handler.post(tick);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    public void reset() {
        stop();
        startTime = 0;
    }

    public boolean isTimeout() {
        return startTime > 0 && System.currentTimeMillis() - startTime >= timeoutMs;
    }
}
