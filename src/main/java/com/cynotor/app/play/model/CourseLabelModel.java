/*
 * Carries one course list entry as plain strings plus a list of tags, with a getter and setter for
 * each field and no logic. It is Serializable with a fixed serialVersionUID, so instances can go
 * through Java serialization. NewCourseListBean's DataBean holds the same sixteen fields.
 */
package com.cynotor.app.play.model;

import java.io.Serializable;
import java.util.List;

public class CourseLabelModel implements Serializable {
    /**
     * Keeps serialized forms readable after the class changes; altering this value makes
     * previously serialized instances fail with InvalidClassException.
     */
    private static final long serialVersionUID = -4221272674872962712L;

    /**
     * Counts such as click, course_num and study_num arrive as strings and must be parsed before
     * arithmetic. As strings, "9".compareTo("10") is positive, so sorting them unparsed puts 9
     * after 10.
     */
    private String click;
    private String course_lists_id;
    private String course_lists_title;
    private String course_num;
    private String cover;
    private String created_at;
    private String intro;
    /**
     * The is_buy, is_hot and is_subject flags are strings too, so callers compare their text
     * instead of testing a boolean.
     */
    private String is_buy;
    private String is_hot;
    private String is_subject;
    /**
     * Price is kept as text, so formatting and rounding are left to whoever displays it or
     * computes with it.
     */
    private String price;
    private String study_num;
    private List<CourseLabelTagModel> tags;
    private String teacher_id;
    private String teacher_name;
    private String teacher_position;

    public String getClick() {
        return click;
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

    public String getIs_buy() {
        return is_buy;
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

    public String getStudy_num() {
        return study_num;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this object.
     */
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

    public void setIs_buy(String is_buy) {
        this.is_buy = is_buy;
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

    public void setStudy_num(String study_num) {
        this.study_num = study_num;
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
