/*
 * Holds one pupil assessment for the eye named in eyeEvaluated: a measurement, an other value, and
 * pupilApd, reaction, regularity, roundness and size. All are stored as Strings. It implements
 * Serializable directly and declares its own dateCreated and dateModified instead of extending
 * XmlOvCommonVital.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;

@RootElement(name = "xmlOvPupil", namespace = "http://draveno.com/m2")
public class XmlOvPupil implements Serializable {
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
	public String measurement;

	@Attribute
	@Order(4)
	public String otherValue;

	@Attribute
	@Order(5)
	public String pupilApd;

	@Attribute
	@Order(6)
	public String pupilReacts;

	@Attribute
	@Order(7)
	public String pupilRegular;

	@Attribute
	@Order(8)
	public String pupilRound;

	@Attribute
	@Order(9)
	public String pupilSize;
}
