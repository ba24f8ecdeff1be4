/*
 * Holds course-package detail data in plain string fields with getters and setters and no logic of
 * its own. Every value is kept as a String, including flags, ids, image dimensions and the
 * timestamp, so callers must parse numbers and compare flags as text. Because it implements
 * Serializable, an instance can be put into an Intent or Bundle extra.
 */
package com.cynotor.app.shopping.model;

import java.io.Serializable;

/**
 * 课程详情
 */
public class CourseDetailModel implements Serializable {
    /**
     * A fixed version id keeps serialized instances readable while the field set stays the same.
     */
    private static final long serialVersionUID = 7200108011210771237L;

    private String pack_id;
    private String pack_name;
    private String pack_introduce;
    private String crowd_introduce;
    private String type_id;

    /**
     * These flags are stored as text and never checked here; a null means the value was never set.
     */
    private String is_buy_course;
    private String is_allot_user;
    private String is_admin;
    private String user_id;

    /**
     * Width and height are strings, so any aspect-ratio calculation must parse them first and
     * allow for null or non-numeric text.
     */
    private String image_size_height;
    private String image_size_width;
    private String image_url;
    private String created_at;

    public String getCreated_at() {
        return created_at;
    }

    public String getCrowd_introduce() {
        return crowd_introduce;
    }

    public String getImage_size_height() {
        return image_size_height;
    }

    public String getImage_size_width() {
        return image_size_width;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getIs_admin() {
        return is_admin;
    }

    public String getIs_allot_user() {
        return is_allot_user;
    }

    public String getIs_buy_course() {
        return is_buy_course;
    }

    public String getPack_id() {
        return pack_id;
    }

    public String getPack_introduce() {
        return pack_introduce;
    }

    public String getPack_name() {
        return pack_name;
    }

    public String getType_id() {
        return type_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCrowd_introduce(String crowd_introduce) {
        this.crowd_introduce = crowd_introduce;
    }

    public void setImage_size_height(String image_size_height) {
        this.image_size_height = image_size_height;
    }

    public void setImage_size_width(String image_size_width) {
        this.image_size_width = image_size_width;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIs_admin(String is_admin) {
        this.is_admin = is_admin;
    }

    public void setIs_allot_user(String is_allot_user) {
        this.is_allot_user = is_allot_user;
    }

    public void setIs_buy_course(String is_buy_course) {
        this.is_buy_course = is_buy_course;
    }

    public void setPack_id(String pack_id) {
        this.pack_id = pack_id;
    }

    public void setPack_introduce(String pack_introduce) {
        this.pack_introduce = pack_introduce;
    }

    public void setPack_name(String pack_name) {
        this.pack_name = pack_name;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
