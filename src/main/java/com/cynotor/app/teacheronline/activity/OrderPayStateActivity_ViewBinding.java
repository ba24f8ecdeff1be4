/*
 * Connects the three view fields of OrderPayStateActivity to views found under a root view, and
 * sends clicks on the button to onViewClicked. unbind releases these references again. The
 * one-argument constructor uses the activity's decor view as the root, so it only works after the
 * layout has been set. Each lookup throws when its view is missing.
 */
package com.cynotor.app.teacheronline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class OrderPayStateActivity_ViewBinding implements Unbinder {
  private OrderPayStateActivity target;

  /**
   * Keeps the clickable view so unbind can still remove its listener after the activity's fields
   * are cleared.
   */
  private View view2131690631;

  @UiThread
  public OrderPayStateActivity_ViewBinding(OrderPayStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayStateActivity_ViewBinding(final OrderPayStateActivity target, View source) {
    this.target = target;

    View view;
    target.mImgState = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'mImgState'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_btn, "field 'mTvBtn' and method 'onViewClicked'");
    target.mTvBtn = Utils.castView(view, R.id.tv_btn, "field 'mTvBtn'", TextView.class);
    view2131690631 = view;
    // The debouncing listener drops clicks that arrive before the main thread resets it, so a
    // quick double tap cannot run finish and open the details screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayStateActivity target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of reaching the
    // already nulled view below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgState = null;
    target.mTvBtn = null;
    target.mTvState = null;

    view2131690631.setOnClickListener(null);
    view2131690631 = null;
  }
}
