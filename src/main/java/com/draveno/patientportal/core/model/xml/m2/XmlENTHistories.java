/*
 * Collects ENT history entries as a list, followed by one XmlOtherBlock element ordered after the
 * list.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlENTHistories", namespace = "http://draveno.com/m2")
public class XmlENTHistories implements Serializable {
	
	private static final long serialVersionUID = -1L;

	@Element
	@Order(value = 0)
	public List<XmlENTHistory> xmlENTHistory;

	/**
	 * A single object rather than a list, so each collection holds at most one other block.
	 */
	@Element
	@Order(value = 1)
	public XmlOtherBlock xmlOtherBlock;

}
