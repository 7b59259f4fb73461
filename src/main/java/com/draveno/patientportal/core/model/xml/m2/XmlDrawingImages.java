/*
 * Lists XmlDrawingImage entries under a single root element.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlDrawingImages", namespace = "http://draveno.com/m2")
public class XmlDrawingImages implements Serializable {
	
	private static final long serialVersionUID = -1L;

	/**
	 * Readers must handle a null list as well as an empty one.
	 */
	@Element
	@Order(value = 0)
	public List<XmlDrawingImage> xmlDrawingImage;

}
