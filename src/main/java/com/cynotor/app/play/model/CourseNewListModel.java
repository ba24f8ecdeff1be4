/*
 * Holds one entry of the newest course lists: author details, course identity, cover, counts and
 * date. Every field is a string with a getter and setter and no defaults. CourseHeadInfo keeps a
 * list of these. Being Serializable with a fixed serialVersionUID, an entry can be written with
 * Java serialization and read back as long as that constant is unchanged.
 */
package com.cynotor.app.play.model;

import java.io.Serializable;

public class CourseNewListModel implements Serializable {
    /**
     * Changing this value makes previously serialized entries unreadable, with
     * InvalidClassException on read.
     */
    private static final long serialVersionUID = 859869464167324576L;

    /**
     * These author fields match the author_ fields of InterviewsDetailInfo, but here no getter
     * substitutes text for empty values.
     */
    private String author_id;
    private String author_intro;
    private String author_name;
    private String author_position;

    private String course_lists_id;
    private String course_lists_title;
    /**
     * course_num and study_num are numeric text; parse them before comparing, because "9" sorts
     * after "10" as a string.
     */
    private String course_num;
    private String cover;
    /**
     * created_at is kept unparsed, so any date format in the source passes through unchecked.
     */
    private String created_at;
    private String intro;
    private String operation_id;
    private String study_num;

    public String getAuthor_id() {
        return author_id;
    }

    public String getAuthor_intro() {
        return author_intro;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getAuthor_position() {
        return author_position;
    }

    public String getCourse_lists_id() {
        return course_lists_id;
    }

    public String getCourse_lists_title() {
        return course_lists_title;
    }

    public String getCourse_num() {
        return course_num;
    }

    public String getCover() {
        return cover;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getIntro() {
        return intro;
    }

    public String getOperation_id() {
        return operation_id;
    }

    public String getStudy_num() {
        return study_num;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public void setAuthor_intro(String author_intro) {
        this.author_intro = author_intro;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public void setAuthor_position(String author_position) {
        this.author_position = author_position;
    }

    public void setCourse_lists_id(String course_lists_id) {
        this.course_lists_id = course_lists_id;
    }

    public void setCourse_lists_title(String course_lists_title) {
        this.course_lists_title = course_lists_title;
    }

    public void setCourse_num(String course_num) {
        this.course_num = course_num;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setOperation_id(String operation_id) {
        this.operation_id = operation_id;
    }

    public void setStudy_num(String study_num) {
        this.study_num = study_num;
    }
}
