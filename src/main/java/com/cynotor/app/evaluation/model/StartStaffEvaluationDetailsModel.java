/*
 * Holds one staff member's view of an evaluation as a Serializable bean of String fields:
 * descriptive text, status, dates, identifiers and an auto_login_url value. Every accessor is a
 * direct field read or write; unlike ReceiveInfo.getStatus, getStatus here applies no default, so
 * an unset status comes back as null.
 */
package com.cynotor.app.evaluation.model;

import java.io.Serializable;

/**
 * @description 员工测评详情实体类
 */
public class StartStaffEvaluationDetailsModel implements Serializable {

	/**
	 * Java serialization checks this value on read; changing it breaks loading of earlier
	 * serialized instances.
	 */
	private static final long serialVersionUID = 4443265827543836827L;
	/**
	 * auto_login_url is stored as given, with no parsing or checking here, so any string,
	 * including null, passes through.
	 */
	private String auto_login_url;
	private String complete_date;
	private String created_at;
	private String eval_desc;
	private String eval_explain;
	private String eval_title;
	private String status;
	private String test_id;
	private String unique_id;
	private String user_name;
	
	public String getAuto_login_url() {
		return auto_login_url;
	}
	public String getComplete_date() {
		return complete_date;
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
	public String getEval_title() {
		return eval_title;
	}
	public String getStatus() {
		return status;
	}
	public String getTest_id() {
		return test_id;
	}
	public String getUnique_id() {
		return unique_id;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setAuto_login_url(String auto_login_url) {
		this.auto_login_url = auto_login_url;
	}
	public void setComplete_date(String complete_date) {
		this.complete_date = complete_date;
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
	public void setEval_title(String eval_title) {
		this.eval_title = eval_title;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTest_id(String test_id) {
		this.test_id = test_id;
	}
	public void setUnique_id(String unique_id) {
		this.unique_id = unique_id;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

}
