/*
 * Describes one diagnosis offered for follow-up. A list of plan children and a scale-measurement
 * child come first, then attributes naming the diagnosis, its visit id and date, and prompt flags.
 * The @Order values run 0 to 8 in declaration order, elements before attributes.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@RootElement(name = "xmlPossibleFollowUp", namespace = "http://draveno.com/m2")
public class XmlPossibleFollowUp implements Serializable {

	private static final long serialVersionUID = -1L;

	@Element
	@Order(0)
	public List<XmlPossibleFollowUpPlan> xmlPossibleFollowUpPlan;

	@Element
	@Order(1)
	public XmlDiagnosisScaleMeasurements xmlDiagnosisScaleMeasurements;

	@Attribute
	@Order(2)
	public String diagnosis;

	@Attribute
	@Order(3)
	public Integer veVisitDiagnosisPkId;

	@Attribute
	@Order(4)
	public Date visitDate;

	/**
	 * Boolean wrappers here and on askForStatusChange give three states, so null (never set) is
	 * distinct from false.
	 */
	@Attribute
	@Order(5)
	public Boolean askForFollowUpReason;

	@Attribute
	@Order(6)
	public Boolean askForStatusChange;

	@Attribute
	@Order(7)
	public String followUpParagraph;

	@Attribute
	@Order(8)
	public String medicalSubdomain;

}
