/*
 * Binds a CompanyTaskActivity to its layout: the constructor looks up the view pager and tab
 * layout by id into the activity's fields and makes debounced clicks on the notice view call
 * onViewClick. unbind undoes this once, clearing the fields, the listener and the stored view; a
 * second call throws IllegalStateException.
 */
package com.cynotor.app.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cynotor.app.R;
import com.cynotor.app.view.MyViewPager;

public class CompanyTaskActivity_ViewBinding implements Unbinder {
    private CompanyTaskActivity target;
    private View view2131690454;

    @UiThread
    public CompanyTaskActivity_ViewBinding(CompanyTaskActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompanyTaskActivity_ViewBinding(final CompanyTaskActivity target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.common_mvp_work, "field 'mViewPager'", MyViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.common_tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_notice, "method 'onViewClick'");
        // Held so unbind can detach the click listener later.
        view2131690454 = view;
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
        CompanyTaskActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTabLayout = null;

        view2131690454.setOnClickListener(null);
        view2131690454 = null;
    }
}
