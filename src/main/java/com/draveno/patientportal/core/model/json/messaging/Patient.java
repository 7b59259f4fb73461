/*
 * Describes the patient a thread belongs to, with name forms, identifiers, sex, age and date of
 * birth. All of these are exposed to Gson and can be read and written through plain accessors.
 */
package com.draveno.patientportal.core.model.json.messaging;

import com.google.gson.annotations.Expose;

public class Patient {

	/**
	 * Age and dob are separate fields, so nothing here keeps age in step with the date of birth.
	 * The dob is kept as text, not as a date type.
	 */
	@Expose private Integer age;
	@Expose private String dob;
	@Expose private String encryptedId;
	@Expose private String firstName;
	/**
	 * The full-name forms are stored as given, not built from firstName and lastName, so changing
	 * one name part leaves them stale.
	 */
	@Expose private String fullName;
	@Expose private String fullNameFirstLast;
	@Expose private Integer id;
	@Expose private String lastName;
	/**
	 * The mrn and pmsId, like id and encryptedId, are independent identifier strings with no
	 * format check.
	 */
	@Expose private String mrn;
	@Expose private String pmsId;
	@Expose private String sex;
	
	public Integer getAge() {
		return age;
	}
	public String getDob() {
		return dob;
	}
	public String getEncryptedId() {
		return encryptedId;
	}
	public String getFirstName() {
		return firstName;
	}
	public String getFullName() {
		return fullName;
	}
	public String getFullNameFirstLast() {
		return fullNameFirstLast;
	}
	public Integer getId() {
		return id;
	}
	public String getLastName() {
		return lastName;
	}
	public String getMrn() {
		return mrn;
	}
	public String getPmsId() {
		return pmsId;
	}
	public String getSex() {
		return sex;
	}
	public void setAge(Integer age) {
		this.age = age;
	}
	public void setDob(String dob) {
		this.dob = dob;
	}
	public void setEncryptedId(String encryptedId) {
		this.encryptedId = encryptedId;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
	public void setFullNameFirstLast(String fullNameFirstLast) {
		this.fullNameFirstLast = fullNameFirstLast;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public void setMrn(String mrn) {
		this.mrn = mrn;
	}
	public void setPmsId(String pmsId) {
		this.pmsId = pmsId;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}

}
