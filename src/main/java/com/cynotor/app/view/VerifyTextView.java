/*
 * Turns a TextView into a verification-code button with a 60-second resend countdown.
 * onClickCheckListener starts a java.util.Timer whose task posts the current count to a Handler
 * each second and then decrements it. The Handler shows the count and disables clicks, and at zero
 * stopCountdown restores the label, re-enables clicks and discards the timer. Detaching the view
 * drops queued messages and stops the countdown.
 */
package com.cynotor.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("AppCompatCustomView")
public class VerifyTextView extends TextView {

    /**
     * Reset to 60 on each start, so the 10 set here and in stopCountdown is overwritten before any
     * tick reads it.
     */
    private int time = 10;
    private Timer timer;
    private TimerTask timerTask;


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    int second = msg.arg1;
                    // At 0 this briefly shows "0s" before stopCountdown replaces the label.
                    setText(second + "s后重新获取");
                    setClickable(false);
                    // At zero the countdown stops.
                    if (second <= 0) {
                        stopCountdown();
                        return;
                    }
                    setClickable(false);
                    break;
            }
        }
    };


    public VerifyTextView(Context context) {
        super(context);
        initView(context);
    }

    public VerifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VerifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
    }

    private void initTimer() {
        time = 60;
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new MyTimerTask();
        }
        // Call only when no countdown is running, because Timer rejects a task that was already
        // scheduled with IllegalStateException.
        timer.schedule(timerTask, 0, 1000);
    }

    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            Message msg = handler.obtainMessage();
            msg.what = 0;
            // The count is read before the decrement, so the first message carries 60 and the
            // sixty-first carries 0.
            msg.arg1 = time;
            time--;
            handler.sendMessage(msg);
        }
    }

    public void onClickCheckListener() {
        initTimer();
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        super.setOnClickListener(l);
    }

    // Restores the label and clickability, then cancels and clears the timer so the next start
    // creates fresh ones.
    private void stopCountdown() {
        setText("获取验证码");
        setClickable(true);
        time = 10;
        setClickable(true);
        if (timer != null)
            timer.cancel();
        if (timerTask != null)
            timerTask.cancel();
        timer = null;
        timerTask = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
        stopCountdown();
    }

}
