/*
 * Binds the back button and WebView of EvaluationWebViewActivity from a view tree and releases
 * them again on unbind. Each binding may be unbound once.
 */
package com.cynotor.app.evaluation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.progresswebview.MyProgressWebView;

public class EvaluationWebViewActivity_ViewBinding implements Unbinder {
  private EvaluationWebViewActivity target;

  private View txtBackView;

  @UiThread
  public EvaluationWebViewActivity_ViewBinding(EvaluationWebViewActivity target) {
    // The one-argument form searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationWebViewActivity_ViewBinding(final EvaluationWebViewActivity target, View source
      ) {
    this.target = target;

    View view;
    // Required lookups fail with the quoted field description when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
    target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", ImageView.class);
    txtBackView = view;
    // Debounced, so rapid repeat taps are dropped before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationWebViewActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBack = null;
    target.webView = null;

    // Removing the listener stops the view from referring back to the activity.
    txtBackView.setOnClickListener(null);
    txtBackView = null;
  }
}
