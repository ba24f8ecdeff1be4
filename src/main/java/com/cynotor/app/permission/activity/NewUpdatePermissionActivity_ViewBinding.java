/*
 * Binds the views of NewUpdatePermissionActivity by id and clears them again on unbind. The
 * one-argument constructor looks views up under the window's decor view, and each lookup fails at
 * once if a required view is missing or has the wrong type. Unbinding is allowed only once.
 */
package com.cynotor.app.permission.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class NewUpdatePermissionActivity_ViewBinding implements Unbinder {
  private NewUpdatePermissionActivity target;

  @UiThread
  public NewUpdatePermissionActivity_ViewBinding(NewUpdatePermissionActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUpdatePermissionActivity_ViewBinding(NewUpdatePermissionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is absent or not of the
    // given class.
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSelectPermission = Utils.findRequiredViewAsType(source, R.id.tv_select_perssion, "field 'tvSelectPermission'", TextView.class);
    target.recyclerViewone = Utils.findRequiredViewAsType(source, R.id.recyclerViewone, "field 'recyclerViewone'", RecyclerView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUpdatePermissionActivity target = this.target;
    // A second unbind throws, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity's views be released.
    target.tvPosition = null;
    target.tvName = null;
    target.tvSelectPermission = null;
    target.recyclerViewone = null;
    target.recyclerview = null;
  }
}
