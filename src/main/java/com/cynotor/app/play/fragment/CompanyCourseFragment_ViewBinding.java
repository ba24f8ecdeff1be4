// Generated code from Butter Knife. Do not modify!
package com.cynotor.app.play.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cynotor.app.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills the fragment's ivBanner from a view the caller supplies and clears it on unbind; unlike
 * the activity bindings there is no one-argument form.
 */
public class CompanyCourseFragment_ViewBinding implements Unbinder {
  private CompanyCourseFragment target;

  @UiThread
  public CompanyCourseFragment_ViewBinding(CompanyCourseFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if source has no iv_banner or it is not an ImageView.
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a second unbind throws.
    this.target = null;

    target.ivBanner = null;
  }
}
