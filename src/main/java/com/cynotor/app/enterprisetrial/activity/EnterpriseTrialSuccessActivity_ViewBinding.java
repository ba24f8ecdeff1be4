/*
 * Binds the views of EnterpriseTrialSuccessActivity's layout to its fields by id, and later clears
 * them. The one-argument constructor looks views up from the activity window's decor view, and the
 * two-argument one from any root it is given. unbind nulls every field the constructor set and
 * drops its own reference to the activity, so a binding can be cleared only once.
 */
package com.cynotor.app.enterprisetrial.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class EnterpriseTrialSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; a null value afterwards marks the binding as already cleared.
   */
  private EnterpriseTrialSuccessActivity target;

  @UiThread
  public EnterpriseTrialSuccessActivity_ViewBinding(EnterpriseTrialSuccessActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content view
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseTrialSuccessActivity_ViewBinding(EnterpriseTrialSuccessActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from source or the
    // view is not of the given type. A layout lacking any of these ids therefore stops the binding
    // here instead of leaving a null field behind.
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvIntroFirstSentence = Utils.findRequiredViewAsType(source, R.id.tv_intro_first_sentence, "field 'tvIntroFirstSentence'", TextView.class);
    target.tvIntroThirdSentence = Utils.findRequiredViewAsType(source, R.id.tv_intro_third_sentence, "field 'tvIntroThirdSentence'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvFirmName = Utils.findRequiredViewAsType(source, R.id.tv_firm_name, "field 'tvFirmName'", TextView.class);
    target.tvScale = Utils.findRequiredViewAsType(source, R.id.tv_scale, "field 'tvScale'", TextView.class);
    target.tvAdministratorPhone = Utils.findRequiredViewAsType(source, R.id.tv_administrator_phone, "field 'tvAdministratorPhone'", TextView.class);
    target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    target.btnGoBack = Utils.findRequiredViewAsType(source, R.id.btn_go_back, "field 'btnGoBack'", Button.class);
    target.tvAdministratorName = Utils.findRequiredViewAsType(source, R.id.tv_administrator_name, "field 'tvAdministratorName'", TextView.class);
    target.tvIntroSecondSentence = Utils.findRequiredViewAsType(source, R.id.tv_intro_second_sentence, "field 'tvIntroSecondSentence'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseTrialSuccessActivity target = this.target;
    // A second call to unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the layout's views be collected even while the activity object is
    // still referenced.
    target.tvPosition = null;
    target.tvIntroFirstSentence = null;
    target.tvIntroThirdSentence = null;
    target.tvEmail = null;
    target.tvFirmName = null;
    target.tvScale = null;
    target.tvAdministratorPhone = null;
    target.tvPermission = null;
    target.tvIndustry = null;
    target.btnGoBack = null;
    target.tvAdministratorName = null;
    target.tvIntroSecondSentence = null;
  }
}
