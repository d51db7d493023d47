/*
 * Adds a list of MedicalinsVo in data to what BaseRemoteBo carries; it is null until set and
 * shared by reference.
 */
package com.selvolio.app.data.bo;

import com.selvolio.app.data.base.BaseRemoteBo;
import com.selvolio.app.data.vo.MedicalinsVo;

import java.util.List;

public class MedicalinsListResult extends BaseRemoteBo{
	
	private static final long serialVersionUID = 1L;
	
	private List<MedicalinsVo> data;

	public List<MedicalinsVo> getData() {
		return data;
	}

	public void setData(List<MedicalinsVo> data) {
		this.data = data;
	}
	
}
