/*
 * Binds the course selector screen's layout views into its activity's fields and wires two click
 * handlers, then undoes both in unbind. The two-argument constructor looks up each required view
 * by id, casts it, and stores it on the target. For the notice text and the back control, it also
 * installs a debouncing listener that forwards to onViewClick. Those two clickable views are also
 * kept in this object's own fields, so unbind can detach their listeners after clearing the
 * target. Unbind may run only once.
 */
package com.cynotor.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.DKDragView;

public class CourseSelectorActivity_ViewBinding implements Unbinder {
  private CourseSelectorActivity target;

  private View view2131690454;

  private View view2131690697;

  @UiThread
  public CourseSelectorActivity_ViewBinding(CourseSelectorActivity target) {
    // Searching the decor view covers the whole window, so this only works after the activity's
    // content view is set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseSelectorActivity_ViewBinding(final CourseSelectorActivity target, View source) {
    this.target = target;

    View view;
    target.txtTabTitle = Utils.findRequiredViewAsType(source, R.id.txt_tab_title, "field 'txtTabTitle'", TextView.class);
    // One lookup serves both the tvNotice field and the click listener. The description string
    // appears only in the exception thrown when the id is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClick'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view2131690454 = view;
    // The debouncing listener ignores a click that arrives while the previous one is still
    // pending, so a rapid double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", DKDragView.class);
    target.tvIdNum = Utils.findRequiredViewAsType(source, R.id.tv_id_num, "field 'tvIdNum'", TextView.class);
    target.hRecyclerView = Utils.findRequiredViewAsType(source, R.id.headRecyclerView, "field 'hRecyclerView'", RecyclerView.class);
    // The back control has no field on the target; only its listener is bound, so this object's
    // field is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.txt_back, "method 'onViewClick'");
    view2131690697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseSelectorActivity target = this.target;
    // A second unbind throws here instead of calling setOnClickListener on the view fields, which
    // were nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTabTitle = null;
    target.tvNotice = null;
    target.mRecyclerView = null;
    target.tvNum = null;
    target.tvIdNum = null;
    target.hRecyclerView = null;
    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the target.
    view2131690454.setOnClickListener(null);
    view2131690454 = null;
    view2131690697.setOnClickListener(null);
    view2131690697 = null;
  }
}
