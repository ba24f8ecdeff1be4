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
 * Binds the side bar and list of a CoursePackageAdministratorSelectActivity to its fields when
 * built and clears them in unbind; a binding can be unbound only once.
 */
public class CoursePackageAdministratorSelectActivity_ViewBinding implements Unbinder {
  private CoursePackageAdministratorSelectActivity target;

  @UiThread
  public CoursePackageAdministratorSelectActivity_ViewBinding(CoursePackageAdministratorSelectActivity target) {
    // The decor view serves as the search root, so the activity's content has to be in place
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePackageAdministratorSelectActivity_ViewBinding(CoursePackageAdministratorSelectActivity target,
      View source) {
    this.target = target;

    // Throws at bind time if hintSideBar is missing or not a HintSideBar, with mHintSideBar named
    // in the message.
    target.mHintSideBar = Utils.findRequiredViewAsType(source, R.id.hintSideBar, "field 'mHintSideBar'", HintSideBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePackageAdministratorSelectActivity target = this.target;
    // A null target means unbind already ran, and a second call is refused with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls both fields so the activity stops referring to the views.
    target.mHintSideBar = null;
    target.mRecyclerView = null;
  }
}
