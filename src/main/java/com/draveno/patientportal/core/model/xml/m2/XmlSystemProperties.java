/*
 * Wrapper holding a list of XmlSystemProperty child elements, each a name/value pair; the list
 * starts null and nothing here rejects duplicate names.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

/**
 * List of system properties.
 *
 */
@RootElement(name = "xmlSystemProperties", namespace = "http://ehr.example/m2")
public class XmlSystemProperties implements Serializable {

	private static final long serialVersionUID = -1L;

	@Element
	@Order(0)
	public List<XmlSystemProperty> xmlSystemProperty;

}
