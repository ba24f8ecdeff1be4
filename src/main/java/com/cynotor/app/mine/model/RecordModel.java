/*
 * Wraps a paged response of records. DataBean carries the current page of RecordItemInfo entries,
 * the highest page number and one block of order details. The page count and each item's counters
 * default to "0" when read. The order block and the list have no defaults and may be null.
 */
package com.cynotor.app.mine.model;

import com.cynotor.app.model.ResponseBean;
import com.cynotor.app.utils.CheckUtils;

import java.util.ArrayList;

public class RecordModel extends ResponseBean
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

		/**
		 * Stored as given. getLog_data returns null when no list was set, so callers should check
		 * for null before iterating.
		 */
		private ArrayList<RecordItemInfo> log_data;
		private String maxPage;
		private OrderListsInfoBean order_lists_info;

		public ArrayList<RecordItemInfo> getLog_data()
		{
			return log_data;
		}

		/**
		 * If CheckUtils.isNull flags maxPage, writes "0" back into the field. For example, the
		 * first read of a null maxPage returns "0", and the field holds "0" from then on, so a
		 * numeric parse never sees null here.
		 */
		public String getMaxPage()
		{
			if (CheckUtils.isNull(maxPage)) maxPage = "0";
			return maxPage;
		}

		public OrderListsInfoBean getOrder_lists_info()
		{
			return order_lists_info;
		}

		public void setLog_data(ArrayList<RecordItemInfo> log_data)
		{
			this.log_data = log_data;
		}

		public void setMaxPage(String maxPage)
		{
			this.maxPage = maxPage;
		}

		public void setOrder_lists_info(OrderListsInfoBean order_lists_info)
		{
			this.order_lists_info = order_lists_info;
		}

		/**
		 * Holds order-level details as raw strings, prices and counts included. Unlike
		 * RecordItemInfo's getter, its learn_people getter has no "0" default and can return null.
		 */
		public static class OrderListsInfoBean
		{
			private String assign_num;
			private String company_id;
			private String course_lists_id;
			private String created_at;
			private String learn_people;
			/**
			 * Both prices stay strings, so comparing or adding them needs parsing first. Plain
			 * string comparison would order "100" before "20".
			 */
			private String lists_discount_price;
			private String lists_price;
			private String order_id;
			private String order_lists_id;
			private String play_num;
			private String updated_at;

			public String getAssign_num()
			{
				return assign_num;
			}

			public String getCompany_id()
			{
				return company_id;
			}

			public String getCourse_lists_id()
			{
				return course_lists_id;
			}

			public String getCreated_at()
			{
				return created_at;
			}

			public String getLearn_people()
			{
				return learn_people;
			}

			public String getLists_discount_price()
			{
				return lists_discount_price;
			}

			public String getLists_price()
			{
				return lists_price;
			}

			public String getOrder_id()
			{
				return order_id;
			}

			public String getOrder_lists_id()
			{
				return order_lists_id;
			}

			public String getPlay_num()
			{
				return play_num;
			}

			public String getUpdated_at()
			{
				return updated_at;
			}

			public void setAssign_num(String assign_num)
			{
				this.assign_num = assign_num;
			}

			public void setCompany_id(String company_id)
			{
				this.company_id = company_id;
			}

			public void setCourse_lists_id(String course_lists_id)
			{
				this.course_lists_id = course_lists_id;
			}

			public void setCreated_at(String created_at)
			{
				this.created_at = created_at;
			}

			public void setLearn_people(String learn_people)
			{
				this.learn_people = learn_people;
			}

			public void setLists_discount_price(String lists_discount_price)
			{
				this.lists_discount_price = lists_discount_price;
			}

			public void setLists_price(String lists_price)
			{
				this.lists_price = lists_price;
			}

			public void setOrder_id(String order_id)
			{
				this.order_id = order_id;
			}

			public void setOrder_lists_id(String order_lists_id)
			{
				this.order_lists_id = order_lists_id;
			}

			public void setPlay_num(String play_num)
			{
				this.play_num = play_num;
			}

			public void setUpdated_at(String updated_at)
			{
				this.updated_at = updated_at;
			}
		}
	}
}
