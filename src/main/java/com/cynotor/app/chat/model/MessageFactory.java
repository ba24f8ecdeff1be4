/*
 * Picks the view model for an IM message from its first element: a custom element makes a
 * CustomMessage and anything else a Message, even if later elements differ.
 */
package com.cynotor.app.chat.model;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

/**
 * 由IM消息得到界面的消息
 */
public class MessageFactory {

    private MessageFactory() {
    }

    /**
     * 没有内容的消息返回null
     */
    public static Message getMessage(TIMMessage message) {
        if (message == null || message.getElementCount() == 0) {
            return null;
        }
        if (message.getElement(0) instanceof TIMCustomElem) {
            return new CustomMessage(message);
        }
        return new Message(message);
    }
}
