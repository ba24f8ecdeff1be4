/*
 * Binds the views of StaffInformationActivity to its fields and sends clicks on the delete button,
 * the hide button, the back text and the notice text to its onViewClick method. Each lookup runs
 * against the source view and fails at once if a required view is missing or has the wrong type.
 * The four clicked views are kept in fields so unbind can detach their listeners. unbind also
 * clears every field it set on the activity and may run only once.
 */
package com.cynotor.app.usermanagement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class StaffInformationActivity_ViewBinding implements Unbinder {
  private StaffInformationActivity target;

  private View btnDeleteView;
  private View btnHideView;
  private View txtBackView;
  private View tvNoticeView;

  /**
   * Searches the window's decor view, which covers the whole activity layout.
   */
  @UiThread
  public StaffInformationActivity_ViewBinding(StaffInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffInformationActivity_ViewBinding(final StaffInformationActivity target, View source) {
    this.target = target;

    View view;
    target.tvEmployeeName = Utils.findRequiredViewAsType(source, R.id.tv_employee_name, "field 'tvEmployeeName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvEmployeeId = Utils.findRequiredViewAsType(source, R.id.tv_employee_Id, "field 'tvEmployeeId'", TextView.class);
    target.tvPositionName = Utils.findRequiredViewAsType(source, R.id.tv_position_name, "field 'tvPositionName'", TextView.class);
    // The delete field is declared as a TextView in the activity, so the found view is cast to
    // that type.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    btnDeleteView = view;
    // Each debouncing listener drops repeat clicks that arrive before the previous one is handled,
    // then passes the view on so onViewClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_hide, "field 'btnHide' and method 'onViewClick'");
    target.btnHide = Utils.castView(view, R.id.btn_hide, "field 'btnHide'", Button.class);
    btnHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvAdministrator = Utils.findRequiredViewAsType(source, R.id.tv_administrator, "field 'tvAdministrator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_back, "method 'onViewClick'");
    txtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The activity replaces this listener on the notice view once a fetched employee turns out to
    // be deletable.
    view = Utils.findRequiredView(source, R.id.tv_notice, "method 'onViewClick'");
    tvNoticeView = view;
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
    StaffInformationActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmployeeName = null;
    target.tvPhoneNumber = null;
    target.tvEmployeeId = null;
    target.tvPositionName = null;
    target.btnDelete = null;
    target.tvDepartment = null;
    target.btnHide = null;
    target.tvEmail = null;
    target.tvAdministrator = null;

    // Listeners are removed through the kept views, because the back and notice views are not set
    // on any activity field here.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnHideView.setOnClickListener(null);
    btnHideView = null;
    txtBackView.setOnClickListener(null);
    txtBackView = null;
    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;
  }
}
