/*
 * Response type with one string payload in data, beside the inherited status fields.
 */
package com.selvolio.app.data.bo;

import com.selvolio.app.data.base.BaseRemoteBo;

/**
 * Response that carries the new user UUID in data.
 */
public class UuidCreateResult extends BaseRemoteBo {

	private static final long serialVersionUID = 1L;

	private String data;

	public String getData() {
		return data;
	}
}
