/*
 * Connects EnterpriseMeasurementActivity's annotated fields and its back-button click to views in
 * its layout, and detaches them again in unbind. The one-argument constructor searches the
 * activity's decor view. The two-argument one does the lookups and fails if a required id is
 * missing or holds the wrong view type.
 */
package com.cynotor.app.work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.progresswebview.ProgressWebView;

public class EnterpriseMeasurementActivity_ViewBinding implements Unbinder {
  private EnterpriseMeasurementActivity target;

  private View txtBackView;

  @UiThread
  public EnterpriseMeasurementActivity_ViewBinding(EnterpriseMeasurementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseMeasurementActivity_ViewBinding(final EnterpriseMeasurementActivity target,
      View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", ProgressWebView.class);
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClick'");
    target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", ImageView.class);
    // Kept so that unbind can remove the click listener later.
    txtBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not call
    // onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
    target.txtTabTitle = Utils.findRequiredViewAsType(source, R.id.txt_tab_title, "field 'txtTabTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseMeasurementActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.txtBack = null;
    target.txtTabTitle = null;

    // Removing the listener drops the view's reference to the activity through the click handler.
    txtBackView.setOnClickListener(null);
    txtBackView = null;
  }
}
