/*
 * Binds the web view of CompanyMienCreateActivity by finding a required view id under a root view
 * and storing it in the activity's field. Unbinding clears that field again. The binding holds the
 * activity only until unbind is called.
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
public class CompanyMienCreateActivity_ViewBinding implements Unbinder {
  private CompanyMienCreateActivity target;

  @UiThread
  public CompanyMienCreateActivity_ViewBinding(CompanyMienCreateActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyMienCreateActivity_ViewBinding(CompanyMienCreateActivity target, View source) {
    this.target = target;

    // Required lookup: a missing view or a view of another type fails here instead of leaving the
    // field null.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyMienCreateActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
