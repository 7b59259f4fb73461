/*
 * Holds a person acting on a patient's behalf on a message, with name fields, an id and a proxy
 * message, all exposed to Gson.
 */
package com.draveno.patientportal.core.model.json.messaging;

import com.google.gson.annotations.Expose;

public class PatientRepresentativeDTO {

	/**
	 * Static, so Gson leaves it out of the JSON.
	 */
	private static final long serialVersionUID = -1223511544893612914L;

	@Expose private String firstName;
	/**
	 * Stored as given, not composed from firstName and lastName.
	 */
	@Expose private String fullNameFirstLast;
	/**
	 * A primitive int, unlike the boxed ids in the other classes. When the JSON lacks an id, it
	 * reads as 0 rather than null, and that cannot be told apart from a real id of 0.
	 */
	@Expose private int id;
	@Expose private String lastName;
	@Expose private String proxyMessage;
	
	public String getFirstName() {
		return firstName;
	}
	public String getFullNameFirstLast() {
		return fullNameFirstLast;
	}
	public int getId() {
		return id;
	}
	public String getLastName() {
		return lastName;
	}
	public String getProxyMessage() {
		return proxyMessage;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public void setFullNameFirstLast(String fullNameFirstLast) {
		this.fullNameFirstLast = fullNameFirstLast;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public void setProxyMessage(String proxyMessage) {
		this.proxyMessage = proxyMessage;
	}
	
	
	
}
