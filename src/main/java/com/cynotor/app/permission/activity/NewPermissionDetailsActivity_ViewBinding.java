/*
 * Binds the views of a NewPermissionDetailsActivity into its fields by resource id and routes
 * clicks on the cancel view to onViewClicked. The one-argument constructor searches the activity
 * window's decor view, and the other searches a given root view. Each lookup throws if the id is
 * missing or has the wrong view type. unbind clears the fields and the click listener and may run
 * only once.
 */
package com.cynotor.app.permission.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class NewPermissionDetailsActivity_ViewBinding implements Unbinder {
    private NewPermissionDetailsActivity target;

    /**
     * Kept apart from target.tv_cancel so unbind can still remove the listener after it has nulled
     * the target's fields.
     */
    private View tvCancelView;

    @UiThread
    public NewPermissionDetailsActivity_ViewBinding(NewPermissionDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewPermissionDetailsActivity_ViewBinding(final NewPermissionDetailsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        tvCancelView = view;
        // DebouncingOnClickListener lets only one click through until its reset runs, so a quick
        // double tap does not open two confirm dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recyclerViewone = Utils.findRequiredViewAsType(source, R.id.recyclerViewone, "field 'recyclerViewone'", RecyclerView.class);
        target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_management = Utils.findRequiredViewAsType(source, R.id.tv_management, "field 'tv_management'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewPermissionDetailsActivity target = this.target;
        // A null target means unbind already ran; nulling this.target first is what makes a
        // repeated call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_cancel = null;
        target.recyclerViewone = null;
        target.tv_position = null;
        target.tv_time = null;
        target.tv_phone = null;
        target.tv_management = null;
        target.tv_name = null;

        // Removing the listener ends the listener's hold on the activity through the captured
        // target.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
