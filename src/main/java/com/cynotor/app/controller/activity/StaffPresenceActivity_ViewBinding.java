/*
 * Binds the recycler and refresh layout into StaffPresenceActivity and sends clicks on tv_notice
 * to onViewClick. unbind clears those references and the click listener.
 */
package com.cynotor.app.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StaffPresenceActivity_ViewBinding implements Unbinder {
    private StaffPresenceActivity target;

    private View viewd9f;

    @UiThread
    public StaffPresenceActivity_ViewBinding(StaffPresenceActivity target) {
        // The one-argument constructor looks up views in the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StaffPresenceActivity_ViewBinding(final StaffPresenceActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_notice, "method 'onViewClick'");
        // The clicked view is kept so that unbind can remove its listener.
        viewd9f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StaffPresenceActivity target = this.target;
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.refreshLayout = null;

        viewd9f.setOnClickListener(null);
        viewd9f = null;
    }
}
