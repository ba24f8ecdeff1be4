/*
 * Connects BusinessAdministrationActivity's six menu rows to its onViewClick handler, and later
 * disconnects them. The one-argument constructor takes its views from the activity window's decor
 * view. The two-argument constructor finds each required row by id, stores it in a field, and
 * attaches a debouncing click listener that passes the clicked view on. unbind may run only once:
 * it clears the target and removes every listener, so the rows no longer reach the activity.
 */
package com.cynotor.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class BusinessAdministrationActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private BusinessAdministrationActivity target;

  /**
   * Each of the six view fields holds one bound row so that unbind can later detach that row's
   * listener.
   */
  private View view2131689732;

  private View view2131689733;

  private View view2131689734;

  private View view2131689735;

  private View view2131689736;

  private View view2131689737;

  @UiThread
  public BusinessAdministrationActivity_ViewBinding(BusinessAdministrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessAdministrationActivity_ViewBinding(final BusinessAdministrationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if source has no view with this id. The description string names the
    // bound method in that failure message.
    view = Utils.findRequiredView(source, R.id.ll_enterprise_information, "method 'onViewClick'");
    view2131689732 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap does
    // not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_organizational_structure_management, "method 'onViewClick'");
    view2131689733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_staff_management, "method 'onViewClick'");
    view2131689734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_authority_management, "method 'onViewClick'");
    view2131689735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_course_management, "method 'onViewClick'");
    view2131689736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_group_management, "method 'onViewClick'");
    view2131689737 = view;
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
    // Allows only one unbind. target is cleared right after this check, so any later call trips
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class, and with it the captured activity
    // reference.
    view2131689732.setOnClickListener(null);
    view2131689732 = null;
    view2131689733.setOnClickListener(null);
    view2131689733 = null;
    view2131689734.setOnClickListener(null);
    view2131689734 = null;
    view2131689735.setOnClickListener(null);
    view2131689735 = null;
    view2131689736.setOnClickListener(null);
    view2131689736 = null;
    view2131689737.setOnClickListener(null);
    view2131689737 = null;
  }
}
