/*
 * Attaches CertificationStateActivity's status label to its tvAttestationState field and sends
 * taps on the service agreement text to onViewClick. unbind undoes both. The constructors take
 * views either from the window's decor view or from a given root. unbind may run once and throws
 * on a second call.
 */
package com.cynotor.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class CertificationStateActivity_ViewBinding implements Unbinder {
  private CertificationStateActivity target;

  private View view2131689744;

  @UiThread
  public CertificationStateActivity_ViewBinding(CertificationStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationStateActivity_ViewBinding(final CertificationStateActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks that the view is a TextView. If it is not, the error
    // message names the field.
    target.tvAttestationState = Utils.findRequiredViewAsType(source, R.id.tv_attestation_state, "field 'tvAttestationState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_service_agreement, "method 'onViewClick'");
    view2131689744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because onViewClick takes no argument.
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's field can still be nulled after this.target has been
    // cleared.
    CertificationStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAttestationState = null;

    view2131689744.setOnClickListener(null);
    view2131689744 = null;
  }
}
