/*
 * Groups one set of refractions, visual acuities, assessments and over-refractions with glasses or
 * contacts options and the test, corrector and contact lens settings that go with them. It reuses
 * wrappers that XmlOvEyeExam also holds directly, so one exam can carry these records at both
 * levels.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

@RootElement(name = "xmlOvRefractionVisualAcuityMeasurementSet", namespace = "http://draveno.com/m2")
public class XmlOvRefractionVisualAcuityMeasurementSet extends XmlOvCommonVital {
	private static final long serialVersionUID = -1L;

	@Element
	@Order(0)
	public XmlOvRefractions xmlOvRefractions;

	@Element
	@Order(1)
	public XmlOvVisualAcuities xmlOvVisualAcuities;

	@Element
	@Order(2)
	public XmlOvAssessments xmlOvAssessments;

	@Element
	@Order(3)
	public XmlOvOverRefractions xmlOvOverRefractions;
	
	@Element
	@Order(4)
	public XmlEyeGlassOrContactsOptions xmlEyeGlassOrContactsOptions;

	@Attribute
	@Order(5)
	public String refractionType;

	@Attribute
	@Order(6)
	public String farCorrectorsType;

	@Attribute
	@Order(7)
	public String farVisualAcuityTestType;

	@Attribute
	@Order(8)
	public String glassesType;

	@Attribute
	@Order(9)
	public String nearCorrectorsType;

	@Attribute
	@Order(10)
	public String nearVisualAcuityTestType;

	@Attribute
	@Order(11)
	public String binocularPupillaryDistanceFar;

	@Attribute
	@Order(12)
	public String binocularPupillaryDistanceNear;

	@Attribute
	@Order(13)
	public String binocularPupillaryDistance;
	
	@Attribute
	@Order(14)
	public String usageType;

	@Attribute
	@Order(15)
	public String readingDistance;
	
	/**
	 * byManufacturer is a Boolean, so null is a possible third state besides true and false.
	 */
	@Attribute
	@Order(16)
	public Boolean byManufacturer;
	
	@Attribute
	@Order(17)
	public String trialNumber;
	
	/**
	 * wearSchedule, replenishment and disinfecting are marked as attributes although their types
	 * are not String. Each is followed by a separate String label field, and this class does not
	 * fill the label from it.
	 */
	@Attribute
	@Order(18)
	public XmlContactLensWearScheduleDef wearSchedule;
	
	@Attribute
	@Order(19)
	public String wearScheduleLabel;

	@Attribute
	@Order(20)
	public XmlContactLensReplenishmentDef replenishment;

	@Attribute
	@Order(21)
	public String replenishmentLabel;

	@Attribute
	@Order(22)
	public XmlContactLensDisinfectingDef disinfecting;

	@Attribute
	@Order(23)
	public String disinfectingLabel;
	
	@Attribute
	@Order(24)
	public String specialInstructions;
}
