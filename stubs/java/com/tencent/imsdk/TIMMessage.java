/* Stand-in for the Tencent IM SDK's TIMMessage (not served by any registry): a message of elements; once sent it is held
   in the in-process store (IMStore) with its sender, peer, time and who has read it. */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {
    private static final AtomicLong seq = new AtomicLong();

    private final List<TIMElem> elems = new ArrayList<>();
    private final String msgId = "msg-" + seq.incrementAndGet();
    private long timestamp = System.currentTimeMillis() / 1000;
    final Set<String> readBy = new HashSet<>();
    TIMConversationType type;
    String sender;
    String peer;
    String key;
    TIMMessageStatus status = TIMMessageStatus.Sending;

    void bind(TIMConversationType type, String sender, String peer, String key) {
        this.type = type;
        this.sender = sender;
        this.peer = peer;
        this.key = key;
        this.timestamp = System.currentTimeMillis() / 1000;
        readBy.add(sender);
    }

    public int addElement(TIMElem elem) {
        if (elem == null) return 1;
        elems.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elems.size();
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public String getMsgId() {
        return msgId;
    }

    /** The sender's identifier; null until the message is sent. */
    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return sender == null || sender.equals(TIMManager.getInstance().getLoginUser());
    }

    /** Seconds since the epoch. */
    public long timestamp() {
        return timestamp;
    }

    public TIMMessageStatus status() {
        return status;
    }

    /** The conversation this message belongs to, seen by the logged-in user; null until the message is sent. */
    public TIMConversation getConversation() {
        if (type == null) return null;
        boolean toMe = type == TIMConversationType.C2C && peer.equals(TIMManager.getInstance().getLoginUser());
        return new TIMConversation(type, toMe ? sender : peer);
    }

    /** Deletes the message from its conversation. */
    public boolean remove() {
        status = TIMMessageStatus.HasDeleted;
        return IMStore.remove(this);
    }
}
