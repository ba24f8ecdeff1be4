/*
 * Holds one staff member's data as strings: avatar, corporation id, gender, id, nickname,
 * organization id and position. The class is Serializable with a fixed serialVersionUID. That
 * fixed id keeps serialized instances readable after compatible changes to the class. Instances
 * are built either empty and filled through setters, or with the four-argument constructor.
 * GroupModel carries a list of them.
 */
package com.cynotor.app.work.model;

import java.io.Serializable;

public class StaffModel implements Serializable {

    /**
     * 序列化
     */
    private static final long serialVersionUID = -9040818380658879517L;
    /**
     * avatar : 111
     * corporation_id : 267
     * gender : 1
     * id : 6416
     */

    private String avatar;
    /**
     * Accessed through getCorporationId and setCorporationId, whose names differ from this field's
     * name.
     */
    private String corporation_id;
    private String gender;
    private String id;
    private String nickname;
    private String organization_id;
    private String position;

    public StaffModel() {
    }

    /**
     * Sets only id, nickname, avatar and organization_id. corporation_id, gender and position stay
     * null until set.
     */
    public StaffModel(String id, String nickname, String avatar, String organization_id) {
        this.id = id;
        this.nickname = nickname;
        this.avatar = avatar;
        this.organization_id = organization_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCorporationId() {
        return corporation_id;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrganization_id() {
        return organization_id;
    }

    public String getPosition() {
        return position;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCorporationId(String corporation_id) {
        this.corporation_id = corporation_id;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrganization_id(String organization_id) {
        this.organization_id = organization_id;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
