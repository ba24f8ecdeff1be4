/*
 * Connects NewPublicCompanyTaskActivity's view fields to the views with matching ids in a given
 * view tree, and routes clicks on ten of those views to the activity's onViewClicked. The
 * one-argument constructor passes the activity window's decor view as that tree, and the
 * two-argument constructor does the lookups, casts and listener setup. Each clickable view is also
 * kept in a private field so that unbind can later remove its listener. unbind then nulls the
 * target's bound fields and makes any further unbind call fail.
 */
package com.cynotor.app.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.utils.MyGridView;
import com.cynotor.app.view.switchbutton.SwitchButton;

public class NewPublicCompanyTaskActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private NewPublicCompanyTaskActivity target;

  /**
   * Each of these view fields keeps one clicked view reachable, so unbind can remove the listener
   * set on it.
   */
  private View view2131296606;

  private View view2131296475;

  private View view2131296824;

  private View view2131296834;

  private View view2131297026;

  private View view2131296776;

  private View view2131296998;

  private View view2131296403;

  private View view2131296634;

  private View view2131296877;

  @UiThread
  public NewPublicCompanyTaskActivity_ViewBinding(NewPublicCompanyTaskActivity target) {
    // Looks up every view under the window's decor view, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPublicCompanyTaskActivity_ViewBinding(final NewPublicCompanyTaskActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable lookup; its value is copied into the matching field before the
    // next lookup overwrites it.
    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description string, when
    // the id is missing from source or the view is not of the given class.
    target.tvXinDe = Utils.findRequiredViewAsType(source, R.id.tv_xinde, "field 'tvXinDe'", TextView.class);
    target.tvAddVideo = Utils.findRequiredViewAsType(source, R.id.tv_add_video, "field 'tvAddVideo'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.llTaskStaff = Utils.findRequiredViewAsType(source, R.id.ll_task_staff, "field 'llTaskStaff'", LinearLayout.class);
    target.ivAddVideo = Utils.findRequiredViewAsType(source, R.id.iv_add_video, "field 'ivAddVideo'", ImageView.class);
    target.sbExam = Utils.findRequiredViewAsType(source, R.id.sb_exam, "field 'sbExam'", SwitchButton.class);
    target.rlIsSubject = Utils.findRequiredViewAsType(source, R.id.rl_is_subject, "field 'rlIsSubject'", RelativeLayout.class);
    target.tvGaiJin = Utils.findRequiredViewAsType(source, R.id.tv_gaijin, "field 'tvGaiJin'", TextView.class);
    target.tvCourseTeacherInfo = Utils.findRequiredViewAsType(source, R.id.tv_course_teacherinfo, "field 'tvCourseTeacherInfo'", TextView.class);
    // Views that have both a field and a click handler are found once with findRequiredView and
    // then cast into the field with castView, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.ll_select_staff, "field 'llSelectStaff' and method 'onViewClicked'");
    target.llSelectStaff = Utils.castView(view, R.id.ll_select_staff, "field 'llSelectStaff'", LinearLayout.class);
    // Kept so that unbind can remove the listener from this exact view.
    view2131296606 = view;
    // DebouncingOnClickListener drops further clicks on every debounced view until it re-enables
    // them on a later main-thread pass, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's final target parameter, not the field, so
        // clearing this.target in unbind does not detach it; only setOnClickListener(null) does.
        target.onViewClicked(p0);
      }
    });
    target.llCourse = Utils.findRequiredViewAsType(source, R.id.ll_course, "field 'llCourse'", LinearLayout.class);
    target.rlMygridview = Utils.findRequiredViewAsType(source, R.id.rl_mygridview, "field 'rlMygridview'", RelativeLayout.class);
    target.tvConnectNum = Utils.findRequiredViewAsType(source, R.id.tv_connect_num, "field 'tvConnectNum'", TextView.class);
    // Cast to TextView, so the layout's btn_Learning_task view may be any TextView subclass, such
    // as a Button.
    view = Utils.findRequiredView(source, R.id.btn_Learning_task, "field 'btnLearningTask' and method 'onViewClicked'");
    target.btnLearningTask = Utils.castView(view, R.id.btn_Learning_task, "field 'btnLearningTask'", TextView.class);
    view2131296475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlIsEye = Utils.findRequiredViewAsType(source, R.id.rl_is_eye, "field 'rlIsEye'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_connect_resetting, "field 'tvConnectResetting' and method 'onViewClicked'");
    target.tvConnectResetting = Utils.castView(view, R.id.tv_connect_resetting, "field 'tvConnectResetting'", TextView.class);
    view2131296824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvImgCourse = Utils.findRequiredViewAsType(source, R.id.tv_img_course, "field 'tvImgCourse'", TextView.class);
    target.sbReviewOne = Utils.findRequiredViewAsType(source, R.id.sb_review_one, "field 'sbReviewOne'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tv_video_resetting, "field 'tvVideoResetting' and method 'onViewClicked'");
    target.tvVideoResetting = Utils.castView(view, R.id.tv_video_resetting, "field 'tvVideoResetting'", TextView.class);
    view2131296834 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_work_task, "field 'btnWorkTask' and method 'onViewClicked'");
    target.btnWorkTask = Utils.castView(view, R.id.btn_work_task, "field 'btnWorkTask'", TextView.class);
    view2131297026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sbReview = Utils.findRequiredViewAsType(source, R.id.sb_review, "field 'sbReview'", SwitchButton.class);
    target.sbEye = Utils.findRequiredViewAsType(source, R.id.sb_eye, "field 'sbEye'", SwitchButton.class);
    // The id ll_training_course fills the field llImageOrCourse; the two names differ, so search
    // by id when changing the layout.
    view = Utils.findRequiredView(source, R.id.ll_training_course, "field 'llImageOrCourse' and method 'onViewClicked'");
    target.llImageOrCourse = Utils.castView(view, R.id.ll_training_course, "field 'llImageOrCourse'", LinearLayout.class);
    view2131296998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed as MyGridView, so the layout's mineMainview view must be that class or a subclass of
    // it.
    target.mineMainView = Utils.findRequiredViewAsType(source, R.id.mineMainview, "field 'mineMainView'", MyGridView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_course_cover, "field 'ivCourseCover' and method 'onViewClicked'");
    target.ivCourseCover = Utils.castView(view, R.id.iv_course_cover, "field 'ivCourseCover'", ImageView.class);
    view2131296776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_add_connect, rly_time and tv_public have no field in the activity, so the private view
    // fields here hold the only references this binding has for unbinding them.
    view = Utils.findRequiredView(source, R.id.rl_add_connect, "method 'onViewClicked'");
    view2131296634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_time, "method 'onViewClicked'");
    view2131296403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_public, "method 'onViewClicked'");
    view2131296877 = view;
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
    // Copied to a local so the activity's fields can still be cleared after this.target is nulled.
    NewPublicCompanyTaskActivity target = this.target;
    // Because this.target is set to null next, a second unbind fails here with
    // IllegalStateException instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the views of this layout.
    target.tvXinDe = null;
    target.tvAddVideo = null;
    target.recyclerView = null;
    target.etComment = null;
    target.llTaskStaff = null;
    target.ivAddVideo = null;
    target.sbExam = null;
    target.rlIsSubject = null;
    target.tvGaiJin = null;
    target.tvCourseTeacherInfo = null;
    target.llSelectStaff = null;
    target.llCourse = null;
    target.rlMygridview = null;
    target.tvConnectNum = null;
    target.btnLearningTask = null;
    target.rlIsEye = null;
    target.tvConnectResetting = null;
    target.tvImgCourse = null;
    target.sbReviewOne = null;
    target.tvVideoResetting = null;
    target.tvCourseTitle = null;
    target.tvTime = null;
    target.btnWorkTask = null;
    target.sbReview = null;
    target.sbEye = null;
    target.llImageOrCourse = null;
    target.mineMainView = null;
    target.etTitle = null;
    target.ivCourseCover = null;

    // Removing each listener drops the view's reference to it, and with it the activity the
    // listener captured; the field is then nulled.
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
    view2131296824.setOnClickListener(null);
    view2131296824 = null;
    view2131296834.setOnClickListener(null);
    view2131296834 = null;
    view2131297026.setOnClickListener(null);
    view2131297026 = null;
    view2131296634.setOnClickListener(null);
    view2131296634 = null;
    view2131296998.setOnClickListener(null);
    view2131296998 = null;
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131296403.setOnClickListener(null);
    view2131296403 = null;
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
  }
}
