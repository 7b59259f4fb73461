/*
 * Lists XmlFamilyRelative entries plus one XmlOtherBlock; it has the same shape as
 * XmlFamilyHistoryBreastCancerRelatives and differs only in its root element name.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlFamilyHistoryMalHyperRelatives", namespace = "http://draveno.com/m2")
public class XmlFamilyHistoryMalHyperRelatives implements Serializable {
	
	private static final long serialVersionUID = -1L;

	/**
	 * Can be null or empty, and the two are different values.
	 */
	@Element
	@Order(value = 0)
	public List<XmlFamilyRelative> xmlFamilyRelative;

	@Element
	@Order(value = 1)
	public XmlOtherBlock xmlOtherBlock;

}
