/*
 * Binds views in a NewTaskDetailEmployeeActivity layout to the activity's fields and sends clicks
 * on three of them to the activity's onViewClicked. The constructor looks up each required view by
 * resource id under a source view, casts it to the field's type and assigns it. It also keeps the
 * three clickable views in this object's own fields. unbind nulls every bound field and detaches
 * those listeners. It may run only once after construction, and a second call throws.
 */
package com.cynotor.app.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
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

public class NewTaskDetailEmployeeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks the bindings as already
   * cleared, which unbind checks before doing anything.
   */
  private NewTaskDetailEmployeeActivity target;

  /**
   * Held only so unbind can remove this view's click listener; nothing else reads it.
   */
  private View view2131690697;

  private View view2131690049;

  private View view2131690689;

  @UiThread
  public NewTaskDetailEmployeeActivity_ViewBinding(NewTaskDetailEmployeeActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole window. The
    // activity's content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewTaskDetailEmployeeActivity_ViewBinding(final NewTaskDetailEmployeeActivity target,
      View source) {
    this.target = target;

    View view;
    // Finds the view by id under source and casts it to the given class. The quoted description
    // goes into the exception thrown when the view is missing or has another type, so a layout
    // change that drops or retypes a view fails here.
    target.tv_third_name = Utils.findRequiredViewAsType(source, R.id.tv_third_name, "field 'tv_third_name'", TextView.class);
    target.tvWatchProcess = Utils.findRequiredViewAsType(source, R.id.tv_watch_process, "field 'tvWatchProcess'", TextView.class);
    target.rlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
    target.etTaskDetailEmployeeComments = Utils.findRequiredViewAsType(source, R.id.et_task_detail_employee_comments, "field 'etTaskDetailEmployeeComments'", EditText.class);
    target.txtTabTitle = Utils.findRequiredViewAsType(source, R.id.txt_tab_title, "field 'txtTabTitle'", TextView.class);
    target.tvSharingCompleteDate = Utils.findRequiredViewAsType(source, R.id.tv_sharing_complete_date, "field 'tvSharingCompleteDate'", TextView.class);
    target.llEye = Utils.findRequiredViewAsType(source, R.id.ll_eye, "field 'llEye'", LinearLayout.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvPlan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tvPlan'", TextView.class);
    target.tv_third_progress = Utils.findRequiredViewAsType(source, R.id.tv_third_progress, "field 'tv_third_progress'", TextView.class);
    target.tvGaijin = Utils.findRequiredViewAsType(source, R.id.tv_gaijin, "field 'tvGaijin'", TextView.class);
    target.tvCourseTeacher = Utils.findRequiredViewAsType(source, R.id.tv_course_teacher, "field 'tvCourseTeacher'", TextView.class);
    target.tv_second_progress = Utils.findRequiredViewAsType(source, R.id.tv_second_progress, "field 'tv_second_progress'", TextView.class);
    target.tv_first_progress = Utils.findRequiredViewAsType(source, R.id.tv_first_progress, "field 'tv_first_progress'", TextView.class);
    target.tvSharingTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_sharing_task_title, "field 'tvSharingTaskTitle'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // Split into a lookup and a separate cast because the same View object is needed three times:
    // for the field, for the stored reference and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.txt_back, "field 'txtBack' and method 'onViewClicked'");
    target.txtBack = Utils.castView(view, R.id.txt_back, "field 'txtBack'", ImageView.class);
    // Stored so unbind can later set this view's listener back to null.
    view2131690697 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // released, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this handler. The clicked view is passed through, so the
        // activity has to tell back, submit and sharing clicks apart itself.
        target.onViewClicked(p0);
      }
    });
    target.lineTaskDetailEmployeeExam = Utils.findRequiredViewAsType(source, R.id.line_task_detail_employee_exam, "field 'lineTaskDetailEmployeeExam'", LinearLayout.class);
    target.llShowCountDown = Utils.findRequiredViewAsType(source, R.id.ll_show_count_down, "field 'llShowCountDown'", LinearLayout.class);
    target.tvKecheng = Utils.findRequiredViewAsType(source, R.id.tv_kecheng, "field 'tvKecheng'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.llLearning_situation = Utils.findRequiredViewAsType(source, R.id.ll_learning_situation, "field 'llLearning_situation'", LinearLayout.class);
    target.iv_first_avatar = Utils.findRequiredViewAsType(source, R.id.iv_first_avatar, "field 'iv_first_avatar'", CircleImageView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.tv_second_name = Utils.findRequiredViewAsType(source, R.id.tv_second_name, "field 'tv_second_name'", TextView.class);
    // The field name and the id differ: ivAvatar is bound to img_head. Renaming either side means
    // changing this line too.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'ivAvatar'", CircleImageView.class);
    target.tvEyeState = Utils.findRequiredViewAsType(source, R.id.tv_eye_state, "field 'tvEyeState'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
    target.ly_task_ranking = Utils.findRequiredViewAsType(source, R.id.ly_task_ranking, "field 'ly_task_ranking'", LinearLayout.class);
    target.iv_third_avatar = Utils.findRequiredViewAsType(source, R.id.iv_third_avatar, "field 'iv_third_avatar'", CircleImageView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvTaskState = Utils.findRequiredViewAsType(source, R.id.tv_task_state, "field 'tvTaskState'", TextView.class);
    // rlvTask is bound to the mineMainview id as a GridView. If that layout element is changed to
    // another widget type, the cast fails at bind time.
    target.rlvTask = Utils.findRequiredViewAsType(source, R.id.mineMainview, "field 'rlvTask'", GridView.class);
    target.tv_first_name = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tv_first_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131690049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    // Although the field and id mention a relative layout, the view is cast to LinearLayout. The
    // layout element must be a LinearLayout or a subclass of it.
    view = Utils.findRequiredView(source, R.id.relativelauout_sharing_task, "field 'relativeLayoutSharingTask' and method 'onViewClicked'");
    target.relativeLayoutSharingTask = Utils.castView(view, R.id.relativelauout_sharing_task, "field 'relativeLayoutSharingTask'", LinearLayout.class);
    view2131690689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as the custom TimeRunTextView, so the layout must declare that class for this id and
    // not a plain TextView.
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TimeRunTextView.class);
    target.tvSharingNickname = Utils.findRequiredViewAsType(source, R.id.tv_sharing_nickname, "field 'tvSharingNickname'", TextView.class);
    target.iv_second_avatar = Utils.findRequiredViewAsType(source, R.id.iv_second_avatar, "field 'iv_second_avatar'", CircleImageView.class);
    target.tvTaskDetailEmployeeSuccessRate = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_employee_success_rate, "field 'tvTaskDetailEmployeeSuccessRate'", TextView.class);
    target.tvSharingTaskDesc = Utils.findRequiredViewAsType(source, R.id.tv_sharing_task_desc, "field 'tvSharingTaskDesc'", TextView.class);
    target.etTaskDetailEmployeeCommentsOne = Utils.findRequiredViewAsType(source, R.id.et_task_detail_employee_comments_one, "field 'etTaskDetailEmployeeCommentsOne'", EditText.class);
    target.ly_gaijin = Utils.findRequiredViewAsType(source, R.id.ly_gaijin, "field 'ly_gaijin'", LinearLayout.class);
    // The id is spelled iv_sharing_author_avator, which differs from the field name; the id must
    // match the layout exactly.
    target.ivSharingAuthorAvatar = Utils.findRequiredViewAsType(source, R.id.iv_sharing_author_avator, "field 'ivSharingAuthorAvatar'", ImageView.class);
    target.tvTaskDetailEmployeeSuccessTime = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_employee_success_time, "field 'tvTaskDetailEmployeeSuccessTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTaskDetailEmployeeActivity target = this.target;
    // A second unbind, or an unbind after clearing, fails loudly here instead of silently nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields are, so any later call to unbind sees null
    // and throws.
    this.target = null;

    // Dropping these references keeps the activity from holding the view hierarchy after unbind.
    // Any activity code that reads these fields after unbind will get null.
    target.tv_third_name = null;
    target.tvWatchProcess = null;
    target.rlView = null;
    target.etTaskDetailEmployeeComments = null;
    target.txtTabTitle = null;
    target.tvSharingCompleteDate = null;
    target.llEye = null;
    target.tvProgress = null;
    target.tvPlan = null;
    target.tv_third_progress = null;
    target.tvGaijin = null;
    target.tvCourseTeacher = null;
    target.tv_second_progress = null;
    target.tv_first_progress = null;
    target.tvSharingTaskTitle = null;
    target.tvHour = null;
    target.time = null;
    target.txtBack = null;
    target.lineTaskDetailEmployeeExam = null;
    target.llShowCountDown = null;
    target.tvKecheng = null;
    target.rv_list = null;
    target.llLearning_situation = null;
    target.iv_first_avatar = null;
    target.ll_view = null;
    target.tv_second_name = null;
    target.ivAvatar = null;
    target.tvEyeState = null;
    target.tvMin = null;
    target.ly_task_ranking = null;
    target.iv_third_avatar = null;
    target.tvExperience = null;
    target.tvCourseTitle = null;
    target.tvTaskState = null;
    target.rlvTask = null;
    target.tv_first_name = null;
    target.tvSubmit = null;
    target.tvNotice = null;
    target.relativeLayoutSharingTask = null;
    target.tvCountDown = null;
    target.tvSharingNickname = null;
    target.iv_second_avatar = null;
    target.tvTaskDetailEmployeeSuccessRate = null;
    target.tvSharingTaskDesc = null;
    target.etTaskDetailEmployeeCommentsOne = null;
    target.ly_gaijin = null;
    target.ivSharingAuthorAvatar = null;
    target.tvTaskDetailEmployeeSuccessTime = null;

    // Each stored listener captures target, so it is removed from its view before the reference is
    // dropped. Otherwise the views would keep calling the activity after unbind.
    view2131690697.setOnClickListener(null);
    view2131690697 = null;
    view2131690049.setOnClickListener(null);
    view2131690049 = null;
    view2131690689.setOnClickListener(null);
    view2131690689 = null;
  }
}
