/*
 * Connects a MineFragment to its layout. The constructor fills the fragment's six view fields and
 * sends clicks on eight rows to onViewClick, and unbind reverses both. Only ll_usermanual is both
 * a field and a click target. The other seven rows are looked up just to attach listeners and are
 * kept in this binder's fields so unbind can detach them.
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

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private MineFragment target;

  /**
   * Click targets are stored here because seven of them have no field on the fragment, which
   * leaves the binder as the only holder of their references for unbind.
   */
  private View usermanualView;
  private View consultView;
  private View businessAdministrationView;
  private View settingView;
  private View collectionView;
  private View feedbackView;
  private View couseShoppingView;
  private View realPeopleCertificationView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has the wrong type, so the layout must
    // contain all thirteen ids.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_usermanual, "field 'llUsermanual' and method 'onViewClick'");
    target.llUsermanual = Utils.castView(view, R.id.ll_usermanual, "field 'llUsermanual'", LinearLayout.class);
    usermanualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.llAdminister = Utils.findRequiredViewAsType(source, R.id.ll_administer, "field 'llAdminister'", LinearLayout.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    // The description names only the method because ll_consult has no matching field; that text
    // appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_consult, "method 'onViewClick'");
    consultView = view;
    // All eight listeners lead into onViewClick, which branches on the view id. The debouncing
    // listeners share one enabled flag, so a second row tapped right after the first is dropped
    // too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business_administration, "method 'onViewClick'");
    businessAdministrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onViewClick'");
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_couse_shopping, "method 'onViewClick'");
    couseShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_real_people_certification, "method 'onViewClick'");
    realPeopleCertificationView = view;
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
    MineFragment target = this.target;
    // Throws on a second call instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's fields so the fragment does not keep the destroyed view tree alive.
    target.tvName = null;
    target.llUsermanual = null;
    target.ivAvatar = null;
    target.tvPosition = null;
    target.llAdminister = null;
    target.tvCompanyName = null;

    // Each listener is removed before its reference is dropped, because the listeners capture the
    // fragment and would keep it reachable from the views.
    usermanualView.setOnClickListener(null);
    usermanualView = null;
    consultView.setOnClickListener(null);
    consultView = null;
    businessAdministrationView.setOnClickListener(null);
    businessAdministrationView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    couseShoppingView.setOnClickListener(null);
    couseShoppingView = null;
    realPeopleCertificationView.setOnClickListener(null);
    realPeopleCertificationView = null;
  }
}
