/*
 * Connects StartStaffEvaluationActivity to its layout. The constructor finds the start button and
 * four text views under a root view, stores them in the activity's fields, and routes debounced
 * button clicks to the activity's onClick. unbind releases all of it. A binding must exist before
 * the activity reads those fields, and unbind may run only once per binding.
 */
package com.cynotor.app.evaluation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class StartStaffEvaluationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private StartStaffEvaluationActivity target;

  /**
   * Kept so unbind can still detach the click listener after the activity's button field has been
   * cleared.
   */
  private View btnStartView;

  @UiThread
  public StartStaffEvaluationActivity_ViewBinding(StartStaffEvaluationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartStaffEvaluationActivity_ViewBinding(final StartStaffEvaluationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'onClick'");
    target.mBtnStart = Utils.castView(view, R.id.btn_start, "field 'mBtnStart'", Button.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartStaffEvaluationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnStart = null;
    target.mTvName = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvInfo = null;

    btnStartView.setOnClickListener(null);
    btnStartView = null;
  }
}
