/*
 * Describes one staff member for the same list that holds department nodes. It extends
 * BaseDataInfo and reports a fixed staff item type. Identity, contact, organization and job
 * details are all strings with plain accessors, and the class is serializable with a fixed version
 * id.
 */
package com.cynotor.app.mine.model;

import com.cynotor.app.constant.Constant;

import java.io.Serializable;

public class StaffInfo extends BaseDataInfo implements Serializable
{

	/**
	 * Fixed, so serialized StaffInfo objects stay compatible across recompiles while the fields
	 * stay compatible. If BaseDataInfo is not serializable, its fields are not written, and it
	 * needs an accessible no-argument constructor for deserialization.
	 */
	private static final long serialVersionUID = -4125952364686470060L;
	private String avatar;
	private String company_id;
	private String email;
	private String flag;
	private String gender;
	private String id;
	private String job_id;
	private String nickname;
	private String org_id;
	private String org_name;
	private String phone;
	private String position;
	private String type;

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

	public String getGender()
	{
		return gender;
	}

	public String getId()
	{
		return id;
	}

	/**
	 * Returns Constant.TYPE_STAFF whatever flag or type hold. In OrganizationalInfo, by contrast,
	 * the item type comes from the flag.
	 */
	@Override
	public int getItemType()
	{
		return Constant.TYPE_STAFF;
	}

	public String getJob_id()
	{
		return job_id;
	}

	public String getNickname()
	{
		return nickname;
	}

	public String getOrg_id()
	{
		return org_id;
	}

	public String getOrg_name()
	{
		return org_name;
	}

	public String getPhone()
	{
		return phone;
	}

	public String getPosition()
	{
		return position;
	}

	public String getType()
	{
		return type;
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

	public void setGender(String gender)
	{
		this.gender = gender;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setJob_id(String job_id)
	{
		this.job_id = job_id;
	}

	public void setNickname(String nickname)
	{
		this.nickname = nickname;
	}

	public void setOrg_id(String org_id)
	{
		this.org_id = org_id;
	}

	public void setOrg_name(String org_name)
	{
		this.org_name = org_name;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public void setPosition(String position)
	{
		this.position = position;
	}

	public void setType(String type)
	{
		this.type = type;
	}
}
