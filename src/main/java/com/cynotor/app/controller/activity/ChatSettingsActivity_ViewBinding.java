/*
 * Connects ChatSettingsActivity's annotated fields and click handler to its layout. It finds the
 * two setting rows and the title text by id and stores them in the activity. Clicks on both rows
 * go through a debouncing listener to onViewClicked. unbind reverses all of this and may run only
 * once.
 */
package com.cynotor.app.controller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class ChatSettingsActivity_ViewBinding implements Unbinder {
  private ChatSettingsActivity target;

  private View view2131689750;

  private View view2131689751;

  @UiThread
  public ChatSettingsActivity_ViewBinding(ChatSettingsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be in place when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatSettingsActivity_ViewBinding(final ChatSettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. The description string names both
    // the field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.rl_char_setting_seek_chat_info, "field 'rlCharSettingSeekChatInfo' and method 'onViewClicked'");
    target.rlCharSettingSeekChatInfo = Utils.castView(view, R.id.rl_char_setting_seek_chat_info, "field 'rlCharSettingSeekChatInfo'", RelativeLayout.class);
    // The row is kept here so that unbind can detach its click listener later.
    view2131689750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_char_setting_delete_chat_info, "field 'rlCharSettingDeleteChatInfo' and method 'onViewClicked'");
    target.rlCharSettingDeleteChatInfo = Utils.castView(view, R.id.rl_char_setting_delete_chat_info, "field 'rlCharSettingDeleteChatInfo'", RelativeLayout.class);
    view2131689751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title text only gets a field; no listener is attached to it.
    target.txtTabTitle = Utils.findRequiredViewAsType(source, R.id.txt_tab_title, "field 'txtTabTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSettingsActivity target = this.target;
    // A second unbind call fails here rather than clearing fields again. This makes unbind a
    // one-shot operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlCharSettingSeekChatInfo = null;
    target.rlCharSettingDeleteChatInfo = null;
    target.txtTabTitle = null;

    view2131689750.setOnClickListener(null);
    view2131689750 = null;
    view2131689751.setOnClickListener(null);
    view2131689751 = null;
  }
}
