/*
 * Fills a WorkingTaskFragment's view fields from its layout and sends clicks on four of those
 * views to the fragment's onViewClicked, then undoes all of it in unbind. The constructor looks up
 * each id under source with butterknife's Utils, which throws if a required view is missing or has
 * the wrong type. The four clickable views are also kept in fields here, so unbind can remove
 * their listeners after the fragment's own fields are nulled. The constructor must run before
 * unbind, and unbind may run once; a second call throws IllegalStateException.
 */
package com.cynotor.app.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.utils.MyGridView;
import com.cynotor.app.view.switchbutton.SwitchButton;

public class WorkingTaskFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, and that null marks the bindings as
   * already cleared.
   */
  private WorkingTaskFragment target;

  /**
   * Each of these four fields holds a view that got a click listener, so unbind can detach that
   * listener even after the fragment's fields are gone.
   */
  private View rlAddConnectView;
  private View tvConnectResettingView;
  private View rlyTimeView;
  private View imgDateView;

  @UiThread
  public WorkingTaskFragment_ViewBinding(final WorkingTaskFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup, because those views are needed both as a raw View for the
    // listener and as a typed field.
    View view;
    // Throws if tv_one is absent under source or is not a TextView; the quoted text names the
    // field in that error.
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.sbReview = Utils.findRequiredViewAsType(source, R.id.sb_review, "field 'sbReview'", SwitchButton.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvConnectNum = Utils.findRequiredViewAsType(source, R.id.tv_connect_num, "field 'tvConnectNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_connect, "field 'rlAddConnect' and method 'onViewClicked'");
    target.rlAddConnect = Utils.castView(view, R.id.rl_add_connect, "field 'rlAddConnect'", RelativeLayout.class);
    rlAddConnectView = view;
    // Debounces rapid repeated clicks; all four clickable views call the same onViewClicked, so
    // the fragment must tell them apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connect_resetting, "field 'tvConnectResetting' and method 'onViewClicked'");
    target.tvConnectResetting = Utils.castView(view, R.id.tv_connect_resetting, "field 'tvConnectResetting'", TextView.class);
    tvConnectResettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_time, "field 'rlyTime' and method 'onViewClicked'");
    target.rlyTime = Utils.castView(view, R.id.rly_time, "field 'rlyTime'", RelativeLayout.class);
    rlyTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mineMainView = Utils.findRequiredViewAsType(source, R.id.mineMainview, "field 'mineMainView'", MyGridView.class);
    target.tvPublic = Utils.findRequiredViewAsType(source, R.id.tv_public, "field 'tvPublic'", TextView.class);
    target.tvCourseTeacherInfo = Utils.findRequiredViewAsType(source, R.id.tv_course_teacherinfo, "field 'tvCourseTeacherInfo'", TextView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.rlAddTime = Utils.findRequiredViewAsType(source, R.id.rl_add_time, "field 'rlAddTime'", RelativeLayout.class);
    target.sbExam = Utils.findRequiredViewAsType(source, R.id.sb_exam, "field 'sbExam'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.img_date, "field 'imgDate' and method 'onViewClicked'");
    target.imgDate = Utils.castView(view, R.id.img_date, "field 'imgDate'", ImageView.class);
    imgDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlIsSubject = Utils.findRequiredViewAsType(source, R.id.rl_is_subject, "field 'rlIsSubject'", RelativeLayout.class);
    target.sbReviewOne = Utils.findRequiredViewAsType(source, R.id.sb_review_one, "field 'sbReviewOne'", SwitchButton.class);
    // Bound as a plain View with no cast, so any view type with that id is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the fields can still be cleared after this.target is set to null.
    WorkingTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a later unbind hits the guard above instead of
    // clearing twice.
    this.target = null;

    target.tvOne = null;
    target.sbReview = null;
    target.tvTime = null;
    target.etComment = null;
    target.tvConnectNum = null;
    target.recyclerView = null;
    target.rlAddConnect = null;
    target.tvConnectResetting = null;
    target.rlyTime = null;
    target.mineMainView = null;
    target.tvPublic = null;
    target.tvCourseTeacherInfo = null;
    target.tvCourseTitle = null;
    target.etTitle = null;
    target.rlAddTime = null;
    target.sbExam = null;
    target.imgDate = null;
    target.rlIsSubject = null;
    target.sbReviewOne = null;
    target.view = null;

    // Each listener captures target, so it is removed here; otherwise a view that outlives the
    // fragment would keep the fragment reachable.
    rlAddConnectView.setOnClickListener(null);
    rlAddConnectView = null;
    tvConnectResettingView.setOnClickListener(null);
    tvConnectResettingView = null;
    rlyTimeView.setOnClickListener(null);
    rlyTimeView = null;
    imgDateView.setOnClickListener(null);
    imgDateView = null;
  }
}
