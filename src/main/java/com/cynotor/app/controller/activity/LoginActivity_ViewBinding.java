/*
 * Wires LoginActivity's input fields from a root view and sends clicks on seven views to
 * onViewClicked. The one-argument constructor uses the window's decor view as the root. Only the
 * phone field, the code field and the verify-code label become activity fields; the other
 * clickable views are kept only in this class. unbind clears the three fields, detaches all seven
 * listeners and throws if called a second time.
 */
package com.cynotor.app.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.ClearEditText;
import com.cynotor.app.view.VerifyTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses its null value to reject a repeat call.
   */
  private LoginActivity target;

  /**
   * These seven fields hold, in order, the verify-code label, the login button, the clients link,
   * about us, disclaimer, privacy and learning login, so unbind can clear each listener.
   */
  private View view2131689924;

  private View view2131689925;

  private View view2131689929;

  private View view2131689927;

  private View view2131689826;

  private View view2131689926;

  private View view2131689928;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Lookups start at the decor view, so every view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The two text fields are bound by type only and get no listener.
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mPhoneNumber'", ClearEditText.class);
    target.mVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mVerificationCode'", EditText.class);
    // The verify-code label is both a field and a click source, so it is found once and then cast
    // to VerifyTextView.
    view = Utils.findRequiredView(source, R.id.tv_verify_code, "field 'mVerifyCode' and method 'onViewClicked'");
    target.mVerifyCode = Utils.castView(view, R.id.tv_verify_code, "field 'mVerifyCode'", VerifyTextView.class);
    view2131689924 = view;
    // The debouncing listener drops a repeat tap before the first is handled, so rapid taps do not
    // send duplicate code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login button is needed only for its click, so it is found without a cast and never
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    view2131689925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the login button, these link views are found, stored here and given the shared click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_case_of_clients, "method 'onViewClicked'");
    view2131689929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'onViewClicked'");
    view2131689927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disclaimer, "method 'onViewClicked'");
    view2131689826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    view2131689926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_learning_login, "method 'onViewClicked'");
    view2131689928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A repeat unbind fails fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.mPhoneNumber = null;
    target.mVerificationCode = null;
    target.mVerifyCode = null;

    // Removing each listener stops the views from calling back into the cleared target.
    view2131689924.setOnClickListener(null);
    view2131689924 = null;
    view2131689925.setOnClickListener(null);
    view2131689925 = null;
    view2131689929.setOnClickListener(null);
    view2131689929 = null;
    view2131689927.setOnClickListener(null);
    view2131689927 = null;
    view2131689826.setOnClickListener(null);
    view2131689826 = null;
    view2131689926.setOnClickListener(null);
    view2131689926 = null;
    view2131689928.setOnClickListener(null);
    view2131689928 = null;
  }
}
