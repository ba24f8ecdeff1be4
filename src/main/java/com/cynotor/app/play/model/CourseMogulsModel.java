/*
 * Plain holder for two strings, an image_url and a url; it extends nothing and both stay null
 * until set.
 */
package com.cynotor.app.play.model;

public class CourseMogulsModel {

    private String image_url;
    private String url;

    public String getImage_url() {
        return image_url;
    }

    public String getUrl() {
        return url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
