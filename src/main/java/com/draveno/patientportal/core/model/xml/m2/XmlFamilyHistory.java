/*
 * One family history entry made of a name, a pkId, additionalData and an other string, all
 * attributes. It differs from XmlFamilyRelative only by that fourth field.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlFamilyHistory", namespace = "http://draveno.com/m2")
public class XmlFamilyHistory implements Serializable {
	
	private static final long serialVersionUID = -1L;

	@Attribute
	@Order(value = 0)
	public String name;

	@Attribute
	@Order(value = 1)
	public Integer pkId;

	@Attribute
	@Order(value = 2)
	public String additionalData;

	/**
	 * Separate from additionalData, and nothing here fills one from the other.
	 */
	@Attribute
	@Order(value = 3)
	public String other;

}
