// Generated code from Butter Knife. Do not modify!
package com.cynotor.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cynotor.app.R;
import com.cynotor.app.view.DKDragView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the group member selector: a title, two lists, a count view of the DKDragView type and a
 * notice text. Clicks on the notice and on the back control both go to onViewClick(View).
 */
public class GroupEditSelectorActivity_ViewBinding implements Unbinder {
  private GroupEditSelectorActivity target;

  private View view2131230956;

  private View view2131230892;

  @UiThread
  public GroupEditSelectorActivity_ViewBinding(GroupEditSelectorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupEditSelectorActivity_ViewBinding(final GroupEditSelectorActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtTabTitle = Utils.findRequiredViewAsType(source, R.id.txt_tab_title, "field 'txtTabTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // tv_num must be a DKDragView in the layout, not a plain TextView, or findRequiredViewAsType
    // throws.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", DKDragView.class);
    target.hRecyclerView = Utils.findRequiredViewAsType(source, R.id.headRecyclerView, "field 'hRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClick'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view2131230956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clicks share one handler, which receives the tapped view and has to branch on it.
        target.onViewClick(p0);
      }
    });
    // txt_back is bound only for its click, so the activity gets no field for it; the reference
    // kept below is the only one.
    view = Utils.findRequiredView(source, R.id.txt_back, "method 'onViewClick'");
    view2131230892 = view;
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
    GroupEditSelectorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTabTitle = null;
    target.mRecyclerView = null;
    target.tvNum = null;
    target.hRecyclerView = null;
    target.tvNotice = null;

    // The click views are unhooked through the saved references, since the activity fields were
    // nulled above and txt_back never had a field.
    view2131230956.setOnClickListener(null);
    view2131230956 = null;
    view2131230892.setOnClickListener(null);
    view2131230892 = null;
  }
}
