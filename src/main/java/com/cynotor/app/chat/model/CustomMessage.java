/*
 * Shows a custom message as one line of text in the row's system slot, with both chat bubbles
 * hidden.
 */
package com.cynotor.app.chat.model;

import android.content.Context;
import android.view.View;

import com.cynotor.app.chat.adapter.ChatAdapter;
import com.tencent.imsdk.TIMMessage;

/**
 * 自定义消息：app自己定义的数据，在聊天中显示为一行提示文字，不进入会话列表
 */
public class CustomMessage extends Message {

    public CustomMessage(TIMMessage message) {
        super(message);
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, Context context) {
        viewHolder.leftPanel.setVisibility(View.GONE);
        viewHolder.rightPanel.setVisibility(View.GONE);
        viewHolder.systemMessage.setVisibility(View.VISIBLE);
        // Replaces Message.showMessage entirely, so no time header or send state is shown; the
        // text is the custom element's description, taken from getSummary.
        viewHolder.systemMessage.setText(getSummary());
    }
}
