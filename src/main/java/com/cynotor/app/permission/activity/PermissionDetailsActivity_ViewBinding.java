/*
 * Binds the views of PermissionDetailsActivity by id and wires the cancel text to its
 * onViewClicked handler. It keeps the cancel view so that unbind can clear its listener as well as
 * the fields. Lookups fail at once if a required view is missing or has the wrong type, and unbind
 * may run only once.
 */
package com.cynotor.app.permission.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class PermissionDetailsActivity_ViewBinding implements Unbinder {
  private PermissionDetailsActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View tvCancelView;

  @UiThread
  public PermissionDetailsActivity_ViewBinding(PermissionDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionDetailsActivity_ViewBinding(final PermissionDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, so its message names both.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener drops rapid repeat taps before forwarding them to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvManagement = Utils.findRequiredViewAsType(source, R.id.tv_management, "field 'tvManagement'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionDetailsActivity target = this.target;
    // A second unbind throws, because target is cleared just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvManagement = null;
    target.tvPosition = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvTime = null;

    // Removes the listener so the view no longer holds a reference to the activity.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
