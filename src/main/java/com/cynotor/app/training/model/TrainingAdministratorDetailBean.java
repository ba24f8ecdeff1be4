/*
 * Extends ResponseBean with one data field holding a TrainingAdministratorDetailInfo, which stays
 * null until setData is called.
 */
package com.cynotor.app.training.model;

import com.cynotor.app.model.ResponseBean;

public class TrainingAdministratorDetailBean extends ResponseBean {

    private TrainingAdministratorDetailInfo data;

    public TrainingAdministratorDetailInfo getData() {
        return data;
    }

    public void setData(TrainingAdministratorDetailInfo data) {
        this.data = data;
    }
}
