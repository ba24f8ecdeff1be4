/*
 * Extends ResponseBean with a MessageInformInfo data field, stored and returned as is, and null
 * until setData is called.
 */
package com.cynotor.app.shopping.model;

import com.cynotor.app.model.ResponseBean;

public class MessageInformBean extends ResponseBean {

    private MessageInformInfo data;

    public MessageInformInfo getData() {
        return data;
    }

    public void setData(MessageInformInfo data) {
        this.data = data;
    }
}
