// Generated code from Butter Knife. Do not modify!
package com.cynotor.app.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cynotor.app.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds LiveTeacherInfoFragment's info text view from a caller-supplied root view, and nulls it on
 * unbind.
 */
public class LiveTeacherInfoFragment_ViewBinding implements Unbinder {
  private LiveTeacherInfoFragment target;

  /**
   * No single-argument form exists, because a fragment has no window of its own; source must be
   * the view the fragment inflated.
   */
  @UiThread
  public LiveTeacherInfoFragment_ViewBinding(LiveTeacherInfoFragment target, View source) {
    this.target = target;

    // Throws if R.id.tv_info is missing or is not a TextView.
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws "Bindings already cleared."
    LiveTeacherInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
  }
}
