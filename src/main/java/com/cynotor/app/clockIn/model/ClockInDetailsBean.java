/*
 * Response whose data field carries one ClockInDetailsModel besides the ResponseBean fields.
 */
package com.cynotor.app.clockIn.model;

import com.cynotor.app.model.ResponseBean;

public class ClockInDetailsBean extends ResponseBean {

    private ClockInDetailsModel data;

    public ClockInDetailsModel getData() {
        return data;
    }

    public void setData(ClockInDetailsModel data) {
        this.data = data;
    }
}
