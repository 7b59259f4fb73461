/*
 * One xmlUrologySurgery entry of name, pkId and additionalData attributes, collected by
 * XmlUrologySurgeries.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

/**
 * Custom type for xmlurologysurgeries.
 *
 */
@RootElement(name = "xmlUrologySurgery", namespace = "http://ehr.example/m2")
public class XmlUrologySurgery implements Serializable {

	private static final long serialVersionUID = -1L;

	@Attribute
	@Order(0)
	public String name;

	/**
	 * Integer, so an entry with no key keeps null rather than 0.
	 */
	@Attribute
	@Order(1)
	public Integer pkId;
	
	@Attribute
	@Order(2)
	public String additionalData;

}
