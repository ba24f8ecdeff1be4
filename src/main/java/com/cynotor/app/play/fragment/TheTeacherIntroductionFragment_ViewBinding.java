/*
 * Binds and releases the four lecturer views of TheTeacherIntroductionFragment. The constructor
 * looks up the name, intro and position text views and the circular avatar by id in the inflated
 * source view. unbind nulls the target reference and each field; it can run only once per binding,
 * because a second call finds no target and throws.
 */
package com.cynotor.app.play.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.CircleImageView;

public class TheTeacherIntroductionFragment_ViewBinding implements Unbinder {
  private TheTeacherIntroductionFragment target;

  @UiThread
  public TheTeacherIntroductionFragment_ViewBinding(TheTeacherIntroductionFragment target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    // The avatar is typed as the app's CircleImageView, so the layout view with this id must be
    // one.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TheTeacherIntroductionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvIntro = null;
    target.tvPosition = null;
    target.ivAvatar = null;
  }
}
