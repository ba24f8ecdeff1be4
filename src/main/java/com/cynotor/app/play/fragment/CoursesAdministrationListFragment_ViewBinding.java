// Generated code from Butter Knife. Do not modify!
package com.cynotor.app.play.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.cynotor.app.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires the fragment's mRecyclerView to the recyclerView found under a caller-supplied root and
 * releases it in unbind, which works once.
 */
public class CoursesAdministrationListFragment_ViewBinding implements Unbinder {
  private CoursesAdministrationListFragment target;

  @UiThread
  public CoursesAdministrationListFragment_ViewBinding(CoursesAdministrationListFragment target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming the quoted field if no RecyclerView with that id is
    // under source.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursesAdministrationListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null first so any further unbind call throws.
    this.target = null;

    target.mRecyclerView = null;
  }
}
