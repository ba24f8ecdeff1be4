/*
 * Click listener that throttles taps: a click more than timeInterval ms after the last accepted
 * one calls onSingleClick, and any sooner click calls onFastClick.
 */
package com.cynotor.app.view;

import android.os.SystemClock;
import android.view.View;

public abstract class CustomClickListener implements View.OnClickListener {
    //要求的双击的时间限制
    private long timeInterval = 1000;
    //上次有效点击的时间
    private long mLastClickTime;

    public CustomClickListener() {
    }

    public CustomClickListener(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    @Override
    public void onClick(View v) {
        long nowTime = SystemClock.elapsedRealtime();
        // Rejected clicks leave mLastClickTime unchanged. With the default 1000 and a click
        // accepted at 5000, clicks at 5800 and 6000 are fast, and a click at 6001 is accepted.
        if (nowTime - mLastClickTime > timeInterval) {
            onSingleClick();
            mLastClickTime = nowTime;
        } else {
            onFastClick();
        }
    }

    protected abstract void onFastClick();

    protected abstract void onSingleClick();
}
