/*
 * Binds views from a layout to fields of WorkingFragment and sends taps on five of those views to
 * the fragment's onViewClicked. The constructor does all lookups and listener wiring in one pass
 * over source. It keeps its own references to the five clickable views so that unbind can detach
 * their listeners. unbind reverses everything: it clears the fragment's fields, removes the
 * listeners and drops the target. Only one unbind call is allowed per binding.
 */
package com.cynotor.app.work.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class WorkingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets this to null, and a null value here means
   * the binding has already been cleared.
   */
  private WorkingFragment target;

  /**
   * Clickable ll_task view. It is held here rather than read back from the fragment, because
   * unbind nulls the fragment's fields before it removes this listener.
   */
  private View view7f0f0394;

  /**
   * Clickable tv_clock view, kept for the same reason as the field above.
   */
  private View view7f0f0395;

  /**
   * Clickable ly_record view, kept so that its listener can be removed in unbind.
   */
  private View view7f0f03a3;

  /**
   * Clickable tv_study view, kept so that its listener can be removed in unbind.
   */
  private View view7f0f03a4;

  /**
   * Clickable tv_notice view, kept so that its listener can be removed in unbind.
   */
  private View view7f0f03d6;

  /**
   * Each id is required. The string argument names the field, or the field and the method, in the
   * error raised when the id is missing from source or has an unexpected type. A layout lacking
   * any of these ids therefore fails here, not later through a null field.
   */
  @UiThread
  public WorkingFragment_ViewBinding(final WorkingFragment target, View source) {
    this.target = target;

    // Reused local for the five views that need a fragment field, a saved reference and a click
    // listener.
    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.stvIcon = Utils.findRequiredViewAsType(source, R.id.stv_icon, "field 'stvIcon'", TextView.class);
    target.txtBack = Utils.findRequiredViewAsType(source, R.id.txt_back, "field 'txtBack'", ImageView.class);
    target.rvCommend = Utils.findRequiredViewAsType(source, R.id.rv_commend, "field 'rvCommend'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTaskNum = Utils.findRequiredViewAsType(source, R.id.tv_task_num, "field 'tvTaskNum'", TextView.class);
    // Clickable views are first found untyped and then cast. The same instance is also stored in
    // view7f0f03a3 and given the listener.
    view = Utils.findRequiredView(source, R.id.ly_record, "field 'lyRecord' and method 'onViewClicked'");
    target.lyRecord = Utils.castView(view, R.id.ly_record, "field 'lyRecord'", LinearLayout.class);
    view7f0f03a3 = view;
    // All five listeners call the same onViewClicked with the tapped view, so the fragment must
    // tell them apart by view or id. The debouncing listener ignores a second tap that arrives
    // before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lyRecommend = Utils.findRequiredViewAsType(source, R.id.ly_recommend, "field 'lyRecommend'", LinearLayout.class);
    // imgOperate and titleLine are bound as plain View, so no type check applies to them.
    target.imgOperate = Utils.findRequiredView(source, R.id.img_operate, "field 'imgOperate'");
    target.lyView = Utils.findRequiredViewAsType(source, R.id.ly_view, "field 'lyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_study, "field 'tvStudy' and method 'onViewClicked'");
    target.tvStudy = Utils.castView(view, R.id.tv_study, "field 'tvStudy'", TextView.class);
    view7f0f03a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLiveNum = Utils.findRequiredViewAsType(source, R.id.tv_live_num, "field 'tvLiveNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_work, "field 'mRecyclerView'", RecyclerView.class);
    target.lyTask = Utils.findRequiredViewAsType(source, R.id.ly_task, "field 'lyTask'", LinearLayout.class);
    target.lyLive = Utils.findRequiredViewAsType(source, R.id.ly_live, "field 'lyLive'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clock, "field 'tvClock' and method 'onViewClicked'");
    target.tvClock = Utils.castView(view, R.id.tv_clock, "field 'tvClock'", TextView.class);
    view7f0f0395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
    target.lyClockYes = Utils.findRequiredViewAsType(source, R.id.ly_clock_yes, "field 'lyClockYes'", LinearLayout.class);
    target.lyClockNo = Utils.findRequiredViewAsType(source, R.id.ly_clock_no, "field 'lyClockNo'", LinearLayout.class);
    target.rvLive = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'rvLive'", RecyclerView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    view = Utils.findRequiredView(source, R.id.ll_task, "field 'llTask' and method 'onViewClicked'");
    target.llTask = Utils.castView(view, R.id.ll_task, "field 'llTask'", LinearLayout.class);
    view7f0f0394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClicked'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view7f0f03d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTabTitle = Utils.findRequiredViewAsType(source, R.id.txt_tab_title, "field 'txtTabTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared. A second call finds null and
    // throws.
    WorkingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view references lets the view hierarchy be released while the
    // fragment instance itself lives on.
    target.rlTitle = null;
    target.tvContent = null;
    target.stvIcon = null;
    target.txtBack = null;
    target.rvCommend = null;
    target.tvName = null;
    target.tvTaskNum = null;
    target.lyRecord = null;
    target.lyRecommend = null;
    target.imgOperate = null;
    target.lyView = null;
    target.tvStudy = null;
    target.tvLiveNum = null;
    target.mRecyclerView = null;
    target.lyTask = null;
    target.lyLive = null;
    target.tvClock = null;
    target.rvTask = null;
    target.lyClockYes = null;
    target.lyClockNo = null;
    target.rvLive = null;
    target.tvAddress = null;
    target.titleLine = null;
    target.llTask = null;
    target.tvNotice = null;
    target.txtTabTitle = null;
    target.tvTime = null;

    // The listeners are detached through this object's saved fields, because the fragment's
    // matching fields, such as lyRecord, are already null at this point.
    view7f0f03a3.setOnClickListener(null);
    view7f0f03a3 = null;
    view7f0f03a4.setOnClickListener(null);
    view7f0f03a4 = null;
    view7f0f0395.setOnClickListener(null);
    view7f0f0395 = null;
    view7f0f0394.setOnClickListener(null);
    view7f0f0394 = null;
    view7f0f03d6.setOnClickListener(null);
    view7f0f03d6 = null;
  }
}
