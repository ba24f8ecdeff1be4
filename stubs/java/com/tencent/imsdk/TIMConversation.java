/* Stand-in for the Tencent IM SDK's TIMConversation (not served by any registry): the current user's conversation with a
   peer (a user or a group), backed by the in-process store (IMStore). */
package com.tencent.imsdk;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** Stores the message in this conversation, then reports it to cb and to the message listeners. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        IMStore.send(this, msg, cb);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TIMConversation && type == ((TIMConversation) o).type && peer.equals(((TIMConversation) o).peer);
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + peer.hashCode();
    }
}
