/*
 * Wires AddDepartmentActivity's annotated members to views. It finds the name field in the given
 * root view and assigns it, then attaches a debounced listener on the submit view that calls
 * onViewClick. unbind reverses both and may run once.
 */
package com.cynotor.app.departmentmanagement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class AddDepartmentActivity_ViewBinding implements Unbinder {
  private AddDepartmentActivity target;

  private View view2131690454;

  /**
   *  目标activity
   * @param target
   */
  @UiThread
  public AddDepartmentActivity_ViewBinding(AddDepartmentActivity target) {
    // target： 目标activity， source：源头，整个窗口的view
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDepartmentActivity_ViewBinding(final AddDepartmentActivity target, View source) {
    this.target = target;

    View view;
    // 注解 BindView 的绑定
    target.etDepartmentName = Utils.findRequiredViewAsType(source, R.id.et_department_name, "field 'etDepartmentName'", EditText.class);

    // 注解 OnClick 的绑定，内部类，监听事件
    view = Utils.findRequiredView(source, R.id.tv_notice, "method 'onViewClick'");
    // Stored only so unbind can detach the listener later.
    view2131690454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDepartmentActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDepartmentName = null;

    view2131690454.setOnClickListener(null);
    view2131690454 = null;
  }
}
