/*
 * Response type whose payload is one string, read through getData on top of the inherited status
 * fields.
 */
package com.selvolio.app.data.bo;

import com.selvolio.app.data.base.BaseRemoteBo;

/**
 * Response that carries the URL of the detail page in data.
 */
public class InfoDetailResult extends BaseRemoteBo {

	private static final long serialVersionUID = 1L;

	private String data;

	public String getData() {
		return data;
	}
}
