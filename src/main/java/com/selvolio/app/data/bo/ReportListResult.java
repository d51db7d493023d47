/*
 * Adds to the inherited status fields four text fields about the person, age included as a string,
 * and a list of reports in data. All fields have getters only.
 */
package com.selvolio.app.data.bo;

import com.selvolio.app.data.base.BaseRemoteBo;
import com.selvolio.app.data.vo.ReportVo;

import java.util.List;

/**
 * Response of the report login: the person and the list of their reports in data.
 */
public class ReportListResult extends BaseRemoteBo {

	private static final long serialVersionUID = 1L;

	private String sex;

	private String idNum;

	private String age;

	private String name;

	private List<ReportVo> data;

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

	public List<ReportVo> getData() {
		return data;
	}
}
