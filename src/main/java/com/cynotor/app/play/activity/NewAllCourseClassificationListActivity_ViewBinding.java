/*
 * Connects the activity's three annotated view fields to views found in a layout, and clears them
 * again. The one-argument constructor searches the window's decor view. unbind nulls the target
 * first, so a second call throws IllegalStateException.
 */
package com.cynotor.app.play.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewAllCourseClassificationListActivity_ViewBinding implements Unbinder {
  private NewAllCourseClassificationListActivity target;

  @UiThread
  public NewAllCourseClassificationListActivity_ViewBinding(NewAllCourseClassificationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAllCourseClassificationListActivity_ViewBinding(NewAllCourseClassificationListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has the wrong view type, so all three
    // ids must exist in the layout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.recyclerView_type = Utils.findRequiredViewAsType(source, R.id.recyclerView_type, "field 'recyclerView_type'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAllCourseClassificationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.recyclerView_type = null;
  }
}
