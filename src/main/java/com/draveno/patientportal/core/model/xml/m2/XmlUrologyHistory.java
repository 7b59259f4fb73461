/*
 * One xmlUrologyHistory entry with name, pkId and additionalData attributes, the same three-field
 * shape as XmlUrologySurgery and XmlRheumSurgery.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

/**
 * Custom type for xmlurologyhistories.
 *
 */
@RootElement(name = "xmlUrologyHistory", namespace = "http://ehr.example/m2")
public class XmlUrologyHistory implements Serializable {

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
