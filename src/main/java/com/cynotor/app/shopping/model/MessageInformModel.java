/*
 * Holds one section summary from the message-inform reply: message id, title, user link id,
 * creation time and unread count. The fragment copies these values into a MessageTypeModel, which
 * carries the real row type.
 */
package com.cynotor.app.shopping.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MessageInformModel implements MultiItemEntity {
    private String message_id;
    private String message_title;
    private String message_users_id;
    private String messages_created_at;
    private String unread_count;

    /**
     * Always returns 0. The adapter sees the type from MessageTypeModel instead.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public String getMessage_id() {
        return message_id;
    }

    public String getMessage_title() {
        return message_title;
    }

    public String getMessage_users_id() {
        return message_users_id;
    }

    public String getMessages_created_at() {
        return messages_created_at;
    }

    /**
     * Returns the raw count, which may be null; the "0" default applies only after the value is
     * copied into MessageTypeModel.
     */
    public String getUnread_count() {
        return unread_count;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public void setMessage_title(String message_title) {
        this.message_title = message_title;
    }

    public void setMessage_users_id(String message_users_id) {
        this.message_users_id = message_users_id;
    }

    public void setMessages_created_at(String messages_created_at) {
        this.messages_created_at = messages_created_at;
    }

    public void setUnread_count(String unread_count) {
        this.unread_count = unread_count;
    }
}
