/*
 * Connects ButterKnife view binding for SelectOrgainzeActivity: the constructors look up the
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

public class SelectOrgainzeActivity_ViewBinding implements Unbinder {
    private SelectOrgainzeActivity target;

    @UiThread
    public SelectOrgainzeActivity_ViewBinding(SelectOrgainzeActivity target) {
        // With no source view given, the activity's window decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectOrgainzeActivity_ViewBinding(SelectOrgainzeActivity target, View source) {
        this.target = target;

        // The view is required; the description string names the field in the error raised when it
        // cannot be found.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
    }

    @CallSuper
    public void unbind() {
        SelectOrgainzeActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.recyclerview = null;
        }
    }
}
