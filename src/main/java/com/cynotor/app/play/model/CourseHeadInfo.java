/*
 * Holds the lists that make up a course header: a Banner list and lists of CourseMogulsModel,
 * GoodCourseModel and CourseNewListModel. Each list has a plain getter and setter, with no copying
 * and no empty-list defaults.
 */
package com.cynotor.app.play.model;

import com.cynotor.app.model.Banner;

import java.util.List;

public class CourseHeadInfo {

    private List<Banner> video_platform;
    private List<CourseMogulsModel> moguls;
    private List<GoodCourseModel> good_course;

    private List<CourseNewListModel> new_courses_lists;

    public List<GoodCourseModel> getGood_course() {
        return good_course;
    }

    public List<CourseMogulsModel> getMoguls() {
        return moguls;
    }

    /**
     * The accessors for new_courses_lists and video_platform use camel case while the fields keep
     * underscores, so a search by field name will not find these methods.
     */
    public List<CourseNewListModel> getNewCoursesLists() {
        return new_courses_lists;
    }

    public List<Banner> getVideoPlatform() {
        return video_platform;
    }

    public void setGood_course(List<GoodCourseModel> good_course) {
        this.good_course = good_course;
    }

    public void setMoguls(List<CourseMogulsModel> moguls) {
        this.moguls = moguls;
    }

    public void setNewCoursesLists(List<CourseNewListModel> new_courses_lists) {
        this.new_courses_lists = new_courses_lists;
    }

    public void setVideoPlatform(List<Banner> video_platform) {
        this.video_platform = video_platform;
    }

}
