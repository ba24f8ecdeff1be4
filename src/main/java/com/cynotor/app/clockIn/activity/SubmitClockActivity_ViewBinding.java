/*
 * Connects SubmitClockActivity's annotated fields to views in its layout and sends clicks on the
 * four clickable views to onViewClicked. unbind then undoes all of this. Each view is looked up by
 * id under the source view, cast to the field's type and assigned. The views that carry listeners
 * are also kept here, so unbind can detach them after the activity's fields are cleared. A second
 * call to unbind throws IllegalStateException.
 */
package com.cynotor.app.clockIn.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class SubmitClockActivity_ViewBinding implements Unbinder {
  private SubmitClockActivity target;

  /**
   * Holds a clickable view only so unbind can remove its listener. The same applies to the other
   * three view fields.
   */
  private View view2131689763;

  private View view2131690089;

  private View view2131690088;

  private View view2131689815;

  @UiThread
  public SubmitClockActivity_ViewBinding(SubmitClockActivity target) {
    // Uses the window's decor view as the source, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitClockActivity_ViewBinding(final SubmitClockActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups, so a missing id fails here during binding instead of later as a null
    // field. The quoted text names the field in the error.
    target.lyAdd = Utils.findRequiredViewAsType(source, R.id.ly_add, "field 'lyAdd'", LinearLayout.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
    target.tvLocationInfo = Utils.findRequiredViewAsType(source, R.id.tv_location_info, "field 'tvLocationInfo'", TextView.class);
    // One lookup serves both the field and the click handler, as the description string says. The
    // view is cast separately because it is also kept for its listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view2131689763 = view;
    // Each listener passes the clicked view through, so the single onViewClicked can switch on its
    // id. The same pattern repeats for the other three clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lyRange = Utils.findRequiredViewAsType(source, R.id.ly_range, "field 'lyRange'", LinearLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_waiqin, "field 'tvWaiQin' and method 'onViewClicked'");
    target.tvWaiQin = Utils.castView(view, R.id.tv_waiqin, "field 'tvWaiQin'", TextView.class);
    view2131690089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_kaoqin, "field 'tvKaoQin' and method 'onViewClicked'");
    target.tvKaoQin = Utils.castView(view, R.id.tv_kaoqin, "field 'tvKaoQin'", TextView.class);
    view2131690088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rlAdd' and method 'onViewClicked'");
    target.rlAdd = Utils.castView(view, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    view2131689815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remark EditText is bound under the tv_remark id. submitLocation reads its trimmed text
    // as the description.
    target.remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'remark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitClockActivity target = this.target;
    // Clearing target first makes any later unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be released while the activity object lives on.
    target.lyAdd = null;
    target.tvRange = null;
    target.tvLocationInfo = null;
    target.btnOk = null;
    target.lyRange = null;
    target.tvInfo = null;
    target.tvTips = null;
    target.tvWaiQin = null;
    target.imgPhoto = null;
    target.tvKaoQin = null;
    target.tvTime = null;
    target.rlAdd = null;
    target.remark = null;

    // Listeners are detached from the kept views so they no longer call into the activity.
    view2131689763.setOnClickListener(null);
    view2131689763 = null;
    view2131690089.setOnClickListener(null);
    view2131690089 = null;
    view2131690088.setOnClickListener(null);
    view2131690088 = null;
    view2131689815.setOnClickListener(null);
    view2131689815 = null;
  }
}
