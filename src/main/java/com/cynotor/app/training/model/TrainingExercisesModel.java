/*
 * One exercise bank row for a task, with the bank id, title, user count and done count held as
 * strings.
 */
package com.cynotor.app.training.model;

import java.io.Serializable;

/**
 * @Desc 公司作业
 */

public class TrainingExercisesModel implements Serializable {

    /**
     * bank_id : 2
     * title : 泌尿外科技能训练
     * user_num : 4
     * done_count : +0
     */

    private String bank_id;
    private String title;
    private String user_num;
    /**
     * The sample shows done_count as "+0"; Integer.parseInt("+0") returns 0 because a leading plus
     * sign is accepted.
     */
    private String done_count;

    public String getBank_id() {
        return bank_id;
    }

    public String getDone_count() {
        return done_count;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_num() {
        return user_num;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public void setDone_count(String done_count) {
        this.done_count = done_count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_num(String user_num) {
        this.user_num = user_num;
    }
}
