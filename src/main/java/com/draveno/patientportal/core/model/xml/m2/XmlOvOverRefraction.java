/*
 * Holds one over-refraction record: sphere, cylinder, axis, far and near acuity, and a refraction
 * type, each kept as text with no numeric parsing.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

@RootElement(name = "xmlOvOverRefraction", namespace = "http://draveno.com/m2")
public class XmlOvOverRefraction extends XmlOvCommonVital {
	private static final long serialVersionUID = -1L;

	@Attribute
	@Order(0)
	public String sphereValue;

	@Attribute
	@Order(1)
	public String cylinderValue;

	@Attribute
	@Order(2)
	public String axis;

	@Attribute
	@Order(3)
	public String farAcuityValue;

	@Attribute
	@Order(4)
	public String nearAcuityValue;

	/**
	 * A refractionType attribute also appears on XmlOvRefraction, XmlOvVisualAcuity and the
	 * measurement set.
	 */
	@Attribute
	@Order(5)
	public String refractionType;
}
