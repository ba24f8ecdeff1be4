// Generated code from Butter Knife. Do not modify!
package com.cynotor.app.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cynotor.app.R;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills CampaignActivity's four view fields from the given root and sends clicks on tv_jump to
 * onViewClicked; unbind clears them all.
 */
public class CampaignActivity_ViewBinding implements Unbinder {
  private CampaignActivity target;

  /**
   * Holds the tv_jump view so unbind can remove its click listener after the activity's field is
   * cleared.
   */
  private View view2131230948;

  @UiThread
  public CampaignActivity_ViewBinding(CampaignActivity target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CampaignActivity_ViewBinding(final CampaignActivity target, View source) {
    this.target = target;

    View view;
    target.ivAdimage = Utils.findRequiredViewAsType(source, R.id.iv_adimage, "field 'ivAdimage'", ImageView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_splash, "field 'mVideoView'", TXCloudVideoView.class);
    target.ivLabel = Utils.findRequiredViewAsType(source, R.id.iv_label, "field 'ivLabel'", ImageView.class);
    // Fetched untyped first so the same view serves both the field and the click listener; a
    // missing id throws.
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onViewClicked'");
    target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
    view2131230948 = view;
    // The debouncing listener drops repeated clicks that arrive before the first one is handled,
    // so a fast double tap runs onViewClicked once.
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
    CampaignActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdimage = null;
    target.mVideoView = null;
    target.ivLabel = null;
    target.tvJump = null;

    view2131230948.setOnClickListener(null);
    view2131230948 = null;
  }
}
