/*
 * Connects NewPlayVideoActivity's annotated fields to views in its layout by id and routes
 * play-button clicks to onViewClick. The constructor looks up each required view under the source
 * view and casts it to the field's type. unbind clears every field and the listener and may be
 * called only once.
 */
package com.cynotor.app.play.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.play.videoplayer.view.SuperVideoPlayer;

public class NewPlayVideoActivity_ViewBinding implements Unbinder {
    private NewPlayVideoActivity target;

    private View playBtnClick;

    @UiThread
    public NewPlayVideoActivity_ViewBinding(NewPlayVideoActivity target) {
        // The window's decor view is used as the lookup root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewPlayVideoActivity_ViewBinding(final NewPlayVideoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.play_btn, "field 'mPlayBtnView' and method 'onViewClick'");
        target.mPlayBtnView = Utils.castView(view, R.id.play_btn, "field 'mPlayBtnView'", ImageView.class);
        playBtnClick = view;
        // ButterKnife's DebouncingOnClickListener drops a click that follows another in quick
        // succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRootView'", RelativeLayout.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.mSuperVideoPlayer = Utils.findRequiredViewAsType(source, R.id.super_video_player, "field 'mSuperVideoPlayer'", SuperVideoPlayer.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewPlayVideoActivity target = this.target;
        // A second unbind throws because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPlayBtnView = null;
        target.mRecyclerView = null;
        target.mRootView = null;
        target.etComment = null;
        target.ivBack = null;
        target.mSuperVideoPlayer = null;
        target.ivCover = null;
        target.llBottom = null;

        // Removing the listener stops the view from keeping a reference to the activity.
        playBtnClick.setOnClickListener(null);
        playBtnClick = null;
    }
}
