/*
 * Connects ButterKnife view binding for SelectOrganizeActivity: the constructors look up the
 * required RecyclerView by id and store it in the activity's recyclerview field, and unbind
 * releases it again.
 */
package com.cynotor.app.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class SelectOrganizeActivity_ViewBinding implements Unbinder {
    private SelectOrganizeActivity target;

    @UiThread
    public SelectOrganizeActivity_ViewBinding(SelectOrganizeActivity target) {
        // Without an explicit source, the lookup searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectOrganizeActivity_ViewBinding(SelectOrganizeActivity target, View source) {
        this.target = target;

        // The view is required; the description string names the field in the error raised when it
        // is missing.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
    }

    @CallSuper
    public void unbind() {
        SelectOrganizeActivity target = this.target;
        // target is set to null on the first unbind, so calling it twice throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.recyclerview = null;
        }
    }
}
