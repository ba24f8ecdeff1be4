/*
 * Binds the single RecyclerView of AllCourseClassifyActivity from a root view, by default the
 * activity's decor view, and clears it again on unbind.
 */
package com.cynotor.app.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class AllCourseClassifyActivity_ViewBinding implements Unbinder {
  private AllCourseClassifyActivity target;

  @UiThread
  public AllCourseClassifyActivity_ViewBinding(AllCourseClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllCourseClassifyActivity_ViewBinding(AllCourseClassifyActivity target, View source) {
    this.target = target;

    // Throws if recyclerView is missing or is not a RecyclerView.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCourseClassifyActivity target = this.target;
    // The target is nulled on the first unbind, so a repeat call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
