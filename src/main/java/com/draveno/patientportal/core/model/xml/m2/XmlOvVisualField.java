/*
 * Records a visual field finding for one eye and sector, and declares its own dateCreated and
 * dateModified.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;

@RootElement(name = "xmlOvVisualField", namespace = "http://draveno.com/m2")
public class XmlOvVisualField implements Serializable {
	private static final long serialVersionUID = -1L;

	@Attribute
	@Order(0)
	public Date dateCreated;

	@Attribute
	@Order(1)
	public Date dateModified;

	/**
	 * defectNoted is a primitive boolean, so a record where it was never set reads as false.
	 */
	@Attribute
	@Order(2)
	public boolean defectNoted;

	@Attribute
	@Order(3)
	public String eyeEvaluated;

	@Attribute
	@Order(4)
	public String sector;
}
