package com.cynotor.app.chat.viewfeatures;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;

import java.util.List;

/**
 * 会话列表界面
 */
public interface ConversationView {

    /**
     * 初始化会话列表
     */
    void initView(List<TIMConversation> conversationList);

    /**
     * 有新消息或会话的最后一条消息
     */
    void updateMessage(TIMMessage message);

    /**
     * 好友申请有变化
     */
    void updateFriendshipMessage();

    /**
     * 删除会话
     */
    void removeConversation(String identify);

    /**
     * 群资料有变化
     */
    void updateGroupInfo(TIMGroupCacheInfo info);

    /**
     * 刷新界面
     */
    void refresh();
}
