/*
 * Personal view of one training task: string fields for the task's title, timing, status and
 * progress, plus lists of the exams, exercises and resources attached to it. The list item types
 * are Serializable but this class is not, so it cannot be written as a whole through Java
 * serialization. Only distance_end_time has a default; every other field, including the three
 * lists, is null until its setter runs.
 */
package com.cynotor.app.training.model;

import java.util.List;

/**
 * @Desc 个人详情 任务
 */

public class TrainingDetailInfo {

    /**
     * distance_end_time starts at "0", so a read before any set gives a value that parses to zero;
     * setDistance_end_time(null) replaces it with null.
     */
    private String distance_end_time = "0";
    /**
     * end_time, total_time and never_watch_time are stored as given and are not parsed into dates
     * or durations here.
     */
    private String end_time;
    private String id;
    private String is_experience;
    /**
     * is_experience and is_overtime are flags kept as text; test them with equals rather than
     * treating them as booleans.
     */
    private String is_overtime;
    private String never_watch_time;
    /**
     * status_key and status_value are set separately, and nothing keeps them in step.
     */
    private String status_key;
    private String status_value;
    private String task_id;
    private String title;
    private String total_time;
    private String user_name;
    /**
     * watch_process and watch_process_num have no fallback here, whereas
     * ResourcesModel.getWatch_process_num substitutes "0.0" when its value is empty.
     */
    private String watch_process;
    private String watch_process_num;
    /**
     * Exams use the same ExamsModel as TrainingAdministratorDetailInfo, while exercises and
     * resources use ExercisesModel and ResourcesModel rather than the Training types.
     */
    private List<ExamsModel> exams;
    private List<ExercisesModel> exercises;
    private List<ResourcesModel> resources;
    private String description;

    public String getDescription() {
        return description;
    }

    public String getDistance_end_time() {
        return distance_end_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public List<ExamsModel> getExams() {
        return exams;
    }

    public List<ExercisesModel> getExercises() {
        return exercises;
    }

    public String getId() {
        return id;
    }

    public String getIs_experience() {
        return is_experience;
    }

    public String getIs_overtime() {
        return is_overtime;
    }

    public String getNever_watch_time() {
        return never_watch_time;
    }

    public List<ResourcesModel> getResources() {
        return resources;
    }

    public String getStatus_key() {
        return status_key;
    }

    public String getStatus_value() {
        return status_value;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_time() {
        return total_time;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getWatch_process() {
        return watch_process;
    }

    public String getWatch_process_num() {
        return watch_process_num;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistance_end_time(String distance_end_time) {
        this.distance_end_time = distance_end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setExams(List<ExamsModel> exams) {
        this.exams = exams;
    }

    public void setExercises(List<ExercisesModel> exercises) {
        this.exercises = exercises;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_experience(String is_experience) {
        this.is_experience = is_experience;
    }

    public void setIs_overtime(String is_overtime) {
        this.is_overtime = is_overtime;
    }

    public void setNever_watch_time(String never_watch_time) {
        this.never_watch_time = never_watch_time;
    }

    public void setResources(List<ResourcesModel> resources) {
        this.resources = resources;
    }

    public void setStatus_key(String status_key) {
        this.status_key = status_key;
    }

    public void setStatus_value(String status_value) {
        this.status_value = status_value;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_time(String total_time) {
        this.total_time = total_time;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setWatch_process(String watch_process) {
        this.watch_process = watch_process;
    }

    public void setWatch_process_num(String watch_process_num) {
        this.watch_process_num = watch_process_num;
    }
}
