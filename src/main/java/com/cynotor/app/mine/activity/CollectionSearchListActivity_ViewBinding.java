/*
 * Connects CollectionSearchListActivity's seven bound fields to views in its layout. Taps on the
 * search text and the clear-history icon go to onViewClick. Those two clickable views are also
 * kept in their own fields, so unbind can remove their listeners. unbind nulls every bound field
 * on the activity and may run only once.
 */
package com.cynotor.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.ClearEditText;

public class CollectionSearchListActivity_ViewBinding implements Unbinder {
  private CollectionSearchListActivity target;

  private View view2131689806;

  private View view2131690741;

  @UiThread
  public CollectionSearchListActivity_ViewBinding(CollectionSearchListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionSearchListActivity_ViewBinding(final CollectionSearchListActivity target,
      View source) {
    this.target = target;

    View view;
    target.llSearchContent = Utils.findRequiredViewAsType(source, R.id.ll_search_content, "field 'llSearchContent'", LinearLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    // One lookup serves both the tvSearch field and the click method. castView then checks that
    // the found view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClick'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view2131689806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same onViewClick, which tells the two views apart by their id.
        target.onViewClick(p0);
      }
    });
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_search_history, "field 'llSearchHistory'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_history, "field 'ivClearHistory' and method 'onViewClick'");
    target.ivClearHistory = Utils.castView(view, R.id.iv_clear_history, "field 'ivClearHistory'", ImageView.class);
    view2131690741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // mRecyclerView is bound to rv_content. The field name and the id differ, and only the id
    // decides which view is found.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the activity's fields can be nulled after this.target has been cleared.
    // A second call finds null and throws.
    CollectionSearchListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearchContent = null;
    target.rvHistory = null;
    target.tvSearch = null;
    target.llSearchHistory = null;
    target.etSearch = null;
    target.ivClearHistory = null;
    target.mRecyclerView = null;

    // Removing these listeners releases the activity reference they captured.
    view2131689806.setOnClickListener(null);
    view2131689806 = null;
    view2131690741.setOnClickListener(null);
    view2131690741 = null;
  }
}
