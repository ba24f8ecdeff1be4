/*
 * Represents one department node in a selector list. It extends BaseDataInfo and reports the data
 * item type. It keeps its sub-departments and its staff members in two separate lists, which
 * callers read to reach the next level down.
 */
package com.cynotor.app.mine.model;

import com.cynotor.app.constant.Constant;

import java.util.List;

public class SelectorDataInfo extends BaseDataInfo
{

	/**
	 * Typed as DepartmentInfo, not SelectorDataInfo, so the children are a different class from
	 * this node.
	 */
	private List<DepartmentInfo> child;
	private String company_id;
	private String id;
	private String name;
	private String num;
	private String pid;
	private String sort_by;
	private List<StaffInfo> staff;
	private String status;

	public List<DepartmentInfo> getChild()
	{
		return child;
	}

	public String getCompany_id()
	{
		return company_id;
	}

	public String getId()
	{
		return id;
	}

	/**
	 * Always returns Constant.TYPE_DATA, whatever the fields hold. This separates these nodes from
	 * StaffInfo rows, which report Constant.TYPE_STAFF.
	 */
	@Override
	public int getItemType()
	{
		return Constant.TYPE_DATA;
	}

	public String getName()
	{
		return name;
	}

	public String getNum()
	{
		return num;
	}

	public String getPid()
	{
		return pid;
	}

	public String getSort_by()
	{
		return sort_by;
	}

	public List<StaffInfo> getStaff()
	{
		return staff;
	}

	public String getStatus()
	{
		return status;
	}

	public void setChild(List<DepartmentInfo> child)
	{
		this.child = child;
	}

	public void setCompany_id(String company_id)
	{
		this.company_id = company_id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setNum(String num)
	{
		this.num = num;
	}

	public void setPid(String pid)
	{
		this.pid = pid;
	}

	public void setSort_by(String sort_by)
	{
		this.sort_by = sort_by;
	}

	public void setStaff(List<StaffInfo> staff)
	{
		this.staff = staff;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}
}
