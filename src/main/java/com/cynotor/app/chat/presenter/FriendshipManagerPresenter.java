package com.cynotor.app.chat.presenter;

import com.cynotor.app.chat.utils.FriendshipMessageView;

/**
 * 好友申请
 */
public class FriendshipManagerPresenter {

    private final FriendshipMessageView view;

    public FriendshipManagerPresenter(FriendshipMessageView view) {
        this.view = view;
    }

    /**
     * Reports the latest friend request to the view. The IM service here keeps no friend
     * requests (colleagues chat without adding each other), so there is never one to report.
     */
    public void getFriendshipLastMessage() {
    }
}
