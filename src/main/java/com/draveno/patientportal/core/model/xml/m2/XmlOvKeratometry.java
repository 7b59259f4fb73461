/*
 * Records one keratometry reading as a flat value and a steep value, each with its axis. All four
 * are Strings, added to what XmlOvCommonVital declares.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

@RootElement(name = "xmlOvKeratometry", namespace = "http://draveno.com/m2")
public class XmlOvKeratometry extends XmlOvCommonVital {
	private static final long serialVersionUID = -1L;

	/**
	 * Axis and value are separate attributes, so nothing here checks that they pair up.
	 */
	@Attribute
	@Order(0)
	public String flat;

	@Attribute
	@Order(1)
	public String flatAxis;

	@Attribute
	@Order(2)
	public String steep;

	@Attribute
	@Order(3)
	public String steepAxis;
}
