/*
 * Tracks whether any activity of the app is visible by counting started activities: the count
 * rises in onActivityStarted and falls in onActivityStopped, and a log line marks each move from 0
 * to 1 and back to 0.
 */
package com.cynotor.app.callback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.cynotor.app.utils.LogUtils;

/**
 * Counts the started activities and logs when the app moves to the foreground or the background.
 */
public class MyLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "MyLifecycleHandler";
    private int started;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Example: A starts (0 to 1, foreground logged), then A opens B; B starts (1 to 2) before
        // A stops (2 to 1), so nothing is logged until B stops too (1 to 0, background logged).
        if (started++ == 0) {
            LogUtils.d(TAG, "foreground: " + activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) {
            LogUtils.d(TAG, "background: " + activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
