/*
 * Describes one recommended course item as plain strings with getters and setters: image URL,
 * title, type, model, target id and sort key.
 */
package com.cynotor.app.play.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding or changing
 * members breaks reading of previously serialized instances.
 */
public class GoodCourseModel implements Serializable {

    private String img_url;
    private String model;
    private String object_id;
    /**
     * sort is text; order numerically only after parsing it.
     */
    private String sort;
    private String title;
    private String type;

    public String getImg_url() {
        return img_url;
    }

    public String getModel() {
        return model;
    }

    public String getObject_id() {
        return object_id;
    }

    public String getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
