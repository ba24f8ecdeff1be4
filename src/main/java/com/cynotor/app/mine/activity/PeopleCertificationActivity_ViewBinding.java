/*
 * Wires the greeting TextView and the two click targets of PeopleCertificationActivity to their
 * layout views. Both clicks go to onViewClick through a debouncing listener, and unbind clears the
 * field and listeners again.
 */
package com.cynotor.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class PeopleCertificationActivity_ViewBinding implements Unbinder {
    private PeopleCertificationActivity target;

    private View tvSendView;
    private View tvDisclaimerView;

    @UiThread
    public PeopleCertificationActivity_ViewBinding(PeopleCertificationActivity target) {
        // Looks views up from the window's decor view, so the activity's content must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PeopleCertificationActivity_ViewBinding(final PeopleCertificationActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no tv_hello_user or it is not a TextView; the message names the
        // field.
        target.tvHelloUser = Utils.findRequiredViewAsType(source, R.id.tv_hello_user, "field 'tvHelloUser'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClick'");
        tvSendView = view;
        // The debouncing wrapper drops rapid repeat clicks before they reach onViewClick, which
        // avoids starting the face flow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_disclaimer, "method 'onViewClick'");
        tvDisclaimerView = view;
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
        PeopleCertificationActivity target = this.target;
        // Calling unbind a second time throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHelloUser = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // call back into the activity.
        tvSendView.setOnClickListener(null);
        tvSendView = null;
        tvDisclaimerView.setOnClickListener(null);
        tvDisclaimerView = null;
    }
}
