package com.cynotor.app.chat.utils;

import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;

import java.util.List;

/**
 * 好友申请消息界面
 */
public interface FriendshipMessageView {

    /**
     * 最后一条好友申请及未读数
     */
    void onGetFriendshipLastMessage(TIMFriendFutureItem message, long unreadCount);

    /**
     * 好友申请列表
     */
    void onGetFriendshipMessage(List<TIMFriendFutureItem> message);
}
