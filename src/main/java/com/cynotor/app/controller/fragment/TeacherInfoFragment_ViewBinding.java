/*
 * Binds the fragment's WebView field to the view with id tv_teacher_info when constructed, failing
 * if that view is absent. unbind clears the field so the fragment no longer holds the view.
 */
package com.cynotor.app.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class TeacherInfoFragment_ViewBinding implements Unbinder {
    private TeacherInfoFragment target;

    @UiThread
    public TeacherInfoFragment_ViewBinding(TeacherInfoFragment target, View source) {
        this.target = target;

        target.tvTeacherInfo = Utils.findRequiredViewAsType(source, R.id.tv_teacher_info, "field 'tvTeacherInfo'", WebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TeacherInfoFragment target = this.target;
        // A second unbind finds target already null and throws, because the first call cleared it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTeacherInfo = null;
    }
}
