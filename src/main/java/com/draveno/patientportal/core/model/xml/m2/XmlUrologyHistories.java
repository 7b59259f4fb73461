/*
 * Groups XmlUrologyHistory entries with one XmlOtherBlock as child elements, in that order;
 * XmlUrologyPatientHistory holds it as its first element.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

/**
 * Custom type for xmlurologyhistories.
 *
 */
@RootElement(name = "xmlUrologyHistories", namespace = "http://ehr.example/m2")
public class XmlUrologyHistories implements Serializable {

	private static final long serialVersionUID = -1L;

	@Element
	@Order(0)
	public List<XmlUrologyHistory> xmlUrologyHistory;

	@Element
	@Order(1)
	public XmlOtherBlock xmlOtherBlock;

}
