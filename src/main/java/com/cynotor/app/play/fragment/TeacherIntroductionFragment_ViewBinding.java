/*
 * Binds and releases the two author text views of TeacherIntroductionFragment. The constructor
 * finds each view by id in the inflated source view and assigns it to the fragment's field. unbind
 * clears the target and both fields, so it can run only once per binding.
 */
package com.cynotor.app.play.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class TeacherIntroductionFragment_ViewBinding implements Unbinder {
  private TeacherIntroductionFragment target;

  @UiThread
  public TeacherIntroductionFragment_ViewBinding(TeacherIntroductionFragment target, View source) {
    this.target = target;

    target.tvAuthorIntro = Utils.findRequiredViewAsType(source, R.id.tv_author_intro, "field 'tvAuthorIntro'", TextView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherIntroductionFragment target = this.target;
    // A second unbind throws here instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAuthorIntro = null;
    target.tvAuthorName = null;
  }
}
