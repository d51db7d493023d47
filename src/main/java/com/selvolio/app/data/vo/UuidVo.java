/*
 * Holds one uuid string, set and read through plain accessors.
 */
package com.selvolio.app.data.vo;

/**
 * The user's identity UUID, stored in the local database.
 */
public class UuidVo {

	private String uuid;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
