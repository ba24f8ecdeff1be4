/*
 * Binds the views of InterviewsDetailActivity to its fields by resource id and sends clicks on
 * four of them to the activity's onViewClicked, then undoes all of it in unbind. The two-argument
 * constructor finds each view under the given root view. For each clickable view it keeps a plain
 * View reference so that unbind can detach the listener later. unbind clears the activity's fields
 * and listeners, and it may run only once per binding.
 */
package com.cynotor.app.play.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.play.videoplayer.view.SuperVideoPlayer;
import com.cynotor.app.view.MyViewPager;

/**
 * Holds the bound activity and the four clickable views. target becomes null after unbind, and
 * that null is how a second unbind call is detected.
 */
public class InterviewsDetailActivity_ViewBinding implements Unbinder {
  private InterviewsDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener on the teacher-info view. The next three
   * fields do the same for the play button, the back arrow and the course-detail view.
   */
  private View view2131689911;

  private View view2131689909;

  private View view2131689801;

  private View view2131689910;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity layout, and the
   * content view must already be set.
   */
  @UiThread
  public InterviewsDetailActivity_ViewBinding(InterviewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterviewsDetailActivity_ViewBinding(final InterviewsDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is missing from
    // the layout or the view has another type. A layout change therefore fails at bind time rather
    // than on first use.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.mvpCourse = Utils.findRequiredViewAsType(source, R.id.mvp_course, "field 'mvpCourse'", MyViewPager.class);
    target.layoutPlayer = Utils.findRequiredViewAsType(source, R.id.layout_player, "field 'layoutPlayer'", RelativeLayout.class);
    // A view that is both a field and a click target is found once and then cast. The uncast View
    // is stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_teacher_info, "field 'tvTeacherInfo' and method 'onViewClicked'");
    target.tvTeacherInfo = Utils.castView(view, R.id.tv_teacher_info, "field 'tvTeacherInfo'", TextView.class);
    view2131689911 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // released, so a fast double tap calls onViewClicked once. All four views share that handler,
    // which receives the clicked view so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_btn, "field 'mPlayBtnView' and method 'onViewClicked'");
    target.mPlayBtnView = Utils.castView(view, R.id.play_btn, "field 'mPlayBtnView'", ImageView.class);
    view2131689909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131689801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_course_detail, "field 'tvCourseDetail' and method 'onViewClicked'");
    target.tvCourseDetail = Utils.castView(view, R.id.tv_course_detail, "field 'tvCourseDetail'", TextView.class);
    view2131689910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSuperVideoPlayer = Utils.findRequiredViewAsType(source, R.id.super_video_player, "field 'mSuperVideoPlayer'", SuperVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Once target is null the bindings have been cleared, so a second call throws instead of
    // silently doing nothing.
    InterviewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBottom = null;
    target.mvpCourse = null;
    target.layoutPlayer = null;
    target.tvTeacherInfo = null;
    target.mPlayBtnView = null;
    target.ivBack = null;
    target.ivCover = null;
    target.tvCourseDetail = null;
    target.mSuperVideoPlayer = null;

    // Listeners are detached before the references are dropped, so a late click cannot reach an
    // activity that has already been unbound.
    view2131689911.setOnClickListener(null);
    view2131689911 = null;
    view2131689909.setOnClickListener(null);
    view2131689909 = null;
    view2131689801.setOnClickListener(null);
    view2131689801 = null;
    view2131689910.setOnClickListener(null);
    view2131689910 = null;
  }
}
