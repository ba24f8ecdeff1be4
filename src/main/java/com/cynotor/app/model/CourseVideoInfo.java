/*
 * Holds the detail record of one course video, nearly all as strings, with no fallbacks between
 * fields. Nine getters replace a flagged value with "0" and store it back in the field, so the
 * first read changes the bean: six test with CheckUtils.isEmpty and three with CheckUtils.isNull.
 * All other getters, and every setter, pass values through unchanged. Counts, durations and flags
 * stay strings, so callers parse them and handle null for the getters that have no default.
 */
package com.cynotor.app.model;

import com.cynotor.app.utils.CheckUtils;

import java.io.Serializable;
import java.util.List;

public class CourseVideoInfo implements Serializable {
    private static final long serialVersionUID = 6676628617026245017L;

    private String assign_num;
    private String author_avator;
    private String author_id;
    private String author_intro;
    private String author_name;
    private String author_position;
    /**
     * Kept by reference; the getter returns the very list given to setClassify_id.
     */
    private List<String> classify_id;
    private String click;
    /**
     * Unlike CourseItemBean, getId here never falls back to course_lists_id; the two ids are read
     * separately.
     */
    private String course_lists_id;
    private String course_num;
    private String course_study_time;
    private String cover;
    private String created_at;
    private String id;
    private String intro;
    private String is_admin;
    private String is_collection;
    private String is_exist_task;
    /**
     * Kept as a String here, while CourseItemBean stores is_subject as an int, so moving the value
     * between the two types needs a conversion.
     */
    private String is_subject;
    private String learn_people;
    private String order_lists_id;
    private String price;
    private String status;
    private String study_num;
    private String teacher;
    private String title;
    private String total_duration_time;
    private String updated_at;
    private String watch_num;

    /**
     * List of InfoBean entries, returned by reference as given to setInfo, and null when never
     * set.
     */
    private List<InfoBean> info;
    private String is_buy_course;
    private String is_allot_course;
    private String is_watch_course;
    private String min_total_duration_time;
    /**
     * Camel-case unlike its neighbours, so its accessors are getIsOwner and setIsOwner; it has no
     * default.
     */
    private String isOwner;

    public String getAssign_num() {
        // Uses CheckUtils.isNull rather than the isEmpty check that getCourse_num uses, so which
        // inputs get replaced depends on that other check. Whatever it flags is overwritten with
        // "0" in the field.
        if (CheckUtils.isNull(assign_num)) {
            assign_num = "0";
        }
        return assign_num;
    }

    public String getAuthor_avator() {
        return author_avator;
    }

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

    public List<String> getClassify_id() {
        return classify_id;
    }

    public String getClick() {
        return click;
    }

    public String getCourse_lists_id() {
        return course_lists_id;
    }

    public String getCourse_num() {
        // Example: after setCourse_num(""), if isEmpty flags it, this returns "0" and the field
        // now holds "0". Only a later setter call can put a different value back.
        if (CheckUtils.isEmpty(course_num)) {
            course_num = "0";
        }
        return course_num;
    }

    public String getCourse_study_time() {
        return course_study_time;
    }

    public String getCover() {
        return cover;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getId() {
        return id;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public String getIntro() {
        return intro;
    }

    public String getIsOwner() {
        return isOwner;
    }

    public String getIs_admin() {
        // is_admin, is_buy_course and is_watch_course share this isEmpty write-back.
        // is_allot_course, is_exist_task and is_subject are returned raw and can be null.
        if (CheckUtils.isEmpty(is_admin)) {
            is_admin = "0";
        }
        return is_admin;
    }

    public String getIs_allot_course() {
        return is_allot_course;
    }

    public String getIs_buy_course() {
        if (CheckUtils.isEmpty(is_buy_course)) {
            is_buy_course = "0";
        }
        return is_buy_course;
    }

    public String getIs_collection() {
        // Defaults through isNull like assign_num and learn_people, so it may treat some inputs
        // differently from the isEmpty flags next to it.
        if (CheckUtils.isNull(is_collection)) {
            is_collection = "0";
        }
        return is_collection;
    }

    public String getIs_exist_task() {
        return is_exist_task;
    }

    public String getIs_subject() {
        return is_subject;
    }

    public String getIs_watch_course() {
        if (CheckUtils.isEmpty(is_watch_course)) {
            is_watch_course = "0";
        }
        return is_watch_course;
    }

    public String getLearn_people() {
        if (CheckUtils.isNull(learn_people)) {
            learn_people = "0";
        }
        return learn_people;
    }

    public String getMin_total_duration_time() {
        // Only this duration gets a "0" default; total_duration_time and course_study_time come
        // back exactly as set.
        if (CheckUtils.isEmpty(min_total_duration_time)) {
            min_total_duration_time = "0";
        }
        return min_total_duration_time;
    }

    public String getOrder_lists_id() {
        return order_lists_id;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public String getStudy_num() {
        if (CheckUtils.isEmpty(study_num)) {
            study_num = "0";
        }
        return study_num;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_duration_time() {
        return total_duration_time;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getWatch_num() {
        return watch_num;
    }

    public void setAssign_num(String assign_num) {
        this.assign_num = assign_num;
    }

    public void setAuthor_avator(String author_avator) {
        this.author_avator = author_avator;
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

    public void setClassify_id(List<String> classify_id) {
        this.classify_id = classify_id;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public void setCourse_lists_id(String course_lists_id) {
        this.course_lists_id = course_lists_id;
    }

    public void setCourse_num(String course_num) {
        this.course_num = course_num;
    }

    public void setCourse_study_time(String course_study_time) {
        this.course_study_time = course_study_time;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsOwner(String isOwner) {
        this.isOwner = isOwner;
    }

    public void setIs_admin(String is_admin) {
        this.is_admin = is_admin;
    }

    public void setIs_allot_course(String is_allot_course) {
        this.is_allot_course = is_allot_course;
    }

    public void setIs_buy_course(String is_buy_course) {
        this.is_buy_course = is_buy_course;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public void setIs_exist_task(String is_exist_task) {
        this.is_exist_task = is_exist_task;
    }

    public void setIs_subject(String is_subject) {
        this.is_subject = is_subject;
    }

    public void setIs_watch_course(String is_watch_course) {
        this.is_watch_course = is_watch_course;
    }

    public void setLearn_people(String learn_people) {
        this.learn_people = learn_people;
    }

    public void setMin_total_duration_time(String min_total_duration_time) {
        this.min_total_duration_time = min_total_duration_time;
    }

    public void setOrder_lists_id(String order_lists_id) {
        this.order_lists_id = order_lists_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStudy_num(String study_num) {
        this.study_num = study_num;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_duration_time(String total_duration_time) {
        this.total_duration_time = total_duration_time;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setWatch_num(String watch_num) {
        this.watch_num = watch_num;
    }


}
