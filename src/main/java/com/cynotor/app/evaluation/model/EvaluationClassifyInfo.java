/*
 * Holds the six text values of one evaluation category as a plain Serializable bean, with one
 * getter and one setter per field and no validation, so any field may be null until set.
 */
package com.cynotor.app.evaluation.model;

import java.io.Serializable;

/**
 * @description 评测分类实体类
 */
public class EvaluationClassifyInfo implements Serializable {

    /**
     * Java serialization compares this value on read; changing it makes previously written
     * instances fail to deserialize, and renaming a field drops its stored value.
     */
    private static final long serialVersionUID = -6497676432407839437L;
    private String add_user_id;
    private String eval_desc;
    private String eval_id;
    private String eval_title;
    private String nickname;
    private String test_id;

    public String getAdd_user_id() {
        return add_user_id;
    }

    public String getEval_desc() {
        return eval_desc;
    }

    public String getEval_id() {
        return eval_id;
    }

    public String getEval_title() {
        return eval_title;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTest_id() {
        return test_id;
    }

    public void setAdd_user_id(String add_user_id) {
        this.add_user_id = add_user_id;
    }

    public void setEval_desc(String eval_desc) {
        this.eval_desc = eval_desc;
    }

    public void setEval_id(String eval_id) {
        this.eval_id = eval_id;
    }

    public void setEval_title(String eval_title) {
        this.eval_title = eval_title;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTest_id(String test_id) {
        this.test_id = test_id;
    }

}
