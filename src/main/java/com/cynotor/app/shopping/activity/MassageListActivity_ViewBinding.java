/*
 * Finds MassageListActivity's pager and tab strip by id and stores them in its fields, then sets
 * them to null again on unbind. The one-argument constructor searches the activity's decor view.
 * unbind can run only once; a second call throws IllegalStateException because target is already
 * null.
 */
package com.cynotor.app.shopping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cynotor.app.R;
import com.cynotor.app.view.MyViewPager;

public class MassageListActivity_ViewBinding implements Unbinder {
  private MassageListActivity target;

  @UiThread
  public MassageListActivity_ViewBinding(MassageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MassageListActivity_ViewBinding(MassageListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class. The
    // quoted field name appears in that error message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_message_list, "field 'mViewPager'", MyViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_list, "field 'mTabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MassageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
