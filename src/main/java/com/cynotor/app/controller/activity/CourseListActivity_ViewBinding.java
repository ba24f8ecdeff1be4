/*
 * Wires CourseListActivity's view fields to views found by resource id and sends clicks on the
 * three filter rows to onViewClicked. Lookups use either the activity window's decor view or a
 * given root view. unbind clears the fields and detaches the click listeners, and a second call
 * throws.
 */
package com.cynotor.app.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseListActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private CourseListActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View llIsfreeView;

  private View llIsnewView;

  private View llClassifyView;

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target) {
    // With no root given, views are looked up from the window's decor view, so the activity's
    // content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseListActivity_ViewBinding(final CourseListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing or the view has the wrong
    // type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_isfree, "field 'llIsfree' and method 'onViewClicked'");
    target.llIsfree = Utils.castView(view, R.id.ll_isfree, "field 'llIsfree'", LinearLayout.class);
    llIsfreeView = view;
    // The debouncing listener passes the tapped view along, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvIsnew = Utils.findRequiredViewAsType(source, R.id.tv_isnew, "field 'tvIsnew'", TextView.class);
    target.ivIsnew = Utils.findRequiredViewAsType(source, R.id.iv_isnew, "field 'ivIsnew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_isnew, "field 'llIsnew' and method 'onViewClicked'");
    target.llIsnew = Utils.castView(view, R.id.ll_isnew, "field 'llIsnew'", LinearLayout.class);
    llIsnewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIsfree = Utils.findRequiredViewAsType(source, R.id.iv_isfree, "field 'ivIsfree'", ImageView.class);
    target.tvIsfree = Utils.findRequiredViewAsType(source, R.id.tv_isfree, "field 'tvIsfree'", TextView.class);
    target.ivClassify = Utils.findRequiredViewAsType(source, R.id.iv_classify, "field 'ivClassify'", ImageView.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tvClassify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_classify, "field 'llClassify' and method 'onViewClicked'");
    target.llClassify = Utils.castView(view, R.id.ll_classify, "field 'llClassify'", LinearLayout.class);
    llClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListActivity target = this.target;
    // Guards against a repeated unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.llIsfree = null;
    target.mRecyclerView = null;
    target.tvIsnew = null;
    target.ivIsnew = null;
    target.llIsnew = null;
    target.ivIsfree = null;
    target.tvIsfree = null;
    target.ivClassify = null;
    target.tvClassify = null;
    target.llClassify = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the activity.
    llIsfreeView.setOnClickListener(null);
    llIsfreeView = null;
    llIsnewView.setOnClickListener(null);
    llIsnewView = null;
    llClassifyView.setOnClickListener(null);
    llClassifyView = null;
  }
}
