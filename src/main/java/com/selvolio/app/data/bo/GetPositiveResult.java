/*
 * Adds a single positiveItems string to what BaseRemoteBo carries; it is stored and returned
 * exactly as set.
 */
package com.selvolio.app.data.bo;

import com.selvolio.app.data.base.BaseRemoteBo;

public class GetPositiveResult extends BaseRemoteBo {

	private static final long serialVersionUID = 1L;

	private String positiveItems;

	public String getPositiveItems() {
		return positiveItems;
	}

	public void setPositiveItems(String positiveItems) {
		this.positiveItems = positiveItems;
	}
	
}
