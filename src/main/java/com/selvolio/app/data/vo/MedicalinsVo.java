/*
 * Read-only institution record of four strings; the list adapter shows name, address and phone in
 * each row.
 */
package com.selvolio.app.data.vo;

import java.io.Serializable;

/**
 * One medical institution of the list.
 */
public class MedicalinsVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String name;

	private String address;

	private String phone;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}
}
