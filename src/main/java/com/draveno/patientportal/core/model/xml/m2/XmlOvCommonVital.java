package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;

import java.io.Serializable;
import java.util.Date;

/**
 * Shared base of the eye-exam vitals (refractions, acuities, keratometries, IOPs...): the dates
 * and the eye evaluated, which XmlOvPachymetry and XmlOvPupil declare for themselves. It carries
 * no RootElement of its own.
 */
public abstract class XmlOvCommonVital implements Serializable {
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
}
