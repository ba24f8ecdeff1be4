/*
 * Defines what each conversation row must supply, namely the peer id, an opening action, a
 * summary, a time in seconds and an unread count, and how rows sort.
 */
package com.cynotor.app.chat.model;

import android.content.Context;

/**
 * 会话列表中的一个会话，按最后一条消息的时间从新到旧排序
 */
public abstract class Conversation implements Comparable<Conversation> {

    /**
     * 会话对方的id
     */
    protected String identify;

    public String getIdentify() {
        return identify;
    }

    /**
     * 打开会话
     */
    public abstract void navToDetail(Context context);

    public abstract String getLastMessageSummary();

    /**
     * 最后一条消息的时间，单位秒
     */
    public abstract long getLastMessageTime();

    public abstract long getUnreadNum();

    @Override
    public int compareTo(Conversation another) {
        // Comparing the other row's time with this one sorts newest first: with times 200 and 100,
        // compare(100, 200) is -1, so the 200 row comes first. Long.compare avoids the overflow a
        // subtraction could hit.
        return Long.compare(another.getLastMessageTime(), getLastMessageTime());
    }
}
