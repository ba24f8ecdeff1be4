/*
 * Connects each @BindView field of EmployeeDetailsActivity to its view by resource id, and clears
 * those fields again. The one-argument constructor uses the activity window's decor view as the
 * search root and delegates to the two-argument one, which looks up every id under the given
 * source view. unbind nulls every bound field and the stored target. Because target becomes null,
 * a second unbind call throws. Binding has to happen after the content view is set, or the lookups
 * fail.
 */
package com.cynotor.app.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class EmployeeDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the bindings as cleared.
   */
  private EmployeeDetailsActivity target;

  @UiThread
  public EmployeeDetailsActivity_ViewBinding(EmployeeDetailsActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeDetailsActivity_ViewBinding(EmployeeDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent under source or the view is of another
    // class. The quoted field name is used only in that error message.
    target.tvCompletedProgress = Utils.findRequiredViewAsType(source, R.id.tv_completed_progress, "field 'tvCompletedProgress'", TextView.class);
    target.llEye = Utils.findRequiredViewAsType(source, R.id.ll_eye, "field 'llEye'", LinearLayout.class);
    target.tvGaijinOrChengguoContent = Utils.findRequiredViewAsType(source, R.id.tv_gaijin_or_chengguo_content, "field 'tvGaijinOrChengguoContent'", TextView.class);
    target.llLearningSituation = Utils.findRequiredViewAsType(source, R.id.ll_learning_situation, "field 'llLearningSituation'", LinearLayout.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.tvGaijinOrChengguo = Utils.findRequiredViewAsType(source, R.id.tv_gaijin_or_chengguo, "field 'tvGaijinOrChengguo'", TextView.class);
    target.llGaijinOrChengguo = Utils.findRequiredViewAsType(source, R.id.ll_gaijin_or_chengguo, "field 'llGaijinOrChengguo'", LinearLayout.class);
    target.tvLearningTime = Utils.findRequiredViewAsType(source, R.id.tv_learning_time, "field 'tvLearningTime'", TextView.class);
    target.tvTaskState = Utils.findRequiredViewAsType(source, R.id.tv_task_state, "field 'tvTaskState'", TextView.class);
    target.tvTaskType = Utils.findRequiredViewAsType(source, R.id.tv_task_type, "field 'tvTaskType'", TextView.class);
    // The field name and the id differ in wording; the id is what decides which view is bound.
    target.tvXindeOrChengguoContent = Utils.findRequiredViewAsType(source, R.id.tv_xinde_or_wancheng_content, "field 'tvXindeOrChengguoContent'", TextView.class);
    target.tvEyeState = Utils.findRequiredViewAsType(source, R.id.tv_eye_state, "field 'tvEyeState'", TextView.class);
    target.llXindeOrWanchneg = Utils.findRequiredViewAsType(source, R.id.ll_xinde_or_wancheng, "field 'llXindeOrWanchneg'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvXindeOrWancheng = Utils.findRequiredViewAsType(source, R.id.tv_xinde_or_wancheng, "field 'tvXindeOrWancheng'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeDetailsActivity target = this.target;
    // Guards against double unbinding, which would otherwise silently null fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled, so the activity no longer holds
    // references to its views after this.
    target.tvCompletedProgress = null;
    target.llEye = null;
    target.tvGaijinOrChengguoContent = null;
    target.llLearningSituation = null;
    target.ll_view = null;
    target.tvGaijinOrChengguo = null;
    target.llGaijinOrChengguo = null;
    target.tvLearningTime = null;
    target.tvTaskState = null;
    target.tvTaskType = null;
    target.tvXindeOrChengguoContent = null;
    target.tvEyeState = null;
    target.llXindeOrWanchneg = null;
    target.tvName = null;
    target.tvTaskTitle = null;
    target.ivAvatar = null;
    target.tvTotalTime = null;
    target.tvTime = null;
    target.tvXindeOrWancheng = null;
  }
}
