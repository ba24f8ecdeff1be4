/*
 * Connects five of AdminListActivity's fields to views in its layout. It sets no click listeners;
 * the confirm listener is attached in the activity's own code. unbind nulls the fields and throws
 * if called again.
 */
package com.cynotor.app.usermanagement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.sidebar.HintSideBar;

public class AdminListActivity_ViewBinding implements Unbinder {
  private AdminListActivity target;

  @UiThread
  public AdminListActivity_ViewBinding(AdminListActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminListActivity_ViewBinding(AdminListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view type differs.
    target.llOrganizationChart = Utils.findRequiredViewAsType(source, R.id.ll_organization_chart, "field 'llOrganizationChart'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.lySearch = Utils.findRequiredViewAsType(source, R.id.ly_search, "field 'lySearch'", RelativeLayout.class);
    target.etDepartmentName = Utils.findRequiredViewAsType(source, R.id.et_department_name, "field 'etDepartmentName'", EditText.class);
    target.hintSideBar = Utils.findRequiredViewAsType(source, R.id.hintSideBar, "field 'hintSideBar'", HintSideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind fail at the check above.
    this.target = null;

    target.llOrganizationChart = null;
    target.mRecyclerView = null;
    target.lySearch = null;
    target.etDepartmentName = null;
    target.hintSideBar = null;
  }
}
