/*
 * Wraps a response holding learning statistics. LearningData keeps whatever ResponseBean carries
 * and adds one DataBean. All seven DataBean fields are strings, including counts, ranks and times,
 * so callers must parse them before doing any arithmetic.
 */
package com.cynotor.app.mine.model;

import com.cynotor.app.model.ResponseBean;

public class LearningData extends ResponseBean
{
	/**
	 * Stays null until setData is called. getData has no null guard, so callers reading the nested
	 * statistics must check it first.
	 */
	private DataBean data;

	public DataBean getData()
	{
		return data;
	}

	public void setData(DataBean data)
	{
		this.data = data;
	}

	/**
	 * Static nested, so it can be created without an enclosing LearningData. It sets no defaults,
	 * so any field left unset comes back as null.
	 */
	public static class DataBean
	{
		private String distribute_course;
		private String study_average_day;
		private String study_day;
		private String study_rank;
		private String study_series_day;
		private String study_today_time;
		private String study_total_time;

		public String getDistribute_course()
		{
			return distribute_course;
		}

		public String getStudy_average_day()
		{
			return study_average_day;
		}

		public String getStudy_day()
		{
			return study_day;
		}

		public String getStudy_rank()
		{
			return study_rank;
		}

		public String getStudy_series_day()
		{
			return study_series_day;
		}

		public String getStudy_today_time()
		{
			return study_today_time;
		}

		public String getStudy_total_time()
		{
			return study_total_time;
		}

		public void setDistribute_course(String distribute_course)
		{
			this.distribute_course = distribute_course;
		}

		public void setStudy_average_day(String study_average_day)
		{
			this.study_average_day = study_average_day;
		}

		public void setStudy_day(String study_day)
		{
			this.study_day = study_day;
		}

		public void setStudy_rank(String study_rank)
		{
			this.study_rank = study_rank;
		}

		public void setStudy_series_day(String study_series_day)
		{
			this.study_series_day = study_series_day;
		}

		public void setStudy_today_time(String study_today_time)
		{
			this.study_today_time = study_today_time;
		}

		public void setStudy_total_time(String study_total_time)
		{
			this.study_total_time = study_total_time;
		}
	}
}
