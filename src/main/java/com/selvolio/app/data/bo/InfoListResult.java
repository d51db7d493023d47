/*
 * Adds a list of InfoVo in data to what BaseRemoteBo carries; it is null until set and shared by
 * reference.
 */
package com.selvolio.app.data.bo;

import com.selvolio.app.data.base.BaseRemoteBo;
import com.selvolio.app.data.vo.InfoVo;

import java.util.List;

public class InfoListResult extends BaseRemoteBo{

	private static final long serialVersionUID = 1L;

	private List<InfoVo> data;

	public List<InfoVo> getData() {
		return data;
	}

	public void setData(List<InfoVo> data) {
		this.data = data;
	}
	
}
