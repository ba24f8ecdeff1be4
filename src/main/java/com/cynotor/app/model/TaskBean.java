/*
 * Holds one task record as a flat set of fields with plain getters and setters and no logic.
 * Counts, dates, durations and the is_ fields are all kept as strings, so any arithmetic or
 * comparison needs parsing by the caller; only task_type and status_key are ints. Nothing here
 * keeps related fields in step: the images string and list, the three status fields and the three
 * counts are each set independently. It implements no interface, so unlike StaffBean it cannot go
 * through Java serialization.
 */
package com.cynotor.app.model;

import java.util.List;

public class TaskBean {

    /**
     * nickname, user_name and add_by_name are separate name fields, and none is derived from
     * another.
     */
    private String nickname;
    private String avatar;
    private String task_id;
    private String task_title;
    /**
     * The raw task_images string and the task_images_data list are separate; setting one does not
     * fill or clear the other.
     */
    private String task_images;
    private String task_desc;
    private String is_delete;
    private String add_date;
    private String add_by;
    private String end_date;
    private String complete_date;
    private String company_id;
    private String is_plan;
    /**
     * task_user_count, complete_count and uncompleted_count are stored as given; no code checks
     * that the last two add up to the first.
     */
    private String task_user_count;
    private String complete_count;
    private String uncompleted_count;
    /**
     * These is_ values are plain strings with no default, so an absent one reads as null. This
     * differs from UserInfo, whose getters fill some is_ fields with "0".
     */
    private String is_msg;
    private String is_auth_face;
    private String question_url;
    private String count_down;
    private String is_overtime;
    private String is_count_down;
    /**
     * course_time, watch_time and watch_process are kept unparsed; no progress is derived from
     * them here.
     */
    private String course_time;
    private String watch_time;
    private String watch_process;
    private String video_source;
    /**
     * Primitive ints read 0 when never set, which cannot be told apart from a real value of 0.
     */
    private int task_type;
    /**
     * task_status, status_value and status_key are three separate values; changing one leaves the
     * others as they were.
     */
    private String task_status;
    private String status_value;
    private int status_key;
    private String user_name;
    private String add_by_name;
    private String is_answer;
    private String is_experience;
    private List<String> task_images_data;

    public String getAdd_by() {
        return add_by;
    }

    public String getAdd_by_name() {
        return add_by_name;
    }

    public String getAdd_date() {
        return add_date;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getComplete_count() {
        return complete_count;
    }

    public String getComplete_date() {
        return complete_date;
    }

    public String getCount_down() {
        return count_down;
    }

    public String getCourse_time() {
        return course_time;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getIs_answer() {
        return is_answer;
    }

    public String getIs_auth_face() {
        return is_auth_face;
    }

    public String getIs_count_down() {
        return is_count_down;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public String getIs_experience() {
        return is_experience;
    }

    public String getIs_msg() {
        return is_msg;
    }

    public String getIs_overtime() {
        return is_overtime;
    }

    public String getIs_plan() {
        return is_plan;
    }

    public String getNickname() {
        return nickname;
    }

    public String getQuestion_url() {
        return question_url;
    }

    public int getStatus_key() {
        return status_key;
    }

    public String getStatus_value() {
        return status_value;
    }

    public String getTask_desc() {
        return task_desc;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getTask_images() {
        return task_images;
    }

    /**
     * Returns the stored list itself, possibly null, so callers should check before iterating, and
     * edits through it change this bean.
     */
    public List<String> getTask_images_data() {
        return task_images_data;
    }

    public String getTask_status() {
        return task_status;
    }

    public String getTask_title() {
        return task_title;
    }

    public int getTask_type() {
        return task_type;
    }

    public String getTask_user_count() {
        return task_user_count;
    }

    public String getUncompleted_count() {
        return uncompleted_count;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getVideo_source() {
        return video_source;
    }

    public String getWatch_process() {
        return watch_process;
    }

    public String getWatch_time() {
        return watch_time;
    }

    /**
     * Setters assign without validation or copying, so any string, including null or empty, is
     * stored as given.
     */
    public void setAdd_by(String add_by) {
        this.add_by = add_by;
    }

    public void setAdd_by_name(String add_by_name) {
        this.add_by_name = add_by_name;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setComplete_count(String complete_count) {
        this.complete_count = complete_count;
    }

    public void setComplete_date(String complete_date) {
        this.complete_date = complete_date;
    }

    public void setCount_down(String count_down) {
        this.count_down = count_down;
    }

    public void setCourse_time(String course_time) {
        this.course_time = course_time;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setIs_answer(String is_answer) {
        this.is_answer = is_answer;
    }

    public void setIs_auth_face(String is_auth_face) {
        this.is_auth_face = is_auth_face;
    }

    public void setIs_count_down(String is_count_down) {
        this.is_count_down = is_count_down;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public void setIs_experience(String is_experience) {
        this.is_experience = is_experience;
    }

    public void setIs_msg(String is_msg) {
        this.is_msg = is_msg;
    }

    public void setIs_overtime(String is_overtime) {
        this.is_overtime = is_overtime;
    }

    public void setIs_plan(String is_plan) {
        this.is_plan = is_plan;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setQuestion_url(String question_url) {
        this.question_url = question_url;
    }

    public void setStatus_key(int status_key) {
        this.status_key = status_key;
    }

    public void setStatus_value(String status_value) {
        this.status_value = status_value;
    }

    public void setTask_desc(String task_desc) {
        this.task_desc = task_desc;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setTask_images(String task_images) {
        this.task_images = task_images;
    }

    /**
     * Replaces the list reference; the task_images string is not rebuilt from it.
     */
    public void setTask_images_data(List<String> task_images_data) {
        this.task_images_data = task_images_data;
    }

    public void setTask_status(String task_status) {
        this.task_status = task_status;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    /**
     * Stores the int as given; no range is checked here.
     */
    public void setTask_type(int task_type) {
        this.task_type = task_type;
    }

    public void setTask_user_count(String task_user_count) {
        this.task_user_count = task_user_count;
    }

    public void setUncompleted_count(String uncompleted_count) {
        this.uncompleted_count = uncompleted_count;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setVideo_source(String video_source) {
        this.video_source = video_source;
    }

    public void setWatch_process(String watch_process) {
        this.watch_process = watch_process;
    }

    /**
     * Last of the setters. Like the others, it does not update watch_process or any other related
     * field.
     */
    public void setWatch_time(String watch_time) {
        this.watch_time = watch_time;
    }
}
