/*
 * Generated ButterKnife binder for SearchStaffListActivity. The constructor finds each required
 * view by id, stores it in the activity's fields, and wires a debounced click on the
 * organization-chart row to onViewClick; unbind clears those fields and the listener.
 */
package com.cynotor.app.usermanagement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.sidebar.HintSideBar;

public class SearchStaffListActivity_ViewBinding implements Unbinder {
  private SearchStaffListActivity target;

  private View llOrganizationChartView;

  @UiThread
  public SearchStaffListActivity_ViewBinding(SearchStaffListActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchStaffListActivity_ViewBinding(final SearchStaffListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws at bind time if the id is missing or has the wrong type,
    // instead of leaving a null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_organization_chart, "field 'llOrganizationChart' and method 'onViewClick'");
    target.llOrganizationChart = Utils.castView(view, R.id.ll_organization_chart, "field 'llOrganizationChart'", LinearLayout.class);
    // Kept so unbind can detach the listener later.
    llOrganizationChartView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the next frame, so a double
    // tap opens the chart only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
    target.hintSideBar = Utils.findRequiredViewAsType(source, R.id.hintSideBar, "field 'hintSideBar'", HintSideBar.class);
    target.etDepartmentName = Utils.findRequiredViewAsType(source, R.id.et_department_name, "field 'etDepartmentName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchStaffListActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.btnSearch = null;
    target.llOrganizationChart = null;
    target.hintSideBar = null;
    target.etDepartmentName = null;

    // Removing the listener releases its reference to the activity.
    llOrganizationChartView.setOnClickListener(null);
    llOrganizationChartView = null;
  }
}
