/*
 * Wires UserActivity's six views by id onto its fields and routes clicks on the personal-data row
 * to the no-argument onViewClick. That row is also kept here so unbind can detach its listener
 * after nulling the fields. Binding uses the decor view as the default root, and unbind works only
 * once.
 */
package com.cynotor.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.CircleImageView;

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  private View view2131689874;

  @UiThread
  public UserActivity_ViewBinding(UserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    View view;
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    // The personal-data row must exist and be a LinearLayout, or binding throws.
    view = Utils.findRequiredView(source, R.id.ll_personal_data, "field 'llPersonalData' and method 'onViewClick'");
    target.llPersonalData = Utils.castView(view, R.id.ll_personal_data, "field 'llPersonalData'", LinearLayout.class);
    view2131689874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClick takes no arguments here, so the clicked view p0 is not passed on.
        target.onViewClick();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    // The avatar view must be a CircleImageView, or binding throws.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmail = null;
    target.tvPosition = null;
    target.llPersonalData = null;
    target.tvName = null;
    target.tvPhoneNumber = null;
    target.ivAvatar = null;

    // Removing the listener releases its reference to the activity before the stored view is
    // dropped.
    view2131689874.setOnClickListener(null);
    view2131689874 = null;
  }
}
