/*
 * Binds GroupSelectorActivity's view fields and click handlers to views found under a root view,
 * and undoes that binding in unbind. Each lookup is required, so the constructor throws if the
 * layout lacks one of the ids. Both clickable views send their clicks to the activity's single
 * onViewClick, and their references are kept only so unbind can remove the listeners.
 */
package com.cynotor.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.DKDragView;

public class GroupSelectorActivity_ViewBinding implements Unbinder {
  private GroupSelectorActivity target;

  /**
   * Holds the tv_notice view so unbind can remove the click listener set on it.
   */
  private View view2131690454;

  /**
   * Holds the txt_back view so unbind can remove the click listener set on it.
   */
  private View view2131690697;

  @UiThread
  public GroupSelectorActivity_ViewBinding(GroupSelectorActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupSelectorActivity_ViewBinding(final GroupSelectorActivity target, View source) {
    this.target = target;

    View view;
    target.hRecyclerView = Utils.findRequiredViewAsType(source, R.id.headRecyclerView, "field 'hRecyclerView'", RecyclerView.class);
    target.txtTabTitle = Utils.findRequiredViewAsType(source, R.id.txt_tab_title, "field 'txtTabTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // tv_notice is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and the same reference is stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClick'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view2131690454 = view;
    // Both listeners call the same onViewClick, which has to tell the views apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", DKDragView.class);
    view = Utils.findRequiredView(source, R.id.txt_back, "method 'onViewClick'");
    view2131690697 = view;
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
    GroupSelectorActivity target = this.target;
    // The first call clears target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hRecyclerView = null;
    target.txtTabTitle = null;
    target.mRecyclerView = null;
    target.tvNotice = null;
    target.tvNum = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity.
    view2131690454.setOnClickListener(null);
    view2131690454 = null;
    view2131690697.setOnClickListener(null);
    view2131690697 = null;
  }
}
