/*
 * Binds the title, back control and WebView of the function introduction page into its activity,
 * and releases them in unbind. The back control is also given a debouncing click listener that
 * calls onViewClicked and is kept here, so unbind can detach it.
 */
package com.cynotor.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class FunctionalIntroductionActivity_ViewBinding implements Unbinder {
  private FunctionalIntroductionActivity target;

  private View view2131690697;

  @UiThread
  public FunctionalIntroductionActivity_ViewBinding(FunctionalIntroductionActivity target) {
    // The lookup starts from the window's decor view, which needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionalIntroductionActivity_ViewBinding(final FunctionalIntroductionActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtTabTitle = Utils.findRequiredViewAsType(source, R.id.txt_tab_title, "field 'txtTabTitle'", TextView.class);
    // One lookup fills the txtBack field and also serves as the click source for the listener
    // below.
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
    target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", ImageView.class);
    view2131690697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no view argument, so the clicked view p0 is not passed on.
        target.onViewClicked();
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionalIntroductionActivity target = this.target;
    // Running unbind twice throws here, before the already-null listener field would be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTabTitle = null;
    target.txtBack = null;
    target.webview = null;

    // Detaching the listener drops the back view's reference to the activity.
    view2131690697.setOnClickListener(null);
    view2131690697 = null;
  }
}
