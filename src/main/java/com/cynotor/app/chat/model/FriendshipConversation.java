/*
 * A list row for friend requests, filled by callers through setLastMessage and setUnreadCount
 * rather than read from the SDK.
 */
package com.cynotor.app.chat.model;

import android.content.Context;

import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;

/**
 * 好友申请会话：显示最后一条好友申请和未读申请数
 */
public class FriendshipConversation extends Conversation {

    private TIMFriendFutureItem lastMessage;
    private long unreadCount;

    public FriendshipConversation(TIMFriendFutureItem message) {
        this.lastMessage = message;
    }

    public void setLastMessage(TIMFriendFutureItem message) {
        this.lastMessage = message;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * The app has no friend-request screen; the row only tells of the request.
     */
    @Override
    public void navToDetail(Context context) {
    }

    @Override
    public String getLastMessageSummary() {
        // With no request yet, the row shows an empty summary and time 0, which sorts it after
        // every conversation with a later time.
        return lastMessage == null ? "" : lastMessage.getIdentifier() + "请求添加好友";
    }

    @Override
    public long getLastMessageTime() {
        return lastMessage == null ? 0 : lastMessage.getAddTime();
    }

    @Override
    public long getUnreadNum() {
        return unreadCount;
    }
}
