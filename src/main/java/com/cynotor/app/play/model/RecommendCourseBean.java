/*
 * Carries a response whose data is one RecommendCourseInfo, held as given to setData.
 */
package com.cynotor.app.play.model;

import com.cynotor.app.model.ResponseBean;

public class RecommendCourseBean extends ResponseBean {

    private RecommendCourseInfo data;

    public RecommendCourseInfo getData() {
        return data;
    }

    public void setData(RecommendCourseInfo data) {
        this.data = data;
    }
}
