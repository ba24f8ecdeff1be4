/*
 * Mutable record of one banner: an int category plus activity, course id, image and background
 * image strings.
 */
package com.cynotor.app.model;

public class Banner {

    /**
     * Defaults to 0 until set; nothing in this class gives meaning to particular values.
     */
    private int category;
    private String acitivity;
    /**
     * course_id is a String, so ids are compared as text.
     */
    private String course_id;
    private String img;
    private String bg_img;

    public int getCategory() {
        return category;
    }

    public String getAcitivity() {
        return acitivity;
    }

    public String getCourse_id() {
        return course_id;
    }

    public String getImg() {
        return img;
    }

    public String getBg_img() {
        return bg_img;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setAcitivity(String acitivity) {
        this.acitivity = acitivity;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }
}
