/*
 * Aggregates a patient's ENT history: histories, surgeries, family and pediatric histories as
 * elements ordered 0 to 3, then a reviewed flag and a date. The class extends XmlPatientInfoBase,
 * so these fields come on top of whatever that class declares.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.util.Date;

@RootElement(name = "xmlENTPatientHistory", namespace = "http://draveno.com/m2")
public class XmlENTPatientHistory extends XmlPatientInfoBase {
	
	private static final long serialVersionUID = -1L;

	@Element
	@Order(value = 0)
	public XmlENTHistories xmlENTHistories;

	@Element
	@Order(value = 1)
	public XmlENTSurgeries xmlENTSurgeries;

	@Element
	@Order(value = 2)
	public XmlFamilyHistories xmlFamilyHistories;

	@Element
	@Order(value = 3)
	public XmlPediatricHistories xmlPediatricHistories;

	@Attribute
	@Order(value = 4)
	public Boolean reviewedAndUnchanged;

	/**
	 * java.util.Date holds an instant in milliseconds with no time zone; reviewedAndUnchanged is
	 * stored separately and is not derived from it.
	 */
	@Attribute
	@Order(value = 5)
	public Date reviewedDate;

}
