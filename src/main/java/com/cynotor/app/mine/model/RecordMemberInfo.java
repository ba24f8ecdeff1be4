/*
 * Serializable holder of a member's avatar and nickname strings; both stay null until set, and
 * nothing here checks their format.
 */
package com.cynotor.app.mine.model;

import java.io.Serializable;

public class RecordMemberInfo implements Serializable {

    /**
     * Changing this value makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -6720914185033761329L;

    private String avatar;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
