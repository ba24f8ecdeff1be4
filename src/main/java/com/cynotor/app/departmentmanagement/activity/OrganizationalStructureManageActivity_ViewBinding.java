/*
 * Connects OrganizationalStructureManageActivity's annotated fields and click handler to views
 * found in a root view. The update, delete and add-department views are each found once, cast to
 * TextView and stored in their fields. Each also gets a debounced listener that passes the clicked
 * view to onViewClick, which switches on its id; the back view gets only a listener. The two
 * RecyclerViews and the operation bar are assigned as fields. unbind nulls every field, detaches
 * the four listeners, and throws if called twice.
 */
package com.cynotor.app.departmentmanagement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class OrganizationalStructureManageActivity_ViewBinding implements Unbinder {
  private OrganizationalStructureManageActivity target;

  /**
   * References to the four clickable views, held only so unbind can remove their listeners.
   */
  private View view2131690697;
  private View view2131690004;
  private View view2131690006;
  private View view2131690007;

  @UiThread
  public OrganizationalStructureManageActivity_ViewBinding(OrganizationalStructureManageActivity target) {
    // The window's decor view serves as root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationalStructureManageActivity_ViewBinding(final OrganizationalStructureManageActivity target, View source) {
    this.target = target;

    View view;
    // 注解 BindView 与 OnClick 的绑定，内部类，监听事件
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onViewClick'");
    // One lookup serves both the field and the click source. A missing id therefore fails once,
    // with a message naming the field and the method.
    target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    view2131690006 = view;
    // Debouncing drops taps that arrive too close together, so one press starts one request or
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });

    // 注解 OnClick 的绑定，内部类，监听事件
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131690007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.hRecyclerView = Utils.findRequiredViewAsType(source, R.id.headRecyclerView, "field 'hRecyclerView'", RecyclerView.class);

    // 注解 OnClick 的绑定，内部类，监听事件
    view = Utils.findRequiredView(source, R.id.tv_add_department, "field 'tvAddDepartment' and method 'onViewClick'");
    target.tvAddDepartment = Utils.castView(view, R.id.tv_add_department, "field 'tvAddDepartment'", TextView.class);
    view2131690004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llOtherOperation = Utils.findRequiredViewAsType(source, R.id.ll_other_operation, "field 'llOtherOperation'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);

    // 注解 OnClick 的绑定，内部类，监听事件
    view = Utils.findRequiredView(source, R.id.txt_back, "method 'onViewClick'");
    view2131690697 = view;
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
    OrganizationalStructureManageActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpdate = null;
    target.tvDelete = null;
    target.hRecyclerView = null;
    target.tvAddDepartment = null;
    target.llOtherOperation = null;
    target.mRecyclerView = null;

    // The anonymous listeners capture the activity, so removing them keeps the views from
    // referencing it after unbind.
    view2131690006.setOnClickListener(null);
    view2131690006 = null;
    view2131690007.setOnClickListener(null);
    view2131690007 = null;
    view2131690004.setOnClickListener(null);
    view2131690004 = null;
    view2131690697.setOnClickListener(null);
    view2131690697 = null;
  }
}
