/*
 * Wraps the list of XmlOvRefractionVisualAcuityMeasurementSet records, letting XmlOvEyeExam hold
 * several sets. Each set has its own nested refraction, acuity and over-refraction lists.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlOvRefractionVisualAcuityMeasurementSets", namespace = "http://draveno.com/m2")
public class XmlOvRefractionVisualAcuityMeasurementSets implements Serializable {
	private static final long serialVersionUID = -1L;

	@Element
	@Order(0)
	public List<XmlOvRefractionVisualAcuityMeasurementSet> xmlOvRefractionVisualAcuityMeasurementSet;
}
