/*
 * Wraps the list of XmlOvPachymetry records held by XmlOvEyeExam. Like the other wrappers, it has
 * a single list element and no methods.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlOvPachymetries", namespace = "http://draveno.com/m2")
public class XmlOvPachymetries implements Serializable {
	private static final long serialVersionUID = -1L;

	@Element
	@Order(0)
	public List<XmlOvPachymetry> xmlOvPachymetry;
}
