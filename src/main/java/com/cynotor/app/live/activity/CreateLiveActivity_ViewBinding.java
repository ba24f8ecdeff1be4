/*
 * Connects CreateLiveActivity to its layout. The constructor looks up twelve views by resource id
 * and stores each in a field of the activity. It also wires six of them so that a click calls the
 * activity's onViewClicked with the clicked view. Those six are kept in this object's own fields,
 * so unbind can still detach their listeners after the activity's fields are nulled. The expected
 * sequence is one constructor call after the layout exists, then at most one unbind.
 */
package com.cynotor.app.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class CreateLiveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as proof it already ran.
   */
  private CreateLiveActivity target;

  /**
   * Each of these six fields holds one clickable view, kept only so unbind can remove its
   * listener.
   */
  private View view2131689826;

  private View view2131689697;

  private View view2131689824;

  private View view2131689814;

  private View view2131689811;

  private View view2131689779;

  @UiThread
  public CreateLiveActivity_ViewBinding(CreateLiveActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateLiveActivity_ViewBinding(final CreateLiveActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: if the id is missing or the view is not of the given class, Utils
    // throws with the quoted description in the message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_disclaimer, "field 'tvWebView' and method 'onViewClicked'");
    target.tvWebView = Utils.castView(view, R.id.tv_disclaimer, "field 'tvWebView'", TextView.class);
    view2131689826 = view;
    // The debouncing listener ignores a click that arrives before clicks are re-enabled on the
    // main thread, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners forward to this same method with the clicked view, so the activity
        // must branch on that view to tell them apart.
        target.onViewClicked(v);
      }
    });
    target.tvAddConnect = Utils.findRequiredViewAsType(source, R.id.tv_add_connect, "field 'tvAddConnect'", TextView.class);
    target.tvLiveName = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ly_one, "field 'lyOne' and method 'onViewClicked'");
    target.lyOne = Utils.castView(view, R.id.ly_one, "field 'lyOne'", LinearLayout.class);
    view2131689697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_check, "field 'imgCheck' and method 'onViewClicked'");
    target.imgCheck = Utils.castView(view, R.id.img_check, "field 'imgCheck'", ImageView.class);
    view2131689824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCourseCover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'ivCourseCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    view2131689814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    view2131689811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_connect_resetting, "field 'tvConnectResetting' and method 'onViewClicked'");
    target.tvConnectResetting = Utils.castView(view, R.id.tv_connect_resetting, "field 'tvConnectResetting'", TextView.class);
    view2131689779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateLiveActivity target = this.target;
    // A second unbind finds target null and throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tvWebView = null;
    target.tvAddConnect = null;
    target.tvLiveName = null;
    target.lyOne = null;
    target.imgCheck = null;
    target.ivCourseCover = null;
    target.tvEdit = null;
    target.tvNum = null;
    target.tvLiveTime = null;
    target.tvStart = null;
    target.tvConnectResetting = null;

    // Listeners are removed through this object's copies, because the activity's fields were just
    // nulled; this also drops each listener's captured reference to the activity.
    view2131689826.setOnClickListener(null);
    view2131689826 = null;
    view2131689697.setOnClickListener(null);
    view2131689697 = null;
    view2131689824.setOnClickListener(null);
    view2131689824 = null;
    view2131689814.setOnClickListener(null);
    view2131689814 = null;
    view2131689811.setOnClickListener(null);
    view2131689811 = null;
    view2131689779.setOnClickListener(null);
    view2131689779 = null;
  }
}
