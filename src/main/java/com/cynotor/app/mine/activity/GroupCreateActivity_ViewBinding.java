/*
 * Attaches GroupCreateActivity's views and listeners to its fields, and detaches them again. The
 * constructor looks up each required view, wires tv_add clicks to onAddClick, and wires the group
 * name field's after-change events to onNoticeContentChange. unbind reverses every step and may
 * run only once.
 */
package com.cynotor.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class GroupCreateActivity_ViewBinding implements Unbinder {
  private GroupCreateActivity target;

  /**
   * Held so that unbind can remove the click listener from the same view.
   */
  private View view2131689881;

  private View view2131689893;

  /**
   * Kept so that the exact watcher instance can be removed in unbind.
   */
  private TextWatcher view2131689893TextWatcher;

  @UiThread
  public GroupCreateActivity_ViewBinding(GroupCreateActivity target) {
    // Uses the activity's whole window as the root when searching for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupCreateActivity_ViewBinding(final GroupCreateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onAddClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view2131689881 = view;
    // A debouncing listener, so taps that arrive in quick succession are not all forwarded to
    // onAddClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_group_name, "field 'etGroupName' and method 'onNoticeContentChange'");
    target.etGroupName = Utils.castView(view, R.id.et_group_name, "field 'etGroupName'", EditText.class);
    view2131689893 = view;
    // Only afterTextChanged does any work; the other two callbacks are required by the interface
    // and left empty.
    view2131689893TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onNoticeContentChange(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131689893TextWatcher);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupCreateActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdd = null;
    target.mRecyclerView = null;
    target.etGroupName = null;
    target.llGroup = null;

    // Removing the listeners drops the references from the views back to the activity.
    view2131689881.setOnClickListener(null);
    view2131689881 = null;
    ((TextView) view2131689893).removeTextChangedListener(view2131689893TextWatcher);
    view2131689893TextWatcher = null;
    view2131689893 = null;
  }
}
