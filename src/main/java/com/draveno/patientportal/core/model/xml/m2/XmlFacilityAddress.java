/*
 * Wraps a single XmlAddress as its only element, with no id or other attributes of its own.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlFacilityAddress", namespace = "http://draveno.com/m2")
public class XmlFacilityAddress implements Serializable {
	
	private static final long serialVersionUID = -1L;

	@Element
	@Order(value = 0)
	public XmlAddress xmlAddress;

}
