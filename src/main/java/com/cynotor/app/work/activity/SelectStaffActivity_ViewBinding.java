/*
 * Binds SelectStaffActivity's two choice rows, ll_to_organization_chart and ll_to_group, to its
 * onViewClick, and clears them in unbind. Both rows share one handler, which tells them apart by
 * the id of the view passed in. No fields are set on the activity, only listeners.
 */
package com.cynotor.app.work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class SelectStaffActivity_ViewBinding implements Unbinder {
  private SelectStaffActivity target;

  private View llToOrganizationChartView;

  private View llToGroupView;

  @UiThread
  public SelectStaffActivity_ViewBinding(SelectStaffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectStaffActivity_ViewBinding(final SelectStaffActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_to_organization_chart, "method 'onViewClick'");
    llToOrganizationChartView = view;
    // Debounced, so a quick double tap does not start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_group, "method 'onViewClick'");
    llToGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectStaffActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both listeners are removed so that neither row keeps the activity reachable.
    llToOrganizationChartView.setOnClickListener(null);
    llToOrganizationChartView = null;
    llToGroupView.setOnClickListener(null);
    llToGroupView = null;
  }
}
