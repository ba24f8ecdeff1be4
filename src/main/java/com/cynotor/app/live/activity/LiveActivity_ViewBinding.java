/*
 * Connects LiveActivity to its layout. The constructor looks up twenty-two views by resource id,
 * including a TXCloudVideoView, a message ListView, an EmojiconEditText input and several panels,
 * and stores each in an activity field. Seven of these views also get a click listener that hands
 * the clicked view to the activity's onViewClick, and those seven are held in this object's own
 * fields. unbind reverses both steps: it nulls the activity fields, then removes the listeners
 * through the held copies. It may run only once per binding.
 */
package com.cynotor.app.live.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;
import com.cynotor.app.view.CircleImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.github.rockerhieu.emojicon.EmojiconEditText;

public class LiveActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind; a null value makes a repeated unbind
   * throw.
   */
  private LiveActivity target;

  /**
   * One field per clickable view, seven in all, kept so unbind can clear their listeners without
   * relying on the activity's fields.
   */
  private View view2131690406;

  private View view2131690180;

  private View view2131690181;

  private View view2131689918;

  private View view2131689917;

  private View view2131690628;

  private View view2131689914;

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    // Uses the decor view as the search root, so binding can only succeed after the activity's
    // content view has been inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message if this id is absent or of the wrong
    // class; for example, a missing tv_gift_transmit would report field 'mTextView' and method
    // 'onViewClick'.
    view = Utils.findRequiredView(source, R.id.tv_gift_transmit, "field 'mTextView' and method 'onViewClick'");
    target.mTextView = Utils.castView(view, R.id.tv_gift_transmit, "field 'mTextView'", TextView.class);
    view2131690406 = view;
    // Debouncing ignores a second tap that arrives before clicks are re-enabled on the main
    // thread, so one rapid double tap does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click binding here funnels into this one method with the clicked view, so
        // onViewClick must tell the seven sources apart itself.
        target.onViewClick(v);
      }
    });
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnEmoticon, "field 'btnEmoticon' and method 'onViewClick'");
    target.btnEmoticon = Utils.castView(view, R.id.btnEmoticon, "field 'btnEmoticon'", ImageButton.class);
    view2131690180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvMemberCounts = Utils.findRequiredViewAsType(source, R.id.tv_member_counts, "field 'tvMemberCounts'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    view2131690181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rlChatRoot = Utils.findRequiredViewAsType(source, R.id.layout_live_chat, "field 'rlChatRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_message_input, "field 'btnMessageInput' and method 'onViewClick'");
    target.btnMessageInput = Utils.castView(view, R.id.btn_message_input, "field 'btnMessageInput'", Button.class);
    view2131689918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Typed lookups cast to the declared class, so this id must be a CircleImageView or a subclass
    // in the layout; a plain ImageView would throw here.
    target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", CircleImageView.class);
    target.rlEmoticon = Utils.findRequiredViewAsType(source, R.id.rl_emoticon, "field 'rlEmoticon'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_choose_gift, "field 'btnChooseGift' and method 'onViewClick'");
    target.btnChooseGift = Utils.castView(view, R.id.btn_choose_gift, "field 'btnChooseGift'", Button.class);
    view2131689917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.textPanel = Utils.findRequiredViewAsType(source, R.id.text_panel, "field 'textPanel'", LinearLayout.class);
    // Any class other than TXCloudVideoView at this id fails the cast during binding rather than
    // later, when the view is used.
    target.mTXCloudVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClick'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
    view2131690628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mListViewMsg = Utils.findRequiredViewAsType(source, R.id.im_msg_listview, "field 'mListViewMsg'", ListView.class);
    // A container, not a button, is made clickable here, so taps on parts of it that its children
    // do not consume also reach onViewClick.
    view = Utils.findRequiredView(source, R.id.rl_im_root, "field 'rlImRoot' and method 'onViewClick'");
    target.rlImRoot = Utils.castView(view, R.id.rl_im_root, "field 'rlImRoot'", RelativeLayout.class);
    view2131689914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // This must be an EmojiconEditText or a subclass; a plain EditText at this id would fail the
    // cast.
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EmojiconEditText.class);
    target.llGiftRoot = Utils.findRequiredViewAsType(source, R.id.layout_gift, "field 'llGiftRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target right after the check marks the binding as released before any other
    // cleanup, so a second call always hits the exception.
    LiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity no longer references its views, so activity code that touches
    // them after unbind gets a NullPointerException.
    target.mTextView = null;
    target.ivGift = null;
    target.btnEmoticon = null;
    target.tvNickName = null;
    target.tvPosition = null;
    target.tvMemberCounts = null;
    target.mRecyclerView = null;
    target.btnSend = null;
    target.rlChatRoot = null;
    target.btnMessageInput = null;
    target.ivHeadIcon = null;
    target.rlEmoticon = null;
    target.btnChooseGift = null;
    target.toolBar = null;
    target.mProgressBar = null;
    target.textPanel = null;
    target.mTXCloudVideoView = null;
    target.btnClose = null;
    target.mListViewMsg = null;
    target.rlImRoot = null;
    target.input = null;
    target.llGiftRoot = null;

    // The held copies are used because the activity fields are already null; clearing each
    // listener breaks the path from the view back to the activity through the listener's captured
    // target.
    view2131690406.setOnClickListener(null);
    view2131690406 = null;
    view2131690180.setOnClickListener(null);
    view2131690180 = null;
    view2131690181.setOnClickListener(null);
    view2131690181 = null;
    view2131689918.setOnClickListener(null);
    view2131689918 = null;
    view2131689917.setOnClickListener(null);
    view2131689917 = null;
    view2131690628.setOnClickListener(null);
    view2131690628 = null;
    view2131689914.setOnClickListener(null);
    view2131689914 = null;
  }
}
