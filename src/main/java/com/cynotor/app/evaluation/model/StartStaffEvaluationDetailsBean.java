/*
 * Extends ResponseBean with one StartStaffEvaluationDetailsModel payload; getData returns null
 * until setData has stored one.
 */
package com.cynotor.app.evaluation.model;

import com.cynotor.app.model.ResponseBean;

public class StartStaffEvaluationDetailsBean extends ResponseBean {

    private StartStaffEvaluationDetailsModel data;

    public StartStaffEvaluationDetailsModel getData() {
        return data;
    }

    public void setData(StartStaffEvaluationDetailsModel data) {
        this.data = data;
    }
}
