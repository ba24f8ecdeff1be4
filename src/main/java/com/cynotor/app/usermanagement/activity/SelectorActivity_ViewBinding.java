/*
 * Binds the views of SelectorActivity to its fields and sends clicks on two of them to its
 * onViewClick method, then undoes both on unbind. The constructor looks up each id in the source
 * view and fails at once if a required view is missing or has the wrong type. It keeps the two
 * clicked views in fields so unbind can detach their listeners. unbind may run only once per
 * binding.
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

public class SelectorActivity_ViewBinding implements Unbinder {
  private SelectorActivity target;

  private View tvNoticeView;
  private View txtBackView;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole activity
   * layout.
   */
  @UiThread
  public SelectorActivity_ViewBinding(SelectorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectorActivity_ViewBinding(final SelectorActivity target, View source) {
    this.target = target;

    View view;
    target.txtTabTitle = Utils.findRequiredViewAsType(source, R.id.txt_tab_title, "field 'txtTabTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClick'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    tvNoticeView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one is handled,
    // then passes the tapped view to onViewClick so it can switch on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", DKDragView.class);
    target.tvIdNum = Utils.findRequiredViewAsType(source, R.id.tv_id_num, "field 'tvIdNum'", TextView.class);
    target.hRecyclerView = Utils.findRequiredViewAsType(source, R.id.headRecyclerView, "field 'hRecyclerView'", RecyclerView.class);
    // The back text gets no activity field; only its listener is set, and the view is kept here
    // for unbind.
    view = Utils.findRequiredView(source, R.id.txt_back, "method 'onViewClick'");
    txtBackView = view;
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
    SelectorActivity target = this.target;
    // Because target is cleared first, a second unbind finds it null and throws instead of
    // clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTabTitle = null;
    target.mRecyclerView = null;
    target.tvNotice = null;
    target.tvNum = null;
    target.tvIdNum = null;
    target.hRecyclerView = null;

    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;
    txtBackView.setOnClickListener(null);
    txtBackView = null;
  }
}
