/*
 * Binds the activity's web view and pay button fields to views found under a root view, and nulls
 * them again on unbind so the activity no longer holds those views.
 */
package com.cynotor.app.play.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.progresswebview.MyProgressWebView;

public class PreferredCourseDetailWebviewActivity_ViewBinding implements Unbinder {
    private PreferredCourseDetailWebviewActivity target;

    @UiThread
    public PreferredCourseDetailWebviewActivity_ViewBinding(PreferredCourseDetailWebviewActivity target) {
        // The activity-only form searches the whole window, using its decor view as the root for
        // both lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PreferredCourseDetailWebviewActivity_ViewBinding(PreferredCourseDetailWebviewActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", MyProgressWebView.class);
        target.bt_pay = Utils.findRequiredViewAsType(source, R.id.bt_pay, "field 'bt_pay'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreferredCourseDetailWebviewActivity target = this.target;
        // A second call to unbind throws, because the first call already dropped the target
        // reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.bt_pay = null;
    }
}
