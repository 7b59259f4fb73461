/*
 * Wraps the list of XmlOvOverRefraction records. XmlOvEyeExam and each
 * XmlOvRefractionVisualAcuityMeasurementSet both reference it, so one type serves both nesting
 * levels.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlOvOverRefractions", namespace = "http://draveno.com/m2")
public class XmlOvOverRefractions implements Serializable {
	private static final long serialVersionUID = -1L;

	@Element
	@Order(0)
	public List<XmlOvOverRefraction> xmlOvOverRefraction;
}
