/*
 * Describes one row of an organization listing, either a department or a person. It implements the
 * adapter library's multi-item entity interface, so each row reports its own view type. The flag
 * string decides that type, and the other fields are plain strings with getters and setters.
 */
package com.cynotor.app.mine.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OrganizationalInfo implements MultiItemEntity
{
	private String avatar;
	private String company_id;
	private String email;
	private String flag;
	private String name;
	private String num;
	private String org_id;
	private String phone;
	private String position;
	private String sort_by;
	private String user_id;
	/**
	 * Has no setter. It starts at 0 and is written only inside getItemType.
	 */
	private int itemType;
	private String orgName;

	public String getAvatar()
	{
		return avatar;
	}

	public String getCompany_id()
	{
		return company_id;
	}

	public String getEmail()
	{
		return email;
	}

	public String getFlag()
	{
		return flag;
	}

	/**
	 * Maps flag "org" to 0 and "user" to 1, and stores the result. Any other flag returns the last
	 * stored value, which is 0 on a fresh object. A null flag throws NullPointerException, so
	 * setFlag must run first.
	 */
	@Override
	public int getItemType()
	{
		if (flag.equals("org"))
			itemType = 0;
		else if (flag.equals("user")) itemType = 1;
		return itemType;
	}

	public String getName()
	{
		return name;
	}

	public String getNum()
	{
		return num;
	}

	public String getOrgName()
	{
		return orgName;
	}

	public String getOrg_id()
	{
		return org_id;
	}

	public String getPhone()
	{
		return phone;
	}

	public String getPosition()
	{
		return position;
	}

	public String getSort_by()
	{
		return sort_by;
	}

	public String getUser_id()
	{
		return user_id;
	}

	public void setAvatar(String avatar)
	{
		this.avatar = avatar;
	}

	public void setCompany_id(String company_id)
	{
		this.company_id = company_id;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public void setFlag(String flag)
	{
		this.flag = flag;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setNum(String num)
	{
		this.num = num;
	}

	public void setOrgName(String orgName)
	{
		this.orgName = orgName;
	}

	public void setOrg_id(String org_id)
	{
		this.org_id = org_id;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public void setPosition(String position)
	{
		this.position = position;
	}

	public void setSort_by(String sort_by)
	{
		this.sort_by = sort_by;
	}

	public void setUser_id(String user_id)
	{
		this.user_id = user_id;
	}
}
