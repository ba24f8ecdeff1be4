/*
 * Binds the view with id webview to BossCourseWebViewActivity.mWebView as a ProgressWebView,
 * failing if the layout lacks it, and clears that field again on unbind.
 */
package com.cynotor.app.play.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.progresswebview.ProgressWebView;

public class BossCourseWebViewActivity_ViewBinding implements Unbinder {
  private BossCourseWebViewActivity target;

  @UiThread
  public BossCourseWebViewActivity_ViewBinding(BossCourseWebViewActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BossCourseWebViewActivity_ViewBinding(BossCourseWebViewActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BossCourseWebViewActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
