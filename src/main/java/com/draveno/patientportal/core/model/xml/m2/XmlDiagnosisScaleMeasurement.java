/*
 * Describes a diagnosis scale measurement: a nested XmlScaleMeasurementValues element, then
 * thirteen attribute fields (@Order 1 to 13) for id, texts, type, visibility, HPI labels and the
 * numeric range. XmlDiagnosisMeasurementOutcome embeds one of these.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlDiagnosisScaleMeasurement", namespace = "http://draveno.com/m2")
public class XmlDiagnosisScaleMeasurement implements Serializable {
	
	private static final long serialVersionUID = -1L;

	@Element
	@Order(value = 0)
	public XmlScaleMeasurementValues xmlScaleMeasurementValues;

	@Attribute
	@Order(value = 1)
	public Integer pkId;

	@Attribute
	@Order(value = 2)
	public String title;

	@Attribute
	@Order(value = 3)
	public String legend;

	@Attribute
	@Order(value = 4)
	public String variableName;

	@Attribute
	@Order(value = 5)
	public String type;

	/**
	 * A Boolean wrapper, so null, true and false are three distinct states.
	 */
	@Attribute
	@Order(value = 6)
	public Boolean visible;

	@Attribute
	@Order(value = 7)
	public String hpiComponent;

	@Attribute
	@Order(value = 8)
	public String hpiQuestionLabel;

	/**
	 * increments, endingAt, startingAt and rangeDefault are Double wrappers, so each can be null
	 * on its own; endingAt is ordered before startingAt.
	 */
	@Attribute
	@Order(value = 9)
	public Double increments;

	@Attribute
	@Order(value = 10)
	public Double endingAt;

	@Attribute
	@Order(value = 11)
	public Double startingAt;

	@Attribute
	@Order(value = 12)
	public Double rangeDefault;

	@Attribute
	@Order(value = 13)
	public String abbrev;

}
