// Generated code from Butter Knife. Do not modify!
package com.cynotor.app.mine.activity;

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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires the course detail screen: ten view fields on the activity, four of which also send their
 * clicks to one onViewClicked(View) handler. That handler must tell the sources apart from the
 * view it receives.
 */
public class CourseManagementDetailActivity_ViewBinding implements Unbinder {
  private CourseManagementDetailActivity target;

  /**
   * The four click-bound views are kept here, apart from the activity's fields, so unbind can
   * still detach their listeners after those fields are nulled.
   */
  private View view2131230990;

  private View view2131231092;

  private View view2131231093;

  private View view2131231091;

  @UiThread
  public CourseManagementDetailActivity_ViewBinding(CourseManagementDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseManagementDetailActivity_ViewBinding(final CourseManagementDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted description appears only in the exception raised when the view is missing or, in
    // castView, is of another class. It does not affect binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230990 = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread runs its
    // next posted task. The guard is shared by every such listener, so a fast double tap, or a tap
    // on a second bound view in the same moment, reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Back, course detail, teacher info and play all pass themselves in, so onViewClicked has
        // to branch on the view argument.
        target.onViewClicked(p0);
      }
    });
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_course_detail, "field 'tvCourseDetail' and method 'onViewClicked'");
    target.tvCourseDetail = Utils.castView(view, R.id.tv_course_detail, "field 'tvCourseDetail'", TextView.class);
    view2131231092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teacher_info, "field 'tvTeacherInfo' and method 'onViewClicked'");
    target.tvTeacherInfo = Utils.castView(view, R.id.tv_teacher_info, "field 'tvTeacherInfo'", TextView.class);
    view2131231093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mvpCourse = Utils.findRequiredViewAsType(source, R.id.mvp_course, "field 'mvpCourse'", MyViewPager.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.layoutPlayer = Utils.findRequiredViewAsType(source, R.id.layout_player, "field 'layoutPlayer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.play_btn, "field 'mPlayBtnView' and method 'onViewClicked'");
    target.mPlayBtnView = Utils.castView(view, R.id.play_btn, "field 'mPlayBtnView'", ImageView.class);
    view2131231091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSuperVideoPlayer = Utils.findRequiredViewAsType(source, R.id.super_video_player, "field 'mSuperVideoPlayer'", SuperVideoPlayer.class);
    // The layout ID is spelled ll_buttom. Renaming it in the layout needs the same change here, or
    // binding throws when the screen opens.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_buttom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseManagementDetailActivity target = this.target;
    // Nulling this.target first marks the binding as spent, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivCover = null;
    target.tvCourseDetail = null;
    target.tvTeacherInfo = null;
    target.mvpCourse = null;
    target.tvBuy = null;
    target.layoutPlayer = null;
    target.mPlayBtnView = null;
    target.mSuperVideoPlayer = null;
    target.llBottom = null;

    // Listeners are removed through the held references because the activity fields were just set
    // to null. This drops the anonymous listeners, each of which holds the activity.
    view2131230990.setOnClickListener(null);
    view2131230990 = null;
    view2131231092.setOnClickListener(null);
    view2131231092 = null;
    view2131231093.setOnClickListener(null);
    view2131231093 = null;
    view2131231091.setOnClickListener(null);
    view2131231091 = null;
  }
}
