/* Stand-in for Alibaba's face-liveness SDK Analytics (not served by any registry): there is no analytics service here;
   events and errors are written to the log only. */
package com.alibaba.security.biometrics.build;

import android.os.Bundle;
import android.util.Log;

public class Analytics {
    private static final String TAG = "FaceAnalytics";
    private static final Analytics INSTANCE = new Analytics();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public void record(String eventId, Bundle data) {
        Log.d(TAG, eventId + " " + data);
    }

    public void recordError(Throwable t) {
        Log.e(TAG, "error", t);
    }

    public void recordException(Throwable t) {
        Log.e(TAG, "exception", t);
    }

    public void reportException(Throwable t) {
        Log.e(TAG, "exception", t);
    }
}
