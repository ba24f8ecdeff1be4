/*
 * Inflates the chat_input layout into this vertical LinearLayout and switches between text, voice,
 * emoticon and more-actions modes by toggling view visibility. Every send action and the voice
 * press and release are forwarded to the ChatListener, so setChatListener must be called before
 * the user touches any button. Typing, focus and mode changes all feed updateSendButton, which
 * chooses between the send and add buttons.
 */
package com.cynotor.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynotor.app.R;
import com.cynotor.app.chat.utils.EmoticonUtil;
import com.cynotor.app.controller.fragment.EmoticonFragment;

/**
 * 聊天输入栏：文字和表情、按住说话、图片、拍照、文件；发送由 ChatListener 完成
 */
public class ChatInput extends LinearLayout implements EmoticonFragment.EmoticonListener {

    @BindView(R.id.btn_photo)
    LinearLayout btnPhoto;
    @BindView(R.id.btnEmoticon)
    ImageButton btnEmoticon;
    @BindView(R.id.ll_emoticon)
    LinearLayout llEmoticon;
    @BindView(R.id.btn_add)
    ImageButton btnAdd;
    @BindView(R.id.btn_keyboard)
    ImageButton btnKeyboard;
    @BindView(R.id.vp_emoticon)
    ViewPager vpEmoticon;
    @BindView(R.id.btn_file)
    LinearLayout btnFile;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.voice_panel)
    TextView voicePanel;
    @BindView(R.id.btn_voice)
    ImageButton btnVoice;
    @BindView(R.id.btn_image)
    LinearLayout btnImage;
    @BindView(R.id.morePanel)
    LinearLayout morePanel;
    @BindView(R.id.text_panel)
    LinearLayout textPanel;
    @BindView(R.id.emoticonPanel)
    LinearLayout emoticonPanel;
    @BindView(R.id.input)
    EditText input;

    private ChatListener listener;

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.chat_input, this);
        // Binding must follow the inflate, because ButterKnife looks the ids up among the views
        // just added to this layout.
        ButterKnife.bind(this);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendButton();
            }
        });
        input.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the text field hides both panels, leaving only the keyboard for input.
                if (hasFocus) {
                    morePanel.setVisibility(GONE);
                    emoticonPanel.setVisibility(GONE);
                }
            }
        });
        voicePanel.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        voicePanel.setText("松开发送");
                        listener.startSendVoice();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        voicePanel.setText("按住说话");
                        // A cancel arrives when, for example, a parent intercepts the gesture; in
                        // both cases the label is reset before the listener runs.
                        listener.endSendVoice(event.getAction() == MotionEvent.ACTION_UP);
                        break;
                }
                // Returning true for every action, DOWN included, keeps the matching UP or CANCEL
                // events coming to this listener.
                return true;
            }
        });
        updateSendButton();
    }

    public void setChatListener(ChatListener listener) {
        this.listener = listener;
    }

    public Editable getText() {
        return input.getText();
    }

    public void setText(String text) {
        input.setText(text);
    }

    @OnClick({R.id.btn_photo, R.id.btnEmoticon, R.id.btn_add, R.id.btn_keyboard, R.id.btn_file, R.id.btn_send, R.id.btn_voice, R.id.btn_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_voice:
                setVoiceMode(true);
                break;
            case R.id.btn_keyboard:
                setVoiceMode(false);
                break;
            case R.id.btnEmoticon:
                // setVoiceMode(false) hides both panels first, so togglePanel then sees the
                // emoticon panel as hidden and this button always opens it, never closes it.
                setVoiceMode(false);
                togglePanel(emoticonPanel);
                break;
            case R.id.btn_add:
                togglePanel(morePanel);
                break;
            case R.id.btn_send:
                listener.sendText();
                break;
            case R.id.btn_image:
                listener.sendImage();
                break;
            case R.id.btn_photo:
                listener.sendPhoto();
                break;
            case R.id.btn_file:
                listener.sendFile();
                break;
        }
    }

    /**
     * 表情插入到光标处，占位文字是表情的序号
     */
    @Override
    public void clickEmoticon(int position, Bitmap bitmap) {
        // The placeholder is the position's decimal digits: position 12 inserts the two characters
        // "12" under one ImageSpan, and getText returns those digits, not the picture.
        String index = String.valueOf(position);
        SpannableString emoticon = new SpannableString(index);
        emoticon.setSpan(new ImageSpan(getContext(), bitmap), 0, index.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // getSelectionStart is -1 when the field has no selection, so Math.max inserts at the
        // start in that case.
        input.getText().insert(Math.max(0, input.getSelectionStart()), emoticon);
    }

    private void setVoiceMode(boolean voice) {
        // Voice and text modes are exclusive: the EditText swaps with the hold-to-talk panel, and
        // the voice button swaps with the keyboard button.
        input.setVisibility(voice ? GONE : VISIBLE);
        voicePanel.setVisibility(voice ? VISIBLE : GONE);
        btnVoice.setVisibility(voice ? GONE : VISIBLE);
        btnKeyboard.setVisibility(voice ? VISIBLE : GONE);
        morePanel.setVisibility(GONE);
        emoticonPanel.setVisibility(GONE);
        if (voice) {
            hideKeyboard();
        }
        // In voice mode the EditText is hidden, so updateSendButton shows the add button even when
        // text is still in the field.
        updateSendButton();
    }

    private void togglePanel(LinearLayout panel) {
        // Visibility is read before both panels are hidden, so a second tap on the same button
        // closes its panel, while a tap on the other button switches panels.
        boolean show = panel.getVisibility() != VISIBLE;
        morePanel.setVisibility(GONE);
        emoticonPanel.setVisibility(GONE);
        if (!show) {
            return;
        }
        // The keyboard is hidden and the field unfocused before the panel appears; focusing the
        // field again later hides the panel through the focus listener.
        hideKeyboard();
        input.clearFocus();
        panel.setVisibility(VISIBLE);
        // The pager adapter is built only on the first opening; getContext must be a
        // FragmentActivity or this cast throws ClassCastException.
        if (panel == emoticonPanel && vpEmoticon.getAdapter() == null) {
            vpEmoticon.setAdapter(new FragmentPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    EmoticonFragment fragment = EmoticonFragment.newInstance(position);
                    fragment.setOnClickLister(ChatInput.this);
                    return fragment;
                }

                // Ceiling division by 28: for example, 100 emoticons give (100 + 27) / 28 = 4
                // pages, the last one holding 16.
                @Override
                public int getCount() {
                    // 每页4行7列
                    return (EmoticonUtil.emoticonResData.length + 27) / 28;
                }
            });
        }
    }

    /**
     * 有文字时显示发送按钮，否则显示更多按钮
     */
    private void updateSendButton() {
        // Counts characters, so whitespace alone or a lone emoticon placeholder already shows the
        // send button.
        boolean canSend = input.getVisibility() == VISIBLE && input.getText().length() > 0;
        btnSend.setVisibility(canSend ? VISIBLE : GONE);
        btnAdd.setVisibility(canSend ? GONE : VISIBLE);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    /**
     * sendText carries no text, so the listener reads it through getText and can empty the field
     * with setText.
     */
    public interface ChatListener {

        void sendText();

        void sendImage();

        void sendPhoto();

        void sendFile();

        /**
         * Called when a finger goes down on the voice panel, and paired with one endSendVoice call
         * when that touch ends or is cancelled.
         */
        void startSendVoice();

        /**
         * @param send 松开手指时发送，手势被取消时放弃
         */
        void endSendVoice(boolean send);
    }
}
