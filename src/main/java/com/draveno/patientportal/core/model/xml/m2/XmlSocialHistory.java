/*
 * Social-history record on XmlPatientInfoBase that combines lists of XmlSocialHistoryOption and
 * XmlDrivingStatusOption, one XmlOtherBlock and one XmlSmokingStatusOption as elements, plus four
 * text attributes.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.util.List;

/**
 * Social history of a patient.
 *
 */
@RootElement(name = "xmlSocialHistory", namespace = "http://ehr.example/m2")
public class XmlSocialHistory extends XmlPatientInfoBase {

	private static final long serialVersionUID = -1L;

	@Element
	@Order(0)
	public List<XmlSocialHistoryOption> xmlSocialHistoryOption;

	/**
	 * Fields are declared out of Order sequence, yet the Order values still cover 0 to 7 once
	 * each, so a new field fits at 8 wherever it sits in the source.
	 */
	@Attribute
	@Order(5)
	public String shCaffineUse;

	@Attribute
	@Order(4)
	public String shExerciseHistory;

	@Element
	@Order(1)
	public XmlOtherBlock xmlOtherBlock;
	
	@Element
	@Order(2)
	public List<XmlDrivingStatusOption> xmlDrivingStatusOption;
	
	@Element
	@Order(3)
	public XmlSmokingStatusOption xmlSmokingStatusOption;
	
	@Attribute
	@Order(6)
	public String shOccupation;

	@Attribute
	@Order(7)
	public String shPlaceOfResidence;

}
