/*
 * Binds and releases AddWorkFunctionActivity's recyclerview field. The one-argument constructor
 * searches from the window's decor view. The two-argument constructor finds R.id.recyclerView in
 * the given view and fails if it is absent or not a RecyclerView. unbind nulls the field and
 * throws on a second call.
 */
package com.cynotor.app.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class AddWorkFunctionActivity_ViewBinding implements Unbinder {
  private AddWorkFunctionActivity target;

  @UiThread
  public AddWorkFunctionActivity_ViewBinding(AddWorkFunctionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWorkFunctionActivity_ViewBinding(AddWorkFunctionActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWorkFunctionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
