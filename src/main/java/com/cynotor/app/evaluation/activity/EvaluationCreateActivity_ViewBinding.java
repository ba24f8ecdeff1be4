/*
 * Binds seven views of the create activity and connects the add link and the check button to
 * onViewClick. Each goes through a debouncing listener that passes the clicked view, so the
 * activity can switch on its id. unbind nulls every bound field and removes both listeners, and it
 * throws if it is called twice. The one-argument constructor searches from the window's decor
 * view.
 */
package com.cynotor.app.evaluation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class EvaluationCreateActivity_ViewBinding implements Unbinder {
  private EvaluationCreateActivity target;

  private View tvAddView;

  private View btnCheckView;

  @UiThread
  public EvaluationCreateActivity_ViewBinding(EvaluationCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationCreateActivity_ViewBinding(final EvaluationCreateActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or has the wrong type; the quoted text
    // names the field in that error.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The error text here names both the field and the method, because this view also carries a
    // click handler.
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    // The raw view is kept so unbind can clear its listener.
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClick can tell the add link from the check button
        // by id.
        target.onViewClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    // The check button goes through the same debouncing, so a fast double tap sends at most one
    // submit.
    view = Utils.findRequiredView(source, R.id.btn_check, "field 'btnCheck' and method 'onViewClick'");
    target.btnCheck = Utils.castView(view, R.id.btn_check, "field 'btnCheck'", Button.class);
    btnCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationCreateActivity target = this.target;
    // A second unbind fails fast because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.tvDesc = null;
    target.tvName = null;
    target.tvAdd = null;
    target.mRecyclerView = null;
    target.tvTimes = null;
    target.btnCheck = null;
    target.tvTitle = null;

    // Removing both listeners drops their references to the activity from the views.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    btnCheckView.setOnClickListener(null);
    btnCheckView = null;
  }
}
