package com.cynotor.app.utils;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class ScreenUtils {

    /**
     * Dims (alpha below 1) or restores (1) the activity's window behind a popup.
     */
    public static void backgroundAlpha(float bgAlpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Restores the window's full opacity when the popup closes.
     */
    public static class PoponDismissListener implements PopupWindow.OnDismissListener {
        private final Activity activity;

        public PoponDismissListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onDismiss() {
            backgroundAlpha(1f, activity);
        }
    }
}
