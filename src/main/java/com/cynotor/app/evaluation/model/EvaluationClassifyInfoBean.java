/*
 * Extends ResponseBean with a single EvaluationClassifyInfoModel payload, which getData and
 * setData read and replace as a whole.
 */
package com.cynotor.app.evaluation.model;

import com.cynotor.app.model.ResponseBean;

public class EvaluationClassifyInfoBean extends ResponseBean {

    private EvaluationClassifyInfoModel data;

    public EvaluationClassifyInfoModel getData() {
        return data;
    }

    public void setData(EvaluationClassifyInfoModel data) {
        this.data = data;
    }
}
