/*
 * Holds a person record such as a message author, the assigned staff member or a visit physician.
 * Every field carries @Expose, so each one is kept even when Gson is set to skip fields that lack
 * that annotation. There are getters but no setters, so values arrive only by Gson writing the
 * fields reflectively.
 */
package com.draveno.patientportal.core.model.json.messaging;

import com.google.gson.annotations.Expose;

public class BasePerson {

	/**
	 * Boxed types let a key that is absent from the JSON leave the field null rather than taking a
	 * primitive default.
	 */
	@Expose private Boolean accountExpired;
	@Expose private String encryptedId;
	@Expose private String firstName;
	@Expose private String fullName;
	@Expose private String fullNameFirstLast;
	@Expose private Integer id;
	@Expose private String lastName;
	@Expose private String middleName;
	@Expose private String suffix;
	
	public Boolean getAccountExpired() {
		return accountExpired;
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
	public String getMiddleName() {
		return middleName;
	}
	public String getSuffix() {
		return suffix;
	}

}
