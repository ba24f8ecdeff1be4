/*
 * Builds in code a horizontal, half-transparent bar whose play button, seek bar and page button
 * send user taps to one ControlListener, while the owner drives what it shows through
 * setPlayState, setProgress and setPageType. Times are whole seconds throughout: the seek bar's
 * progress and max are seconds, and the labels pass seconds times 1000 to TCUtils.duration. During
 * a drag, mTracking makes setProgress ignore playback updates so the thumb is not pulled back, and
 * the seek is reported once on release. Each listener call checks for a null listener, so the bar
 * works before one is set.
 */
package com.cynotor.app.play.videoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cynotor.app.play.videoplayer.util.TCUtils;

/**
 * The control bar of {@link SuperVideoPlayer}: play/pause, elapsed time, a progress bar the user
 * can drag, total time and the full-screen toggle.
 */
public class MediaController extends LinearLayout {

    /**
     * EXPAND: the player fills the (landscape) screen; SHRINK: the player sits in its place on the
     * portrait page.
     */
    public enum PageType {
        EXPAND, SHRINK
    }

    /**
     * Callbacks for the three controls; onSeekTo receives the seek bar's progress, which is in
     * seconds.
     */
    interface ControlListener {
        void onPlayTurn();

        void onPageTurn();

        void onSeekTo(int second);
    }

    private final ImageView mPlayButton;
    private final TextView mTimeView;
    private final SeekBar mSeekBar;
    private final TextView mDurationView;
    private final TextView mPageButton;
    private ControlListener mListener;
    /**
     * True from the start to the end of a drag on the seek bar; while set, setProgress returns at
     * once.
     */
    private boolean mTracking;

    public MediaController(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // ARGB colour: black at half alpha, so the picture shows through the bar.
        setBackgroundColor(0x80000000);
        int pad = dp(8);
        // Padding on the right only; the play button carries its own padding on the left.
        setPadding(0, 0, pad, 0);

        mPlayButton = new ImageView(context);
        mPlayButton.setPadding(pad, pad, pad, pad);
        mPlayButton.setImageResource(android.R.drawable.ic_media_play);
        mPlayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onPlayTurn();
            }
        });
        addView(mPlayButton, new LayoutParams(dp(40), dp(40)));

        mTimeView = timeText(context);
        addView(mTimeView);

        mSeekBar = new SeekBar(context);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags update the label here; setProgress moves the bar with fromUser false
                // and writes the label itself.
                if (fromUser) mTimeView.setText(TCUtils.duration(progress * 1000L));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mTracking = false;
                // The seek goes out once, on release, with the final position in seconds, not on
                // each step of the drag.
                if (mListener != null) mListener.onSeekTo(seekBar.getProgress());
            }
        });
        // Width 0 with weight 1 gives the seek bar all the room the other views leave.
        addView(mSeekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        mDurationView = timeText(context);
        addView(mDurationView);

        mPageButton = new TextView(context);
        mPageButton.setTextColor(Color.WHITE);
        mPageButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mPageButton.setPadding(pad, pad, 0, pad);
        mPageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) mListener.onPageTurn();
            }
        });
        addView(mPageButton);

        // Start in the SHRINK state with the bar and both time labels at zero.
        setPageType(PageType.SHRINK);
        setProgress(0, 0);
    }

    private TextView timeText(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setPadding(dp(4), 0, dp(4), 0);
        return view;
    }

    private int dp(int dp) {
        // Converts dp to pixels rounded to the nearest whole pixel, e.g. 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5.0, cast to 5.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    void setControlListener(ControlListener listener) {
        mListener = listener;
    }

    void setPlayState(boolean playing) {
        // The icon shows the action a tap asks for: pause while playing, play otherwise.
        mPlayButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /**
     * @param second   played time in seconds
     * @param duration length of the video in seconds
     */
    void setProgress(int second, int duration) {
        // Ignored during a drag, so the bar and labels keep the user's position; the first update
        // after release sets them again.
        if (mTracking) return;
        // A negative duration is clamped to 0 so the bar gets a valid max; SeekBar then keeps the
        // progress within 0..max.
        mSeekBar.setMax(Math.max(0, duration));
        mSeekBar.setProgress(second);
        mTimeView.setText(TCUtils.duration(second * 1000L));
        mDurationView.setText(TCUtils.duration(duration * 1000L));
    }

    void setPageType(PageType type) {
        // Under EXPAND the label offers leaving full screen, otherwise entering it.
        mPageButton.setText(type == PageType.EXPAND ? "退出全屏" : "全屏");
    }
}
