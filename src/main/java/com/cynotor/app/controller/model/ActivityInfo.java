/*
 * Serializable holder for three strings, id, type and url, with plain getters and setters. No
 * value is checked, and each field stays null until it is set.
 */
package com.cynotor.app.controller.model;

import java.io.Serializable;

public class ActivityInfo implements Serializable {

    /**
     * A fixed serialVersionUID lets serialized instances be read back after compatible class
     * changes; changing the value makes earlier serialized data unreadable.
     */
    private static final long serialVersionUID = -3046958816297542188L;

    private String id;
    private String type;
    private String url;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
