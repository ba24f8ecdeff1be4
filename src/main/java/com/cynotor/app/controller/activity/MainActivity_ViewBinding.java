/*
 * Binds MainActivity's tab layout and view pager from a root view, using the window's decor view
 * when no root is passed. Each lookup fails with an IllegalStateException if the view is missing
 * or has another type. No click listeners are attached, so unbind only nulls the two fields and
 * throws if the bindings were already cleared.
 */
package com.cynotor.app.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.cynotor.app.R;
import com.cynotor.app.view.MyViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_main, "field 'mCommonTabLayout'", CommonTabLayout.class);
    // The pager must be a MyViewPager in the layout, or the cast fails.
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", MyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTabLayout = null;
    target.vpMain = null;
  }
}
