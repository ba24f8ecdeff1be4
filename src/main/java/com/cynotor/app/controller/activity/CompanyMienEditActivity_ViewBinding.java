/*
 * Binds the activity's web view field to the view with id webView, found in the activity's view
 * hierarchy, and later clears it. The one-argument constructor searches the whole window, and
 * unbind drops the target so that it can run only once.
 */
package com.cynotor.app.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.progresswebview.ProgressWebView;

/**
 * Class used by ButterKnife to generate required view bindings.
 */
public class CompanyMienEditActivity_ViewBinding implements Unbinder {
  private CompanyMienEditActivity target;

  @UiThread
  public CompanyMienEditActivity_ViewBinding(CompanyMienEditActivity target) {
    // The decor view is the window's root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyMienEditActivity_ViewBinding(CompanyMienEditActivity target, View source) {
    this.target = target;

    // ButterKnife throws here if no such view exists or it isn't a ProgressWebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyMienEditActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
