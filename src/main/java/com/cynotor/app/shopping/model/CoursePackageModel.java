/*
 * Holds one course inside a course package: ids, title, cover, intro, teacher details, price,
 * click count, hot and subject flags, creation time and label tags. It repeats the course fields
 * of CourseMessageInfoModel and adds created_at and pack_courses_id. Values are stored exactly as
 * set, with no defaults, so each getter may return null.
 */
package com.cynotor.app.shopping.model;

import com.cynotor.app.play.model.CourseLabelTagModel;

import java.io.Serializable;
import java.util.List;

/**
 *  课程包 / 学程
 */
public class CoursePackageModel implements Serializable {
    /**
     * A fixed serialization id keeps serialized copies compatible while the fields stay the same.
     */
    private static final long serialVersionUID = -740928026661309051L;

    private String course_lists_id;
    private String course_lists_title;
    private String teacher_id;
    private String teacher_name;
    private String created_at;
    private String cover;
    private String intro;
    /**
     * pack_courses_id is a separate field from course_lists_id, and nothing here links the two.
     */
    private String pack_courses_id;
    private String is_subject;
    /**
     * is_hot and is_subject are text flags with no default, so compare them as strings and allow
     * for null.
     */
    private String is_hot;
    private String teacher_position;
    private String click;
    private String price;
    /**
     * Serializing an instance also serializes this list, so the list and each tag in it must be
     * serializable too.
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

    public String getCreated_at() {
        return created_at;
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

    public String getPack_courses_id() {
        return pack_courses_id;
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

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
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

    public void setPack_courses_id(String pack_courses_id) {
        this.pack_courses_id = pack_courses_id;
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
