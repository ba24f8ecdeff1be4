/*
 * Summarises one launched evaluation as a Serializable bean of four String fields, each with a
 * plain getter and setter and no defaults.
 */
package com.cynotor.app.evaluation.model;

import java.io.Serializable;

/**
 * @description 发起信息实体类
 */
public class IssueInfo implements Serializable {

    /**
     * Java serialization checks this value on read; altering it breaks loading of instances
     * written before.
     */
    private static final long serialVersionUID = 9085490849263095236L;
    private String created_at;
    private String eval_id;
    private String eval_task_id;
    private String eval_title;

    public String getCreated_at() {
        return created_at;
    }

    public String getEval_id() {
        return eval_id;
    }

    public String getEval_task_id() {
        return eval_task_id;
    }

    public String getEval_title() {
        return eval_title;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setEval_id(String eval_id) {
        this.eval_id = eval_id;
    }

    public void setEval_task_id(String eval_task_id) {
        this.eval_task_id = eval_task_id;
    }

    public void setEval_title(String eval_title) {
        this.eval_title = eval_title;
    }

}
