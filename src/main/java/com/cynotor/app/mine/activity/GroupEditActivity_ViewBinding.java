// Generated code from Butter Knife. Do not modify!
package com.cynotor.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cynotor.app.R;
import java.lang.CharSequence;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects the group edit screen. Clicks on the edit text go to onEdit(), and every change to the
 * group-name field's text reaches onNoticeContentChange(Editable) after it has been applied.
 */
public class GroupEditActivity_ViewBinding implements Unbinder {
  private GroupEditActivity target;

  private View view2131231009;

  private View view2131231078;

  /**
   * The watcher is stored because removeTextChangedListener must be given the same instance that
   * was added.
   */
  private TextWatcher view2131231078TextWatcher;

  @UiThread
  public GroupEditActivity_ViewBinding(GroupEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupEditActivity_ViewBinding(final GroupEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onEdit'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    view2131231009 = view;
    // onEdit takes no argument, so the clicked view is dropped; only tvEdit is routed here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_group_name, "field 'etGroupName' and method 'onNoticeContentChange'");
    target.etGroupName = Utils.castView(view, R.id.et_group_name, "field 'etGroupName'", EditText.class);
    view2131231078 = view;
    // Because forwarding happens in afterTextChanged, the handler sees the final text once per
    // edit, including edits made by setText in code.
    view2131231078TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // p0 is the field's live Editable. If the handler changes it, this watcher fires again.
        target.onNoticeContentChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131231078TextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEdit = null;
    target.mRecyclerView = null;
    target.etGroupName = null;

    // Both listeners are detached through the held views. Without this, the name field would keep
    // calling onNoticeContentChange on an unbound activity.
    view2131231009.setOnClickListener(null);
    view2131231009 = null;
    ((TextView) view2131231078).removeTextChangedListener(view2131231078TextWatcher);
    view2131231078TextWatcher = null;
    view2131231078 = null;
  }
}
