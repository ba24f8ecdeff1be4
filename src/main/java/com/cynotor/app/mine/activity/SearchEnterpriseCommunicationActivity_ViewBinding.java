/*
 * Binds the search screen's eight fields to their layout views and routes the clear-history and
 * search taps to onViewClick through debouncing listeners. unbind sets every bound field to null
 * and removes both listeners; after that the target is gone and a second call throws.
 */
package com.cynotor.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.sidebar.HintSideBar;

public class SearchEnterpriseCommunicationActivity_ViewBinding implements Unbinder {
    private SearchEnterpriseCommunicationActivity target;

    private View ivClearHistoryView;
    private View tvSearchView;

    @UiThread
    public SearchEnterpriseCommunicationActivity_ViewBinding(SearchEnterpriseCommunicationActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchEnterpriseCommunicationActivity_ViewBinding(final SearchEnterpriseCommunicationActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the field name when the id is missing or the view has
        // the wrong type.
        target.historyRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_history, "field 'historyRecyclerView'", RecyclerView.class);
        // One view serves both as a field and as a click target, so it is looked up once and then
        // cast into the field.
        view = Utils.findRequiredView(source, R.id.iv_clear_history, "field 'ivClearHistory' and method 'onViewClick'");
        target.ivClearHistory = Utils.castView(view, R.id.iv_clear_history, "field 'ivClearHistory'", ImageView.class);
        ivClearHistoryView = view;
        // Debouncing keeps rapid taps from clearing the history or starting a search more than
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.rlSearchSearchHistory = Utils.findRequiredViewAsType(source, R.id.rl_search_search_history, "field 'rlSearchSearchHistory'", RelativeLayout.class);
        target.lySearch = Utils.findRequiredViewAsType(source, R.id.ly_search, "field 'lySearch'", RelativeLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.hintSideBar = Utils.findRequiredViewAsType(source, R.id.hintSideBar, "field 'hintSideBar'", HintSideBar.class);
        // The search button has only a click binding and no field, so only the view is kept for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClick'");
        tvSearchView = view;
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
        SearchEnterpriseCommunicationActivity target = this.target;
        // A null target means unbind already ran; this guards against clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references once it is unbound.
        target.historyRecyclerView = null;
        target.ivClearHistory = null;
        target.rlContent = null;
        target.mRecyclerView = null;
        target.rlSearchSearchHistory = null;
        target.lySearch = null;
        target.etSearch = null;
        target.hintSideBar = null;

        // Click listeners are removed so the released views no longer point back to the activity.
        ivClearHistoryView.setOnClickListener(null);
        ivClearHistoryView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
