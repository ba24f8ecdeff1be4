/*
 * One row of the message-inform list, built by the fragment either from a section summary or from
 * a row type alone. Its item type picks the adapter layout, and its unread count, which defaults
 * to "0", decides whether the unread marker is shown.
 */
package com.cynotor.app.shopping.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cynotor.app.utils.CheckUtils;

public class MessageTypeModel implements MultiItemEntity {
    private String message_id;
    private String message_title;
    private String message_users_id;
    private String messages_created_at;
    private String unread_count;

    private int message_type;

    /**
     * Placeholder row for a missing section: all text fields stay null and the unread count reads
     * as "0".
     */
    public MessageTypeModel(int itemType) {
        this.message_type = itemType;
    }

    /**
     * Arguments go in the order type, title, date, id, user link id, unread count. This differs
     * from the field order, so follow this list when calling.
     */
    public MessageTypeModel(int itemType, String message_title, String messages_created_at, String message_id, String message_users_id, String unread_count) {
        this.message_type = itemType;
        this.message_title = message_title;
        this.messages_created_at = messages_created_at;
        this.message_id = message_id;
        this.message_users_id = message_users_id;
        this.unread_count = unread_count;
    }

    /**
     * Returns message_type when CheckUtils.isNotEmpty accepts it, and 0 otherwise.
     */
    @Override
    public int getItemType() {
        return CheckUtils.isNotEmpty(message_type) ? message_type : 0;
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

    public String getUnread_count() {
        // A missing or empty count becomes "0" and is stored back, so a placeholder row hides its
        // marker, and a click that sets "0" also hides it.
        if (CheckUtils.isEmpty(unread_count)) {
            unread_count = "0";
        }
        return unread_count;
    }

    public void setUnread_count(String unread_count) {
        this.unread_count = unread_count;
    }
}
