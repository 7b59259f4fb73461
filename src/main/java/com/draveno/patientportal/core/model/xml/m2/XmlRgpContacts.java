/*
 * Models one contacts record for a visit: a list of XmlRgpContactsRx prescriptions first, then
 * fifteen attributes with ids, an active flag, three dates and several typed settings. Fields are
 * public and unvalidated, so any combination, including all nulls, can be built.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@RootElement(name = "xmlRgpContacts", namespace = "http://draveno.com/m2")
public class XmlRgpContacts implements Serializable {

	private static final long serialVersionUID = -1L;

	@Element
	@Order(0)
	public List<XmlRgpContactsRx> xmlRgpContactsRx;

	/**
	 * pkId and visitId are Integer wrappers that stay null until assigned, while pmsContactsId
	 * below is free text.
	 */
	@Attribute
	@Order(1)
	public Integer pkId;

	@Attribute
	@Order(2)
	public Integer visitId;

	@Attribute
	@Order(3)
	public Boolean activeInd;

	@Attribute
	@Order(4)
	public XmlContactLensFittingTypeDef fittingType;

	/**
	 * The three dates, with expirationDate and dateStarted, are mutable java.util.Date objects;
	 * nothing here orders them relative to each other.
	 */
	@Attribute
	@Order(5)
	public Date dateRecorded;

	@Attribute
	@Order(6)
	public XmlContactLensDisinfectingDef disinfecting;

	@Attribute
	@Order(7)
	public XmlContactLensDot dot;

	@Attribute
	@Order(8)
	public Date expirationDate;

	@Attribute
	@Order(9)
	public XmlContactLensMonovisionDef monovision;

	@Attribute
	@Order(10)
	public String pmsContactsId;

	@Attribute
	@Order(11)
	public String specialInstructions;

	@Attribute
	@Order(12)
	public XmlGlassesContactsUsageTypeDef usageType;

	/**
	 * Kept as a String rather than a Boolean, so any text passes through unchecked.
	 */
	@Attribute
	@Order(13)
	public String visible;

	@Attribute
	@Order(14)
	public XmlContactLensWearScheduleDef wearSchedule;

	@Attribute
	@Order(15)
	public Date dateStarted;

}
