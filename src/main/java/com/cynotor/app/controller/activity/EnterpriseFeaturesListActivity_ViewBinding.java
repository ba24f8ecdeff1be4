// Generated code from Butter Knife. Do not modify!
package com.cynotor.app.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cynotor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects EnterpriseFeaturesListActivity's mRefreshLayout and mRecyclerView to the views with ids
 * refreshLayout and recyclerView, and disconnects them on unbind.
 */
public class EnterpriseFeaturesListActivity_ViewBinding implements Unbinder {
  private EnterpriseFeaturesListActivity target;

  @UiThread
  public EnterpriseFeaturesListActivity_ViewBinding(EnterpriseFeaturesListActivity target) {
    // The whole window is searched through its decor view, so the content must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseFeaturesListActivity_ViewBinding(EnterpriseFeaturesListActivity target,
      View source) {
    this.target = target;

    // The order of the two lookups does not matter; each one fails on its own with
    // IllegalStateException if its view is missing or mistyped.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseFeaturesListActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
