/*
 * Extends ResponseBean with a single IssueDetailModel payload, exposed through getData and
 * setData.
 */
package com.cynotor.app.evaluation.model;

import com.cynotor.app.model.ResponseBean;

public class IssueDetailBean extends ResponseBean {

    private IssueDetailModel data;

    public IssueDetailModel getData() {
        return data;
    }

    public void setData(IssueDetailModel data) {
        this.data = data;
    }
}
