/*
 * Wires the public-training screen's views into fields of PublicTrainingActivity and sends clicks
 * on eight views to its one onViewClicked handler, passing the clicked view so the activity can
 * tell them apart. The constructor looks up each view by id under the source view, and Utils
 * throws if a required view is absent or of the wrong type. Each clickable view is kept in its own
 * field so that unbind can later remove its listener. unbind clears the activity's view fields and
 * may run only once.
 */
package com.cynotor.app.training.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class PublicTrainingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value means the bindings are
   * already released.
   */
  private PublicTrainingActivity target;

  /**
   * Only views that carry a click listener are kept in fields like this one, because unbind needs
   * them to detach the listener; views bound to a field alone are not stored here.
   */
  private View view2131689989;

  private View view2131689991;

  private View view2131689779;

  private View view2131689784;

  private View view2131689783;

  private View view2131689777;

  private View view2131689996;

  private View view2131689775;

  @UiThread
  public PublicTrainingActivity_ViewBinding(PublicTrainingActivity target) {
    // The window's decor view is the search root, so the activity's layout must already be set
    // when this constructor runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicTrainingActivity_ViewBinding(final PublicTrainingActivity target, View source) {
    this.target = target;

    View view;
    target.ivAddVideo = Utils.findRequiredViewAsType(source, R.id.iv_add_video, "field 'ivAddVideo'", ImageView.class);
    // The description names both the field and the handler, so a lookup failure reports every
    // binding that depends on this id.
    view = Utils.findRequiredView(source, R.id.ll_select_staff, "field 'llSelectStaff' and method 'onViewClicked'");
    target.llSelectStaff = Utils.castView(view, R.id.ll_select_staff, "field 'llSelectStaff'", LinearLayout.class);
    view2131689989 = view;
    // DebouncingOnClickListener drops a second click that arrives before its re-enable post has
    // run on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_training_course, "field 'llImageOrCourse' and method 'onViewClicked'");
    target.llImageOrCourse = Utils.castView(view, R.id.ll_training_course, "field 'llImageOrCourse'", LinearLayout.class);
    view2131689991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connect_resetting, "field 'tvConnectResetting' and method 'onViewClicked'");
    target.tvConnectResetting = Utils.castView(view, R.id.tv_connect_resetting, "field 'tvConnectResetting'", TextView.class);
    view2131689779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTaskStaff = Utils.findRequiredViewAsType(source, R.id.ll_task_staff, "field 'llTaskStaff'", LinearLayout.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvConnectNum = Utils.findRequiredViewAsType(source, R.id.tv_connect_num, "field 'tvConnectNum'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.tvCourseTeacherInfo = Utils.findRequiredViewAsType(source, R.id.tv_course_teacherinfo, "field 'tvCourseTeacherInfo'", TextView.class);
    target.tvAddVideo = Utils.findRequiredViewAsType(source, R.id.tv_add_video, "field 'tvAddVideo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_course_cover, "field 'ivCourseCover' and method 'onViewClicked'");
    target.ivCourseCover = Utils.castView(view, R.id.iv_course_cover, "field 'ivCourseCover'", ImageView.class);
    view2131689784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llCourse = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_video_resetting, "field 'tvVideoResetting' and method 'onViewClicked'");
    target.tvVideoResetting = Utils.castView(view, R.id.tv_video_resetting, "field 'tvVideoResetting'", TextView.class);
    view2131689783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvImgCourse = Utils.findRequiredViewAsType(source, R.id.tv_img_course, "field 'tvImgCourse'", TextView.class);
    // This view and the next two have a click handler but no field on the activity, so only the
    // local field needed by unbind is assigned.
    view = Utils.findRequiredView(source, R.id.rl_add_connect, "method 'onViewClicked'");
    view2131689777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_time, "method 'onViewClicked'");
    view2131689996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_public, "method 'onViewClicked'");
    view2131689775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicTrainingActivity target = this.target;
    // A second unbind call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be freed even if the activity object
    // outlives its views.
    target.ivAddVideo = null;
    target.llSelectStaff = null;
    target.llImageOrCourse = null;
    target.tvConnectResetting = null;
    target.llTaskStaff = null;
    target.tvCourseTitle = null;
    target.tvConnectNum = null;
    target.etTitle = null;
    target.tvCourseTeacherInfo = null;
    target.tvAddVideo = null;
    target.ivCourseCover = null;
    target.tvTime = null;
    target.etComment = null;
    target.recyclerView = null;
    target.llCourse = null;
    target.tvVideoResetting = null;
    target.tvImgCourse = null;

    // Removing each listener drops the anonymous classes that hold the activity, so the kept views
    // no longer reference it.
    view2131689989.setOnClickListener(null);
    view2131689989 = null;
    view2131689991.setOnClickListener(null);
    view2131689991 = null;
    view2131689779.setOnClickListener(null);
    view2131689779 = null;
    view2131689784.setOnClickListener(null);
    view2131689784 = null;
    view2131689783.setOnClickListener(null);
    view2131689783 = null;
    view2131689777.setOnClickListener(null);
    view2131689777 = null;
    view2131689996.setOnClickListener(null);
    view2131689996 = null;
    view2131689775.setOnClickListener(null);
    view2131689775 = null;
  }
}
