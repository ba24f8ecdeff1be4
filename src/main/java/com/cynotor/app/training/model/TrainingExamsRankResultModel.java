/*
 * Summary of one exam's results in a task: the bank title, done and not-done counts, percent and
 * task end time, all held as strings.
 */
package com.cynotor.app.training.model;

import java.io.Serializable;

public class TrainingExamsRankResultModel implements Serializable {

    private String bank_title;
    /**
     * done_num and un_done_num default to "0", so they parse to 0 before any set. Their sum is not
     * checked against anything, and percent is stored separately rather than derived from them.
     */
    private String done_num = "0";
    private String percent;
    private String task_end_time;
    private String task_id;
    private String un_done_num = "0";

    public String getBank_title() {
        return bank_title;
    }

    public String getDone_num() {
        return done_num;
    }

    public String getPercent() {
        return percent;
    }

    public String getTask_end_time() {
        return task_end_time;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getUn_done_num() {
        return un_done_num;
    }

    public void setBank_title(String bank_title) {
        this.bank_title = bank_title;
    }

    public void setDone_num(String done_num) {
        this.done_num = done_num;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setTask_end_time(String task_end_time) {
        this.task_end_time = task_end_time;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setUn_done_num(String un_done_num) {
        this.un_done_num = un_done_num;
    }
}
