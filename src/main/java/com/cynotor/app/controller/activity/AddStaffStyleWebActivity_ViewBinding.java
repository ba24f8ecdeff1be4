/*
 * Binds and releases AddStaffStyleWebActivity's mWebView field. The one-argument constructor uses
 * the window's decor view as the search root. The two-argument constructor finds R.id.webView
 * there and fails if it is absent or not a ProgressWebView. unbind nulls the field and throws if
 * the bindings were already cleared.
 */
package com.cynotor.app.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.progresswebview.ProgressWebView;

public class AddStaffStyleWebActivity_ViewBinding implements Unbinder {
  private AddStaffStyleWebActivity target;

  @UiThread
  public AddStaffStyleWebActivity_ViewBinding(AddStaffStyleWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddStaffStyleWebActivity_ViewBinding(AddStaffStyleWebActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddStaffStyleWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
