/*
 * Binds the views of a NewAddPermissionActivity into its fields by resource id and clears them
 * again. The one-argument constructor searches the activity window's decor view, and the other
 * searches a given root. Each lookup throws if the id is missing or has the wrong view type, so
 * the layout must contain all five views. unbind nulls the target and every field; a second call
 * throws.
 */
package com.cynotor.app.permission.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class NewAddPermissionActivity_ViewBinding implements Unbinder {
    private NewAddPermissionActivity target;
    @UiThread
    public NewAddPermissionActivity_ViewBinding(NewAddPermissionActivity target) {
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public NewAddPermissionActivity_ViewBinding(NewAddPermissionActivity target, View source) {
        this.target = target;
        target.recyclerViewone = Utils.findRequiredViewAsType(source, R.id.recyclerViewone, "field 'recyclerViewone'", RecyclerView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_select_perssion = Utils.findRequiredViewAsType(source, R.id.tv_select_perssion, "field 'tv_select_perssion'", TextView.class);
        target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewAddPermissionActivity target = this.target;
        // A null target shows that unbind already ran; nulling this.target first is what lets a
        // repeated call be caught.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerViewone = null;
        target.recyclerview = null;
        target.tv_name = null;
        target.tv_select_perssion = null;
        target.tv_position = null;
    }
}
