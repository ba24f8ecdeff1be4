/*
 * Holds one learning task together with the progress of a single user and the task's rankings.
 * Every field is a string except ranking_lists, which nests a TaskRankDetailInfo holding on_rank
 * and un_rank lists of TaskRankDetailModel. Those nested types are Serializable as well, so an
 * instance can be serialized as a whole object graph. Values such as times, dates and percentages
 * are kept as the received strings and are not parsed or checked here. Only getPlay_completion
 * substitutes a default value.
 */
package com.cynotor.app.work.model;

import com.cynotor.app.utils.CheckUtils;

import java.io.Serializable;

public class TaskRankingModel implements Serializable{


	/**
	 * A fixed serial id keeps serialized instances readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = -5059598672398017588L;
	/**
     * author_avatar : 发布人地址
     * author_name : 发布人昵称
     * course_total_time : 课程总时长
     * created_at : 创建时间
     * not_play_time : 未学习时长
     * play_completion : 学习完成百分比
     * play_time : 已学习时长
     * ranking_lists : 排行底部
     * task_desc : 任务描述
     * task_end_date : 任务结束时间
     * task_id : 任务id
     * task_result_id : 任务业务id
     * task_title : 任务名称
     * task_type : column:专辑 course:课程 knows:观点
     * task_type_name : 任务类型
     * user_id : 用户ID
     */

    private String author_avatar;
    private String author_name;
    private String course_total_time;
    private String created_at;
    private String not_play_time;
    private String play_completion;
    private String play_time;
    /**
     * Null unless set. Readers must check both this object and each of its lists before use.
     */
    private TaskRankDetailInfo ranking_lists;
    private String task_desc;
    private String task_end_date;
    private String task_id;
    private String task_result_id;
    private String task_title;
    private String task_type;
    private String task_type_name;
    private String user_id;

    public String getAuthor_avatar() {
        return author_avatar;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getCourse_total_time() {
        return course_total_time;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getNot_play_time() {
        return not_play_time;
    }

    public String getPlay_completion() {
        // An empty completion is replaced by "0%" and stored in the field. A missing value
        // therefore reads as "0%" every time without being rechecked.
        if (CheckUtils.isEmpty(play_completion)){
            play_completion = "0%";
        }
        return play_completion;
    }

    public String getPlay_time() {
        return play_time;
    }

    public TaskRankDetailInfo getRanking_lists() {
        return ranking_lists;
    }

    public String getTask_desc() {
        return task_desc;
    }

    public String getTask_end_date() {
        return task_end_date;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getTask_result_id() {
        return task_result_id;
    }

    public String getTask_title() {
        return task_title;
    }

    public String getTask_type() {
        return task_type;
    }

    public String getTask_type_name() {
        return task_type_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAuthor_avatar(String author_avatar) {
        this.author_avatar = author_avatar;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public void setCourse_total_time(String course_total_time) {
        this.course_total_time = course_total_time;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setNot_play_time(String not_play_time) {
        this.not_play_time = not_play_time;
    }

    /**
     * The setter does not validate its input, so an empty value set here is again shown as "0%" by
     * the getter.
     */
    public void setPlay_completion(String play_completion) {
        this.play_completion = play_completion;
    }

    public void setPlay_time(String play_time) {
        this.play_time = play_time;
    }

    public void setRanking_lists(TaskRankDetailInfo ranking_lists) {
        this.ranking_lists = ranking_lists;
    }

    public void setTask_desc(String task_desc) {
        this.task_desc = task_desc;
    }

    public void setTask_end_date(String task_end_date) {
        this.task_end_date = task_end_date;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setTask_result_id(String task_result_id) {
        this.task_result_id = task_result_id;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    public void setTask_type_name(String task_type_name) {
        this.task_type_name = task_type_name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
