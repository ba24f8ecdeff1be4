/*
 * Binds the six views of AdminSeePersonnelActivity by resource id and releases them again. The
 * one-argument constructor searches the activity's decor view, and the two-argument one searches
 * any given root view. unbind is meant to run once.
 */
package com.cynotor.app.training.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class AdminSeePersonnelActivity_ViewBinding implements Unbinder {
  private AdminSeePersonnelActivity target;

  @UiThread
  public AdminSeePersonnelActivity_ViewBinding(AdminSeePersonnelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminSeePersonnelActivity_ViewBinding(AdminSeePersonnelActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is of another type.
    target.tvDoneNum = Utils.findRequiredViewAsType(source, R.id.tv_done_num, "field 'tvDoneNum'", TextView.class);
    target.doRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_training_completed_num, "field 'doRecyclerView'", RecyclerView.class);
    target.llDone = Utils.findRequiredViewAsType(source, R.id.ll_done, "field 'llDone'", LinearLayout.class);
    target.tvUndoneNum = Utils.findRequiredViewAsType(source, R.id.tv_undone_num, "field 'tvUndoneNum'", TextView.class);
    target.llNode = Utils.findRequiredViewAsType(source, R.id.ll_node, "field 'llNode'", LinearLayout.class);
    target.noRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_training_no_completed_num, "field 'noRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminSeePersonnelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.tvDoneNum = null;
    target.doRecyclerView = null;
    target.llDone = null;
    target.tvUndoneNum = null;
    target.llNode = null;
    target.noRecyclerView = null;
  }
}
