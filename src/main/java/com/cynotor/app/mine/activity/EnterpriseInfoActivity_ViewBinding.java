/*
 * Binds the company info page's seven text views into the activity and clears them in unbind. No
 * view here takes a click listener, so the only state kept is the target reference.
 */
package com.cynotor.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class EnterpriseInfoActivity_ViewBinding implements Unbinder {
  private EnterpriseInfoActivity target;

  @UiThread
  public EnterpriseInfoActivity_ViewBinding(EnterpriseInfoActivity target) {
    // Looks the views up from the window's decor view, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseInfoActivity_ViewBinding(EnterpriseInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its id is absent or the view is not a TextView.
    target.tvRegisterInfo = Utils.findRequiredViewAsType(source, R.id.tv_register_info, "field 'tvRegisterInfo'", TextView.class);
    target.tvAttestationNum = Utils.findRequiredViewAsType(source, R.id.tv_attestation_num, "field 'tvAttestationNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
    target.tvEffectiveInfo = Utils.findRequiredViewAsType(source, R.id.tv_effective_info, "field 'tvEffectiveInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseInfoActivity target = this.target;
    // A second unbind throws here instead of silently clearing an already-released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.tvRegisterInfo = null;
    target.tvAttestationNum = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvTime = null;
    target.tvCourseNum = null;
    target.tvEffectiveInfo = null;
  }
}
