/*
 * Holds one person's study record for a task: identity (avatar, nickname, position), answer
 * results, watch progress, task details, and a set of permission and status flags. Every value
 * except status_key is a String, even counts, rates and yes/no flags, so callers parse and compare
 * strings themselves. No getter defaults or validates anything, so unset string fields come back
 * null. The class is neither Serializable nor a ResponseBean subclass.
 */
package com.cynotor.app.model;

public class MoreBean {

    /**
     * The text status_value travels alongside the int status_key, but nothing here keeps the two
     * in step. Setting one leaves the other unchanged.
     */
    private String status_value;
    private String avatar;
    private String nickname;
    private String position;
    private String user_answer;
    /**
     * Question count, error count and answer rate are independent strings. The rate is stored as
     * given, not derived from the two counts.
     */
    private String q_count;
    private String id;
    private String err_count;
    private String answer_status;
    private String experience;
    private String answer_rate;
    /**
     * Watch time, watch progress and course time are stored as given. No progress is computed here
     * from time over course length.
     */
    private String watch_time;
    private String watch_process;
    private String course_time;
    private String is_overtime;//是否逾期
    /**
     * A primitive int, so it cannot be null and holds 0 before setStatus_key runs.
     */
    private int status_key;//返回状态值
    private String is_answer;//是否答过题
    private String task_status;//完成状态
    private String plan;//进展计划
    /**
     * Permission flags such as is_plan and is_experience are strings, so a check must compare text
     * rather than test a boolean.
     */
    private String is_plan;//是否有计划权限
    private String is_experience;//是否能查看体验报告
    private String is_auth_face;//是否进行面部识别
    /**
     * Gets no default and stays null until set, separately from is_auth_face.
     */
    private String face_auth_status;
    private String is_show_study;//是否展示学习情况
    private String task_type;//任务类型
    private String task_title;//任务标题
    private String complete_date;//完成时间

    public String getAnswer_rate() {
        return answer_rate;
    }

    public String getAnswer_status() {
        return answer_status;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getComplete_date() {
        return complete_date;
    }

    public String getCourse_time() {
        return course_time;
    }

    public String getErr_count() {
        return err_count;
    }

    public String getExperience() {
        return experience;
    }

    public String getFace_auth_status() {
        return face_auth_status;
    }

    public String getId() {
        return id;
    }

    public String getIs_answer() {
        return is_answer;
    }

    public String getIs_auth_face() {
        return is_auth_face;
    }

    public String getIs_experience() {
        return is_experience;
    }

    public String getIs_overtime() {
        return is_overtime;
    }

    public String getIs_plan() {
        return is_plan;
    }

    public String getIs_show_study() {
        return is_show_study;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPlan() {
        return plan;
    }

    public String getPosition() {
        return position;
    }

    public String getQ_count() {
        return q_count;
    }

    /**
     * Returns 0 for a bean whose status_key was never set, which callers cannot tell apart from an
     * explicit 0.
     */
    public int getStatus_key() {
        return status_key;
    }

    public String getStatus_value() {
        return status_value;
    }

    public String getTask_status() {
        return task_status;
    }

    public String getTask_title() {
        return task_title;
    }

    public String getTask_type() {
        return task_type;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public String getWatch_process() {
        return watch_process;
    }

    public String getWatch_time() {
        return watch_time;
    }

    public void setAnswer_rate(String answer_rate) {
        this.answer_rate = answer_rate;
    }

    public void setAnswer_status(String answer_status) {
        this.answer_status = answer_status;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setComplete_date(String complete_date) {
        this.complete_date = complete_date;
    }

    public void setCourse_time(String course_time) {
        this.course_time = course_time;
    }

    public void setErr_count(String err_count) {
        this.err_count = err_count;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setFace_auth_status(String face_auth_status) {
        this.face_auth_status = face_auth_status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_answer(String is_answer) {
        this.is_answer = is_answer;
    }

    public void setIs_auth_face(String is_auth_face) {
        this.is_auth_face = is_auth_face;
    }

    public void setIs_experience(String is_experience) {
        this.is_experience = is_experience;
    }

    public void setIs_overtime(String is_overtime) {
        this.is_overtime = is_overtime;
    }

    public void setIs_plan(String is_plan) {
        this.is_plan = is_plan;
    }

    public void setIs_show_study(String is_show_study) {
        this.is_show_study = is_show_study;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setQ_count(String q_count) {
        this.q_count = q_count;
    }

    public void setStatus_key(int status_key) {
        this.status_key = status_key;
    }

    public void setStatus_value(String status_value) {
        this.status_value = status_value;
    }

    public void setTask_status(String task_status) {
        this.task_status = task_status;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public void setWatch_process(String watch_process) {
        this.watch_process = watch_process;
    }

    public void setWatch_time(String watch_time) {
        this.watch_time = watch_time;
    }
}
