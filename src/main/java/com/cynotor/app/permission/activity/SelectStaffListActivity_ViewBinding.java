/*
 * Connects SelectStaffListActivity's side bar, list and search field to views in its layout and
 * clears them again. The single-argument constructor uses the window's decor view as the root.
 * Each lookup throws an exception naming the field if the id is missing or has another type.
 * unbind sets the three fields to null and throws if it is called a second time.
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
import com.cynotor.app.view.sidebar.HintSideBar;

public class SelectStaffListActivity_ViewBinding implements Unbinder {
  private SelectStaffListActivity target;

  @UiThread
  public SelectStaffListActivity_ViewBinding(SelectStaffListActivity target) {
    // Uses the decor view so that the ids are looked up across the whole window; the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectStaffListActivity_ViewBinding(SelectStaffListActivity target, View source) {
    this.target = target;

    target.hintSideBar = Utils.findRequiredViewAsType(source, R.id.hintSideBar, "field 'hintSideBar'", HintSideBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.etDepartmentName = Utils.findRequiredViewAsType(source, R.id.et_department_name, "field 'etDepartmentName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectStaffListActivity target = this.target;
    // target is cleared before the fields, so any later call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hintSideBar = null;
    target.mRecyclerView = null;
    target.etDepartmentName = null;
  }
}
