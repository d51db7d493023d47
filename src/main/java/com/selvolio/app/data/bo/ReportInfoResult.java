/*
 * Carries one report in addition to what BaseRemoteBo holds: the patient and sample details as
 * plain strings, a list of SicknesVo, and the per-item TestResultVo rows in data. All accessors
 * pass values straight through, except getPicUrl, which prefixes a fixed server base to the stored
 * path.
 */
package com.selvolio.app.data.bo;

import com.selvolio.app.data.base.BaseRemoteBo;
import com.selvolio.app.data.vo.SicknesVo;
import com.selvolio.app.data.vo.TestResultVo;

import java.util.List;

public class ReportInfoResult extends BaseRemoteBo {

	private static final long serialVersionUID = 1L;

	/**
	 * Only the path part is stored here. Callers must not pass in a value already returned by
	 * getPicUrl, or the base would appear twice.
	 */
	private String picUrl;        //头像

	/**
	 * Every detail field is an unparsed string, so ages, numbers and times arrive and leave in
	 * whatever text form was set.
	 */
	private String chipType;
	private String deliveryGoods;
	private String sex;
	private String name;
	private String age;
	private String tester;
	private String idNum;
	private String department;
	private String deliveryTime;
	private String bedNum;
	private String hospitalRefNum;
	private String clinicalDiagnosis;//临床诊断
	private String testNum;
	private String testTime;
	private String deliverer;
	private String review;
	private String contactNum;

	/**
	 * Null until set. The list is shared by reference with whoever passed it in.
	 */
	private List<SicknesVo> sickness;

	/**
	 * These are the rows ReportTestItemAdapter renders. The adapter calls size() on the list, so
	 * handing it a null list fails.
	 */
	private List<TestResultVo> data;

	/**
	 * Returns the fixed server base joined to the stored path, or null when there is no path. Only
	 * the path is kept, so the setter must be given the path without the base.
	 */
	public String getPicUrl() {
		// An empty path is not null, so it returns the base alone. A stored "/a.png" returns the
		// base followed directly by "/a.png", with no separator added.
		return picUrl == null ? null : "http://report.example:8010" + picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getChipType() {
		return chipType;
	}

	public void setChipType(String chipType) {
		this.chipType = chipType;
	}

	public String getDeliveryGoods() {
		return deliveryGoods;
	}

	public void setDeliveryGoods(String deliveryGoods) {
		this.deliveryGoods = deliveryGoods;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getTester() {
		return tester;
	}

	public void setTester(String tester) {
		this.tester = tester;
	}

	public String getIdNum() {
		return idNum;
	}

	public void setIdNum(String idNum) {
		this.idNum = idNum;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getDeliveryTime() {
		return deliveryTime;
	}

	public void setDeliveryTime(String deliveryTime) {
		this.deliveryTime = deliveryTime;
	}

	public String getBedNum() {
		return bedNum;
	}

	public void setBedNum(String bedNum) {
		this.bedNum = bedNum;
	}

	public String getHospitalRefNum() {
		return hospitalRefNum;
	}

	public void setHospitalRefNum(String hospitalRefNum) {
		this.hospitalRefNum = hospitalRefNum;
	}

	public String getClinicalDiagnosis() {
		return clinicalDiagnosis;
	}

	public void setClinicalDiagnosis(String clinicalDiagnosis) {
		this.clinicalDiagnosis = clinicalDiagnosis;
	}

	public String getTestNum() {
		return testNum;
	}

	public void setTestNum(String testNum) {
		this.testNum = testNum;
	}

	public String getTestTime() {
		return testTime;
	}

	public void setTestTime(String testTime) {
		this.testTime = testTime;
	}

	public String getDeliverer() {
		return deliverer;
	}

	public void setDeliverer(String deliverer) {
		this.deliverer = deliverer;
	}

	public String getReview() {
		return review;
	}

	public void setReview(String review) {
		this.review = review;
	}

	public List<SicknesVo> getSickness() {
		return sickness;
	}

	public void setSickness(List<SicknesVo> sickness) {
		this.sickness = sickness;
	}

	public List<TestResultVo> getData() {
		return data;
	}

	public void setData(List<TestResultVo> data) {
		this.data = data;
	}

	/**
	 * Like the other details, the contact number is kept exactly as given, with no format check.
	 */
	public String getContactNum() {
		return contactNum;
	}

	public void setContactNum(String contactNum) {
		this.contactNum = contactNum;
	}
	
}
