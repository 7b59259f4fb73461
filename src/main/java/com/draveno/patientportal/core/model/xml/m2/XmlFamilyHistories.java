/*
 * Lists family history entries followed by one XmlOtherBlock, matching the list-then-other layout
 * of the ENT collections.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlFamilyHistories", namespace = "http://draveno.com/m2")
public class XmlFamilyHistories implements Serializable {
	
	private static final long serialVersionUID = -1L;

	/**
	 * Order 0 keeps the entries ahead of the other block.
	 */
	@Element
	@Order(value = 0)
	public List<XmlFamilyHistory> xmlFamilyHistory;

	@Element
	@Order(value = 1)
	public XmlOtherBlock xmlOtherBlock;

}
