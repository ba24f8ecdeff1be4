// Generated code from Butter Knife. Do not modify!
package com.cynotor.app.work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cynotor.app.R;
import com.cynotor.app.view.DKDragView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ChooserActivity's views by id into its fields, routes clicks on the notice, check-all and
 * back views to onViewClick, and undoes both in unbind.
 */
public class ChooserActivity_ViewBinding implements Unbinder {
  private ChooserActivity target;

  /**
   * The three clickable views are held only so that unbind can detach their listeners.
   */
  private View view2131230956;

  private View view2131230960;

  private View view2131230892;

  @UiThread
  public ChooserActivity_ViewBinding(ChooserActivity target) {
    // Binds under the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooserActivity_ViewBinding(final ChooserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type; the string names the field in that error.
    target.txtTabTitle = Utils.findRequiredViewAsType(source, R.id.txt_tab_title, "field 'txtTabTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClick'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view2131230956 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them, so a
    // double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_check_all, "field 'tvCheckAll' and method 'onViewClick'");
    target.tvCheckAll = Utils.castView(view, R.id.tv_check_all, "field 'tvCheckAll'", TextView.class);
    view2131230960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", DKDragView.class);
    target.hRecyclerView = Utils.findRequiredViewAsType(source, R.id.headRecyclerView, "field 'hRecyclerView'", RecyclerView.class);
    // The back view is bound only for its click; no field holds it.
    view = Utils.findRequiredView(source, R.id.txt_back, "method 'onViewClick'");
    view2131230892 = view;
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
    ChooserActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTabTitle = null;
    target.tvNotice = null;
    target.mRecyclerView = null;
    target.llOperation = null;
    target.tvCheckAll = null;
    target.tvNum = null;
    target.hRecyclerView = null;

    // Clearing the listeners stops the views from referring back to the activity.
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131230960.setOnClickListener(null);
    view2131230960 = null;
    view2131230892.setOnClickListener(null);
    view2131230892 = null;
  }
}
