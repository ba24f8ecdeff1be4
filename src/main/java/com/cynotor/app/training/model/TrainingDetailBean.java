/*
 * Extends ResponseBean with a single TrainingDetailInfo data field, which is null until setData
 * runs.
 */
package com.cynotor.app.training.model;

import com.cynotor.app.model.ResponseBean;

public class TrainingDetailBean extends ResponseBean {

    private TrainingDetailInfo data;

    public TrainingDetailInfo getData() {
        return data;
    }

    public void setData(TrainingDetailInfo data) {
        this.data = data;
    }
}
