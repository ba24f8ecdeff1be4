/*
 * Response wrapper whose data carries the task ranking entries; it stays null until set or filled
 * in.
 */
package com.cynotor.app.work.model;

import com.cynotor.app.model.ResponseBean;

import java.util.List;

public class TaskRankingBean extends ResponseBean {

    private List<TaskRankingModel> data;

    public List<TaskRankingModel> getData() {
        return data;
    }

    public void setData(List<TaskRankingModel> data) {
        this.data = data;
    }
}
