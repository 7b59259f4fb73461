/*
 * Holds one diagnosis measurement outcome: a nested scale measurement definition, then the ids,
 * the numeric reading, a variable name, a summary and a deletion flag. All are public fields
 * marked as element or attribute, and the @Order values 0 to 7 put the nested element first.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlDiagnosisMeasurementOutcome", namespace = "http://draveno.com/m2")
public class XmlDiagnosisMeasurementOutcome implements Serializable {
	
	/**
	 * Java serialization uses this fixed value of -1 instead of computing an ID from the class
	 * shape, so adding or removing a field does not by itself stop older streams from being read.
	 */
	private static final long serialVersionUID = -1L;

	@Element
	@Order(value = 0)
	public XmlDiagnosisScaleMeasurement xmlDiagnosisScaleMeasurement;

	@Attribute
	@Order(value = 1)
	public Integer pkId;

	@Attribute
	@Order(value = 2)
	public Integer diagnosisScaleMeasurementId;

	@Attribute
	@Order(value = 3)
	public Integer scaleMeasurementValueId;

	@Attribute
	@Order(value = 4)
	public Float measurement;

	@Attribute
	@Order(value = 5)
	public String diagnosisScaleMeasurementVariableName;

	@Attribute
	@Order(value = 6)
	public String summary;

	@Attribute
	@Order(value = 7)
	public Boolean markedForDeletion;

}
