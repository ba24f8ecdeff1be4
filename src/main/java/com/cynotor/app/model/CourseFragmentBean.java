/*
 * Pairs a heading string with the CourseItemBean rows shown under it. Both values come in through
 * the constructor and can be replaced by the setters, and the list reference is kept as given.
 */
package com.cynotor.app.model;

import java.util.List;

public class CourseFragmentBean {
    private String headTile;
    private List<CourseItemBean> courseItemList;

    public CourseFragmentBean(String headTile, List<CourseItemBean> courseItemList) {
        this.headTile = headTile;
        this.courseItemList = courseItemList;
    }

    public List<CourseItemBean> getCourseItemList() {
        return courseItemList;
    }

    public String getHeadTile() {
        return headTile;
    }

    public void setCourseItemList(List<CourseItemBean> courseItemList) {
        this.courseItemList = courseItemList;
    }

    public void setHeadTile(String headTile) {
        this.headTile = headTile;
    }
}
