/*
 * Wraps a response that splits organization entries into two lists, org and user. Both lists hold
 * OrganizationalInfo objects, whose getItemType tells the two kinds apart by their flag.
 */
package com.cynotor.app.mine.model;

import com.cynotor.app.model.ResponseBean;

import java.util.ArrayList;

public class OrganizationalModel extends ResponseBean
{

	private DataBean data;

	public DataBean getData()
	{
		return data;
	}

	public void setData(DataBean data)
	{
		this.data = data;
	}

	public static class DataBean
	{
		private ArrayList<OrganizationalInfo> org;
		private ArrayList<OrganizationalInfo> user;

		public ArrayList<OrganizationalInfo> getOrg()
		{
			return org;
		}

		public ArrayList<OrganizationalInfo> getUser()
		{
			return user;
		}

		public void setOrg(ArrayList<OrganizationalInfo> org)
		{
			this.org = org;
		}

		public void setUser(ArrayList<OrganizationalInfo> user)
		{
			this.user = user;
		}
	}
}
