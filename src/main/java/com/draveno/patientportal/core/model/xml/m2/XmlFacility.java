/*
 * One facility: nested address and phone-number elements first, then attributes for id, name,
 * primary and visible flags, and a pmsId with its pmsIdType.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlFacility", namespace = "http://draveno.com/m2")
public class XmlFacility implements Serializable {
	
	private static final long serialVersionUID = -1L;

	@Element
	@Order(value = 0)
	public XmlAddress xmlAddress;

	@Element
	@Order(value = 1)
	public XmlPhoneNumbers xmlPhoneNumbers;

	@Attribute
	@Order(value = 2)
	public Integer facilityId;

	@Attribute
	@Order(value = 3)
	public String name;

	/**
	 * Nothing here stops several facilities in one XmlFacilities list from all having
	 * primaryFacility set to true.
	 */
	@Attribute
	@Order(value = 4)
	public Boolean primaryFacility;

	@Attribute
	@Order(value = 5)
	public String pmsId;

	@Attribute
	@Order(value = 6)
	public String pmsIdType;

	@Attribute
	@Order(value = 7)
	public Boolean visible;

}
