/* Stand-in for the Tencent IM SDK's TIMConversationExt (not served by any registry): reads, marks read and deletes the
   messages that the in-process store (IMStore) holds for a conversation. Message lists come newest first. */
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.IMStore;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMConversationExt {
    private final TIMConversation conversation;

    public TIMConversationExt(TIMConversation conversation) {
        this.conversation = conversation;
    }

    /** Up to count messages older than lastMsg (from the latest when lastMsg is null), newest first. */
    public void getMessage(int count, TIMMessage lastMsg, final TIMValueCallBack<List<TIMMessage>> cb) {
        List<TIMMessage> all = stored();
        int end = lastMsg == null ? -1 : all.indexOf(lastMsg);
        if (end < 0) end = all.size();
        final List<TIMMessage> page = new ArrayList<>(all.subList(Math.max(0, end - count), end));
        Collections.reverse(page);
        IMStore.post(new Runnable() {
            @Override
            public void run() {
                if (cb != null) cb.onSuccess(page);
            }
        });
    }

    public void getLocalMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        getMessage(count, lastMsg, cb);
    }

    /** The latest message, or null when there is none. */
    public TIMMessage getLastMsg() {
        List<TIMMessage> all = stored();
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /** Messages the current user has not read (their own count as read). */
    public long getUnreadMessageNum() {
        long n = 0;
        for (TIMMessage msg : stored()) {
            if (!IMStore.isRead(msg)) n++;
        }
        return n;
    }

    /** Marks the messages up to lastMsg (all when it is null) as read by the current user. */
    public void setReadMessage(TIMMessage lastMsg, TIMCallBack cb) {
        for (TIMMessage msg : stored()) {
            IMStore.markRead(msg);
            if (msg == lastMsg) break;
        }
        IMStore.success(cb);
    }

    public void deleteLocalMessage(TIMCallBack cb) {
        IMStore.deleteMessages(conversation.getType(), conversation.getPeer());
        IMStore.success(cb);
    }

    private List<TIMMessage> stored() {
        return IMStore.messages(conversation.getType(), conversation.getPeer());
    }
}
