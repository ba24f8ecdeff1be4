/*
 * Binds the views of a ChatInput to its fields and sends clicks on eight of them to the target's
 * onViewClicked. The constructor finds each required view by resource id inside source and casts
 * it to the field's type. For each clickable view it also keeps a private reference and attaches a
 * debouncing click listener. unbind later clears the target's fields and detaches those listeners,
 * and it may run only once per binding.
 */
package com.cynotor.app.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotor.app.R;

public class ChatInput_ViewBinding implements Unbinder {
  /**
   * Holds the ChatInput whose fields are filled in; set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private ChatInput target;

  /**
   * The clickable views are kept here as well as in the target's fields, so unbind can still reach
   * them to remove listeners after the target's fields are nulled.
   */
  private View btnPhotoView;
  private View btnEmoticonView;
  private View btnAddView;
  private View btnKeyboardView;
  private View btnFileView;
  private View btnSendView;
  private View btnVoiceView;
  private View btnImageView;

  @UiThread
  public ChatInput_ViewBinding(ChatInput target) {
    // Uses the ChatInput itself as the root, so every id is searched for within its own view
    // hierarchy.
    this(target, target);
  }

  @UiThread
  public ChatInput_ViewBinding(final ChatInput target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string goes
    // into that error, so a layout missing any of these ids fails here at construction instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.btn_photo, "field 'btnPhoto' and method 'onViewClicked'");
    // castView throws if the found view is not a LinearLayout, naming the field in the message.
    target.btnPhoto = Utils.castView(view, R.id.btn_photo, "field 'btnPhoto'", LinearLayout.class);
    btnPhotoView = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight clickable views share this handler, so onViewClicked must tell them apart by
        // the id of v.
        target.onViewClicked( v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEmoticon, "field 'btnEmoticon' and method 'onViewClicked'");
    target.btnEmoticon = Utils.castView(view, R.id.btnEmoticon, "field 'btnEmoticon'", ImageButton.class);
    btnEmoticonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked( v);
      }
    });
    // Views that need no click handling are found and cast in one call, with the same failure on a
    // missing id or wrong type.
    target.llEmoticon = Utils.findRequiredViewAsType(source, R.id.ll_emoticon, "field 'llEmoticon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", ImageButton.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked( v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_keyboard, "field 'btnKeyboard' and method 'onViewClicked'");
    target.btnKeyboard = Utils.castView(view, R.id.btn_keyboard, "field 'btnKeyboard'", ImageButton.class);
    btnKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked( v);
      }
    });
    target.vpEmoticon = Utils.findRequiredViewAsType(source, R.id.vp_emoticon, "field 'vpEmoticon'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_file, "field 'btnFile' and method 'onViewClicked'");
    target.btnFile = Utils.castView(view, R.id.btn_file, "field 'btnFile'", LinearLayout.class);
    btnFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked( v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked( v);
      }
    });
    // voicePanel must be a TextView in the layout, unlike the other panels, which are
    // LinearLayouts.
    target.voicePanel = Utils.findRequiredViewAsType(source, R.id.voice_panel, "field 'voicePanel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_voice, "field 'btnVoice' and method 'onViewClicked'");
    target.btnVoice = Utils.castView(view, R.id.btn_voice, "field 'btnVoice'", ImageButton.class);
    btnVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked( v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_image, "field 'btnImage' and method 'onViewClicked'");
    target.btnImage = Utils.castView(view, R.id.btn_image, "field 'btnImage'", LinearLayout.class);
    btnImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked( v);
      }
    });
    target.morePanel = Utils.findRequiredViewAsType(source, R.id.morePanel, "field 'morePanel'", LinearLayout.class);
    target.textPanel = Utils.findRequiredViewAsType(source, R.id.text_panel, "field 'textPanel'", LinearLayout.class);
    target.emoticonPanel = Utils.findRequiredViewAsType(source, R.id.emoticonPanel, "field 'emoticonPanel'", LinearLayout.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatInput target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as used before any field is touched.
    this.target = null;

    target.btnPhoto = null;
    target.btnEmoticon = null;
    target.llEmoticon = null;
    target.btnAdd = null;
    target.btnKeyboard = null;
    target.vpEmoticon = null;
    target.btnFile = null;
    target.btnSend = null;
    target.voicePanel = null;
    target.btnVoice = null;
    target.btnImage = null;
    target.morePanel = null;
    target.textPanel = null;
    target.emoticonPanel = null;
    target.input = null;

    // Listeners are removed through the stored views because the target's fields are already null
    // at this point.
    btnPhotoView.setOnClickListener(null);
    btnPhotoView = null;
    btnEmoticonView.setOnClickListener(null);
    btnEmoticonView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnKeyboardView.setOnClickListener(null);
    btnKeyboardView = null;
    btnFileView.setOnClickListener(null);
    btnFileView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnVoiceView.setOnClickListener(null);
    btnVoiceView = null;
    btnImageView.setOnClickListener(null);
    btnImageView = null;
  }
}
