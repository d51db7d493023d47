/*
 * Adds a list of AdvInfoVo in data to what BaseRemoteBo carries; it is null until set and shared
 * by reference.
 */
package com.selvolio.app.data.bo;

import com.selvolio.app.data.base.BaseRemoteBo;
import com.selvolio.app.data.vo.AdvInfoVo;

import java.util.List;

public class BannerListResult extends BaseRemoteBo{
	
	private static final long serialVersionUID = 1L;
	
	private List<AdvInfoVo> data;

	public List<AdvInfoVo> getData() {
		return data;
	}

	public void setData(List<AdvInfoVo> data) {
		this.data = data;
	}
}
