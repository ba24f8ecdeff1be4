/*
 * Wires a MyFragment's views to its fields and its click handler using ButterKnife, then undoes
 * that wiring. The constructor looks up fourteen required views in the inflated source and stores
 * them in the fragment's fields. It also attaches a debouncing listener to fifteen clickable
 * views, and every one of those listeners forwards to target.onViewClick. It keeps its own
 * reference to each clickable view so unbind can detach the listeners later. unbind may run at
 * most once, after construction, and it clears both the fragment's fields and the listeners.
 */
package com.cynotor.app.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It becomes null once unbind has run, which is how a second unbind call is
   * detected.
   */
  private MyFragment target;

  /**
   * Clickable views are held here, not in the fragment, only so unbind can remove their listeners;
   * MyFragment never sees these references.
   */
  private View llUserInfo;
  private View llRealPeopleCertification;
  private View llBusinessAdministration;
  private View llCourseMall;
  private View llFeedback;
  private View llConsult;
  private View llServiceManual;
  private View llClearCache;
  private View llAboutUs;
  private View tvExit;
  private View llVersionNumber;
  private View llHelp;
  private View llPayOrder;
  private View llMyCollection;
  private View tvMore;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Reused holder for each clickable view until it is copied into its own field.
    View view;
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tv_jinri = Utils.findRequiredViewAsType(source, R.id.tv_jinri, "field 'tv_jinri'", TextView.class);
    target.tvVersionNumber = Utils.findRequiredViewAsType(source, R.id.tv_version_number, "field 'tvVersionNumber'", TextView.class);
    target.llAdminister = Utils.findRequiredViewAsType(source, R.id.ll_administer, "field 'llAdminister'", LinearLayout.class);
    target.tv_tianshu = Utils.findRequiredViewAsType(source, R.id.tv_tianshu, "field 'tv_tianshu'", TextView.class);
    target.tv_kecheng = Utils.findRequiredViewAsType(source, R.id.tv_kecheng, "field 'tv_kecheng'", TextView.class);
    target.tv_zongji = Utils.findRequiredViewAsType(source, R.id.tv_zongji, "field 'tv_zongji'", TextView.class);
    target.tv_lianxu = Utils.findRequiredViewAsType(source, R.id.tv_lianxu, "field 'tv_lianxu'", TextView.class);
    target.tv_paihang = Utils.findRequiredViewAsType(source, R.id.tv_paihang, "field 'tv_paihang'", TextView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tv_xueshi = Utils.findRequiredViewAsType(source, R.id.tv_xueshi, "field 'tv_xueshi'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Every clickable view forwards to the same onViewClick, so the fragment must tell them apart
    // by the view it is passed, for example by its id.
    view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'onViewClick'");
    llUserInfo = view;
    // The debouncing listener drops a click that arrives before it has re-enabled itself after the
    // previous one, so a fast double tap calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_real_people_certification, "method 'onViewClick'");
    llRealPeopleCertification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business_administration, "method 'onViewClick'");
    llBusinessAdministration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_course_mall, "method 'onViewClick'");
    llCourseMall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClick'");
    llFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_consult, "method 'onViewClick'");
    llConsult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_manual, "method 'onViewClick'");
    llServiceManual = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'onViewClick'");
    llClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onViewClick'");
    llAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Looked up as a plain View because only its listener is needed, so no type check is made for
    // this id.
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClick'");
    tvExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version_number, "method 'onViewClick'");
    llVersionNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onViewClick'");
    llHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_order, "method 'onViewClick'");
    llPayOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_collection, "method 'onViewClick'");
    llMyCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClick'");
    tvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Copies target into a local before nulling the field, so the rest of the method can still reach
   * the fragment. Nulling the field first makes any later call throw instead of touching released
   * views.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the old view tree be collected while the fragment lives on. Code
    // that reads these fields after unbind gets null.
    target.tvPosition = null;
    target.tv_jinri = null;
    target.tvVersionNumber = null;
    target.llAdminister = null;
    target.tv_tianshu = null;
    target.tv_kecheng = null;
    target.tv_zongji = null;
    target.tv_lianxu = null;
    target.tv_paihang = null;
    target.tvCacheSize = null;
    target.tvCompany = null;
    target.ivAvatar = null;
    target.tv_xueshi = null;
    target.tvName = null;

    // Each listener captures the fragment, so detaching it stops a surviving view from keeping the
    // fragment reachable or calling onViewClick after unbind. These fields are non-null here
    // because the constructor set every one of them.
    llUserInfo.setOnClickListener(null);
    llUserInfo = null;
    llRealPeopleCertification.setOnClickListener(null);
    llRealPeopleCertification = null;
    llBusinessAdministration.setOnClickListener(null);
    llBusinessAdministration = null;
    llCourseMall.setOnClickListener(null);
    llCourseMall = null;
    llFeedback.setOnClickListener(null);
    llFeedback = null;
    llConsult.setOnClickListener(null);
    llConsult = null;
    llServiceManual.setOnClickListener(null);
    llServiceManual = null;
    llClearCache.setOnClickListener(null);
    llClearCache = null;
    llAboutUs.setOnClickListener(null);
    llAboutUs = null;
    tvExit.setOnClickListener(null);
    tvExit = null;
    llVersionNumber.setOnClickListener(null);
    llVersionNumber = null;
    llHelp.setOnClickListener(null);
    llHelp = null;
    llPayOrder.setOnClickListener(null);
    llPayOrder = null;
    llMyCollection.setOnClickListener(null);
    llMyCollection = null;
    tvMore.setOnClickListener(null);
    tvMore = null;
  }
}
