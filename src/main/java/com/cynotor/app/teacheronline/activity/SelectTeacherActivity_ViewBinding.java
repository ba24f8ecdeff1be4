/*
 * Binds the views of SelectTeacherActivity: it finds the list, the buy button and the refresh
 * layout under a root view, stores them in the activity's fields and routes buy clicks to
 * onViewClicked. unbind clears those fields and the click listener, and it works once per binding.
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

public class SelectTeacherActivity_ViewBinding implements Unbinder {
    private SelectTeacherActivity target;

    private View tvBuyView;

    @UiThread
    public SelectTeacherActivity_ViewBinding(SelectTeacherActivity target) {
        // With no root given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectTeacherActivity_ViewBinding(final SelectTeacherActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onViewClicked'");
        target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
        // Kept so unbind can remove the click listener.
        tvBuyView = view;
        // The debouncing listener ignores fast repeated taps, so a quick double tap does not start
        // two purchases.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectTeacherActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.tv_buy = null;
        target.mRefreshLayout = null;

        tvBuyView.setOnClickListener(null);
        tvBuyView = null;
    }
}
