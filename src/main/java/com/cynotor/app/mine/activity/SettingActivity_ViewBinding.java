/*
 * Wires SettingActivity's views: it looks up six views by id and stores them in the activity's
 * fields. Four of them get click listeners that all call onViewClick with the clicked view. Those
 * four are also kept in this object's own fields so unbind can remove their listeners. unbind
 * nulls the activity's fields first, then detaches and drops each listener, and it may be called
 * only once.
 */
package com.cynotor.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Clickable views kept for unbind; each one holds a listener that refers back to the activity.
   */
  private View view2131690058;

  private View view2131690057;

  private View view2131689874;

  private View view2131690060;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The default root is the window's decor view, so the activity's layout must already be in
    // place when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names the field and method
    // involved; castView then checks that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'llClearCache' and method 'onViewClick'");
    target.llClearCache = Utils.castView(view, R.id.ll_clear_cache, "field 'llClearCache'", LinearLayout.class);
    view2131690058 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Display-only views get no listener, so they are not stored in this object.
    target.tvVersionNumber = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onViewClick'");
    target.llAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    view2131690057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_data, "field 'llPersonalData' and method 'onViewClick'");
    target.llPersonalData = Utils.castView(view, R.id.ll_personal_data, "field 'llPersonalData'", LinearLayout.class);
    view2131689874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.cacheText = Utils.findRequiredViewAsType(source, R.id.cacheText, "field 'cacheText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClick'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    view2131690060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // After the first unbind target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llClearCache = null;
    target.tvVersionNumber = null;
    target.llAboutUs = null;
    target.llPersonalData = null;
    target.cacheText = null;
    target.tvExit = null;

    // Removing the listeners releases their references to the activity.
    view2131690058.setOnClickListener(null);
    view2131690058 = null;
    view2131690057.setOnClickListener(null);
    view2131690057 = null;
    view2131689874.setOnClickListener(null);
    view2131689874 = null;
    view2131690060.setOnClickListener(null);
    view2131690060 = null;
  }
}
