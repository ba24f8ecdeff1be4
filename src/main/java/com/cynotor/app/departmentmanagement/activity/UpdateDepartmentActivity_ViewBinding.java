/*
 * Connects UpdateDepartmentActivity to its layout. The constructor copies the department-name
 * EditText into the activity's field and sends clicks on tv_notice to the activity's onViewClick.
 * unbind undoes both, and it may run only once.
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

public class UpdateDepartmentActivity_ViewBinding implements Unbinder {
  private UpdateDepartmentActivity target;

  private View view2131690454;

  @UiThread
  public UpdateDepartmentActivity_ViewBinding(UpdateDepartmentActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateDepartmentActivity_ViewBinding(final UpdateDepartmentActivity target, View source) {
    this.target = target;

    View view;
    target.etDepartmentName = Utils.findRequiredViewAsType(source, R.id.et_department_name, "field 'etDepartmentName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_notice, "method 'onViewClick'");
    view2131690454 = view;
    // A debouncing listener drops a click that follows another too quickly.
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
    UpdateDepartmentActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDepartmentName = null;

    view2131690454.setOnClickListener(null);
    view2131690454 = null;
  }
}
