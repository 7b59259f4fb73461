/*
 * Describes one Iop reading: who took it, as a nested element, plus measurement, other value,
 * method and reliability as String attributes, on top of what XmlOvCommonVital declares.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;
import com.draveno.patientportal.core.model.xml.m2.xmloviop.TakenBy;

@RootElement(name = "xmlOvIop", namespace = "http://draveno.com/m2")
public class XmlOvIop extends XmlOvCommonVital {
	private static final long serialVersionUID = -1L;

	/**
	 * TakenBy comes from the xmloviop subpackage and is the only member here marked as an element
	 * rather than an attribute.
	 */
	@Element
	@Order(0)
	public TakenBy takenBy;

	@Attribute
	@Order(1)
	public String measurement;

	@Attribute
	@Order(2)
	public String otherValue;

	@Attribute
	@Order(3)
	public String method;

	@Attribute
	@Order(4)
	public String reliability;
}
