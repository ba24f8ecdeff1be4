/*
 * Holds a course's cover, id, nickname and title as strings together with a boolean isCheck flag.
 * It is Serializable, so it can be written whole.
 */
package com.cynotor.app.training.model;

import java.io.Serializable;

public class TrainingCourseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cover;
    private String id;
    private String nickname;
    private String title;
    /**
     * isCheck starts false and changes only through setCheck. Its getter is isCheck() rather than
     * getIsCheck().
     */
    private boolean isCheck;

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
