// Generated code from Butter Knife. Do not modify!
package com.cynotor.app.controller.activity;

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

public class MoreCommentListActivity_ViewBinding implements Unbinder {
  private MoreCommentListActivity target;

  @UiThread
  public MoreCommentListActivity_ViewBinding(MoreCommentListActivity target) {
    // Uses the window's decor view as source, so the ids resolve anywhere in the activity once its
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreCommentListActivity_ViewBinding(MoreCommentListActivity target, View source) {
    this.target = target;

    // Required lookups: an absent id or a view of another class makes Butter Knife throw, naming
    // the quoted field.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreCommentListActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so the activity must not touch them again.
    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
