/*
 * Connects a CourseDescriptionFragment to its inflated layout. The constructor looks up ten views
 * by resource id and stores each in a field of the fragment. Three of those views also get
 * debounced click listeners, and all three forward to the fragment's single onViewClicked(View).
 * unbind() reverses this by clearing the fragment's view fields and detaching the listeners. The
 * constructor must run on the UI thread before the fragment touches those fields, and unbind() may
 * be called only once per binding.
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

public class CourseDescriptionFragment_ViewBinding implements Unbinder {
    private CourseDescriptionFragment target;

    /**
     * The clickable views are kept here as well as in the fragment, so unbind() can still reach
     * them to detach their listeners after the fragment's fields are nulled.
     */
    private View tvMoreView;
    private View tvDistributionRecordsView;
    private View tvSubmitView;

    @UiThread
    public CourseDescriptionFragment_ViewBinding(final CourseDescriptionFragment target, View source) {
        this.target = target;

        View view;
        target.tvClassNum = Utils.findRequiredViewAsType(source, R.id.tv_class_num, "field 'tvClassNum'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // findRequiredView throws when source has no view with this id. The message names both the
        // field and the handler method, so the error shows which binding failed.
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        tvMoreView = view;
        // The debouncing listener suppresses rapid repeat clicks. The view is passed on so the one
        // shared onViewClicked handler can tell the three clickable views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvEditorial = Utils.findRequiredViewAsType(source, R.id.rv_editorial, "field 'rvEditorial'", RecyclerView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.llEditorial = Utils.findRequiredViewAsType(source, R.id.ll_editorial, "field 'llEditorial'", LinearLayout.class);
        target.tvClassHour = Utils.findRequiredViewAsType(source, R.id.tv_class_hour, "field 'tvClassHour'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_distribution_records, "field 'tvDistributionRecords' and method 'onViewClicked'");
        target.tvDistributionRecords = Utils.castView(view, R.id.tv_distribution_records, "field 'tvDistributionRecords'", TextView.class);
        tvDistributionRecordsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseDescriptionFragment target = this.target;
        // target is set to null on the first call, so a second unbind() fails here instead of
        // repeating the teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvClassNum = null;
        target.tvTitle = null;
        target.tvMore = null;
        target.rvEditorial = null;
        target.tvContent = null;
        target.tvName = null;
        target.llEditorial = null;
        target.tvClassHour = null;
        target.tvDistributionRecords = null;
        target.tvSubmit = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // captures the fragment and would otherwise keep it reachable from the view.
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
        tvDistributionRecordsView.setOnClickListener(null);
        tvDistributionRecordsView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
