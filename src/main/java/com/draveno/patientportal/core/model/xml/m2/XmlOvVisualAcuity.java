/*
 * Holds one visual acuity result, extending XmlOvCommonVital, with far and near values, their
 * other and pinhole variants, and a refraction type.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

@RootElement(name = "xmlOvVisualAcuity", namespace = "http://draveno.com/m2")
public class XmlOvVisualAcuity extends XmlOvCommonVital {
	private static final long serialVersionUID = -1L;

	/**
	 * correctorsFlag is a primitive boolean, so it is always true or false and cannot record
	 * "unknown". The pinhole field below is a Boolean and may be null.
	 */
	@Attribute
	@Order(0)
	public boolean correctorsFlag;

	@Attribute
	@Order(1)
	public String distanceType;

	@Attribute
	@Order(2)
	public String farAcuityValue;

	@Attribute
	@Order(3)
	public String farAcuityValueOther;

	@Attribute
	@Order(4)
	public String farPinholeValue;

	@Attribute
	@Order(5)
	public String nearAcuityValue;

	@Attribute
	@Order(6)
	public String nearAcuityValueOther;

	@Attribute
	@Order(7)
	public String nearPinholeValue;

	@Attribute
	@Order(8)
	public String otherValue;

	@Attribute
	@Order(9)
	public Boolean pinhole;

	@Attribute
	@Order(10)
	public String refractionType;

	/**
	 * bat, glare, pam and ram are kept as Strings with no interpretation here.
	 */
	@Attribute
	@Order(11)
	public String bat;

	@Attribute
	@Order(12)
	public String glare;

	@Attribute
	@Order(13)
	public String pam;

	@Attribute
	@Order(14)
	public String ram;
}
