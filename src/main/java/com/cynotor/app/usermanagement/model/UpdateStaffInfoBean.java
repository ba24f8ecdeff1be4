/*
 * Holds a user's avatar, nickname, org_id, phone and user_id as strings and implements
 * Serializable. Unlike StaffInfoBean, it does not extend ResponseBean.
 */
package com.cynotor.app.usermanagement.model;

import java.io.Serializable;

public class UpdateStaffInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Every field starts null and has a plain setter with no checks, so a caller may set only some
     * of them and leave the rest null.
     */
    private String avatar;
    private String nickname;
    private String org_id;
    private String phone;
    private String user_id;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrg_id() {
        return org_id;
    }

    public String getPhone() {
        return phone;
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

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
