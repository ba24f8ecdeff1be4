/*
 * Wraps a response whose data field is a single CourseHeadInfo, null until setData is called.
 */
package com.cynotor.app.play.model;

import com.cynotor.app.model.ResponseBean;

public class CourseHeadBean extends ResponseBean {

    private CourseHeadInfo data;

    public CourseHeadInfo getData() {
        return data;
    }

    public void setData(CourseHeadInfo data) {
        this.data = data;
    }
}
