/*
 * Links CoursesAdministrationActivity's annotated fields to views found by id under a source view
 * and routes clicks on the back, allocation and play views to its onViewClicked. The constructor
 * must run before those fields are read; unbind reverses it by nulling every bound field and
 * detaching the three click listeners, and may run only once.
 */
package com.cynotor.app.play.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.cynotor.app.R;
import com.cynotor.app.play.videoplayer.view.SuperVideoPlayer;
import com.cynotor.app.view.MyViewPager;

public class CoursesAdministrationActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind sees null and throws.
     */
    private CoursesAdministrationActivity target;

    /**
     * These three views are kept so unbind can detach their click listeners.
     */
    private View ivBackView;
    private View allocationView;
    private View ivPlayView;

    @UiThread
    public CoursesAdministrationActivity_ViewBinding(CoursesAdministrationActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoursesAdministrationActivity_ViewBinding(final CoursesAdministrationActivity target, View source) {
        this.target = target;

        // Each required lookup fails with the quoted field description when the id is missing from
        // the layout or has another view type.
        target.rlCover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rlCover'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener collapses rapid repeated clicks, then calls onViewClicked, which
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_play, "field 'mTabLayout'",
                SlidingTabLayout.class);
        target.mSuperVideoPlayer = Utils.findRequiredViewAsType(source, R.id.super_video_player, "field 'mSuperVideoPlayer'",
                SuperVideoPlayer.class);
        view = Utils.findRequiredView(source, R.id.tv_allocation, "field 'tvAllocation' and method 'onViewClicked'");
        target.tvAllocation = Utils.castView(view, R.id.tv_allocation, "field 'tvAllocation'", TextView.class);
        allocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_play, "field 'mViewPager'", MyViewPager.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
        target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        ivPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutPlayer = Utils.findRequiredViewAsType(source, R.id.rl_player, "field 'layoutPlayer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoursesAdministrationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlCover = null;
        target.ivBack = null;
        target.mTabLayout = null;
        target.mSuperVideoPlayer = null;
        target.tvAllocation = null;
        target.llBottom = null;
        target.mViewPager = null;
        target.ivCover = null;
        target.ivPlay = null;
        target.layoutPlayer = null;

        // Listeners are removed so the views no longer call back into the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        allocationView.setOnClickListener(null);
        allocationView = null;
        ivPlayView.setOnClickListener(null);
        ivPlayView = null;
    }
}
