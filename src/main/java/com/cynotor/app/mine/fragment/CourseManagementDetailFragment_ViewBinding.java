/*
 * Connects a CourseManagementDetailFragment to the views in its inflated layout. The constructor
 * looks up sixteen views by id into the fragment's fields and sends clicks on six of them to
 * onViewClick; unbind undoes all of it. The binder keeps the target and each clickable view, so
 * unbind can clear the fragment's fields and detach every listener. Construction happens on the UI
 * thread once the layout exists, and unbind may run only once per binding.
 */
package com.cynotor.app.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class CourseManagementDetailFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, and that null is what makes a second unbind call throw.
   */
  private CourseManagementDetailFragment target;

  /**
   * Each clickable view is held here as well as in the fragment's field, so unbind can still
   * remove its listener after the fragment's field is nulled.
   */
  private View btnSubmitView;
  private View tvCommentAllView;
  private View tvSubmitView;
  private View tvSelectAllView;
  private View tvShowMoreView;
  private View tvDistributionRecordsView;

  @UiThread
  public CourseManagementDetailFragment_ViewBinding(
      final CourseManagementDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view is not a TextView.
    // The quoted text names the field in that error message.
    target.tvCourseTypeTime = Utils.findRequiredViewAsType(source, R.id.tv_course_type_time, "field 'tvCourseTypeTime'", TextView.class);
    View view;
    // A view that is both a field and a click target is found once as a raw View, then cast for
    // the field, and that same View gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been posted
    // back. Its enabled flag is shared by all instances, so a double tap on any of these six views
    // reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClick, and the fragment tells them apart by the
        // clicked view's id.
        target.onViewClick(p0);
      }
    });
    target.rvSelect = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvSelect'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_all, "field 'tvCommentAll' and method 'onViewClick'");
    target.tvCommentAll = Utils.castView(view, R.id.tv_comment_all, "field 'tvCommentAll'", TextView.class);
    tvCommentAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvCourseDetail = Utils.findRequiredViewAsType(source, R.id.tv_course_detail, "field 'tvCourseDetail'", TextView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.llSelections = Utils.findRequiredViewAsType(source, R.id.ll_selections, "field 'llSelections'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onViewClick'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.tvAllocation = Utils.findRequiredViewAsType(source, R.id.tv_allocation, "field 'tvAllocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_show_more, "field 'tvShowMore' and method 'onViewClick'");
    target.tvShowMore = Utils.castView(view, R.id.tv_show_more, "field 'tvShowMore'", TextView.class);
    tvShowMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_distribution_records, "field 'tvDistributionRecords' and method 'onViewClick'");
    target.tvDistributionRecords = Utils.castView(view, R.id.tv_distribution_records, "field 'tvDistributionRecords'", TextView.class);
    tvDistributionRecordsView = view;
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
    CourseManagementDetailFragment target = this.target;
    // A second unbind finds the null target and throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected after the view is
    // destroyed, while the fragment instance itself can live on.
    target.tvCourseTypeTime = null;
    target.btnSubmit = null;
    target.rvSelect = null;
    target.tvPrice = null;
    target.tvCommentAll = null;
    target.tvCourseDetail = null;
    target.llHead = null;
    target.tvCourseTitle = null;
    target.llSelections = null;
    target.tvSubmit = null;
    target.tvSelectAll = null;
    target.rvComment = null;
    target.tvAllocation = null;
    target.tvShowMore = null;
    target.llComment = null;
    target.tvDistributionRecords = null;

    // Listeners are removed before the stored references are dropped. The anonymous listeners
    // capture the target, so leaving them attached would keep the fragment reachable from the
    // views.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvCommentAllView.setOnClickListener(null);
    tvCommentAllView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    tvShowMoreView.setOnClickListener(null);
    tvShowMoreView = null;
    tvDistributionRecordsView.setOnClickListener(null);
    tvDistributionRecordsView = null;
  }
}
