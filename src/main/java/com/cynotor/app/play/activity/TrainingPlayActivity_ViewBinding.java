/*
 * Fills TrainingPlayActivity's bound fields with views looked up by id under a root view and
 * routes clicks on the play and back icons to onViewClicked. The constructor must run before the
 * activity touches those fields; unbind clears every assignment and detaches both listeners, and
 * may run only once.
 */
package com.cynotor.app.play.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.play.videoplayer.view.SuperVideoPlayer;

public class TrainingPlayActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the same activity's fields; null after unbinding.
   */
  private TrainingPlayActivity target;

  /**
   * Held only so unbind can detach their click listeners.
   */
  private View ivPlayView;
  private View ivBackView;

  @UiThread
  public TrainingPlayActivity_ViewBinding(TrainingPlayActivity target) {
    // Uses the window's decor view as root, so any id in the activity's content is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingPlayActivity_ViewBinding(final TrainingPlayActivity target, View source) {
    this.target = target;

    // Required lookups throw with the quoted field description when an id is missing or has the
    // wrong type.
    target.rlPlayer = Utils.findRequiredViewAsType(source, R.id.rl_player, "field 'rlPlayer'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    // ButterKnife's debouncing listener ignores further clicks until the next frame, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSuperVideoPlayer = Utils.findRequiredViewAsType(source, R.id.super_video_player, "field 'mSuperVideoPlayer'", SuperVideoPlayer.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rlCover'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingPlayActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlPlayer = null;
    target.ivPlay = null;
    target.mSuperVideoPlayer = null;
    target.ivCover = null;
    target.mRecyclerView = null;
    target.ivBack = null;
    target.rlCover = null;

    // Detaching listeners drops their reference to the activity held through the inner classes.
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
