/*
 * Feeds the conversation list view. The constructor registers with the SDK for new messages and
 * with RefreshEvent, and stop() must be called to undo both. getConversation gives the view the
 * full list, then each conversation's last message, then asks it to refresh. After that, new
 * messages go straight to updateMessage, and refresh notices go to refresh.
 */
package com.cynotor.app.chat.presenter;

import com.cynotor.app.chat.event.RefreshEvent;
import com.cynotor.app.chat.viewfeatures.ConversationView;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 会话列表：取会话和各自的最后一条消息，新消息和刷新通知转给界面
 */
public class ConversationPresenter implements TIMMessageListener, Observer {

    private final ConversationView view;

    public ConversationPresenter(ConversationView view) {
        this.view = view;
        // Registering here means the presenter receives messages as soon as it exists, even before
        // getConversation runs.
        TIMManager.getInstance().addMessageListener(this);
        RefreshEvent.getInstance().addObserver(this);
    }

    /**
     * 界面销毁时调用：不再接收新消息和刷新通知，消息监听和刷新通知也不再引用它和它的界面
     */
    public void stop() {
        TIMManager.getInstance().removeMessageListener(this);
        RefreshEvent.getInstance().deleteObserver(this);
    }

    /**
     * 获取会话列表，再把每个会话的最后一条消息交给界面
     */
    public void getConversation() {
        List<TIMConversation> list = TIMManagerExt.getInstance().getConversationList();
        view.initView(list);
        for (TIMConversation conversation : list) {
            TIMMessage last = new TIMConversationExt(conversation).getLastMsg();
            // A conversation with no message yet is left to the view as initView received it.
            if (last != null) {
                view.updateMessage(last);
            }
        }
        view.refresh();
    }

    /**
     * 从会话列表中删除会话，聊天记录保留
     */
    public boolean delConversation(TIMConversationType type, String id) {
        return TIMManagerExt.getInstance().deleteConversation(type, id);
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage message : list) {
            view.updateMessage(message);
        }
        // Returning false leaves the messages for any other message listener as well.
        return false;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof RefreshEvent) {
            view.refresh();
        }
    }
}
