/*
 * One emergency contact, made of a pkId, a contact type, a full name and a phone number, all
 * attributes.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlEmergencyContact", namespace = "http://draveno.com/m2")
public class XmlEmergencyContact implements Serializable {
	
	private static final long serialVersionUID = -1L;

	@Attribute
	@Order(value = 0)
	public Integer pkId;

	@Attribute
	@Order(value = 1)
	public String contactType;

	@Attribute
	@Order(value = 2)
	public String fullName;

	/**
	 * Kept as a String, so formatting characters and leading zeros survive unchanged.
	 */
	@Attribute
	@Order(value = 3)
	public String phoneNumber;

}
