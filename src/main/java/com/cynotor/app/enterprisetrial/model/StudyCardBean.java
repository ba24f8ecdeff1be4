/*
 * ResponseBean subclass whose data payload is a single StydyCardModel, with a plain getter and
 * setter.
 */
package com.cynotor.app.enterprisetrial.model;

import com.cynotor.app.model.ResponseBean;

public class StudyCardBean extends ResponseBean {

    private StydyCardModel data;

    public StydyCardModel getData() {
        return data;
    }

    public void setData(StydyCardModel data) {
        this.data = data;
    }
}
