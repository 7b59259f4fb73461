/*
 * One ENT surgery entry with a name, a pkId and an additionalData string, each an attribute in
 * order 0 to 2.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlENTSurgery", namespace = "http://draveno.com/m2")
public class XmlENTSurgery implements Serializable {
	
	private static final long serialVersionUID = -1L;

	@Attribute
	@Order(value = 0)
	public String name;

	/**
	 * An Integer, so an absent id is null rather than 0.
	 */
	@Attribute
	@Order(value = 1)
	public Integer pkId;

	@Attribute
	@Order(value = 2)
	public String additionalData;

}
