/*
 * Carries the course attached to a course message: ids, title, cover, intro, teacher details,
 * click count, price, flags and label tags. It only stores values, with no defaults or checks, so
 * any getter can return null.
 */
package com.cynotor.app.shopping.model;

import com.cynotor.app.play.model.CourseLabelTagModel;

import java.io.Serializable;
import java.util.List;

/**
 * 课程 info
 */
public class CourseMessageInfoModel implements Serializable{

    /**
     * A fixed serialization id keeps serialized forms compatible while the field set stays the
     * same.
     */
    private static final long serialVersionUID = -166937600207009894L;

    private String teacher_id;
    private String course_lists_id;
    private String course_lists_title;
    private String cover;
    private String intro;
    private String is_subject;
    private String teacher_position;
    private String teacher_name;
    /**
     * click and price are strings, so arithmetic on them needs parsing and must allow for null or
     * non-numeric text.
     */
    private String click;
    private String price;
    private String is_hot;
    /**
     * Serializing an instance also serializes this list, so the list and each tag in it must be
     * serializable too. It may be null when no tags were set.
     */
    private List<CourseLabelTagModel> tags;

    public String getClick() {
        return click;
    }

    public String getCourse_lists_id() {
        return course_lists_id;
    }

    public String getCourse_lists_title() {
        return course_lists_title;
    }

    public String getCover() {
        return cover;
    }

    public String getIntro() {
        return intro;
    }

    public String getIs_hot() {
        return is_hot;
    }

    public String getIs_subject() {
        return is_subject;
    }

    public String getPrice() {
        return price;
    }

    public List<CourseLabelTagModel> getTags() {
        return tags;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public String getTeacher_position() {
        return teacher_position;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public void setCourse_lists_id(String course_lists_id) {
        this.course_lists_id = course_lists_id;
    }

    public void setCourse_lists_title(String course_lists_title) {
        this.course_lists_title = course_lists_title;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }

    public void setIs_subject(String is_subject) {
        this.is_subject = is_subject;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTags(List<CourseLabelTagModel> tags) {
        this.tags = tags;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public void setTeacher_position(String teacher_position) {
        this.teacher_position = teacher_position;
    }
}
