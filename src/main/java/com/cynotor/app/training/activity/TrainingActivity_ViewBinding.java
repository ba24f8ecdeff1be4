/*
 * Binds the tab layout and pager fields of TrainingActivity and sends clicks on the tv_notice view
 * to onViewClick, keeping that view in a field so unbind can remove its listener. The one-argument
 * constructor searches from the window's decor view. unbind clears the bound fields and may run
 * only once; a second call throws IllegalStateException.
 */
package com.cynotor.app.training.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cynotor.app.R;
import com.cynotor.app.view.MyViewPager;

public class TrainingActivity_ViewBinding implements Unbinder {
  private TrainingActivity target;

  private View view2131690454;

  @UiThread
  public TrainingActivity_ViewBinding(TrainingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingActivity_ViewBinding(final TrainingActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.common_tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.common_mvp_work, "field 'mViewPager'", MyViewPager.class);
    // The description names only the method, so no activity field is set; the view is held just so
    // its listener can be cleared.
    view = Utils.findRequiredView(source, R.id.tv_notice, "method 'onViewClick'");
    view2131690454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    view2131690454.setOnClickListener(null);
    view2131690454 = null;
  }
}
