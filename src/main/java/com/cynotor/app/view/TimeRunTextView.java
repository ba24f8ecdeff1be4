/*
 * Counts down a number of seconds inside a TextView and rewrites the text once a second. startTime
 * splits the seconds into hour, minute and second fields. A single-thread scheduled executor then
 * runs one task each second that decrements those fields in computeTime and hands the formatted
 * string to a Handler, which sets the text on the thread that created the view. When all three
 * fields are zero, the next tick calls stopTime, which shuts the executor down and reports
 * onTimeEnd. initTime tears down a running countdown without notifying the listener, and detaching
 * the view does the same and drops pending text updates.
 */
package com.cynotor.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@SuppressLint("AppCompatCustomView")
public class TimeRunTextView extends TextView {
    private long mHour;
    private long mMin;
    private long mSecond;
    private String mode = "2"; // 倒计时显示模式, 1:中文(01时50分45秒),2:数字显示(01:50:30)
    private TimerTask timerTask = null;
    private ScheduledExecutorService mService;
    private OnTimeViewListener timeViewListener;

    /**
     * 开始倒计时
     *
     * @param second 传递的是秒数
     */
    public void startTime(long second) {
        initTime();
        // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds. The first tick runs at
        // once, so the text starts at 01:02:04, one second below the input.
        mHour = (second / 3600);  // 小时
        mMin = (second % 3600) / 60; // 分钟
        mSecond = second % 60;  // 秒

        if (mService == null)
            mService = Executors.newScheduledThreadPool(1);
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The fields are never negative, so the sum is zero only when all three are;
                    // the tick after 00:00:00 is shown ends the countdown.
                    long totalTime = mHour + mMin + mSecond;
                    if (totalTime > 0)
                        computeTime();
                    else
                        stopTime();
                }
            };
        }
        // 每秒计算
        mService.scheduleAtFixedRate(timerTask, 0, 1000, TimeUnit.MILLISECONDS);
        // Reported on the calling thread right after scheduling, whereas onTimeEnd from an
        // automatic finish comes from the executor's thread.
        if (timeViewListener != null)
            timeViewListener.onTimeStart();
    }

    /**
     * 开始倒计时-指定格式
     *
     * @param second 传递的是秒数
     */
    public void startTime(long second, String mode) {
        initTime();
        // A null or empty mode keeps the current one, so a mode set earlier carries over to later
        // starts.
        if (!TextUtils.isEmpty(mode))
            this.mode = mode;
        startTime(second);
    }

    /**
     * 计算时间
     */
    private void computeTime() {
        // Borrows from the next larger unit: at 00:01:00 the seconds wrap to 59 and the minutes
        // drop, giving 00:00:59.
        if (mSecond == 0) {
            if (mMin == 0) {
                if(mHour == 0){
                    Log.e("mcy--","时间结束");
                }else {
                    mHour--;
                    mMin = 59;
                    mSecond = 59;
                }
            } else {
                mMin--;
                mSecond = 59;
            }
        } else {
            mSecond--;
        }
        String h = String.valueOf(mHour);
        if (mHour <= 9)
            h = "0" + mHour;
        String m = String.valueOf(mMin);
        if (mMin <= 9)
            m = "0" + mMin;
        String s = String.valueOf(mSecond);
        if (mSecond <= 9)
            s = "0" + mSecond;

        String timeStr = "";
        // Any mode other than "1" or "2" falls to the last branch, which uses the Chinese units
        // without zero padding, e.g. 1时2分4秒.
        if (mode.equals("1"))
            timeStr = h + "时" + m + "分" + s + "秒";
        else if (mode.equals("2"))
            timeStr = h + ":" + m + ":" + s;
        else
            timeStr = mHour + "时" + mMin + "分" + mSecond + "秒";

        Message msg = Message.obtain();
        msg.obj = timeStr;
        handler.sendMessage(msg);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String timeStr = (String) msg.obj;
            TimeRunTextView.this.setText(timeStr);
        }
    };

    /**
     * 停止倒计时
     */
    public void stopTime() {
        try {
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            if (mService != null) {
                mService.shutdown();
                mService = null;
            }
        } catch (Exception e) {
        }
        if (timeViewListener != null)
            timeViewListener.onTimeEnd();
    }

    /**
     * 取消当前的计时任务
     */
    public void initTime() {
        try {
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            if (mService != null) {
                mService.shutdown();
                mService = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        initTime();
        handler.removeCallbacksAndMessages(null);
    }

    public void setTimeViewListener(OnTimeViewListener timeViewListener) {
        this.timeViewListener = timeViewListener;
    }

    public interface OnTimeViewListener{
        public void onTimeStart();
        public void onTimeEnd();
    }

    public TimeRunTextView(Context context) {
        this(context, null);
    }

    public TimeRunTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
