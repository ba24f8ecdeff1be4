/*
 * Connects PartyBuildingWebviewActivity's mWebView field to the view with id webView, and
 * disconnects it again. The single-argument constructor searches the activity's window decor view,
 * the two-argument one any given root view; unbind clears the field and may run only once per
 * binding.
 */
package com.cynotor.app.play.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.progresswebview.MyProgressWebView;

public class PartyBuildingWebviewActivity_ViewBinding implements Unbinder {
  private PartyBuildingWebviewActivity target;

  @UiThread
  public PartyBuildingWebviewActivity_ViewBinding(PartyBuildingWebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyBuildingWebviewActivity_ViewBinding(PartyBuildingWebviewActivity target,
      View source) {
    this.target = target;

    // Throws if the root holds no view with this id, or one that is not a MyProgressWebView, so a
    // wrong layout fails at bind time.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", MyProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyBuildingWebviewActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
