/*
 * Groups XmlDiagnosisScaleMeasurement entries as one list under its own root element.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlDiagnosisScaleMeasurements", namespace = "http://draveno.com/m2")
public class XmlDiagnosisScaleMeasurements implements Serializable {
	
	private static final long serialVersionUID = -1L;

	/**
	 * Public and unset by default, so readers must handle both null and empty.
	 */
	@Element
	@Order(value = 0)
	public List<XmlDiagnosisScaleMeasurement> xmlDiagnosisScaleMeasurement;

}
