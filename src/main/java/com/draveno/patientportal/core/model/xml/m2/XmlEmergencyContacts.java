/*
 * Holds the list of XmlEmergencyContact records under a single root element.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlEmergencyContacts", namespace = "http://draveno.com/m2")
public class XmlEmergencyContacts implements Serializable {
	
	private static final long serialVersionUID = -1L;

	/**
	 * Public and unset by default, so check for null before iterating.
	 */
	@Element
	@Order(value = 0)
	public List<XmlEmergencyContact> xmlEmergencyContact;

}
