/*
 * Carries an evaluation category's text fields plus count, status and timestamps as a Serializable
 * bean, with every value held as a String. Only getCount adds logic: when CheckUtils.isNull flags
 * the stored count, the getter replaces it with "0", so callers never read that flagged value
 * through the getter.
 */
package com.cynotor.app.evaluation.model;

import com.cynotor.app.utils.CheckUtils;

import java.io.Serializable;

/**
 * @description 测评分类信息实体类
 */
public class EvaluationClassifyInfoModel implements Serializable {

	/**
	 * Must stay unchanged for previously serialized instances to load, because Java serialization
	 * rejects a stream written with a different value.
	 */
	private static final long serialVersionUID = 5462969261360160791L;
	
	private String add_user_id;
	private String count;
	private String created_at;
	private String eval_desc;
	private String eval_id;
	private String eval_title;
	private String nickname;
	private String status;
	private String test_id;
	private String updated_at;
	private String use_num;
	private String user_name;
	
	public String getAdd_user_id() {
		return add_user_id;
	}
	/**
	 * Mutates on read: when CheckUtils.isNull flags the stored count, the field itself is
	 * overwritten with "0", so later reads and serialization see "0". A later setCount can still
	 * store any value, including one isNull would flag.
	 */
	public String getCount() {
		if(CheckUtils.isNull(count)){
			count = "0";
		}
		return count;
	}
	public String getCreated_at() {
		return created_at;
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
	public String getStatus() {
		return status;
	}
	public String getTest_id() {
		return test_id;
	}
	public String getUpdated_at() {
		return updated_at;
	}
	public String getUse_num() {
		return use_num;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setAdd_user_id(String add_user_id) {
		this.add_user_id = add_user_id;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public void setCreated_at(String created_at) {
		this.created_at = created_at;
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
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTest_id(String test_id) {
		this.test_id = test_id;
	}
	public void setUpdated_at(String updated_at) {
		this.updated_at = updated_at;
	}
	public void setUse_num(String use_num) {
		this.use_num = use_num;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	
}
