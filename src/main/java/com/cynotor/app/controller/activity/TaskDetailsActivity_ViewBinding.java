/*
 * Looks up each view that TaskDetailsActivity shows from a root view by resource id, stores it in
 * the matching activity field, and sends clicks on three of those views to the activity's
 * onViewClicked. The constructor must run after the activity's layout is in place, because every
 * lookup is required and throws if its id is missing or the view has another type. unbind reverses
 * the work: it clears every field and removes the three listeners, and it may be called only once
 * per binding.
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

public class TaskDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private TaskDetailsActivity target;

  /**
   * Views that were given click listeners, kept here so unbind can still detach the listeners
   * after the activity's own fields have been cleared.
   */
  private View sharingTaskClickView;
  private View moreClickView;
  private View remindClickView;

  /**
   * Binds against the window's decor view, so any id inside the activity's content can be found;
   * the content view must already be set when this runs.
   */
  @UiThread
  public TaskDetailsActivity_ViewBinding(TaskDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailsActivity_ViewBinding(final TaskDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType searches below source for the id and casts the result to the given
    // class; the quoted text names the field in the exception raised on failure.
    target.tvSharingTaskDesc = Utils.findRequiredViewAsType(source, R.id.tv_sharing_task_desc, "field 'tvSharingTaskDesc'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.tvsharingAuthorIntro = Utils.findRequiredViewAsType(source, R.id.tv_sharing_author_intro, "field 'tvsharingAuthorIntro'", TextView.class);
    target.ivSharingAuthorAvator = Utils.findRequiredViewAsType(source, R.id.iv_sharing_author_avator, "field 'ivSharingAuthorAvator'", ImageView.class);
    target.tvSharingCompleteDate = Utils.findRequiredViewAsType(source, R.id.tv_sharing_complete_date, "field 'tvSharingCompleteDate'", TextView.class);
    target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", RelativeLayout.class);
    target.tvWatchProcess = Utils.findRequiredViewAsType(source, R.id.tv_watch_process, "field 'tvWatchProcess'", TextView.class);
    target.tvActivityTaskDetailsTaskUndoneNum = Utils.findRequiredViewAsType(source, R.id.tv_activity_task_details_task_undone_num, "field 'tvActivityTaskDetailsTaskUndoneNum'", TextView.class);
    target.tvSharingNickname = Utils.findRequiredViewAsType(source, R.id.tv_sharing_nickname, "field 'tvSharingNickname'", TextView.class);
    target.lineSharingTask = Utils.findRequiredViewAsType(source, R.id.line_sharing_task, "field 'lineSharingTask'", LinearLayout.class);
    target.tvSharingCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_sharing_course_title, "field 'tvSharingCourseTitle'", TextView.class);
    // The GridView field rlv_task is bound to the view whose id is mineMainview, so a layout
    // change must keep that id.
    target.rlv_task = Utils.findRequiredViewAsType(source, R.id.mineMainview, "field 'rlv_task'", GridView.class);
    target.lineTaskDetailsStaff = Utils.findRequiredViewAsType(source, R.id.line_task_details_staff, "field 'lineTaskDetailsStaff'", LinearLayout.class);
    target.ivShatingStart = Utils.findRequiredViewAsType(source, R.id.iv_shating_start, "field 'ivShatingStart'", ImageView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    // For clickable views the lookup and the cast are separate steps so one View can go both into
    // the activity field and into the holder used for its listener.
    view = Utils.findRequiredView(source, R.id.relativelauout_sharing_task, "field 'relativelauoutSharingTask' and method 'onViewClicked'");
    target.relativelauoutSharingTask = Utils.castView(view, R.id.relativelauout_sharing_task, "field 'relativelauoutSharingTask'", RelativeLayout.class);
    sharingTaskClickView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has been
    // handled, so a fast double tap calls onViewClicked once; the clicked view is passed on so the
    // activity can tell the three sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.recyclerviewTaskDetailsImg = Utils.findRequiredViewAsType(source, R.id.recyclerview_task_details_img, "field 'recyclerviewTaskDetailsImg'", RecyclerView.class);
    target.tvActivityTaskDetailsAdoneNum = Utils.findRequiredViewAsType(source, R.id.tv_activity_task_details_adone_num, "field 'tvActivityTaskDetailsAdoneNum'", TextView.class);
    target.recyclerviewTaskDetailsAdone = Utils.findRequiredViewAsType(source, R.id.recyclerview_task_details_adone, "field 'recyclerviewTaskDetailsAdone'", RecyclerView.class);
    target.txtTabTitle = Utils.findRequiredViewAsType(source, R.id.txt_tab_title, "field 'txtTabTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_details_remind, "field 'tvTaskDetailsRemind' and method 'onViewClicked'");
    target.tvTaskDetailsRemind = Utils.castView(view, R.id.tv_task_details_remind, "field 'tvTaskDetailsRemind'", TextView.class);
    remindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvSharingTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_sharing_task_title, "field 'tvSharingTaskTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied and nulled before any field is cleared, so a second call fails at the check
    // instead of clearing an activity twice.
    TaskDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSharingTaskDesc = null;
    target.time = null;
    target.tvsharingAuthorIntro = null;
    target.ivSharingAuthorAvator = null;
    target.tvSharingCompleteDate = null;
    target.rl_view = null;
    target.tvWatchProcess = null;
    target.tvActivityTaskDetailsTaskUndoneNum = null;
    target.tvSharingNickname = null;
    target.lineSharingTask = null;
    target.tvSharingCourseTitle = null;
    target.rlv_task = null;
    target.lineTaskDetailsStaff = null;
    target.ivShatingStart = null;
    target.tvNotice = null;
    target.relativelauoutSharingTask = null;
    target.recyclerviewTaskDetailsImg = null;
    target.tvActivityTaskDetailsAdoneNum = null;
    target.recyclerviewTaskDetailsAdone = null;
    target.txtTabTitle = null;
    target.tvMore = null;
    target.tvTaskDetailsRemind = null;
    target.tvSharingTaskTitle = null;

    // Removing the listeners drops the anonymous classes that still hold the activity, so the
    // views no longer keep it reachable after unbinding.
    sharingTaskClickView.setOnClickListener(null);
    sharingTaskClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    remindClickView.setOnClickListener(null);
    remindClickView = null;
  }
}
