package com.cynotor.app.live.im;

import android.text.SpannableString;

/**
 * One line of the live room chat: the sender's name (may be empty) and the text, which can carry
 * image spans such as a gift icon. type 0 is a chat text.
 */
public class TCChatEntity {
    private String senderName;
    private SpannableString context;
    private int type;

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public SpannableString getContext() {
        return context;
    }

    public void setContext(SpannableString context) {
        this.context = context;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
