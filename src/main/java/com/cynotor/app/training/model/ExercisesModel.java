/*
 * One exercise entry of a training task. It has the same nine string fields as ExamsModel but
 * shares no type with it beyond Serializable, so code that handles both must read each class
 * through its own getters. No serialVersionUID is declared, so changing the field set changes the
 * serialized form and breaks reading copies saved earlier.
 */
package com.cynotor.app.training.model;

import java.io.Serializable;

/**
 * @Desc 公司作业
 */

public class ExercisesModel implements Serializable {

    /**
     * id : 1
     * answer_id : 33
     * answer_status : 1
     * title : 医疗礼仪练习题
     * to_do_time : 100
     * total_score : 4.0
     */
    private String id;
    private String answer_id;
    private String answer_status;
    private String title;
    /**
     * to_do_time holds a count as text, "100" in the sample, and Integer.parseInt turns that into
     * 100. An unset field is null, and Integer.parseInt(null) throws NumberFormatException, so
     * guard for it.
     */
    private String to_do_time;
    private String total_score;
    private String watch_process_num;
    private String watch_process;
    /**
     * Like every field here, question_created_at is null until set; this class gives no defaults,
     * while ResourcesModel does for is_done.
     */
    private String question_created_at;

    public String getAnswer_id() {
        return answer_id;
    }

    public String getAnswer_status() {
        return answer_status;
    }

    public String getId() {
        return id;
    }

    public String getQuestion_created_at() {
        return question_created_at;
    }

    public String getTitle() {
        return title;
    }

    public String getTo_do_time() {
        return to_do_time;
    }

    public String getTotal_score() {
        return total_score;
    }

    public String getWatch_process() {
        return watch_process;
    }

    public String getWatch_process_num() {
        return watch_process_num;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public void setAnswer_status(String answer_status) {
        this.answer_status = answer_status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuestion_created_at(String question_created_at) {
        this.question_created_at = question_created_at;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTo_do_time(String to_do_time) {
        this.to_do_time = to_do_time;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public void setWatch_process(String watch_process) {
        this.watch_process = watch_process;
    }

    public void setWatch_process_num(String watch_process_num) {
        this.watch_process_num = watch_process_num;
    }
}
