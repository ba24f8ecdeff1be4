/*
 * Serializable notice record with id, title, content, author name, creation time and a
 * power_delete value, all Strings. Unlike the response wrappers it does not extend ResponseBean,
 * so it carries no code or info.
 */
package com.cynotor.app.model;

import java.io.Serializable;

public class NoticesBean implements Serializable {

    /**
     * Changing this value stops notices serialized earlier from deserializing.
     */
    private static final long serialVersionUID = -2386645311702351367L;

    private String id;
    private String title;
    private String content;
    private String user_name;
    private String created_at;
    /**
     * A String, not a boolean, so any permission check must compare text and treat null as unset.
     */
    private String power_delete;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getPower_delete() {
        return power_delete;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setPower_delete(String power_delete) {
        this.power_delete = power_delete;
    }
}
