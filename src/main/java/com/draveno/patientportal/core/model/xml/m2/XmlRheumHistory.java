/*
 * One history entry with a name, an Integer pkId that stays null until set, and free-text
 * additionalData, all as attributes.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlRheumHistory", namespace = "http://draveno.com/m2")
public class XmlRheumHistory implements Serializable {

	private static final long serialVersionUID = -1L;

	@Attribute
	@Order(0)
	public String name;

	@Attribute
	@Order(1)
	public Integer pkId;

	@Attribute
	@Order(2)
	public String additionalData;

}
