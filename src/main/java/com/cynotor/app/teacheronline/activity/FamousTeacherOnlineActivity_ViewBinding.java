/*
 * Connects FamousTeacherOnlineActivity to its layout. It finds each required view under a root
 * view, stores it in the activity's fields, and sends clicks on tv_my_question, tv_next and
 * tv_notice to onViewClicked. unbind undoes all of this once: it nulls the fields and detaches the
 * listeners.
 */
package com.cynotor.app.teacheronline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.MyViewPager;

public class FamousTeacherOnlineActivity_ViewBinding implements Unbinder {
  private FamousTeacherOnlineActivity target;

  private View tvMyQuestionView;
  private View tvNextView;
  private View tvNoticeView;

  @UiThread
  public FamousTeacherOnlineActivity_ViewBinding(FamousTeacherOnlineActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamousTeacherOnlineActivity_ViewBinding(final FamousTeacherOnlineActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout without et_title fails at bind time.
    target.mEtTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mEtTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_my_question, "field 'tv_my_question' and method 'onViewClicked'");
    target.tv_my_question = Utils.castView(view, R.id.tv_my_question, "field 'tv_my_question'", TextView.class);
    // The view is kept so unbind can later remove its click listener.
    tvMyQuestionView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap on tv_my_question reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvnext' and method 'onViewClicked'");
    target.mTvnext = Utils.castView(view, R.id.tv_next, "field 'mTvnext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.common_tab, "field 'mTabLayout'", TabLayout.class);
    target.mEtcontent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtcontent'", EditText.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.common_mvp, "field 'mViewPager'", MyViewPager.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // tv_notice has no field in the activity; only its click is routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_notice, "method 'onViewClicked'");
    tvNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamousTeacherOnlineActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtTitle = null;
    target.tv_my_question = null;
    target.mTvnext = null;
    target.mTabLayout = null;
    target.mEtcontent = null;
    target.mViewPager = null;
    target.mRecyclerView = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    tvMyQuestionView.setOnClickListener(null);
    tvMyQuestionView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvNoticeView.setOnClickListener(null);
    tvNoticeView = null;
  }
}
