/*
 * Connects CompanyNewsDetailsActivity's annotated fields and handlers to views found under a root
 * view, and disconnects them in unbind. The constructor assigns etComment, tvNum, rlView and
 * mRecyclerView. It also forwards the comment field's editor actions and text changes, and clicks
 * on the panel, to the activity's methods. The listener objects are kept in fields so that unbind
 * can remove them and clear the activity's view references. Calling unbind more than once throws.
 */
package com.cynotor.app.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class CompanyNewsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks that the bindings are cleared.
   */
  private CompanyNewsDetailsActivity target;

  /**
   * Kept only so unbind can remove the listeners attached to these views.
   */
  private View etCommentView;
  private TextWatcher etCommentTextWatcher;
  private View rlViewView;

  @UiThread
  public CompanyNewsDetailsActivity_ViewBinding(CompanyNewsDetailsActivity target) {
    // Searches the activity window's decor view, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyNewsDetailsActivity_ViewBinding(final CompanyNewsDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException built from this description when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.et_comment, "field 'etComment', method 'onEditorAction', and method 'onTextChanged'");
    target.etComment = Utils.castView(view, R.id.et_comment, "field 'etComment'", EditText.class);
    etCommentView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1, p2);
      }
    });
    // Only onTextChanged is forwarded; the other two callbacks do nothing.
    etCommentTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etCommentTextWatcher);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_view, "field 'rlView' and method 'onViewClicked'");
    target.rlView = Utils.castView(view, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
    rlViewView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyNewsDetailsActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding on to its views after unbinding.
    target.etComment = null;
    target.tvNum = null;
    target.rlView = null;
    target.mRecyclerView = null;

    ((TextView) etCommentView).setOnEditorActionListener(null);
    ((TextView) etCommentView).removeTextChangedListener(etCommentTextWatcher);
    // The watcher reference is dropped after it has been removed from the field.
    etCommentTextWatcher = null;
    etCommentView = null;
    rlViewView.setOnClickListener(null);
    rlViewView = null;
  }
}
