/*
 * A plain data holder for one result record. Every field is a String except status_key, which is
 * an int. Each getter and setter reads or writes its own field directly, with no parsing, checks
 * or links between fields. Values are stored exactly as given.
 */
package com.cynotor.app.model;

public class TaskResultBean {

    /**
     * Every String field starts as null until its setter runs. The getters return null for any
     * field that was never filled.
     */
    private String q_count;
    private String err_count;
    private String is_show_study;
    /**
     * The only primitive field, so it defaults to 0 rather than null. A caller can't tell a record
     * that was never set apart from one whose key really is 0.
     */
    private int status_key;
    private String status_value;
    private String answer_rate;
    private String answer_status;
    private String watch_process;
    private String watch_time;
    private String complete_date;
    private String nickname;
    private String avatar;
    private String position;
    private String task_status;
    private String is_overtime;
    private String is_plan;
    private String company_user_id;
    private String plan;
    private String is_experience;
    private String experience;
    private String auth_face_status;
    private String course_time;
    /**
     * Like the other flag- and count-like fields above, this keeps the raw String. Any comparison
     * or number conversion is left to the caller.
     */
    private String user_answer;

    public String getQ_count() {
        return q_count;
    }

    public String getErr_count() {
        return err_count;
    }

    public String getIs_show_study() {
        return is_show_study;
    }

    /**
     * Returns 0 when setStatus_key was never called, because int fields start at 0.
     */
    public int getStatus_key() {
        return status_key;
    }

    public String getStatus_value() {
        return status_value;
    }

    public String getAnswer_rate() {
        return answer_rate;
    }

    public String getAnswer_status() {
        return answer_status;
    }

    public String getWatch_process() {
        return watch_process;
    }

    public String getWatch_time() {
        return watch_time;
    }

    public String getComplete_date() {
        return complete_date;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPosition() {
        return position;
    }

    public String getTask_status() {
        return task_status;
    }

    public String getIs_overtime() {
        return is_overtime;
    }

    public String getIs_plan() {
        return is_plan;
    }

    public String getCompany_user_id() {
        return company_user_id;
    }

    public String getPlan() {
        return plan;
    }

    public String getIs_experience() {
        return is_experience;
    }

    public String getExperience() {
        return experience;
    }

    public String getAuth_face_status() {
        return auth_face_status;
    }

    public String getCourse_time() {
        return course_time;
    }

    public String getUser_answer() {
        return user_answer;
    }

    /**
     * The setters store any String as is, including null or empty. Values such as "3" are never
     * checked to be numeric, so a later conversion by a caller can fail on bad input.
     */
    public void setQ_count(String q_count) {
        this.q_count = q_count;
    }

    public void setErr_count(String err_count) {
        this.err_count = err_count;
    }

    public void setIs_show_study(String is_show_study) {
        this.is_show_study = is_show_study;
    }

    /**
     * Takes an int directly, so whoever fills this bean must already have turned the key into a
     * number.
     */
    public void setStatus_key(int status_key) {
        this.status_key = status_key;
    }

    public void setStatus_value(String status_value) {
        this.status_value = status_value;
    }

    public void setAnswer_rate(String answer_rate) {
        this.answer_rate = answer_rate;
    }

    public void setAnswer_status(String answer_status) {
        this.answer_status = answer_status;
    }

    public void setWatch_process(String watch_process) {
        this.watch_process = watch_process;
    }

    public void setWatch_time(String watch_time) {
        this.watch_time = watch_time;
    }

    public void setComplete_date(String complete_date) {
        this.complete_date = complete_date;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setTask_status(String task_status) {
        this.task_status = task_status;
    }

    public void setIs_overtime(String is_overtime) {
        this.is_overtime = is_overtime;
    }

    public void setIs_plan(String is_plan) {
        this.is_plan = is_plan;
    }

    public void setCompany_user_id(String company_user_id) {
        this.company_user_id = company_user_id;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public void setIs_experience(String is_experience) {
        this.is_experience = is_experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setAuth_face_status(String auth_face_status) {
        this.auth_face_status = auth_face_status;
    }

    public void setCourse_time(String course_time) {
        this.course_time = course_time;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }
}
