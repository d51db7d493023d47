/*
 * Pairs a test item name with a sickness and its description. ReportInfoResult carries a list of
 * these, and all three strings pass through unchanged.
 */
package com.selvolio.app.data.vo;

import java.io.Serializable;

public class SicknesVo implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private String testItem;
	
	private String sickness;
	
	private String description;

	public String getTestItem() {
		return testItem;
	}

	public void setTestItem(String testItem) {
		this.testItem = testItem;
	}

	public String getSickness() {
		return sickness;
	}

	public void setSickness(String sickness) {
		this.sickness = sickness;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
}
