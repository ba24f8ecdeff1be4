/*
 * Fills the view fields of TrainingAdministratorActivity by looking up ten views by id under a
 * root view and casting each to its field's type, then clears those fields again in unbind. The
 * constructor must run once the activity's layout exists, since every lookup is required and fails
 * if its id is absent. unbind is the matching teardown and may be called only once.
 */
package com.cynotor.app.training.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.CircleImageView;
import com.cynotor.app.view.CircleProgressBar;
import com.cynotor.app.view.DashTextView;

public class TrainingAdministratorActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it to mark the bindings as cleared.
   */
  private TrainingAdministratorActivity target;

  @UiThread
  public TrainingAdministratorActivity_ViewBinding(TrainingAdministratorActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingAdministratorActivity_ViewBinding(TrainingAdministratorActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the id is missing or the view is
    // not of the given class. A layout without one of these ten ids therefore fails here rather
    // than later.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", DashTextView.class);
    target.tvPromulgator = Utils.findRequiredViewAsType(source, R.id.tv_promulgator, "field 'tvPromulgator'", TextView.class);
    target.eRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_exercises, "field 'eRecyclerView'", RecyclerView.class);
    target.exRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_exam, "field 'exRecyclerView'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.tvNotPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_not_play_time, "field 'tvNotPlayTime'", DashTextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.vw_progress, "field 'mProgress'", CircleProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingAdministratorActivity target = this.target;
    // Reading and then nulling target makes a second unbind throw instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvEndTime = null;
    target.tvTitle = null;
    target.tvTotalTime = null;
    target.tvPromulgator = null;
    target.eRecyclerView = null;
    target.exRecyclerView = null;
    target.mRecyclerView = null;
    target.tvNotPlayTime = null;
    target.mProgress = null;
  }
}
