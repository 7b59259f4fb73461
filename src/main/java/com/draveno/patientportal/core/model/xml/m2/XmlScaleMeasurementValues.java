/*
 * Wrapper whose only content is a list of XmlScaleMeasurementValue child elements; the field
 * starts null, so a caller must assign a list before adding to it.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

/**
 * List of scale-based values.
 *
 */
@RootElement(name = "xmlScaleMeasurementValues", namespace = "http://ehr.example/m2")
public class XmlScaleMeasurementValues implements Serializable {

	private static final long serialVersionUID = -1L;

	@Element
	@Order(0)
	public List<XmlScaleMeasurementValue> xmlScaleMeasurementValue;

}
