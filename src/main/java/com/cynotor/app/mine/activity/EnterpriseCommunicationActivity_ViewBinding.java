/*
 * Binds the staff list screen's side bar, organization chart row, department search field and list
 * into the activity, and releases them in unbind. The organization chart row and the search field
 * are both stored on the target and given a debouncing listener that forwards to onViewClick.
 * Those two views are kept here as well, so unbind can remove their listeners.
 */
package com.cynotor.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.sidebar.HintSideBar;

public class EnterpriseCommunicationActivity_ViewBinding implements Unbinder {
  private EnterpriseCommunicationActivity target;

  private View view2131689853;

  private View view2131689687;

  @UiThread
  public EnterpriseCommunicationActivity_ViewBinding(EnterpriseCommunicationActivity target) {
    // The window's decor view is the lookup root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseCommunicationActivity_ViewBinding(final EnterpriseCommunicationActivity target,
      View source) {
    this.target = target;

    View view;
    target.hintSideBar = Utils.findRequiredViewAsType(source, R.id.hintSideBar, "field 'hintSideBar'", HintSideBar.class);
    // If the id is missing or the view is not a LinearLayout, the lookup or cast throws with this
    // description.
    view = Utils.findRequiredView(source, R.id.ll_organization_chart, "field 'llOrganizationChart' and method 'onViewClick'");
    target.llOrganizationChart = Utils.castView(view, R.id.ll_organization_chart, "field 'llOrganizationChart'", LinearLayout.class);
    view2131689853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The search field gets a click listener here in addition to the text watcher the activity
    // adds, so a tap also opens the search screen.
    view = Utils.findRequiredView(source, R.id.et_department_name, "field 'etDepartmentName' and method 'onViewClick'");
    target.etDepartmentName = Utils.castView(view, R.id.et_department_name, "field 'etDepartmentName'", TextView.class);
    view2131689687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // A view-only binding with no listener, so nothing for it is kept in this object.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseCommunicationActivity target = this.target;
    // Guards against running unbind twice, after the listener fields have been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hintSideBar = null;
    target.llOrganizationChart = null;
    target.etDepartmentName = null;
    target.mRecyclerView = null;

    // Clearing the listeners before nulling the fields breaks the view-to-activity reference
    // chain.
    view2131689853.setOnClickListener(null);
    view2131689853 = null;
    view2131689687.setOnClickListener(null);
    view2131689687 = null;
  }
}
