/*
 * Holds the detail of one launched evaluation task as a Serializable bean of String fields:
 * identifiers, who added it, timestamps and descriptive text. Each accessor reads or writes one
 * field with no checks or conversion, so values such as created_at stay in whatever text form the
 * caller supplied.
 */
package com.cynotor.app.evaluation.model;

import java.io.Serializable;

/**
 * @description 发起详情实体类
 */
public class IssueDetailModel implements Serializable {

    /**
     * Java serialization checks this value on read; altering it breaks loading of instances
     * written before the change.
     */
    private static final long serialVersionUID = -8630694749366711800L;
    /**
     * add_user_id and add_user_name are independent strings, and no lookup here fills the name
     * from the id.
     */
    private String add_user_id;
    private String add_user_name;
    private String created_at;
    private String eval_desc;
    private String eval_explain;
    private String eval_id;
    /**
     * eval_task_id and eval_id are stored independently, so setting one never changes the other.
     */
    private String eval_task_id;
    private String eval_title;
    private String test_id;
    private String user_name;

    public String getAdd_user_id() {
        return add_user_id;
    }

    public String getAdd_user_name() {
        return add_user_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getEval_desc() {
        return eval_desc;
    }

    public String getEval_explain() {
        return eval_explain;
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

    public String getTest_id() {
        return test_id;
    }

    public void setAdd_user_id(String add_user_id) {
        this.add_user_id = add_user_id;
    }

    public void setAdd_user_name(String add_user_name) {
        this.add_user_name = add_user_name;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setEval_desc(String eval_desc) {
        this.eval_desc = eval_desc;
    }

    public void setEval_explain(String eval_explain) {
        this.eval_explain = eval_explain;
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

    public void setTest_id(String test_id) {
        this.test_id = test_id;
    }

}
