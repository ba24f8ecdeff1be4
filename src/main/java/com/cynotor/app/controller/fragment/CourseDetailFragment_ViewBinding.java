/*
 * Binds CourseDetailFragment's refresh layout, a plain view, the list and the all-comments image,
 * and routes clicks on that image to the fragment's onViewClicked. The clicked view is kept in
 * view2131690349 so that unbind can detach its listener as well as null the fields.
 */
package com.cynotor.app.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseDetailFragment_ViewBinding implements Unbinder {
  private CourseDetailFragment target;

  private View view2131690349;

  @UiThread
  public CourseDetailFragment_ViewBinding(final CourseDetailFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click handler, so the failure description names
    // both.
    view = Utils.findRequiredView(source, R.id.iv_all_comment, "field 'ivAllComment' and method 'onViewClicked'");
    target.ivAllComment = Utils.castView(view, R.id.iv_all_comment, "field 'ivAllComment'", ImageView.class);
    view2131690349 = view;
    // The debouncing listener ignores repeated clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mView = null;
    target.recyclerview = null;
    target.ivAllComment = null;

    // Detaching the listener removes the anonymous listener's hold on the fragment.
    view2131690349.setOnClickListener(null);
    view2131690349 = null;
  }
}
