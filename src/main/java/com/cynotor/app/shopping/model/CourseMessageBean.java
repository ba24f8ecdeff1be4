/*
 * Extends ResponseBean with a single CourseMessageInfo data field; getData returns it as set, or
 * null before any set.
 */
package com.cynotor.app.shopping.model;

import com.cynotor.app.model.ResponseBean;

public class CourseMessageBean extends ResponseBean {

    private CourseMessageInfo data;

    public CourseMessageInfo getData() {
        return data;
    }

    public void setData(CourseMessageInfo data) {
        this.data = data;
    }
}
