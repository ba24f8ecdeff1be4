/*
 * Connects ClockInActivity's annotated fields and click handlers to the views in its layout. The
 * constructor finds each required view by id, casts it, stores it in the activity and attaches
 * debouncing listeners. These send clicks on the end-date label, the start-date label and the OK
 * button to onViewClicked, getStartTime and submit. The clicked views are kept so unbind can
 * remove their listeners and null every bound field; a second unbind throws.
 */
package com.cynotor.app.clockIn.activity;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClockInActivity_ViewBinding implements Unbinder {
    private ClockInActivity target;

    private View tvTimeClickView;
    private View tvStartTimeClickView;
    private View btnOkClickView;

    /**
     * Searches for the ids under the window's decor view.
     */
    @UiThread
    public ClockInActivity_ViewBinding(ClockInActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClockInActivity_ViewBinding(final ClockInActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing from the layout, and its message names the
        // field and method that need the view.
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        tvTimeClickView = view;
        // DebouncingOnClickListener ignores a click that comes right after another one, so a
        // double tap runs the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'getStartTime'");
        target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        tvStartTimeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getStartTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'submit'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        btnOkClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    /**
     * Clearing target first makes a repeated unbind fail at once instead of touching fields that
     * are already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        ClockInActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.recyclerview = null;
        target.tvStartTime = null;
        target.btnOk = null;
        target.refreshLayout = null;

        tvTimeClickView.setOnClickListener(null);
        tvTimeClickView = null;
        tvStartTimeClickView.setOnClickListener(null);
        tvStartTimeClickView = null;
        btnOkClickView.setOnClickListener(null);
        btnOkClickView = null;
    }
}
