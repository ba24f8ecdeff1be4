/*
 * ResponseBean subclass whose data payload is a single StartModel, exposed through a plain getter
 * and setter.
 */
package com.cynotor.app.controller.model;

import com.cynotor.app.model.ResponseBean;

public class StartInfoBean extends ResponseBean {

    private StartModel data;

    public StartModel getData() {
        return data;
    }

    public void setData(StartModel data) {
        this.data = data;
    }
}
