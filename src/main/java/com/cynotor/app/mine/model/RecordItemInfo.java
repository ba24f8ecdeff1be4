/*
 * Holds one record entry: who added it, a date, a learner count, a user count and the member list.
 * The class is serializable with a fixed version id.
 */
package com.cynotor.app.mine.model;

import com.cynotor.app.utils.CheckUtils;

import java.io.Serializable;
import java.util.List;

public class RecordItemInfo implements Serializable
{

	private static final long serialVersionUID = 5414800077382731445L;
	private String add_user;
	private String date;
	private String learn_people;
	/**
	 * For serialization to succeed, this list and each RecordMemberInfo in it must be
	 * serializable.
	 */
	private List<RecordMemberInfo> user;
	private String user_count;

	public String getAdd_user()
	{
		return add_user;
	}

	public String getDate()
	{
		return date;
	}

	/**
	 * If CheckUtils.isNull flags the value, writes "0" back into the field. Later reads and
	 * serialization then see "0", and callers can parse it without a null check.
	 */
	public String getLearn_people()
	{
		if (CheckUtils.isNull(learn_people)) learn_people = "0";
		return learn_people;
	}

	public List<RecordMemberInfo> getUser()
	{
		return user;
	}

	/**
	 * Applies the same "0" default as getLearn_people and also stores it.
	 */
	public String getUser_count()
	{
		if (CheckUtils.isNull(user_count)) user_count = "0";
		return user_count;
	}

	public void setAdd_user(String add_user)
	{
		this.add_user = add_user;
	}

	public void setDate(String date)
	{
		this.date = date;
	}

	public void setLearn_people(String learn_people)
	{
		this.learn_people = learn_people;
	}

	public void setUser(List<RecordMemberInfo> user)
	{
		this.user = user;
	}

	public void setUser_count(String user_count)
	{
		this.user_count = user_count;
	}
}
