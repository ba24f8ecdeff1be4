/* Stand-in for the Tencent IM SDK's TIMManagerExt (not served by any registry): the current user's conversation list in
   the in-process store (IMStore), and deleting conversations from it. */
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.IMStore;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;

import java.util.List;

public class TIMManagerExt {
    private static final TIMManagerExt instance = new TIMManagerExt();

    public static TIMManagerExt getInstance() {
        return instance;
    }

    public List<TIMConversation> getConversationList() {
        return TIMManager.getInstance().getConversationList();
    }

    /** Takes the conversation out of the list (until a new message comes); its messages stay. */
    public boolean deleteConversation(TIMConversationType type, String peer) {
        return IMStore.hide(type, peer);
    }

    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        IMStore.deleteMessages(type, peer);
        return IMStore.hide(type, peer);
    }
}
