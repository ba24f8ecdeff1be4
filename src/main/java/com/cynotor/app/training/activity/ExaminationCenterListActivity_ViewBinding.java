// Generated code from Butter Knife. Do not modify!
package com.cynotor.app.training.activity;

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

public class ExaminationCenterListActivity_ViewBinding implements Unbinder {
  private ExaminationCenterListActivity target;

  @UiThread
  public ExaminationCenterListActivity_ViewBinding(ExaminationCenterListActivity target) {
    // The one-argument form uses the window's decor view as the root, so it only works once the
    // activity's content view is set. Before that the lookups below find no views and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExaminationCenterListActivity_ViewBinding(ExaminationCenterListActivity target,
      View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExaminationCenterListActivity target = this.target;
    // The first unbind nulls target, so a second call throws here. The local copy is what lets the
    // fields still be cleared after that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerview = null;
  }
}
