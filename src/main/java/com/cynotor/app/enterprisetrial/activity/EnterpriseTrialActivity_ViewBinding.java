/*
 * Connects EnterpriseTrialActivity to its layout. The constructor copies twelve views into the
 * activity's fields and attaches debouncing click listeners to six views; txt_back and tv_notice
 * get only a listener. tv_notice calls the no-argument onViewClick, which validates and submits,
 * and the other five call onViewClick(View), which branches on the clicked id. Each clickable view
 * is held in its own field so unbind can remove its listener.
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

public class EnterpriseTrialActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value afterwards marks the binding as spent.
   */
  private EnterpriseTrialActivity target;

  /**
   * View found for tv_get_code, kept so unbind can detach its listener.
   */
  private View view2131689863;

  private View view2131689864;

  private View view2131689857;

  private View view2131689855;

  private View view2131690697;

  private View view2131690454;

  @UiThread
  public EnterpriseTrialActivity_ViewBinding(EnterpriseTrialActivity target) {
    // Views are searched from the window's decor view, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseTrialActivity_ViewBinding(final EnterpriseTrialActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View, then cast for the field, and the same View gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClick'");
    // castView fails if the layout's view at this id is not a VerifyTextView.
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", VerifyTextView.class);
    view2131689863 = view;
    // The listener ignores a click that follows another too quickly. It passes the clicked view so
    // the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.etAdministratorName = Utils.findRequiredViewAsType(source, R.id.et_administrator_name, "field 'etAdministratorName'", EditText.class);
    target.etFirmName = Utils.findRequiredViewAsType(source, R.id.et_firm_name, "field 'etFirmName'", EditText.class);
    target.tvScale = Utils.findRequiredViewAsType(source, R.id.tv_scale, "field 'tvScale'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view2131689864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etAdministratorPhone = Utils.findRequiredViewAsType(source, R.id.et_administrator_phone, "field 'etAdministratorPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_scale, "field 'llScale' and method 'onViewClick'");
    target.llScale = Utils.castView(view, R.id.ll_scale, "field 'llScale'", LinearLayout.class);
    view2131689857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'etPosition'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_industry, "field 'llIndustry' and method 'onViewClick'");
    target.llIndustry = Utils.castView(view, R.id.ll_industry, "field 'llIndustry'", LinearLayout.class);
    view2131689855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // No field is set for txt_back; the view is looked up only to attach the listener.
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
        // Unlike the other five listeners, this one calls the no-argument overload.
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseTrialActivity target = this.target;
    // Calling unbind twice throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clear every field set in the constructor so the activity keeps no views from this layout.
    target.tvGetCode = null;
    target.etVerificationCode = null;
    target.etAdministratorName = null;
    target.etFirmName = null;
    target.tvScale = null;
    target.btnCommit = null;
    target.tvIndustry = null;
    target.etEmail = null;
    target.etAdministratorPhone = null;
    target.llScale = null;
    target.etPosition = null;
    target.llIndustry = null;

    // Each anonymous listener captures the activity, so removing them stops the views from keeping
    // it reachable.
    view2131689863.setOnClickListener(null);
    view2131689863 = null;
    view2131689864.setOnClickListener(null);
    view2131689864 = null;
    view2131689857.setOnClickListener(null);
    view2131689857 = null;
    view2131689855.setOnClickListener(null);
    view2131689855 = null;
    view2131690697.setOnClickListener(null);
    view2131690697 = null;
    view2131690454.setOnClickListener(null);
    view2131690454 = null;
  }
}
