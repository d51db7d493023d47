/*
 * Adds a list of PushVo in data to what BaseRemoteBo carries; it is null until set and shared by
 * reference.
 */
package com.selvolio.app.data.bo;

import com.selvolio.app.data.base.BaseRemoteBo;
import com.selvolio.app.data.vo.PushVo;

import java.util.List;

public class PrecisePushListResult extends BaseRemoteBo {

	private static final long serialVersionUID = 1L;
	
	private List<PushVo> data;

	public List<PushVo> getData() {
		return data;
	}

	public void setData(List<PushVo> data) {
		this.data = data;
	}
	
}
