// Generated code from Butter Knife. Do not modify!
package com.cynotor.app.play.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cynotor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

public class ElevateCourseListActivity_ViewBinding implements Unbinder {
  private ElevateCourseListActivity target;

  @UiThread
  public ElevateCourseListActivity_ViewBinding(ElevateCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElevateCourseListActivity_ViewBinding(ElevateCourseListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType casts to the requested class and throws IllegalStateException, naming
    // the quoted field, when the view is absent or of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElevateCourseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so calling unbind twice throws instead of silently doing nothing.
    this.target = null;

    // Drops the activity's references to its views.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
