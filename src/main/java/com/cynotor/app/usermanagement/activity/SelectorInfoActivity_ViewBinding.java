/*
 * Binds the recycler view of SelectorInfoActivity and sends clicks on the notice view, through a
 * debouncing listener, to its onViewClick method. unbind clears the field and the listener and may
 * run only once.
 */
package com.cynotor.app.usermanagement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class SelectorInfoActivity_ViewBinding implements Unbinder {
  private SelectorInfoActivity target;

  private View tvNoticeView;

  @UiThread
  public SelectorInfoActivity_ViewBinding(SelectorInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectorInfoActivity_ViewBinding(final SelectorInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The notice view is not set on any activity field; it is kept here only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_notice, "method 'onViewClick'");
    tvNoticeView = view;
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
    SelectorInfoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;
  }
}
