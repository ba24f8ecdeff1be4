/*
 * Connects ClockInDetailsActivity's ten view fields to the views in its layout and clears them
 * again. The one-argument constructor uses the window's decor view as the search root and passes
 * it to the two-argument constructor, which resolves each id to its typed field. unbind releases
 * the target first and then nulls every field, so the activity holds no views after it returns.
 */
package com.cynotor.app.clockIn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class ClockInDetailsActivity_ViewBinding implements Unbinder {
  private ClockInDetailsActivity target;

  @UiThread
  public ClockInDetailsActivity_ViewBinding(ClockInDetailsActivity target) {
    // Using the decor view means the whole window content is searched, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockInDetailsActivity_ViewBinding(ClockInDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or is the wrong view type, and the quoted
    // field name appears in that error.
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvClockLabel = Utils.findRequiredViewAsType(source, R.id.tv_clock_label, "field 'tvClockLabel'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvClockType = Utils.findRequiredViewAsType(source, R.id.tv_clock_type, "field 'tvClockType'", TextView.class);
    target.tvLegworkLabel = Utils.findRequiredViewAsType(source, R.id.tv_legwork_label, "field 'tvLegworkLabel'", TextView.class);
    target.ivRemark = Utils.findRequiredViewAsType(source, R.id.iv_remark, "field 'ivRemark'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields means a second unbind call hits the IllegalStateException
    // instead of nulling fields twice.
    ClockInDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRemark = null;
    target.tvRegion = null;
    target.tvTime = null;
    target.tvExplain = null;
    target.tvUsername = null;
    target.tvClockLabel = null;
    target.tvPosition = null;
    target.tvClockType = null;
    target.tvLegworkLabel = null;
    target.ivRemark = null;
  }
}
