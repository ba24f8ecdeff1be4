/*
 * Describes one staff member's row in a launched evaluation's list as a Serializable bean of
 * String fields. It links user, company, evaluation and task identifiers with display data such as
 * avatar and nickname, and its accessors are plain field reads and writes with no defaults.
 */
package com.cynotor.app.evaluation.model;

import java.io.Serializable;

/**
 * @description 发起列表员工查询实体类
 */
public class IssueDetailStaffModel implements Serializable {

	/**
	 * Java serialization checks this value on read; changing it breaks loading of earlier
	 * serialized instances.
	 */
	private static final long serialVersionUID = 6845215523048737923L;
	private String avatar;
	private String company_id;
	/**
	 * complete_date is kept as text and nothing here parses it, so an unset value stays null.
	 */
	private String complete_date;
	private String eval_id;
	private String eval_task_id;
	private String eval_user_id;
	private String nickname;
	private String user_id;
	
	public String getAvatar() {
		return avatar;
	}
	public String getCompany_id() {
		return company_id;
	}
	public String getComplete_date() {
		return complete_date;
	}
	public String getEval_id() {
		return eval_id;
	}
	public String getEval_task_id() {
		return eval_task_id;
	}
	public String getEval_user_id() {
		return eval_user_id;
	}
	public String getNickname() {
		return nickname;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}
	public void setComplete_date(String complete_date) {
		this.complete_date = complete_date;
	}
	public void setEval_id(String eval_id) {
		this.eval_id = eval_id;
	}
	public void setEval_task_id(String eval_task_id) {
		this.eval_task_id = eval_task_id;
	}
	public void setEval_user_id(String eval_user_id) {
		this.eval_user_id = eval_user_id;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	
}
