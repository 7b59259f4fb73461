/*
 * Groups rheum history entries as a list of XmlRheumHistory children followed by one
 * XmlOtherBlock, the same two-part shape XmlRheumSurgeries uses.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlRheumHistories", namespace = "http://draveno.com/m2")
public class XmlRheumHistories implements Serializable {

	private static final long serialVersionUID = -1L;

	@Element
	@Order(0)
	public List<XmlRheumHistory> xmlRheumHistory;

	@Element
	@Order(1)
	public XmlOtherBlock xmlOtherBlock;

}
