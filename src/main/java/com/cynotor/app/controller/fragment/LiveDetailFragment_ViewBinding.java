/*
 * Fills the three TextView fields of LiveDetailFragment with views looked up by id in the given
 * root view, and sets them back to null on unbind. A view that is missing or has the wrong type
 * makes the lookup throw while binding.
 */
package com.cynotor.app.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class LiveDetailFragment_ViewBinding implements Unbinder {
  private LiveDetailFragment target;

  @UiThread
  public LiveDetailFragment_ViewBinding(LiveDetailFragment target, View source) {
    this.target = target;

    target.tvCourseDetail = Utils.findRequiredViewAsType(source, R.id.tv_course_detail, "field 'tvCourseDetail'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDetailFragment target = this.target;
    // Because target is set to null on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseDetail = null;
    target.tvTime = null;
    target.tvCourseTitle = null;
  }
}
