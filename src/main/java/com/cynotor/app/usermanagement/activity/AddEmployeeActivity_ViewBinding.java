/*
 * Connects AddEmployeeActivity's fields to views in its layout and routes clicks on four views to
 * onViewClick. The constructor finds each view, stores it in the target's field and attaches
 * listeners. It keeps the clickable views in its own fields so that unbind can detach them later.
 * unbind clears every field and listener and may be called only once.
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

public class AddEmployeeActivity_ViewBinding implements Unbinder {
  private AddEmployeeActivity target;

  private View view2131689694;

  private View view2131689689;

  private View view2131690697;

  private View view2131690454;

  @UiThread
  public AddEmployeeActivity_ViewBinding(AddEmployeeActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEmployeeActivity_ViewBinding(final AddEmployeeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the layout lacks the id or the view has the wrong type, so a
    // layout change shows up when the screen opens.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etEmployeeName = Utils.findRequiredViewAsType(source, R.id.et_employee_name, "field 'etEmployeeName'", EditText.class);
    // tv_administrator is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_administrator, "field 'tvAdministrator' and method 'onViewClick'");
    target.tvAdministrator = Utils.castView(view, R.id.tv_administrator, "field 'tvAdministrator'", TextView.class);
    // Kept so unbind can remove the listener.
    view2131689694 = view;
    // A debouncing listener drops rapid repeat taps, so a double tap does not open a picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etPositionName = Utils.findRequiredViewAsType(source, R.id.et_position_name, "field 'etPositionName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_department, "field 'tvDepartment' and method 'onViewClick'");
    target.tvDepartment = Utils.castView(view, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    view2131689689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etEmployeeId = Utils.findRequiredViewAsType(source, R.id.et_employee_Id, "field 'etEmployeeId'", EditText.class);
    // Back and submit have click bindings only, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.txt_back, "method 'onViewClick'");
    view2131690697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice, "method 'onViewClick'");
    view2131690454 = view;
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
    AddEmployeeActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds its views.
    target.etPhoneNumber = null;
    target.etEmployeeName = null;
    target.tvAdministrator = null;
    target.etPositionName = null;
    target.etEmail = null;
    target.tvDepartment = null;
    target.etEmployeeId = null;

    // Listeners are removed so the views stop referencing the activity.
    view2131689694.setOnClickListener(null);
    view2131689694 = null;
    view2131689689.setOnClickListener(null);
    view2131689689 = null;
    view2131690697.setOnClickListener(null);
    view2131690697 = null;
    view2131690454.setOnClickListener(null);
    view2131690454 = null;
  }
}
