/*
 * Binds TrainingPageListActivity's views and its click handler from a view hierarchy, and later
 * clears them. The constructor looks up the recycler view and the refresh layout and stores them
 * in the activity's fields. It also attaches a debounced listener to tv_choice_video that forwards
 * to onViewClicked. unbind undoes all of this and works only once: a second call finds target null
 * and throws IllegalStateException.
 */
package com.cynotor.app.training.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrainingPageListActivity_ViewBinding implements Unbinder {
  private TrainingPageListActivity target;

  /**
   * Keeps the clickable view so that unbind can detach its listener later.
   */
  private View view2131689752;

  @UiThread
  public TrainingPageListActivity_ViewBinding(TrainingPageListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingPageListActivity_ViewBinding(final TrainingPageListActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the view has the wrong type, so layout
    // changes show up here at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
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
    TrainingPageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131689752.setOnClickListener(null);
    view2131689752 = null;
  }
}
