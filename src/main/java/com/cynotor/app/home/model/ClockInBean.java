/*
 * Extends ResponseBean with a single ClockInModel payload, read and replaced through getData and
 * setData.
 */
package com.cynotor.app.home.model;

import com.cynotor.app.model.ResponseBean;

public class ClockInBean extends ResponseBean {

    private ClockInModel data;

    public ClockInModel getData() {
        return data;
    }

    public void setData(ClockInModel data) {
        this.data = data;
    }
}
