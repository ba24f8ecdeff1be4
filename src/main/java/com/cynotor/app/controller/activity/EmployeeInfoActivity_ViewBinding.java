/*
 * Connects each @BindView field of EmployeeInfoActivity to its view by resource id, including the
 * title view txtTabTitle, and clears those fields again. The one-argument constructor takes the
 * activity window's decor view as the root and delegates to the two-argument one, which looks up
 * each id under that root. unbind nulls every bound field and the stored target, and a second call
 * throws IllegalStateException.
 */
package com.cynotor.app.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.CircleImageView;

public class EmployeeInfoActivity_ViewBinding implements Unbinder {
  private EmployeeInfoActivity target;

  @UiThread
  public EmployeeInfoActivity_ViewBinding(EmployeeInfoActivity target) {
    // Using the decor view lets ids anywhere in the activity's content be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeInfoActivity_ViewBinding(EmployeeInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails when its id is missing under source or the view has another class. The
    // quoted field name only labels that error.
    target.tvEmployeeInfoNumber = Utils.findRequiredViewAsType(source, R.id.tv_employee_info_number, "field 'tvEmployeeInfoNumber'", TextView.class);
    target.btEmployeeInfo = Utils.findRequiredViewAsType(source, R.id.bt_employee_info, "field 'btEmployeeInfo'", Button.class);
    target.tvEmployeeInfoName = Utils.findRequiredViewAsType(source, R.id.tv_employee_info_name, "field 'tvEmployeeInfoName'", TextView.class);
    target.llTellPhone = Utils.findRequiredViewAsType(source, R.id.ll_tell_phone, "field 'llTellPhone'", LinearLayout.class);
    target.tvEmployeeInfoPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_employee_info_phone_number, "field 'tvEmployeeInfoPhoneNumber'", TextView.class);
    target.tvEmployeeInfoEmail = Utils.findRequiredViewAsType(source, R.id.tv_employee_info_email, "field 'tvEmployeeInfoEmail'", TextView.class);
    // The view is bound as CircleImageView, so the layout must use that class for this id.
    target.ivEmployeeInfoPicture = Utils.findRequiredViewAsType(source, R.id.iv_employee_info_picture, "field 'ivEmployeeInfoPicture'", CircleImageView.class);
    target.tvEmployeeInfoSection = Utils.findRequiredViewAsType(source, R.id.tv_employee_info_section, "field 'tvEmployeeInfoSection'", TextView.class);
    target.txtTabTitle = Utils.findRequiredViewAsType(source, R.id.txt_tab_title, "field 'txtTabTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeInfoActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmployeeInfoNumber = null;
    target.btEmployeeInfo = null;
    target.tvEmployeeInfoName = null;
    target.llTellPhone = null;
    target.tvEmployeeInfoPhoneNumber = null;
    target.tvEmployeeInfoEmail = null;
    target.ivEmployeeInfoPicture = null;
    target.tvEmployeeInfoSection = null;
    target.txtTabTitle = null;
  }
}
