/*
 * Holds a title, a type and two counts, done_count and user_num, all as strings. It is
 * Serializable with a fixed serialVersionUID.
 */
package com.cynotor.app.training.model;

import java.io.Serializable;

public class TrainingResourcesModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String done_count;
    private String title;
    /**
     * type is a String here, unlike the int type of ExamsDownModel, so it is compared as text.
     */
    private String type;
    private String user_num;

    public String getDone_count() {
        return done_count;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUser_num() {
        return user_num;
    }

    public void setDone_count(String done_count) {
        this.done_count = done_count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_num(String user_num) {
        this.user_num = user_num;
    }
}
