/*
 * Mutable news item record with id, title, content, image, url, creation time and an allow_delete
 * value, all held as Strings. ResStaffStyle's DataBean extends this class, so fields added or
 * removed here change that type too.
 */
package com.cynotor.app.model;

public class CompanyNewsBean {

    private String id;
    private String title;
    private String content;
    private String img;
    private String url;
    private String created_at;
    /**
     * allow_delete is a String rather than a boolean, so permission checks must compare text, and
     * an unset value is null.
     */
    private String allow_delete;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getAllow_delete() {
        return allow_delete;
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

    public void setImg(String img) {
        this.img = img;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setAllow_delete(String allow_delete) {
        this.allow_delete = allow_delete;
    }
}
