/*
 * One selectable driving-status option, made of a display name, its pkId and a selected flag.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlDrivingStatusOption", namespace = "http://draveno.com/m2")
public class XmlDrivingStatusOption implements Serializable {
	
	private static final long serialVersionUID = -1L;

	@Attribute
	@Order(value = 0)
	public String name;

	@Attribute
	@Order(value = 1)
	public Integer pkId;

	/**
	 * A Boolean wrapper, so an option can be selected, not selected or unset (null).
	 */
	@Attribute
	@Order(value = 2)
	public Boolean selected;

}
