/*
 * Represents one evaluation task the user has received, as a Serializable bean of String fields.
 * getStatus is the only accessor with logic: it fills in a default status of "1" when
 * CheckUtils.isNull flags the stored value, while status_name is stored separately and nothing
 * here derives it from status.
 */
package com.cynotor.app.evaluation.model;

import com.cynotor.app.utils.CheckUtils;

import java.io.Serializable;

/**
 * @description 我接受的任务实体类
 */
public class ReceiveInfo implements Serializable {

    private static final long serialVersionUID = -1844919854961589059L;
    private String complete_date;
    private String created_at;
    private String eval_title;
    private String eval_user_id;
    private String status;
    private String status_name;
    private String user_name;

    public String getComplete_date() {
        return complete_date;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getEval_title() {
        return eval_title;
    }

    public String getEval_user_id() {
        return eval_user_id;
    }

    public String getStatus() {
        // The default is written back to the field, so the first read changes the object. For
        // example, if isNull flags the stored value, the first call stores and returns "1", and
        // later calls return that stored "1" until setStatus replaces it.
        if (CheckUtils.isNull(status)) {
            status = "1";
        }
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setComplete_date(String complete_date) {
        this.complete_date = complete_date;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setEval_title(String eval_title) {
        this.eval_title = eval_title;
    }

    public void setEval_user_id(String eval_user_id) {
        this.eval_user_id = eval_user_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

}
