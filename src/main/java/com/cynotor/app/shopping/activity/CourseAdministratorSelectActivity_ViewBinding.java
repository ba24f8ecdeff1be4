// Generated code from Butter Knife. Do not modify!
package com.cynotor.app.shopping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cynotor.app.R;
import com.cynotor.app.view.sidebar.HintSideBar;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Copies two views from the layout into fields of a CourseAdministratorSelectActivity when
 * constructed and clears them in unbind; each instance binds once and unbinds once.
 */
public class CourseAdministratorSelectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CourseAdministratorSelectActivity target;

  @UiThread
  public CourseAdministratorSelectActivity_ViewBinding(CourseAdministratorSelectActivity target) {
    // Searches the whole window from its decor view, so the activity's layout must already hold
    // views with these ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseAdministratorSelectActivity_ViewBinding(CourseAdministratorSelectActivity target,
      View source) {
    this.target = target;

    // Butter Knife throws if the id is missing or the view is not a RecyclerView, so a layout
    // change breaks here at bind time rather than later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mHintSideBar = Utils.findRequiredViewAsType(source, R.id.hintSideBar, "field 'mHintSideBar'", HintSideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseAdministratorSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeat call throws above instead of silently running again.
    this.target = null;

    // Drops the activity's references to the bound views.
    target.mRecyclerView = null;
    target.mHintSideBar = null;
  }
}
