/*
 * Holds one collected course as plain string properties, and is Serializable so an instance can be
 * passed between components in an Intent or Bundle. Every field, including the counts and the
 * flag, is a String. Callers must therefore parse numbers themselves and handle null for any value
 * that was never set.
 */
package com.cynotor.app.mine.model;

import java.io.Serializable;

/**
 * 收藏的课程 实体类
 */
public class CollectionCourseModel implements Serializable {
         /**
          * Fixed serial version, so a serialized instance stays readable while the fields remain
          * compatible; change it only when that compatibility is broken on purpose.
          */
         private static final long serialVersionUID = 7840077350960531964L;

    private String category_name;  // 课程分类
    private String name; //老师名字
    private String author_position;//老师职位
    private String intro;//课程简介
    private String cover;//课程列表封面
    /**
     * Counts are strings and need parsing before arithmetic. For example, Integer.parseInt("12")
     * gives 12, and null or non-numeric text must be guarded against first.
     */
    private String course_num;//课程集数
    private String study_num;//学习人数
    private String course_lists_id;//课程列表id
    private String course_lists_title;//课程列表名称
    /**
     * The flag is kept as raw text; which values count as yes is decided by the code that reads
     * it, not by this class.
     */
    private String is_subject;//是否是加入的专题课程

    public String getAuthor_position() {
        return author_position;
    }

    public String getCategory_name() {
        return category_name;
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

    public String getIntro() {
        return intro;
    }

    public String getIs_subject() {
        return is_subject;
    }

    public String getName() {
        return name;
    }

    public String getStudy_num() {
        return study_num;
    }

    public void setAuthor_position(String author_position) {
        this.author_position = author_position;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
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

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIs_subject(String is_subject) {
        this.is_subject = is_subject;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStudy_num(String study_num) {
        this.study_num = study_num;
    }
}
