/*
 * Binds CoursePlayActivity's layout views into its fields and routes clicks on three views
 * (tv_buy, iv_play and iv_back) to onViewClicked through debounced listeners. It also reads the
 * text_hint color into textHint. unbind undoes this by nulling the eight view fields and removing
 * the three listeners, using the view references kept in this class's three view fields.
 */
package com.cynotor.app.play.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cynotor.app.R;
import com.cynotor.app.play.videoplayer.view.SuperVideoPlayer;
import com.cynotor.app.view.MyViewPager;

public class CoursePlayActivity_ViewBinding implements Unbinder {
  private CoursePlayActivity target;

  /**
   * Holds the iv_back view so that unbind can remove its listener.
   */
  private View view2131689801;

  /**
   * Holds the tv_buy view, which is both a bound field and a click source.
   */
  private View view2131689795;

  /**
   * Holds the iv_play view, which is only a click source and has no field on the activity.
   */
  private View view2131689800;

  @UiThread
  public CoursePlayActivity_ViewBinding(CoursePlayActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePlayActivity_ViewBinding(final CoursePlayActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_play, "field 'mViewPager'", MyViewPager.class);
    target.rlCover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rlCover'", RelativeLayout.class);
    target.rlPlayer = Utils.findRequiredViewAsType(source, R.id.rl_player, "field 'rlPlayer'", RelativeLayout.class);
    target.mSuperVideoPlayer = Utils.findRequiredViewAsType(source, R.id.super_video_player, "field 'mSuperVideoPlayer'", SuperVideoPlayer.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_play, "field 'mTabLayout'", SlidingTabLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    // One lookup followed by castView serves both the tvBuy field and its click listener; the
    // description string names the field and method in the failure message if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    view2131689795 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks. onViewClicked receives all
    // three views, so it must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "method 'onViewClicked'");
    view2131689800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131689801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    Context context = source.getContext();
    // The color is resolved once at bind time, from the source view's context.
    target.textHint = ContextCompat.getColor(context, R.color.text_hint);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePlayActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.rlCover = null;
    target.rlPlayer = null;
    target.mSuperVideoPlayer = null;
    target.llBottom = null;
    target.mTabLayout = null;
    target.ivCover = null;
    target.tvBuy = null;

    // Listeners are removed so the kept views no longer call back into the activity.
    view2131689795.setOnClickListener(null);
    view2131689795 = null;
    view2131689800.setOnClickListener(null);
    view2131689800 = null;
    view2131689801.setOnClickListener(null);
    view2131689801 = null;
  }
}
