/*
 * Connects LearningCardActivity's fields to the views of its layout by id, and routes clicks on
 * the scale row, the industry row and the code button to onViewClick. The three clickable views
 * are also kept in fields of this binding, so unbind can remove their listeners after nulling
 * every activity field. unbind may run only once.
 */
package com.cynotor.app.enterprisetrial.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.VerifyTextView;

public class LearningCardActivity_ViewBinding implements Unbinder {
  private LearningCardActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity's own field is cleared
   * separately.
   */
  private View llScaleView;
  private View llIndustryView;
  private View tvGetCodeView;

  @UiThread
  public LearningCardActivity_ViewBinding(LearningCardActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content view can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningCardActivity_ViewBinding(final LearningCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing, so a layout without
    // ll_scale fails the binding at once.
    view = Utils.findRequiredView(source, R.id.ll_scale, "field 'llScale' and method 'onViewClick'");
    target.llScale = Utils.castView(view, R.id.ll_scale, "field 'llScale'", LinearLayout.class);
    llScaleView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, then passes the clicked view on so
    // onViewClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Fields with no click handler get only a typed lookup, which throws if the view is missing or
    // is not an EditText.
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etFirmName = Utils.findRequiredViewAsType(source, R.id.et_firm_name, "field 'etFirmName'", EditText.class);
    target.etAdministratorName = Utils.findRequiredViewAsType(source, R.id.et_administrator_name, "field 'etAdministratorName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_industry, "field 'llIndustry' and method 'onViewClick'");
    target.llIndustry = Utils.castView(view, R.id.ll_industry, "field 'llIndustry'", LinearLayout.class);
    llIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvScale = Utils.findRequiredViewAsType(source, R.id.tv_scale, "field 'tvScale'", TextView.class);
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", EditText.class);
    target.etAdministratorPhone = Utils.findRequiredViewAsType(source, R.id.et_administrator_phone, "field 'etAdministratorPhone'", EditText.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", VerifyTextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningCardActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llScale = null;
    target.etVerificationCode = null;
    target.etEmail = null;
    target.etFirmName = null;
    target.etAdministratorName = null;
    target.llIndustry = null;
    target.tvScale = null;
    target.etPosition = null;
    target.etAdministratorPhone = null;
    target.btnCommit = null;
    target.tvGetCode = null;
    target.etPwd = null;
    target.tvIndustry = null;

    // Listeners are removed because the views can outlive this binding and would otherwise keep
    // calling into the activity after unbind.
    llScaleView.setOnClickListener(null);
    llScaleView = null;
    llIndustryView.setOnClickListener(null);
    llIndustryView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
  }
}
