/*
 * Modal loading dialog with a spinning image and an optional message. The constructor builds the
 * dialog and starts the rotation, and show restarts the rotation before displaying.
 */
package com.cynotor.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynotor.app.R;

public class MyLoadProgressDialog {
    private Dialog mDialog;
    private Animation rotateAnimation;

    public MyLoadProgressDialog(Context context) {
        this(context, "");
    }

    private ImageView loadingImage;


    public MyLoadProgressDialog(Context context, String message) {
        View v = LayoutInflater.from(context).inflate(R.layout.progress_view, null);
        TextView progressMessage = (TextView) v.findViewById(R.id.progress_message);
        progressMessage.setText(message);
        // A null or empty message hides the text view, so only the spinner shows.
        if (message == null || message.equals("")) {
            progressMessage.setVisibility(View.GONE);
        }

        loadingImage = (ImageView) v.findViewById(R.id.progress_view);
        rotateAnimation = AnimationUtils.loadAnimation(
                context, R.anim.rotate_anim);

        mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.setContentView(v);
        // Outside taps do not close it unless setCanceledOnTouchOutside changes this.
        mDialog.setCanceledOnTouchOutside(false);
        loadingImage.startAnimation(rotateAnimation);
        mDialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Returns false for every key, back included, so keys fall through to the dialog's
                // default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                return false;
            }
        });
    }

    public void dismiss() {
        if (mDialog != null) {
            // Dismisses only when showing, so a second call does nothing.
            if (mDialog.isShowing()) mDialog.dismiss();
        }
    }

    public boolean isNotShow() {
        // Reports false, not true, when no dialog exists.
        if (mDialog != null) return !mDialog.isShowing();
        else return false;
    }

    public boolean isShow() {
        return mDialog.isShowing();
    }


    public void setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
    }

    public void show() {
        // Restarted on every show so the image spins each time it appears.
        loadingImage.startAnimation(rotateAnimation);
        mDialog.show();

    }
}
