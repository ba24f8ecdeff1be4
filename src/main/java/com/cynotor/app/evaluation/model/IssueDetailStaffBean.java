/*
 * Extends ResponseBean with a list of IssueDetailStaffModel entries; getData returns the stored
 * list itself, which may be null.
 */
package com.cynotor.app.evaluation.model;

import com.cynotor.app.model.ResponseBean;

import java.util.List;

public class IssueDetailStaffBean extends ResponseBean {

    private List<IssueDetailStaffModel> data;

    public List<IssueDetailStaffModel> getData() {
        return data;
    }

    public void setData(List<IssueDetailStaffModel> data) {
        this.data = data;
    }
}
