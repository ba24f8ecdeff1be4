/*
 * Binds the single web view of ExaminationResultWebviewActivity by id and clears it in unbind. The
 * one-argument constructor looks in the activity's decor view, and a second unbind throws.
 */
package com.cynotor.app.training.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.progresswebview.MyProgressWebView;

public class ExaminationResultWebviewActivity_ViewBinding implements Unbinder {
  private ExaminationResultWebviewActivity target;

  @UiThread
  public ExaminationResultWebviewActivity_ViewBinding(ExaminationResultWebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExaminationResultWebviewActivity_ViewBinding(ExaminationResultWebviewActivity target,
      View source) {
    this.target = target;

    // Throws, naming mWebView, if the root has no matching view of this type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", MyProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExaminationResultWebviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the check above.
    this.target = null;

    target.mWebView = null;
  }
}
