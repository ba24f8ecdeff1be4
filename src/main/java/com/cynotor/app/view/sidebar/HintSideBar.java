package com.cynotor.app.view.sidebar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A {@link SideBar} at the right edge together with a large hint that shows the chosen letter in
 * the middle of this view while the finger is on the bar. Meant to lie over the list it indexes;
 * touches elsewhere pass through to the list.
 */
public class HintSideBar extends FrameLayout {

    private final SideBar mSideBar;
    private final TextView mHint;
    private SideBar.OnChooseLetterChangedListener mListener;

    public HintSideBar(Context context) {
        this(context, null);
    }

    public HintSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mSideBar = new SideBar(context);
        mSideBar.setOnChooseLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s) {
                mHint.setText(s);
                mHint.setVisibility(View.VISIBLE);
                if (mListener != null) mListener.onChooseLetter(s);
            }

            @Override
            public void onNoChooseLetter() {
                mHint.setVisibility(View.GONE);
                if (mListener != null) mListener.onNoChooseLetter();
            }
        });
        addView(mSideBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        mHint = new TextView(context);
        mHint.setGravity(Gravity.CENTER);
        mHint.setTextColor(Color.WHITE);
        mHint.setTextSize(32);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x99000000);
        bg.setCornerRadius(8 * density);
        mHint.setBackground(bg);
        mHint.setVisibility(View.GONE);
        int size = (int) (72 * density);
        addView(mHint, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setOnChooseLetterChangedListener(SideBar.OnChooseLetterChangedListener listener) {
        mListener = listener;
    }
}
