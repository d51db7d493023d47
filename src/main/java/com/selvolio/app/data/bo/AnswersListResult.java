/*
 * Adds a list of AnswersVo in data to what BaseRemoteBo carries; it is null until set and shared
 * by reference.
 */
package com.selvolio.app.data.bo;

import com.selvolio.app.data.base.BaseRemoteBo;
import com.selvolio.app.data.vo.AnswersVo;

import java.util.List;

public class AnswersListResult extends BaseRemoteBo{
	
	private static final long serialVersionUID = 1L;
	
	private List<AnswersVo> data;

	public List<AnswersVo> getData() {
		return data;
	}

	public void setData(List<AnswersVo> data) {
		this.data = data;
	}
	
}
