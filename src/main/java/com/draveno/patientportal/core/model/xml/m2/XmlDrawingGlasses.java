/*
 * Holds the list of XmlDrawingGlass entries for one root element.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlDrawingGlasses", namespace = "http://draveno.com/m2")
public class XmlDrawingGlasses implements Serializable {
	
	private static final long serialVersionUID = -1L;

	/**
	 * Null until set, and its only position is order 0.
	 */
	@Element
	@Order(value = 0)
	public List<XmlDrawingGlass> xmlDrawingGlass;

}
