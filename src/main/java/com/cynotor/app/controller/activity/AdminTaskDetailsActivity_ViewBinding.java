/*
 * Looks up every view the task-details screen needs inside a given root view, stores each one in
 * the matching field of an AdminTaskDetailsActivity, and wires three of them to that activity's
 * onViewClicked handler. The two-argument constructor does all the binding, and the one-argument
 * form just supplies the activity window's decor view as the root. Besides the target, the object
 * keeps the three clickable views. unbind can then both null the activity's fields and detach the
 * listeners, and it throws if called a second time.
 */
package com.cynotor.app.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.CircleImageView;
import com.cynotor.app.view.TimeRunTextView;

public class AdminTaskDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here is how a second unbind call is detected.
   */
  private AdminTaskDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the remind view; view2131689723 and
   * view2131690689 do the same for the more view and the sharing-task layout.
   */
  private View view2131689720;

  private View view2131689723;

  private View view2131690689;

  @UiThread
  public AdminTaskDetailsActivity_ViewBinding(AdminTaskDetailsActivity target) {
    // The decor view is the window's top-level view, so every id below is searched across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminTaskDetailsActivity_ViewBinding(final AdminTaskDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using this description in its message. The view
    // is fetched untyped first because it is needed both as a TextView field and as a plain click
    // target.
    view = Utils.findRequiredView(source, R.id.tv_task_details_remind, "field 'tvTaskDetailsRemind' and method 'onViewClicked'");
    target.tvTaskDetailsRemind = Utils.castView(view, R.id.tv_task_details_remind, "field 'tvTaskDetailsRemind'", TextView.class);
    view2131689720 = view;
    // DebouncingOnClickListener drops rapid repeat clicks. All three clickable views call the same
    // onViewClicked and pass the clicked view, so the handler receives which one fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvActivityTaskDetailsAdoneNum = Utils.findRequiredViewAsType(source, R.id.tv_activity_task_details_adone_num, "field 'tvActivityTaskDetailsAdoneNum'", TextView.class);
    target.tvSharingCompleteDate = Utils.findRequiredViewAsType(source, R.id.tv_sharing_complete_date, "field 'tvSharingCompleteDate'", TextView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.tvCourseTeacher = Utils.findRequiredViewAsType(source, R.id.tv_course_teacher, "field 'tvCourseTeacher'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // The GridView field rlv_task is bound from the mineMainview id, so this lookup depends on
    // that id staying in the layout, not on an id named after the field.
    target.rlv_task = Utils.findRequiredViewAsType(source, R.id.mineMainview, "field 'rlv_task'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    view2131689723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerviewTaskDetailsImg = Utils.findRequiredViewAsType(source, R.id.recyclerview_task_details_img, "field 'recyclerviewTaskDetailsImg'", RecyclerView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.ivSharingAuthorAvator = Utils.findRequiredViewAsType(source, R.id.iv_sharing_author_avator, "field 'ivSharingAuthorAvator'", ImageView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    // Cast to the app's own TimeRunTextView; findRequiredViewAsType throws if the view found under
    // this id is not of that class.
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TimeRunTextView.class);
    target.recyclerviewTaskDetailsAdone = Utils.findRequiredViewAsType(source, R.id.recyclerview_task_details_adone, "field 'recyclerviewTaskDetailsAdone'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.relativelauout_sharing_task, "field 'relativelauoutSharingTask' and method 'onViewClicked'");
    target.relativelauoutSharingTask = Utils.castView(view, R.id.relativelauout_sharing_task, "field 'relativelauoutSharingTask'", LinearLayout.class);
    view2131690689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWatchProcess = Utils.findRequiredViewAsType(source, R.id.tv_watch_process, "field 'tvWatchProcess'", TextView.class);
    target.tvTaskState = Utils.findRequiredViewAsType(source, R.id.tv_task_state, "field 'tvTaskState'", TextView.class);
    target.tvSharingTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_sharing_task_title, "field 'tvSharingTaskTitle'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'ivAvatar'", CircleImageView.class);
    target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", RelativeLayout.class);
    target.tvActivityTaskDetailsTaskUndoneNum = Utils.findRequiredViewAsType(source, R.id.tv_activity_task_details_task_undone_num, "field 'tvActivityTaskDetailsTaskUndoneNum'", TextView.class);
    target.tvSharingNickname = Utils.findRequiredViewAsType(source, R.id.tv_sharing_nickname, "field 'tvSharingNickname'", TextView.class);
    target.txtTabTitle = Utils.findRequiredViewAsType(source, R.id.txt_tab_title, "field 'txtTabTitle'", TextView.class);
    target.tvSharingTaskDesc = Utils.findRequiredViewAsType(source, R.id.tv_sharing_task_desc, "field 'tvSharingTaskDesc'", TextView.class);
    target.llShowCountDown = Utils.findRequiredViewAsType(source, R.id.ll_show_count_down, "field 'llShowCountDown'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared before anything else, so a second call
    // hits the check below and throws instead of nulling the fields twice.
    AdminTaskDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTaskDetailsRemind = null;
    target.tvActivityTaskDetailsAdoneNum = null;
    target.tvSharingCompleteDate = null;
    target.ll_view = null;
    target.tvCourseTeacher = null;
    target.tvNotice = null;
    target.tvSubmit = null;
    target.rlv_task = null;
    target.tvMore = null;
    target.recyclerviewTaskDetailsImg = null;
    target.time = null;
    target.ivSharingAuthorAvator = null;
    target.tvCourseTitle = null;
    target.tvCountDown = null;
    target.recyclerviewTaskDetailsAdone = null;
    target.relativelauoutSharingTask = null;
    target.tvWatchProcess = null;
    target.tvTaskState = null;
    target.tvSharingTaskTitle = null;
    target.ivAvatar = null;
    target.rl_view = null;
    target.tvActivityTaskDetailsTaskUndoneNum = null;
    target.tvSharingNickname = null;
    target.txtTabTitle = null;
    target.tvSharingTaskDesc = null;
    target.llShowCountDown = null;

    // Each listener captures the final target, so removing it stops the views from keeping the
    // activity reachable after unbind.
    view2131689720.setOnClickListener(null);
    view2131689720 = null;
    view2131689723.setOnClickListener(null);
    view2131689723 = null;
    view2131690689.setOnClickListener(null);
    view2131690689 = null;
  }
}
