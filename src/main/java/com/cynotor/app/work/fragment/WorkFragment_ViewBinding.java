/*
 * Connects WorkFragment's two @BindView fields to views in the inflated layout and clears them on
 * unbind. The constructor fails through Utils.findRequiredViewAsType when an id is missing or has
 * the wrong type.
 */
package com.cynotor.app.work.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class WorkFragment_ViewBinding implements Unbinder {
  private WorkFragment target;

  @UiThread
  public WorkFragment_ViewBinding(WorkFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rlCoverLayer = Utils.findRequiredViewAsType(source, R.id.rl_cover_layer, "field 'rlCoverLayer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkFragment target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rlCoverLayer = null;
  }
}
