/* Stand-in for the Tencent IM SDK's TIMFriendFutureItem (not served by any registry): a pending friend request. The
   in-process IM store has no friend requests, so none are ever made by it. */
package com.tencent.imsdk.ext.sns;

public class TIMFriendFutureItem {
    private final String identifier;
    private final long addTime;

    public TIMFriendFutureItem(String identifier, long addTime) {
        this.identifier = identifier;
        this.addTime = addTime;
    }

    public String getIdentifier() {
        return identifier;
    }

    public long getAddTime() {
        return addTime;
    }
}
