/*
 * Holds a message payload as five strings: an action, a resource_id, a title, content and a link.
 * No field is checked or defaulted; each getter returns its field as set, and null when it was
 * never set.
 */
package com.cynotor.app.model;

public class GtBean {

    private String action;
    private String resource_id;
    private String title;
    private String content;
    private String link;

    public String getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public String getResource_id() {
        return resource_id;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
