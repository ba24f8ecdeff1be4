/*
 * Response wrapper whose data is a single CourseVideoInfo object rather than a list.
 */
package com.cynotor.app.model;

public class ResCourseVideoInfo extends ResponseBean {

    private CourseVideoInfo data;

    public CourseVideoInfo getData() {
        return data;
    }

    public void setData(CourseVideoInfo data) {
        this.data = data;
    }
}
