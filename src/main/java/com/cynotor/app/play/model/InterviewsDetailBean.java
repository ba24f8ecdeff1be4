/*
 * Wraps a response whose data field is one InterviewsDetailInfo, which stays null until setData
 * runs.
 */
package com.cynotor.app.play.model;

import com.cynotor.app.model.ResponseBean;

public class InterviewsDetailBean extends ResponseBean {

    private InterviewsDetailInfo data;

    public InterviewsDetailInfo getData() {
        return data;
    }

    public void setData(InterviewsDetailInfo data) {
        this.data = data;
    }
}
