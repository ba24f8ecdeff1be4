/*
 * Describes one recommended course as a set of string fields with plain getters and setters, and
 * RecommendCourseInfo carries a page-sized list of these. Implementing Serializable lets instances
 * be written and read back with standard Java serialization.
 */
package com.cynotor.app.play.model;

import java.io.Serializable;

public class RecommendCourseModel implements Serializable {
    /**
     * With a fixed serialVersionUID, Java serialization compares this value rather than a computed
     * one when reading an instance back, so adding fields keeps older streams readable, while
     * changing the number makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 7341704569239601395L;

    /**
     * 作者ID
     */
    private String author_id;
    /**
     * 作者简介
     */
    private String author_intro;
    /**
     * 作者名称
     */
    private String author_name;

    private String author_position;
    /**
     * 点击量
     */
    private String click;
    /**
     * 课程课堂标题
     */
    private String course_lists_title;

    /**
     * 课程数量
     */
    private String course_num;
    /**
     * 课程序号
     */
    private String course_sort;
    /**
     * 课堂封面
     */
    private String cover;

    /**
     * 创建时间
     */
    private String created_at;
    /**
     * Id
     */
    private String id;
    /**
     * 简介
     */
    private String intro;
    /**
     * 是否热门的课堂
     */
    private String is_hot;
    /**
     * is_subject and study_num are text like the rest; study_num and course_num keep underscore
     * accessor names while the other fields use camel case.
     */
    private String is_subject;
    private String study_num;

    /**
     * Unlike the other two models, no getter here substitutes a default, so any field may come
     * back null.
     */
    public String getAuthorId() {
        return author_id;
    }

    public String getAuthorIntro() {
        return author_intro;
    }

    public String getAuthorName() {
        return author_name;
    }

    public String getAuthorPosition() {
        return author_position;
    }

    public String getClick() {
        return click;
    }

    public String getCourseListsTitle() {
        return course_lists_title;
    }

    public String getCourseSort() {
        return course_sort;
    }

    /**
     * Named getCourse_num, not getCourseNum like its neighbours, so callers must use this exact
     * spelling.
     */
    public String getCourse_num() {
        return course_num;
    }

    public String getCover() {
        return cover;
    }

    public String getCreatedAt() {
        return created_at;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getIsHot() {
        return is_hot;
    }

    public String getIsSubject() {
        return is_subject;
    }

    public String getStudy_num() {
        return study_num;
    }

    public void setAuthorId(String author_id) {
        this.author_id = author_id;
    }

    public void setAuthorIntro(String author_intro) {
        this.author_intro = author_intro;
    }

    public void setAuthorName(String author_name) {
        this.author_name = author_name;
    }

    public void setAuthorPosition(String author_position) {
        this.author_position = author_position;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public void setCourseListsTitle(String course_lists_title) {
        this.course_lists_title = course_lists_title;
    }

    public void setCourseSort(String course_sort) {
        this.course_sort = course_sort;
    }

    public void setCourse_num(String course_num) {
        this.course_num = course_num;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreatedAt(String created_at) {
        this.created_at = created_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsHot(String is_hot) {
        this.is_hot = is_hot;
    }

    public void setIsSubject(String is_subject) {
        this.is_subject = is_subject;
    }

    public void setStudy_num(String study_num) {
        this.study_num = study_num;
    }
}
