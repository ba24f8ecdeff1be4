/*
 * Fills the eighteen view fields of TrainingAdministratorDetailActivity from a root view, wires
 * the three podium avatars to its onClick, and undoes both in unbind. Each avatar is looked up
 * once and cast to CircleImageView for its field. It is then given a debouncing click listener
 * that forwards the clicked view, and is also kept in a field here so unbind can detach that
 * listener. The constructor must run once the layout exists, since every lookup is required;
 * unbind may be called only once.
 */
package com.cynotor.app.training.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.CircleImageView;
import com.cynotor.app.view.CircleProgressBar;
import com.cynotor.app.view.DashTextView;

public class TrainingAdministratorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what makes a repeated unbind fail.
   */
  private TrainingAdministratorDetailActivity target;

  /**
   * Kept apart from the activity's fields because unbind nulls those first and still needs these
   * views to remove their listeners.
   */
  private View ivThirdAvatarView;
  private View ivSecondAvatarView;
  private View ivFirstAvatarView;

  @UiThread
  public TrainingAdministratorDetailActivity_ViewBinding(TrainingAdministratorDetailActivity target) {
    // The decor view is the root, so ids are found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingAdministratorDetailActivity_ViewBinding(
      final TrainingAdministratorDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tvFirstName'", TextView.class);
    // Lookup and cast are split so the same view can be assigned to the field and remembered for
    // listener removal. A missing id or a wrong class throws, naming the quoted field and method.
    view = Utils.findRequiredView(source, R.id.iv_third_avatar, "field 'ivThirdAvatar' and method 'onClick'");
    target.ivThirdAvatar = Utils.castView(view, R.id.iv_third_avatar, "field 'ivThirdAvatar'", CircleImageView.class);
    ivThirdAvatarView = view;
    // The debouncing listener drops taps that follow too closely on a previous one, then passes
    // the view on, and onClick picks the podium slot by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_second_avatar, "field 'ivSecondAvatar' and method 'onClick'");
    target.ivSecondAvatar = Utils.castView(view, R.id.iv_second_avatar, "field 'ivSecondAvatar'", CircleImageView.class);
    ivSecondAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTaskDesc = Utils.findRequiredViewAsType(source, R.id.tv_task_desc, "field 'tvTaskDesc'", TextView.class);
    target.exRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_exam, "field 'exRecyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_first_avatar, "field 'ivFirstAvatar' and method 'onClick'");
    target.ivFirstAvatar = Utils.castView(view, R.id.iv_first_avatar, "field 'ivFirstAvatar'", CircleImageView.class);
    ivFirstAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFirstProgress = Utils.findRequiredViewAsType(source, R.id.tv_first_progress, "field 'tvFirstProgress'", TextView.class);
    target.tvSecondName = Utils.findRequiredViewAsType(source, R.id.tv_second_name, "field 'tvSecondName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.tvNotPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_not_play_time, "field 'tvNotPlayTime'", DashTextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", DashTextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.eRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_exercises, "field 'eRecyclerView'", RecyclerView.class);
    target.tvThirdProgress = Utils.findRequiredViewAsType(source, R.id.tv_third_progress, "field 'tvThirdProgress'", TextView.class);
    target.tvSecondProgress = Utils.findRequiredViewAsType(source, R.id.tv_second_progress, "field 'tvSecondProgress'", TextView.class);
    target.tvThirdName = Utils.findRequiredViewAsType(source, R.id.tv_third_name, "field 'tvThirdName'", TextView.class);
    target.vwProgress = Utils.findRequiredViewAsType(source, R.id.vw_progress, "field 'vwProgress'", CircleProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingAdministratorDetailActivity target = this.target;
    // Reading and then nulling target makes a second unbind throw instead of clearing everything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirstName = null;
    target.ivThirdAvatar = null;
    target.ivSecondAvatar = null;
    target.tvTaskDesc = null;
    target.exRecyclerView = null;
    target.tvTitle = null;
    target.ivFirstAvatar = null;
    target.tvFirstProgress = null;
    target.tvSecondName = null;
    target.mRecyclerView = null;
    target.tvNotPlayTime = null;
    target.tvTotalTime = null;
    target.tvEndTime = null;
    target.eRecyclerView = null;
    target.tvThirdProgress = null;
    target.tvSecondProgress = null;
    target.tvThirdName = null;
    target.vwProgress = null;

    // Detaching each listener drops its reference to the activity; the view fields are nulled only
    // after that, since they are needed for the detach.
    ivThirdAvatarView.setOnClickListener(null);
    ivThirdAvatarView = null;
    ivSecondAvatarView.setOnClickListener(null);
    ivSecondAvatarView = null;
    ivFirstAvatarView.setOnClickListener(null);
    ivFirstAvatarView = null;
  }
}
