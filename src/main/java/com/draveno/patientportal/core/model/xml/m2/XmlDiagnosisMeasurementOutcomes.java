/*
 * Wraps a list of XmlDiagnosisMeasurementOutcome under one root element, with a single ordered
 * element field.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlDiagnosisMeasurementOutcomes", namespace = "http://draveno.com/m2")
public class XmlDiagnosisMeasurementOutcomes implements Serializable {
	
	private static final long serialVersionUID = -1L;

	/**
	 * The list stays null until it is assigned, so a consumer must tell null apart from an empty
	 * list.
	 */
	@Element
	@Order(value = 0)
	public List<XmlDiagnosisMeasurementOutcome> xmlDiagnosisMeasurementOutcome;

}
