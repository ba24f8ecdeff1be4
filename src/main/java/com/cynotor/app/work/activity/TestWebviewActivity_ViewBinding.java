/*
 * Binds TestWebviewActivity's mWebview field to the webviews view and clears it in unbind. The
 * one-argument constructor searches the activity's decor view. The lookup fails if the view is
 * missing or is not a WebView.
 */
package com.cynotor.app.work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class TestWebviewActivity_ViewBinding implements Unbinder {
  private TestWebviewActivity target;

  @UiThread
  public TestWebviewActivity_ViewBinding(TestWebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestWebviewActivity_ViewBinding(TestWebviewActivity target, View source) {
    this.target = target;

    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webviews, "field 'mWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestWebviewActivity target = this.target;
    // Guards against unbinding twice. Clearing the field stops the activity from pointing at the
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebview = null;
  }
}
