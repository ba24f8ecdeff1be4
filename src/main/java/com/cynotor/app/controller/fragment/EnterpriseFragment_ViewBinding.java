// Generated code from Butter Knife. Do not modify!
package com.cynotor.app.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cynotor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires EnterpriseFragment's list, refresh layout and cover layer to views found under the given
 * root, and clears them on unbind. Only the two-argument constructor exists, so the caller must
 * supply the inflated root view.
 */
public class EnterpriseFragment_ViewBinding implements Unbinder {
  private EnterpriseFragment target;

  @UiThread
  public EnterpriseFragment_ViewBinding(EnterpriseFragment target, View source) {
    this.target = target;

    // Lookups run in this order, and each throws if its id is missing or has the wrong type, so a
    // failure leaves the fields after it unset.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The rl_cover_layer view is cast to LinearLayout, so the layout must declare it as a
    // LinearLayout or a subclass of one.
    target.rlCoverLayer = Utils.findRequiredViewAsType(source, R.id.rl_cover_layer, "field 'rlCoverLayer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is detached before its fields are cleared, so a repeated unbind throws instead of
    // running twice.
    EnterpriseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.rlCoverLayer = null;
  }
}
