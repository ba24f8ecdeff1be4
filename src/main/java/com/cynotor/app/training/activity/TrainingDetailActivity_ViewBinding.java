/*
 * Binds TrainingDetailActivity's views and colours with ButterKnife. The constructor looks up each
 * view by id inside the source view and resolves the two colours. unbind clears the view fields so
 * the activity stops referencing them.
 */
package com.cynotor.app.training.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.RoundIndicatorView;
import com.cynotor.app.view.TimeRunTextView;

public class TrainingDetailActivity_ViewBinding implements Unbinder {
  private TrainingDetailActivity target;

  @UiThread
  public TrainingDetailActivity_ViewBinding(TrainingDetailActivity target) {
    // Binding from an activity alone searches its whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingDetailActivity_ViewBinding(TrainingDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so the layout must contain all eight views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
    target.rvExam = Utils.findRequiredViewAsType(source, R.id.rv_exam, "field 'rvExam'", RecyclerView.class);
    target.rvExercises = Utils.findRequiredViewAsType(source, R.id.rv_exercises, "field 'rvExercises'", RecyclerView.class);
    target.rvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rvProgress'", RoundIndicatorView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TimeRunTextView.class);
    target.tvTaskDesc = Utils.findRequiredViewAsType(source, R.id.tv_task_desc, "field 'tvTaskDesc'", TextView.class);
    target.tvPublisher = Utils.findRequiredViewAsType(source, R.id.tv_publisher, "field 'tvPublisher'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);

    Context context = source.getContext();
    // Colours are resolved to ints once here. unbind leaves them set because they reference no
    // view.
    target.colorRed = ContextCompat.getColor(context, R.color.color_red_ff);
    target.colorTheme = ContextCompat.getColor(context, R.color.theme_color);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingDetailActivity target = this.target;
    // A second unbind throws instead of passing silently, and target is cleared first, so each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rvExam = null;
    target.rvExercises = null;
    target.rvProgress = null;
    target.tvCountDown = null;
    target.tvTaskDesc = null;
    target.tvPublisher = null;
    target.tvState = null;
  }
}
