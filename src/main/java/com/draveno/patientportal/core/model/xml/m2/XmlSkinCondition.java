/*
 * One xmlSkinCondition entry with name, pkId, additionalData and an extra other text attribute;
 * XmlSkinConditions lists these.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

/**
 * Custom type for xmlskinconditions.
 *
 */
@RootElement(name = "xmlSkinCondition", namespace = "http://ehr.example/m2")
public class XmlSkinCondition implements Serializable {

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
	
	/**
	 * Fourth attribute, absent from the otherwise matching XmlUrologyHistory and XmlRheumSurgery
	 * shapes.
	 */
	@Attribute
	@Order(3)
	public String other;

}
