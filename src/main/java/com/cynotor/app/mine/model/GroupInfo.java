/*
 * Holds one staff group's record: company, creation time, id, name, count and sort key, all as
 * strings, plus the group's staff list. Every field is reached only through a plain getter and
 * setter pair, with no checks or conversion.
 */
package com.cynotor.app.mine.model;

import com.cynotor.app.work.model.StaffModel;

import java.io.Serializable;
import java.util.List;

public class GroupInfo implements Serializable
{
	/**
	 * Fixed, so serialized instances stay readable after recompiling as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 7564920233430298636L;
	private String company_id;
	private String created_at;
	private String group_id;
	private String group_name;
	private String group_num;
	private String sort_by;
	/**
	 * setStaff stores the caller's list itself, not a copy. Serializing a GroupInfo also needs
	 * each StaffModel in it to be serializable.
	 */
	private List<StaffModel> staff;

	public String getCompany_id()
	{
		return company_id;
	}

	public String getCreated_at()
	{
		return created_at;
	}

	public String getGroup_id()
	{
		return group_id;
	}

	public String getGroup_name()
	{
		return group_name;
	}

	public String getGroup_num()
	{
		return group_num;
	}

	public String getSort_by()
	{
		return sort_by;
	}


	public List<StaffModel> getStaff()
	{
		return staff;
	}

	public void setCompany_id(String company_id)
	{
		this.company_id = company_id;
	}

	public void setCreated_at(String created_at)
	{
		this.created_at = created_at;
	}

	public void setGroup_id(String group_id)
	{
		this.group_id = group_id;
	}

	public void setGroup_name(String group_name)
	{
		this.group_name = group_name;
	}

	public void setGroup_num(String group_num)
	{
		this.group_num = group_num;
	}

	public void setSort_by(String sort_by)
	{
		this.sort_by = sort_by;
	}


	
	public void setStaff(List<StaffModel> staff)
	{
		this.staff = staff;
	}


}
