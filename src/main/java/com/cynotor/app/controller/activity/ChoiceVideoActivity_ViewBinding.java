/*
 * Binds ChoiceVideoActivity's pager and tab layout fields by id. Clicks on the confirm button go
 * through a debouncing listener to onViewClicked. unbind clears the fields and the listener, and
 * it throws if called a second time.
 */
package com.cynotor.app.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cynotor.app.R;
import com.cynotor.app.view.MyViewPager;

public class ChoiceVideoActivity_ViewBinding implements Unbinder {
  private ChoiceVideoActivity target;

  private View view2131689752;

  @UiThread
  public ChoiceVideoActivity_ViewBinding(ChoiceVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceVideoActivity_ViewBinding(final ChoiceVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or if the view cannot be cast to the
    // given class.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.video_list_mvp_work, "field 'mViewPager'", MyViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.video_list_tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    // The confirm button has no field in the activity, so it is held only here so that unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_choice_video, "method 'onViewClicked'");
    view2131689752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind hits the exception above instead of touching
    // stale views.
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;

    view2131689752.setOnClickListener(null);
    view2131689752 = null;
  }
}
