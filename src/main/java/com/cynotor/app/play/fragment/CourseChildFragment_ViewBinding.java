/*
 * Binds the views of a CourseChildFragment layout to the fragment's fields and sends clicks on the
 * history icon and the search text to its onViewClicked. The constructor looks up each required
 * view in source and assigns it to the fragment. It also keeps the two clickable views, so that
 * unbind can later detach their listeners and clear the fragment's fields. unbind may run only
 * once, and only after the constructor.
 */
package com.cynotor.app.play.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseChildFragment_ViewBinding implements Unbinder {
  private CourseChildFragment target;

  /**
   * Holds the history icon so unbind can remove the click listener it is given below.
   */
  private View view2131690615;

  private View view2131689806;

  @UiThread
  public CourseChildFragment_ViewBinding(final CourseChildFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_history, "field 'ivHistory' and method 'onViewClicked'");
    target.ivHistory = Utils.castView(view, R.id.iv_history, "field 'ivHistory'", ImageView.class);
    view2131690615 = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding, so a quick double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131689806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rlSearchRoot = Utils.findRequiredViewAsType(source, R.id.rl_search_root, "field 'rlSearchRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseChildFragment target = this.target;
    // target is nulled before the fields are cleared, so a second unbind fails with this exception
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.ivHistory = null;
    target.tvSearch = null;
    target.mRecyclerView = null;
    target.rlSearchRoot = null;

    // The listeners are removed so these views can no longer call back into the fragment after
    // unbinding.
    view2131690615.setOnClickListener(null);
    view2131690615 = null;
    view2131689806.setOnClickListener(null);
    view2131689806 = null;
  }
}
