/*
 * Holds one pachymetry reading for the eye named in eyeEvaluated, with a central thickness and
 * four peripheral thicknesses stored as Strings. Unlike most records here, it implements
 * Serializable directly instead of extending XmlOvCommonVital, and it declares its own created and
 * modified dates.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;

@RootElement(name = "xmlOvPachymetry", namespace = "http://draveno.com/m2")
public class XmlOvPachymetry implements Serializable {
	private static final long serialVersionUID = -1L;

	@Attribute
	@Order(0)
	public Date dateCreated;

	@Attribute
	@Order(1)
	public Date dateModified;

	@Attribute
	@Order(2)
	public String eyeEvaluated;

	@Attribute
	@Order(3)
	public String centralThickness;

	@Attribute
	@Order(4)
	public String inferiorThickness;

	@Attribute
	@Order(5)
	public String superiorThickness;

	@Attribute
	@Order(6)
	public String temporalThickness;

	@Attribute
	@Order(7)
	public String nasalThickness;
}
