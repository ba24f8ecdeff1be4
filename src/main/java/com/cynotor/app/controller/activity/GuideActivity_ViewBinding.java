/*
 * Binds GuideActivity's seven views by id. The skip and enter views also get click listeners that
 * pass the clicked view to onViewClicked, which tells them apart by id. The one-argument
 * constructor searches the window's decor view. unbind nulls every field, detaches both listeners
 * and throws if called a second time.
 */
package com.cynotor.app.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    private View tvJumpOverView;
    private View tvIntoView;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(final GuideActivity target, View source) {
        this.target = target;

        View view;
        // A single lookup serves both the field and the click listener; it fails at bind time if
        // the id is missing, naming both in the message.
        view = Utils.findRequiredView(source, R.id.tv_jump_over, "field 'tvJumpOver' and method 'onViewClicked'");
        // castView checks that the found view is a TextView before assigning it.
        target.tvJumpOver = Utils.castView(view, R.id.tv_jump_over, "field 'tvJumpOver'", TextView.class);
        tvJumpOverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the clicked view lets onViewClicked switch on its id.
                target.onViewClicked(p0);
            }
        });
        target.llDot = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'llDot'", LinearLayout.class);
        target.ivDot2 = Utils.findRequiredViewAsType(source, R.id.iv_dot2, "field 'ivDot2'", ImageView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        // The enter button is wired the same way as skip, with its own debounced listener.
        view = Utils.findRequiredView(source, R.id.tv_into, "field 'tvInto' and method 'onViewClicked'");
        target.tvInto = Utils.castView(view, R.id.tv_into, "field 'tvInto'", TextView.class);
        tvIntoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivDot1 = Utils.findRequiredViewAsType(source, R.id.iv_dot1, "field 'ivDot1'", ImageView.class);
        target.ivDot3 = Utils.findRequiredViewAsType(source, R.id.iv_dot3, "field 'ivDot3'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        // Guards against a second unbind, since target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvJumpOver = null;
        target.llDot = null;
        target.ivDot2 = null;
        target.viewpager = null;
        target.tvInto = null;
        target.ivDot1 = null;
        target.ivDot3 = null;

        // Detaching the listeners stops the views from holding a reference to the activity after
        // unbind.
        tvJumpOverView.setOnClickListener(null);
        tvJumpOverView = null;
        tvIntoView.setOnClickListener(null);
        tvIntoView = null;
    }
}
