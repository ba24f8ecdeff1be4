/*
 * One exam entry of a training task, kept as string fields with getters and setters and no logic.
 * It implements Serializable, so instances can be written with Java serialization. No
 * serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing a
 * field makes earlier serialized copies fail to load.
 */
package com.cynotor.app.training.model;

import java.io.Serializable;

/**
 * @Desc 公司考试
 */

public class ExamsModel implements Serializable {

    /**
     * id : 10
     * answer_id : 22
     * answer_status : 1
     * title : 第一套模拟试卷
     * to_do_time : 600
     * total_score : 1.0
     */

    private String id;
    private String answer_id;

    private String answer_status;
    private String title;
    private String to_do_time;
    /**
     * Scores are decimal text, such as "1.0" in the sample above: Double.parseDouble("1.0") gives
     * 1.0, while Integer.parseInt("1.0") throws NumberFormatException.
     */
    private String total_score;
    /**
     * watch_process_num and watch_process are separate fields with no link between them; setting
     * one never updates the other.
     */
    private String watch_process_num;
    private String watch_process;
    /**
     * 获取开始答题时间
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
