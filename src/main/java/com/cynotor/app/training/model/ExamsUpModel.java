/*
 * Holds a person's avatar, nickname, total score and user id as strings. Unlike ExamsDownModel, it
 * has no position and no type.
 */
package com.cynotor.app.training.model;

import java.io.Serializable;

public class ExamsUpModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String avatar;
    private String nickname;
    /**
     * total_score is text, so ordering or summing scores needs parsing first. A null or
     * non-numeric value is passed through as is.
     */
    private String total_score;
    private String user_id;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTotal_score() {
        return total_score;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
