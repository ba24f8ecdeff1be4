/*
 * Connects the fields of SearchAdminPermissionListActivity to views in its layout and clears them
 * again. The one-argument constructor searches from the window's decor view. The two-argument
 * constructor looks up each id under the given root, checks it against the field's type and
 * assigns it on the activity. unbind sets the same six fields to null and can run only once.
 */
package com.cynotor.app.permission.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.sidebar.HintSideBar;

public class SearchAdminPermissionListActivity_ViewBinding implements Unbinder {
  private SearchAdminPermissionListActivity target;

  @UiThread
  public SearchAdminPermissionListActivity_ViewBinding(SearchAdminPermissionListActivity target) {
    // The decor view is the window's root, so ids anywhere in the activity's content are found;
    // the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAdminPermissionListActivity_ViewBinding(SearchAdminPermissionListActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or has another
    // type, so the layout must contain all six ids.
    target.lySearch = Utils.findRequiredViewAsType(source, R.id.ly_search, "field 'lySearch'", RelativeLayout.class);
    target.hintSideBar = Utils.findRequiredViewAsType(source, R.id.hintSideBar, "field 'hintSideBar'", HintSideBar.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", TextView.class);
    target.llOrganizationChart = Utils.findRequiredViewAsType(source, R.id.ll_organization_chart, "field 'llOrganizationChart'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.etDepartmentName = Utils.findRequiredViewAsType(source, R.id.et_department_name, "field 'etDepartmentName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdminPermissionListActivity target = this.target;
    // target is cleared before the fields, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lySearch = null;
    target.hintSideBar = null;
    target.btnSearch = null;
    target.llOrganizationChart = null;
    target.mRecyclerView = null;
    target.etDepartmentName = null;
  }
}
