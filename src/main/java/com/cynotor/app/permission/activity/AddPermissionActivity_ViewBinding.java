/*
 * Binds AddPermissionActivity's position text, role list and name text by view id from a root
 * view, and clears them on unbind. The one-argument constructor uses the activity window's decor
 * view as that root.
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

public class AddPermissionActivity_ViewBinding implements Unbinder {
  private AddPermissionActivity target;

  @UiThread
  public AddPermissionActivity_ViewBinding(AddPermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPermissionActivity_ViewBinding(AddPermissionActivity target, View source) {
    this.target = target;

    // A required lookup fails if the layout lacks the id or holds a view of another type.
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPermissionActivity target = this.target;
    // The target is nulled before the fields, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_position = null;
    target.recyclerview = null;
    target.tv_name = null;
  }
}
