/*
 * Groups ranking entries into two lists, on_rank and un_rank. TaskRankingModel carries this as
 * ranking_lists. Either list is null until its setter is called.
 */
package com.cynotor.app.work.model;

import java.io.Serializable;
import java.util.List;

public class TaskRankDetailInfo implements Serializable {
	private List<TaskRankDetailModel> on_rank;
	private List<TaskRankDetailModel> un_rank;
	
	public List<TaskRankDetailModel> getOn_rank() {
		return on_rank;
	}

	public List<TaskRankDetailModel> getUn_rank() {
		return un_rank;
	}

	public void setOn_rank(List<TaskRankDetailModel> on_rank) {
		this.on_rank = on_rank;
	}

	public void setUn_rank(List<TaskRankDetailModel> un_rank) {
		this.un_rank = un_rank;
	}
	
}
