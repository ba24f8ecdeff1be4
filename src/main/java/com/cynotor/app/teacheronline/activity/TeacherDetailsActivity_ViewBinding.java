/*
 * Connects TeacherDetailsActivity's fields to views in its layout and routes clicks on the
 * consultation button to the activity's onViewClicked. The constructor looks up each view by id
 * and stores it in the target's fields; unbind clears those fields and the click listener again.
 * Each binding object can be unbound once.
 */
package com.cynotor.app.teacheronline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeacherDetailsActivity_ViewBinding implements Unbinder {
    private TeacherDetailsActivity target;

    private View tvConsultationView;

    @UiThread
    public TeacherDetailsActivity_ViewBinding(TeacherDetailsActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found by id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherDetailsActivity_ViewBinding(final TeacherDetailsActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails right away if the id is missing from the layout or has a
        // different type. The message text names the field being bound.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_consultation, "field 'tv_consultation' and method 'onViewClicked'");
        target.tv_consultation = Utils.castView(view, R.id.tv_consultation, "field 'tv_consultation'", TextView.class);
        this.tvConsultationView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherDetailsActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.tv_consultation = null;

        // Removing the listener stops clicks after unbind from reaching the released activity.
        this.tvConsultationView.setOnClickListener(null);
        this.tvConsultationView = null;
    }
}
