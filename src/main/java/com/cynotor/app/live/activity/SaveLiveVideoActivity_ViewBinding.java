/*
 * Binds SaveLiveVideoActivity's five view fields from its layout, routes clicks on img_check to
 * onViewClicked, and undoes both in unbind. Only the checkbox gets a listener here. tvSubmit is
 * bound as a field alone, and the activity sets its listener itself.
 */
package com.cynotor.app.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.CircleImageView;

public class SaveLiveVideoActivity_ViewBinding implements Unbinder {
    private SaveLiveVideoActivity target;

    /**
     * Same object as target.ivCheck, kept so unbind can remove its listener after the field is
     * nulled.
     */
    private View ivCheckView;

    @UiThread
    public SaveLiveVideoActivity_ViewBinding(SaveLiveVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SaveLiveVideoActivity_ViewBinding(final SaveLiveVideoActivity target, View source) {
        this.target = target;

        View view;
        target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
        target.tvLiveName = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", TextView.class);
        target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", CircleImageView.class);
        // The error text names both the field and the method, because a missing img_check breaks
        // both.
        view = Utils.findRequiredView(source, R.id.img_check, "field 'ivCheck' and method 'onViewClicked'");
        target.ivCheck = Utils.castView(view, R.id.img_check, "field 'ivCheck'", ImageView.class);
        this.ivCheckView = view;
        // Debounced, so a fast double tap toggles the checkbox once instead of flipping it back to
        // where it started.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SaveLiveVideoActivity target = this.target;
        // A second unbind throws here instead of dereferencing the cleared view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLiveTime = null;
        target.tvLiveName = null;
        target.headImg = null;
        target.ivCheck = null;
        target.tvSubmit = null;

        this.ivCheckView.setOnClickListener(null);
        this.ivCheckView = null;
    }
}
