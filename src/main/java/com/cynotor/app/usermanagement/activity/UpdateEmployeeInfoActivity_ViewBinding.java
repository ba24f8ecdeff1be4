/*
 * Finds the views of UpdateEmployeeInfoActivity and installs its click handling. The department
 * and administrator views are stored in fields and routed to onViewClick, the back and submit
 * views are only routed, and the five edit fields are only stored. The four clickable views are
 * kept here so unbind can detach their listeners. unbind clears the activity's fields and those
 * listeners, and may run only once.
 */
package com.cynotor.app.usermanagement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class UpdateEmployeeInfoActivity_ViewBinding implements Unbinder {
  private UpdateEmployeeInfoActivity target;

  /**
   * Kept only so unbind can remove the listeners; the back and submit views have no field on the
   * activity.
   */
  private View tvDepartmentView;

  private View tvAdministratorView;

  private View txtBackView;

  private View tvNoticeView;

  @UiThread
  public UpdateEmployeeInfoActivity_ViewBinding(UpdateEmployeeInfoActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateEmployeeInfoActivity_ViewBinding(final UpdateEmployeeInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView then checks the type, so a missing
    // or mistyped view fails at binding time.
    view = Utils.findRequiredView(source, R.id.tv_department, "field 'tvDepartment' and method 'onViewClick'");
    target.tvDepartment = Utils.castView(view, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    tvDepartmentView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession after one is handled,
    // so a fast double tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_administrator, "field 'tvAdministrator' and method 'onViewClick'");
    target.tvAdministrator = Utils.castView(view, R.id.tv_administrator, "field 'tvAdministrator'", TextView.class);
    tvAdministratorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.etEmployeeId = Utils.findRequiredViewAsType(source, R.id.et_employee_Id, "field 'etEmployeeId'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etEmployeeName = Utils.findRequiredViewAsType(source, R.id.et_employee_name, "field 'etEmployeeName'", EditText.class);
    target.etPositionName = Utils.findRequiredViewAsType(source, R.id.et_position_name, "field 'etPositionName'", EditText.class);
    // The back and submit views only route clicks; onViewClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.txt_back, "method 'onViewClick'");
    txtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice, "method 'onViewClick'");
    tvNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateEmployeeInfoActivity target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepartment = null;
    target.tvAdministrator = null;
    target.etEmployeeId = null;
    target.etPhoneNumber = null;
    target.etEmail = null;
    target.etEmployeeName = null;
    target.etPositionName = null;

    // Removing the listeners drops the anonymous handlers, which hold a reference to the activity.
    tvDepartmentView.setOnClickListener(null);
    tvDepartmentView = null;
    tvAdministratorView.setOnClickListener(null);
    tvAdministratorView = null;
    txtBackView.setOnClickListener(null);
    txtBackView = null;
    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;
  }
}
