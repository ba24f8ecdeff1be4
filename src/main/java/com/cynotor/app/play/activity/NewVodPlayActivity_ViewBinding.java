/*
 * Connects NewVodPlayActivity's annotated fields to views in its layout by id. Five views (back,
 * play, teacher info, course detail and buy) also get a click listener, and all five call
 * onViewClicked with the tapped view. The activity method must tell them apart by that view, for
 * example by its id. Each clickable view is kept in its own field only so that unbind can remove
 * its listener. unbind nulls all ten view fields, detaches the five listeners and throws if called
 * twice.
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

import com.cynotor.app.R;
import com.cynotor.app.play.videoplayer.view.SuperVideoPlayer;
import com.cynotor.app.view.MyViewPager;

public class NewVodPlayActivity_ViewBinding implements Unbinder {
    private NewVodPlayActivity target;

    private View ivBackClick;
    private View playBtnClick;
    private View tvTeacherInfoClick;
    private View tvCourseDetailClick;
    private View tvBuyClick;

    @UiThread
    public NewVodPlayActivity_ViewBinding(NewVodPlayActivity target) {
        // The window's decor view is used as the lookup root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewVodPlayActivity_ViewBinding(final NewVodPlayActivity target, View source) {
        this.target = target;

        View view;
        // The field llBottom comes from the view with id ll_buttom.
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_buttom, "field 'llBottom'", LinearLayout.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        // Clickable views are looked up untyped first, then cast. This keeps the View reference
        // for the listener, while views that are not clicked use findRequiredViewAsType in a
        // single step.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClick = view;
        // The anonymous listeners capture the final target, so each click reaches the bound
        // activity. The debouncing base class drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.play_btn, "field 'mPlayBtnView' and method 'onViewClicked'");
        target.mPlayBtnView = Utils.castView(view, R.id.play_btn, "field 'mPlayBtnView'", ImageView.class);
        playBtnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_teacher_info, "field 'tvTeacherInfo' and method 'onViewClicked'");
        target.tvTeacherInfo = Utils.castView(view, R.id.tv_teacher_info, "field 'tvTeacherInfo'", TextView.class);
        tvTeacherInfoClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_course_detail, "field 'tvCourseDetail' and method 'onViewClicked'");
        target.tvCourseDetail = Utils.castView(view, R.id.tv_course_detail, "field 'tvCourseDetail'", TextView.class);
        tvCourseDetailClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
        target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        tvBuyClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining three views are bound without click handling.
        target.mvpCourse = Utils.findRequiredViewAsType(source, R.id.mvp_course, "field 'mvpCourse'", MyViewPager.class);
        target.layoutPlayer = Utils.findRequiredViewAsType(source, R.id.layout_player, "field 'layoutPlayer'", RelativeLayout.class);
        target.mSuperVideoPlayer = Utils.findRequiredViewAsType(source, R.id.super_video_player, "field 'mSuperVideoPlayer'", SuperVideoPlayer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewVodPlayActivity target = this.target;
        // target is cleared before the fields, so any later unbind fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBottom = null;
        target.ivCover = null;
        target.ivBack = null;
        target.mPlayBtnView = null;
        target.tvTeacherInfo = null;
        target.tvCourseDetail = null;
        target.tvBuy = null;
        target.mvpCourse = null;
        target.layoutPlayer = null;
        target.mSuperVideoPlayer = null;

        // Each of the five stored views loses its listener and reference, so none keeps the
        // activity reachable.
        ivBackClick.setOnClickListener(null);
        ivBackClick = null;
        playBtnClick.setOnClickListener(null);
        playBtnClick = null;
        tvTeacherInfoClick.setOnClickListener(null);
        tvTeacherInfoClick = null;
        tvCourseDetailClick.setOnClickListener(null);
        tvCourseDetailClick = null;
        tvBuyClick.setOnClickListener(null);
        tvBuyClick = null;
    }
}
