/*
 * Carries one xmlRheumSurgery entry as three public attributes, a name, a numeric pkId and free
 * text in additionalData, with no logic of its own.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

/**
 * Custom type for xmlrheumsurgeries.
 *
 */
@RootElement(name = "xmlRheumSurgery", namespace = "http://ehr.example/m2")
public class XmlRheumSurgery implements Serializable {

	private static final long serialVersionUID = -1L;

	@Attribute
	@Order(0)
	public String name;

	/**
	 * Integer rather than int, so an entry without a key stays null instead of 0.
	 */
	@Attribute
	@Order(1)
	public Integer pkId;
	
	@Attribute
	@Order(2)
	public String additionalData;

}
