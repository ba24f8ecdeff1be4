/*
 * Holds one person's result row for a task as plain strings: identity and profile fields, task and
 * answer status, counts, a rate, watch progress, a completion date and the recorded answer. There
 * is no logic here; each getter returns its field as set, and null when it was never set.
 */
package com.cynotor.app.model;

public class DoneBean {

    /**
     * The rate is kept as text, so any arithmetic with it, err_count or q_count needs the caller
     * to parse these strings and handle null or non-numeric values first.
     */
    private String answer_rate;
    private String answer_status;
    private String avatar;
    private String company_user_id;
    private String complete_date;
    /**
     * Unlike the count getters in CourseVideoInfo, err_count and q_count have no "0" default here,
     * so an unset count reads as null.
     */
    private String err_count;
    private String experience;
    private String id;
    private String nickname;
    private String position;
    private String q_count;
    private String task_status;
    /**
     * Stored as one string; whatever structure the answer has is not parsed by this bean.
     */
    private String user_answer;
    /**
     * Progress is a string too, and no range check is made, so any value given to the setter is
     * kept.
     */
    private String watch_process;

    public String getAnswer_rate() {
        return answer_rate;
    }

    public String getAnswer_status() {
        return answer_status;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCompany_user_id() {
        return company_user_id;
    }

    public String getComplete_date() {
        return complete_date;
    }

    public String getErr_count() {
        return err_count;
    }

    public String getExperience() {
        return experience;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPosition() {
        return position;
    }

    public String getQ_count() {
        return q_count;
    }

    public String getTask_status() {
        return task_status;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public String getWatch_process() {
        return watch_process;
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

    public void setCompany_user_id(String company_user_id) {
        this.company_user_id = company_user_id;
    }

    public void setComplete_date(String complete_date) {
        this.complete_date = complete_date;
    }

    public void setErr_count(String err_count) {
        this.err_count = err_count;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setQ_count(String q_count) {
        this.q_count = q_count;
    }

    public void setTask_status(String task_status) {
        this.task_status = task_status;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public void setWatch_process(String watch_process) {
        this.watch_process = watch_process;
    }
}
