/*
 * Serializable record of one list entry, with strings for the title, content, image, url, author,
 * position and company, plus a boolean ischeck flag. Every field except ischeck is a String,
 * including the ids, the creation time and allow_delete, so callers must parse or compare them as
 * text. ischeck starts false on each new instance and changes only through setIscheck.
 */
package com.cynotor.app.controller.model;

import java.io.Serializable;

public class MienListInfo implements Serializable {

    /**
     * A fixed value keeps previously serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = -4513422007897775295L;
    private String title;
    private String content;
    private String image_url;
    private String mien_id;
    private String created_at;
    private String user_id;
    private String nickname;
    private String position;
    private String url;
    private String company_name;
    /**
     * Kept as text, so any yes or no meaning comes from how callers compare the string; nothing
     * here interprets it.
     */
    private String allow_delete;
    /**
     * The only primitive field, so it is false rather than null until it is set.
     */
    private boolean ischeck;

    public String getAllow_delete() {
        return allow_delete;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getMien_id() {
        return mien_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * The is-prefix bean convention is applied to the field name ischeck, which gives the doubled
     * name isIscheck.
     */
    public boolean isIscheck() {
        return ischeck;
    }

    public void setAllow_delete(String allow_delete) {
        this.allow_delete = allow_delete;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public void setMien_id(String mien_id) {
        this.mien_id = mien_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
