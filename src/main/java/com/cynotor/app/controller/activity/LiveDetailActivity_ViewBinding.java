/*
 * Wires LiveDetailActivity's view fields from a root view and sends clicks on four of them to
 * onViewClicked. The one-argument constructor uses the window's decor view as the root. The
 * two-argument constructor looks up each view by id, and Utils fails if a required view is absent
 * or has the wrong type. The clicked views are also kept privately so that unbind can detach their
 * listeners after clearing the activity's fields. unbind may run only once.
 */
package com.cynotor.app.controller.activity;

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
import com.cynotor.app.view.MyViewPager;

public class LiveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LiveDetailActivity target;

  /**
   * These four fields hold, in order, the teacher-info label, the start icon, the course-detail
   * label and the back icon, so unbind can remove each one's listener.
   */
  private View view2131690654;

  private View view2131690651;

  private View view2131690653;

  private View view2131690650;

  @UiThread
  public LiveDetailActivity_ViewBinding(LiveDetailActivity target) {
    // The decor view is the window's top-level view, so lookups reach every view in the activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveDetailActivity_ViewBinding(final LiveDetailActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and type check happen together. A missing view or a wrong type raises an
    // IllegalStateException whose message includes the description string.
    target.liveMRootView = Utils.findRequiredViewAsType(source, R.id.live_mRootView, "field 'liveMRootView'", RelativeLayout.class);
    // A view that is both a field and a click source is found once, then cast. The description
    // names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.live_tv_teacher_info, "field 'liveTvTeacherInfo' and method 'onViewClicked'");
    target.liveTvTeacherInfo = Utils.castView(view, R.id.live_tv_teacher_info, "field 'liveTvTeacherInfo'", TextView.class);
    view2131690654 = view;
    // ButterKnife's debouncing listener drops a repeat tap that arrives before the previous click
    // has been handled, so rapid taps cannot launch two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_iv_start, "field 'liveIvStart' and method 'onViewClicked'");
    target.liveIvStart = Utils.castView(view, R.id.live_iv_start, "field 'liveIvStart'", ImageView.class);
    view2131690651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bottom bar and the root layout are bound as fields only and get no listener.
    target.liveLlBottom = Utils.findRequiredViewAsType(source, R.id.live_ll_bottom, "field 'liveLlBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.live_tv_course_detail, "field 'liveTvCourseDetail' and method 'onViewClicked'");
    target.liveTvCourseDetail = Utils.castView(view, R.id.live_tv_course_detail, "field 'liveTvCourseDetail'", TextView.class);
    view2131690653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_iv_back, "field 'liveIvBack' and method 'onViewClicked'");
    target.liveIvBack = Utils.castView(view, R.id.live_iv_back, "field 'liveIvBack'", ImageView.class);
    view2131690650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveMvpCourse = Utils.findRequiredViewAsType(source, R.id.live_mvp_course, "field 'liveMvpCourse'", MyViewPager.class);
    // The cover image is needed by initData, so it must exist in the layout.
    target.liveIvCover = Utils.findRequiredViewAsType(source, R.id.live_iv_cover, "field 'liveIvCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.liveMRootView = null;
    target.liveTvTeacherInfo = null;
    target.liveIvStart = null;
    target.liveLlBottom = null;
    target.liveTvCourseDetail = null;
    target.liveIvBack = null;
    target.liveMvpCourse = null;
    target.liveIvCover = null;

    // Removing the listeners stops these views from calling back into the cleared target.
    view2131690654.setOnClickListener(null);
    view2131690654 = null;
    view2131690651.setOnClickListener(null);
    view2131690651 = null;
    view2131690653.setOnClickListener(null);
    view2131690653 = null;
    view2131690650.setOnClickListener(null);
    view2131690650 = null;
  }
}
