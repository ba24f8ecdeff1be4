/*
 * Response wrapper whose data is a flat, unpaged list of CourseItemBean entries.
 */
package com.cynotor.app.model;

import java.util.List;

public class ReqCourseListBean extends ResponseBean {

    private List<CourseItemBean> data;

    public List<CourseItemBean> getData() {
        return data;
    }

    public void setData(List<CourseItemBean> data) {
        this.data = data;
    }
}
