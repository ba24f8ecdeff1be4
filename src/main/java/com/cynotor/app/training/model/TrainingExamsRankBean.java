/*
 * Extends ResponseBean with one TrainingExamsRankInfo data field, which is null until setData is
 * called.
 */
package com.cynotor.app.training.model;

import com.cynotor.app.model.ResponseBean;

public class TrainingExamsRankBean extends ResponseBean {

    private TrainingExamsRankInfo data;

    public TrainingExamsRankInfo getData() {
        return data;
    }

    public void setData(TrainingExamsRankInfo data) {
        this.data = data;
    }
}
