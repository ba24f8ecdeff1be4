/*
 * Binds the views of an UpdateSelectorActivity to its fields and attaches its click handler, then
 * undoes both in unbind. The constructor looks up each required id under a source view, casts the
 * view to the field's type and assigns it. The two clickable views are also kept in fields so
 * unbind can detach their listeners later. unbind may run only once, because the second call finds
 * target already null and throws.
 */
package com.cynotor.app.usermanagement.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.DKDragView;

public class UpdateSelectorActivity_ViewBinding implements Unbinder {
    private UpdateSelectorActivity target;
    private View view2131690454;
    private View view2131690697;

    @UiThread
    public UpdateSelectorActivity_ViewBinding(UpdateSelectorActivity target) {
        // With no source given, lookups start from the activity window's decor view, so every
        // bound id must exist somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateSelectorActivity_ViewBinding(final UpdateSelectorActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception if the id is missing or the view has another
        // type; the quoted text names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", DKDragView.class);
        target.hRecyclerView = Utils.findRequiredViewAsType(source, R.id.headRecyclerView, "field 'hRecyclerView'", RecyclerView.class);
        target.tvIdNum = Utils.findRequiredViewAsType(source, R.id.tv_id_num, "field 'tvIdNum'", TextView.class);
        target.txtTabTitle = Utils.findRequiredViewAsType(source, R.id.txt_tab_title, "field 'txtTabTitle'", TextView.class);
        // tv_notice is both a field and a click target, so it is found once as a plain View, cast
        // for the field, and the same reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClick'");
        target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        view2131690454 = view;
        // A debouncing listener ignores a quick repeat click that arrives before the earlier click
        // has been handled, so onViewClick is not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // txt_back has no field; it is stored only in view2131690697 so that its listener can be
        // removed in unbind.
        view = Utils.findRequiredView(source, R.id.txt_back, "method 'onViewClick'");
        view2131690697 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateSelectorActivity target = this.target;
        // target is cleared before anything else, so a repeated unbind throws instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tvNum = null;
        target.hRecyclerView = null;
        target.tvIdNum = null;
        target.txtTabTitle = null;
        target.tvNotice = null;

        // Removing the listeners breaks the link from the views to the anonymous listeners, which
        // hold the activity.
        view2131690454.setOnClickListener(null);
        view2131690454 = null;
        view2131690697.setOnClickListener(null);
        view2131690697 = null;
    }
}
