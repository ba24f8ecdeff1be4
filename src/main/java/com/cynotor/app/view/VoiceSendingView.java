/*
 * Inflates a microphone layout into itself and drives the frame animation set as the microphone's
 * background: showRecording starts it, while showCancel and release both stop it.
 */
package com.cynotor.app.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cynotor.app.R;

public class VoiceSendingView extends RelativeLayout {
    private AnimationDrawable frameAnimation ;

    public VoiceSendingView(Context context, AttributeSet attrs){
        super(context, attrs) ;
        LayoutInflater.from(context).inflate(R.layout.voice_sending, this) ;
        ImageView microphone = (ImageView) findViewById(R.id.ic_microphone) ;
        microphone.setBackgroundResource(R.drawable.animation_voice);

        // The cast holds only while animation_voice is an animation-list drawable; otherwise
        // construction fails with ClassCastException.
        frameAnimation = (AnimationDrawable) microphone.getBackground() ;
    }

    public void release(){
        frameAnimation.stop();
    }

    public void showCancel(){
        frameAnimation.stop();
    }

    public void showRecording(){
        frameAnimation.start();
    }
}
