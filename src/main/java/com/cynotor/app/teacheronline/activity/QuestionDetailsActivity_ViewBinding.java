/*
 * Connects the six view fields of QuestionDetailsActivity to views found under a root view, and
 * attaches click listeners to two buttons. Both listeners forward to onViewClicked, which tells
 * the buttons apart by view id. The one-argument constructor uses the activity's decor view as the
 * root, and each lookup throws if its view is missing from the layout. unbind clears the fields
 * and listeners and can succeed only once.
 */
package com.cynotor.app.teacheronline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class QuestionDetailsActivity_ViewBinding implements Unbinder {
  private QuestionDetailsActivity target;

  /**
   * view2131690024 and view2131690025 hold the two clickable views, which have no matching
   * activity fields, so unbind can still remove their listeners.
   */
  private View view2131690024;

  private View view2131690025;

  @UiThread
  public QuestionDetailsActivity_ViewBinding(QuestionDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionDetailsActivity_ViewBinding(final QuestionDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mTmgTeacherHead = Utils.findRequiredViewAsType(source, R.id.img_teacher_head, "field 'mTmgTeacherHead'", ImageView.class);
    target.mTvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'mTvTeacherName'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTeacherDesc = Utils.findRequiredViewAsType(source, R.id.tv_teacher_desc, "field 'mTvTeacherDesc'", TextView.class);
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvtitle'", TextView.class);
    // This view is looked up only for its click method, so it is kept here and not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_my_question, "method 'onViewClicked'");
    view2131690024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sbumit_question, "method 'onViewClicked'");
    view2131690025 = view;
    // Each button gets its own debouncing listener, which drops repeat clicks until the main
    // thread resets it, so a double tap cannot open the question list twice.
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
    QuestionDetailsActivity target = this.target;
    // Throwing on a repeat call keeps the listener views, already set to null by the first unbind,
    // from being dereferenced again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTmgTeacherHead = null;
    target.mTvTeacherName = null;
    target.mTvContent = null;
    target.mTvTime = null;
    target.mTvTeacherDesc = null;
    target.mTvtitle = null;

    view2131690024.setOnClickListener(null);
    view2131690024 = null;
    view2131690025.setOnClickListener(null);
    view2131690025 = null;
  }
}
