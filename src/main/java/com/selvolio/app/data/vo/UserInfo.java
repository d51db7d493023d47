/*
 * Stored user record. The database assigns id on insert, and the other fields come from the
 * five-argument constructor; an empty constructor is also provided. The password is kept but has
 * no getter.
 */
package com.selvolio.app.data.vo;

import com.litesuits.orm.db.annotation.PrimaryKey;

/**
 * The person logged in to the reports, stored in the local database.
 */
public class UserInfo {

	@PrimaryKey(PrimaryKey.AssignType.AUTO_INCREMENT)
	private int id;

	private String sex;

	private String idNum;

	private String age;

	private String name;

	private String password;

	public UserInfo() {
	}

	public UserInfo(String sex, String idNum, String age, String name, String password) {
		this.sex = sex;
		this.idNum = idNum;
		this.age = age;
		this.name = name;
		this.password = password;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSex() {
		return sex;
	}

	public String getIdNum() {
		return idNum;
	}

	public String getAge() {
		return age;
	}

	public String getName() {
		return name;
	}
}
