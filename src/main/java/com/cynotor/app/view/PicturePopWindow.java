/*
 * Bottom popup for choosing between camera, album and cancel. show dims the activity through
 * ScreenUtils, builds the popup on first use and reuses it after, then anchors it to the bottom of
 * the content view. A tap on any option reports camera or album to the listener and closes the
 * popup.
 */
package com.cynotor.app.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynotor.app.R;
import com.cynotor.app.utils.ScreenUtils;

public class PicturePopWindow {
    private PopupWindow headPopupWindow = null;
    private Activity activity;
    private PicturePopWindow.OpenCameraListener openCameraListener;

    public PicturePopWindow(Activity activity, PicturePopWindow.OpenCameraListener openCameraListener) {
        this.activity = activity;
        this.openCameraListener = openCameraListener;
    }

    public void show() {
        ScreenUtils.backgroundAlpha(0.5f, activity);
        // Built once per instance; later calls show the same popup again.
        if (headPopupWindow == null) {
            View headMenuView = LayoutInflater.from(activity).inflate(R.layout.dialog_camera, null);
            headPopupWindow = new PopupWindow(headMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // An empty background together with outside touchable and focusable lets outside taps
            // and the back key close the popup.
            headPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            headPopupWindow.setOutsideTouchable(true);
            headPopupWindow.setTouchable(true);
            headPopupWindow.setFocusable(true);
            headPopupWindow.update();
            headMenuView.setFocusableInTouchMode(true);
            // Dismiss handling goes to ScreenUtils.PoponDismissListener, built with the same
            // activity that show dimmed.
            headPopupWindow.setOnDismissListener(new ScreenUtils.PoponDismissListener(activity));
            TextView tvTakePicture = (TextView) headMenuView.findViewById(R.id.tv_take_picture);
            TextView tvAlbum = (TextView) headMenuView.findViewById(R.id.tv_album);
            TextView tvCancel = (TextView) headMenuView.findViewById(R.id.tv_cancel);
            tvTakePicture.setOnClickListener(new HeadPopOnClickListener());
            tvAlbum.setOnClickListener(new HeadPopOnClickListener());
            tvCancel.setOnClickListener(new HeadPopOnClickListener());

        }

            headPopupWindow.showAtLocation((View) activity.getWindow().getDecorView().findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
            headPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    /**
     * The id is ignored; this behaves exactly like show().
     */
    public void show(int otherId) {
          this.show();
    }
    public interface OpenCameraListener{
        void openCamera();
        void openAlbum();
    }
    private class HeadPopOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Cancel falls to default, and every option then closes the popup.
            switch (v.getId()) {
                case R.id.tv_take_picture:
                    // A null listener only skips the callback; the popup still closes.
                    if (openCameraListener != null) openCameraListener.openCamera();
                    break;
                case R.id.tv_album:
                    if (openCameraListener != null) openCameraListener.openAlbum();
                    break;
                default:
                    break;
            }
            headPopupWindow.dismiss();

        }
    }
}
