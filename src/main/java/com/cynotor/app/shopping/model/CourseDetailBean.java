/*
 * Extends ResponseBean with one data field typed CourseDetailModel; getData returns it as stored,
 * or null until it is set.
 */
package com.cynotor.app.shopping.model;

import com.cynotor.app.model.ResponseBean;

public class CourseDetailBean extends ResponseBean {

    private CourseDetailModel data;

    public CourseDetailModel getData() {
        return data;
    }

    public void setData(CourseDetailModel data) {
        this.data = data;
    }
}
