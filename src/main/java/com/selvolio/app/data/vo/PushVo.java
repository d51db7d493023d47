/*
 * Groups a list of InfoVo entries with a sequenceId and a dataTime string, as one element of
 * PrecisePushListResult. All three values pass through their accessors unchanged.
 */
package com.selvolio.app.data.vo;

import java.io.Serializable;
import java.util.List;

public class PushVo implements Serializable{
	
	private static final long serialVersionUID = 1L;

	private String dataTime;
	
	private String sequenceId;
	
	/**
	 * Null until set. The list is returned by reference, so changes made through the getter affect
	 * this object.
	 */
	private List<InfoVo> newsDataList;

	public String getDataTime() {
		return dataTime;
	}

	public void setDataTime(String dataTime) {
		this.dataTime = dataTime;
	}

	public String getSequenceId() {
		return sequenceId;
	}

	public void setSequenceId(String sequenceId) {
		this.sequenceId = sequenceId;
	}

	public List<InfoVo> getNewsDataList() {
		return newsDataList;
	}

	public void setNewsDataList(List<InfoVo> newsDataList) {
		this.newsDataList = newsDataList;
	}
	
}
