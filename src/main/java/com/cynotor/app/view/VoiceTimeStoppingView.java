/*
 * Inflates the voice_time_stopping layout into itself as its only content and adds no behaviour of
 * its own.
 */
package com.cynotor.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.cynotor.app.R;

public class VoiceTimeStoppingView extends RelativeLayout {
    public VoiceTimeStoppingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.voice_time_stopping, this);
    }
}
