/*
 * Connects an InterViewsDetailFragment to its layout. The constructor finds six views by id and
 * stores them in the fragment's fields. Debounced clicks on the select-all view are forwarded to
 * onViewClicked(). unbind() clears those fields and removes that listener. The constructor must
 * run on the UI thread, and unbind() may be called only once.
 */
package com.cynotor.app.play.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class InterViewsDetailFragment_ViewBinding implements Unbinder {
    private InterViewsDetailFragment target;

    /**
     * Kept here so unbind() can still remove the click listener after the fragment's fields are
     * cleared.
     */
    private View tvSelectAllView;

    @UiThread
    public InterViewsDetailFragment_ViewBinding(final InterViewsDetailFragment target, View source) {
        this.target = target;

        View view;
        target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
        target.tvCourseTypeTime = Utils.findRequiredViewAsType(source, R.id.tv_course_type_time, "field 'tvCourseTypeTime'", TextView.class);
        target.tvCourseDetail = Utils.findRequiredViewAsType(source, R.id.tv_course_detail, "field 'tvCourseDetail'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // Throws when the layout lacks this id. The message names both the field and the handler,
        // so the missing binding can be identified.
        view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onViewClicked'");
        target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
        tvSelectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.llSelections = Utils.findRequiredViewAsType(source, R.id.ll_selections, "field 'llSelections'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InterViewsDetailFragment target = this.target;
        // target is nulled on the first call, so a second unbind() throws instead of repeating the
        // teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCourseTitle = null;
        target.tvCourseTypeTime = null;
        target.tvCourseDetail = null;
        target.mRecyclerView = null;
        target.tvSelectAll = null;
        target.llSelections = null;

        // Removing the listener drops the view's path to the fragment, which the anonymous
        // listener captured.
        tvSelectAllView.setOnClickListener(null);
        tvSelectAllView = null;
    }
}
