/*
 * Binds the activity's ProgressWebView from its window layout and clears it again on unbind. The
 * ButterKnife.bind call in the activity fills mWebView this way.
 */
package com.cynotor.app.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.progresswebview.ProgressWebView;

public class CompanyNewsWebActivity_ViewBinding implements Unbinder {
  private CompanyNewsWebActivity target;

  @UiThread
  public CompanyNewsWebActivity_ViewBinding(CompanyNewsWebActivity target) {
    // The decor view is the root searched for R.id.webView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyNewsWebActivity_ViewBinding(CompanyNewsWebActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not a ProgressWebView, so
    // the layout must contain it.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyNewsWebActivity target = this.target;
    // A second unbind is rejected because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
