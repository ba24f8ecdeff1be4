/*
 * Wires the detail activity's web view and check button from the layout, and sends button clicks
 * to the activity's onClick through a debouncing listener. unbind drops these references and the
 * listener again. The one-argument constructor uses the window's decor view as the root to search.
 */
package com.cynotor.app.evaluation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.progresswebview.MyProgressWebView;

public class EvaluationClassifyDetailActivity_ViewBinding implements Unbinder {
  private EvaluationClassifyDetailActivity target;

  private View btnCheckView;

  @UiThread
  public EvaluationClassifyDetailActivity_ViewBinding(EvaluationClassifyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationClassifyDetailActivity_ViewBinding(final EvaluationClassifyDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or has the wrong type; the quoted text names
    // the field in that error.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", MyProgressWebView.class);
    view = Utils.findRequiredView(source, R.id.btn_check, "field 'btnCheck' and method 'onClick'");
    target.btnCheck = Utils.castView(view, R.id.btn_check, "field 'btnCheck'", Button.class);
    // The button is kept here so that unbind can remove its listener later.
    btnCheckView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // opens the create screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationClassifyDetailActivity target = this.target;
    // A second unbind call is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.btnCheck = null;

    // Clearing the listener stops the button from keeping the activity reachable after unbinding.
    btnCheckView.setOnClickListener(null);
    btnCheckView = null;
  }
}
