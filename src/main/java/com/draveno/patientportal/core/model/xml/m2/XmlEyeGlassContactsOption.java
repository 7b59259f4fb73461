/*
 * One eyeglass or contacts option, with a name and a pkId as attributes.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlEyeGlassContactsOption", namespace = "http://draveno.com/m2")
public class XmlEyeGlassContactsOption implements Serializable {
	
	private static final long serialVersionUID = -1L;

	@Attribute
	@Order(value = 0)
	public String name;

	/**
	 * A nullable Integer; == between two of these tests identity, so compare them with equals.
	 */
	@Attribute
	@Order(value = 1)
	public Integer pkId;

}
