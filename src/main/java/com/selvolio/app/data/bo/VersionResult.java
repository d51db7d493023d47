/*
 * Adds a single VersionVo in data to what BaseRemoteBo carries; it is null until set.
 */
package com.selvolio.app.data.bo;

import com.selvolio.app.data.base.BaseRemoteBo;
import com.selvolio.app.data.vo.VersionVo;

public class VersionResult extends BaseRemoteBo {

	private static final long serialVersionUID = 1L;

	private VersionVo data;

	public VersionVo getData() {
		return data;
	}

	public void setData(VersionVo data) {
		this.data = data;
	}
}
