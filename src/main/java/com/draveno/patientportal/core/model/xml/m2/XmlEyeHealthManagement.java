/*
 * Records eye-health management as eight independent Boolean attributes: a none flag, dilation and
 * six conditions. Nothing here links isNone to the other flags, so isNone can be true while a
 * condition flag is also true.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlEyeHealthManagement", namespace = "http://draveno.com/m2")
public class XmlEyeHealthManagement implements Serializable {
	
	private static final long serialVersionUID = -1L;

	/**
	 * Each wrapper can also be null, so a reader sees three states per flag.
	 */
	@Attribute
	@Order(value = 0)
	public Boolean isNone;

	@Attribute
	@Order(value = 1)
	public Boolean isDilation;

	@Attribute
	@Order(value = 2)
	public Boolean isDiabetes;

	@Attribute
	@Order(value = 3)
	public Boolean isDiabeticRetinopathy;

	@Attribute
	@Order(value = 4)
	public Boolean isHypertension;

	@Attribute
	@Order(value = 5)
	public Boolean isHypercholesterolemia;

	@Attribute
	@Order(value = 6)
	public Boolean isGlaucoma;

	@Attribute
	@Order(value = 7)
	public Boolean isARMD;

}
