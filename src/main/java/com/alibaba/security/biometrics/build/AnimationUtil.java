/*
 * Static helpers for view animations. fadeAnimation runs an alpha fade with a caller-supplied
 * listener, and showWithFade builds on it to fade a view in and leave it visible and fully opaque.
 * The frame helpers start or stop an AnimationDrawable set as an ImageView's drawable, and ignore
 * any other view.
 */
package com.alibaba.security.biometrics.build;

import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

public class AnimationUtil {

    public static void fadeAnimation(final View view, float from, float to, int duration,
                                     final Animation.AnimationListener onAnimationEndListener) {
        final AlphaAnimation alphaAnimation = new AlphaAnimation(from, to);
        // Fill before and after apply the start alpha until the fade begins and hold the end alpha
        // after it finishes, so the view does not snap back to its own opacity.
        alphaAnimation.setFillBefore(true);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setAnimationListener(onAnimationEndListener);
        view.startAnimation(alphaAnimation);
    }

    public static void showWithFade(final View view, int duration) {
        // Any error is printed and swallowed, so a failure leaves the view's visibility wherever
        // setup stopped.
        try {
            if (view == null) {
                return;
            }
            // Below Honeycomb the view is only made visible, with no fade.
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.HONEYCOMB) {
                Animation.AnimationListener onAnimationEndListener = new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Sets the real alpha to 1 and clears the finished animation, so the view
                        // stays opaque without relying on the animation's filled end state.
                        view.setVisibility(View.VISIBLE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            view.setAlpha(1);
                        }
                        view.clearAnimation();
                    }
                };
                fadeAnimation(view, 0, 1, duration, onAnimationEndListener);
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        } catch (Throwable throwErr) {
            throwErr.printStackTrace();
        }
    }

    public static void startFrameAnimation(ImageView imgView) {
        // A null view, a missing drawable or a drawable that is not an AnimationDrawable is
        // silently ignored. stopFrameAnimation uses the same guard.
        if (imgView == null || imgView.getDrawable() == null
                || !(imgView.getDrawable() instanceof AnimationDrawable)) {
            return;
        }
        AnimationDrawable frameAnim = (AnimationDrawable) imgView.getDrawable();
        frameAnim.start();
    }

    public static void stopFrameAnimation(ImageView imgView) {
        if (imgView == null || imgView.getDrawable() == null
                || !(imgView.getDrawable() instanceof AnimationDrawable)) {
            return;
        }
        AnimationDrawable frameAnim = (AnimationDrawable) imgView.getDrawable();
        frameAnim.stop();
    }

}
