/*
 * Wraps the list of XmlOvRefraction records; the same wrapper appears on XmlOvEyeExam and inside
 * each measurement set.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlOvRefractions", namespace = "http://draveno.com/m2")
public class XmlOvRefractions implements Serializable {
	private static final long serialVersionUID = -1L;

	@Element
	@Order(0)
	public List<XmlOvRefraction> xmlOvRefraction;
}
