/*
 * One name/value pair held as two String attributes; values stay text with no conversion here, and
 * either field may be null.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

/**
 * A single name/value entry of {@link XmlSystemProperties}.
 *
 */
@RootElement(name = "xmlSystemProperty", namespace = "http://ehr.example/m2")
public class XmlSystemProperty implements Serializable {

	private static final long serialVersionUID = -1L;

	@Attribute
	@Order(0)
	public String name;

	@Attribute
	@Order(1)
	public String value;

}
