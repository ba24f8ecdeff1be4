// Generated code from Butter Knife. Do not modify!
package com.cynotor.app.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cynotor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds twenty of PlayVideoActivity's view fields and hooks six of them (ivChangeScreen, ivBack,
 * ivHBack, ivStart, ivPlayStart and mRootView) to the activity's single onViewClicked(View). That
 * method receives the tapped view and must tell the six apart itself. The six views are also kept
 * in this object's own fields, so unbind can still detach their listeners after it has cleared the
 * activity's fields. A missing or wrongly typed view in the layout stops binding with an
 * IllegalStateException that names the field.
 */
public class PlayVideoActivity_ViewBinding implements Unbinder {
  private PlayVideoActivity target;

  /**
   * Holds the view found for R.id.iv_change_screen so that unbind can remove its listener; the
   * five fields below do the same for the other clickable views.
   */
  private View view2131231021;

  private View view2131230990;

  private View view2131231022;

  private View view2131231025;

  private View view2131231024;

  private View view2131231023;

  @UiThread
  public PlayVideoActivity_ViewBinding(PlayVideoActivity target) {
    // Uses the decor view as root, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayVideoActivity_ViewBinding(final PlayVideoActivity target, View source) {
    // target is final because each click listener below captures it.
    this.target = target;

    View view;
    // Views that get a listener are found untyped first and then cast, so the same View can carry
    // the listener whatever the field's type.
    view = Utils.findRequiredView(source, R.id.iv_change_screen, "field 'ivChangeScreen' and method 'onViewClicked'");
    target.ivChangeScreen = Utils.castView(view, R.id.iv_change_screen, "field 'ivChangeScreen'", ImageView.class);
    // Kept so that unbind can still reach the view after target.ivChangeScreen is nulled.
    view2131231021 = view;
    // DebouncingOnClickListener drops further taps on any debounced view until the main thread has
    // run the re-enable it posts after the first tap, so a quick double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_h_back, "field 'ivHBack' and method 'onViewClicked'");
    target.ivHBack = Utils.castView(view, R.id.iv_h_back, "field 'ivHBack'", ImageView.class);
    view2131231022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start, "field 'ivStart' and method 'onViewClicked'");
    target.ivStart = Utils.castView(view, R.id.iv_start, "field 'ivStart'", ImageView.class);
    view2131231025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", TXCloudVideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_play_start, "field 'ivPlayStart' and method 'onViewClicked'");
    target.ivPlayStart = Utils.castView(view, R.id.iv_play_start, "field 'ivPlayStart'", ImageView.class);
    view2131231024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llControlTitle = Utils.findRequiredViewAsType(source, R.id.ll_control_title, "field 'llControlTitle'", LinearLayout.class);
    // rlBottom comes from id ll_buttom, which is a different id from the ll_bottom used for
    // llBottom above, and it is cast to RelativeLayout.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.ll_buttom, "field 'rlBottom'", RelativeLayout.class);
    target.playStart = Utils.findRequiredViewAsType(source, R.id.play_start, "field 'playStart'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    // The root layout also forwards its own taps to onViewClicked, so that method sees taps on
    // mRootView as well as on the buttons.
    view = Utils.findRequiredView(source, R.id.mRootView, "field 'mRootView' and method 'onViewClicked'");
    target.mRootView = Utils.castView(view, R.id.mRootView, "field 'mRootView'", RelativeLayout.class);
    view2131231023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.playProgress = Utils.findRequiredViewAsType(source, R.id.play_progress, "field 'playProgress'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayVideoActivity target = this.target;
    // A second unbind throws here before it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty fields set in the constructor are nulled here, so a field added to the bindings
    // above must also be cleared in this list.
    target.ivChangeScreen = null;
    target.ivBack = null;
    target.ivHBack = null;
    target.ivStart = null;
    target.videoView = null;
    target.ivPlayStart = null;
    target.llBottom = null;
    target.llControlTitle = null;
    target.rlBottom = null;
    target.playStart = null;
    target.seekbar = null;
    target.duration = null;
    target.ivCover = null;
    target.mRootView = null;
    target.etComment = null;
    target.playProgress = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.tvVideoTitle = null;
    target.mProgressBar = null;

    // Each listener captures target, so it is removed from its view and the saved reference is
    // dropped; otherwise the views would still hold the activity through their listeners.
    view2131231021.setOnClickListener(null);
    view2131231021 = null;
    view2131230990.setOnClickListener(null);
    view2131230990 = null;
    view2131231022.setOnClickListener(null);
    view2131231022 = null;
    view2131231025.setOnClickListener(null);
    view2131231025 = null;
    view2131231024.setOnClickListener(null);
    view2131231024 = null;
    view2131231023.setOnClickListener(null);
    view2131231023 = null;
  }
}
