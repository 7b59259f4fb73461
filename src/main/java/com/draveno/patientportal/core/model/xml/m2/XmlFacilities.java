/*
 * Holds the list of XmlFacility records for one root element.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlFacilities", namespace = "http://draveno.com/m2")
public class XmlFacilities implements Serializable {
	
	private static final long serialVersionUID = -1L;

	/**
	 * Null until it is set.
	 */
	@Element
	@Order(value = 0)
	public List<XmlFacility> xmlFacility;

}
