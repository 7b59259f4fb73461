/*
 * Lists ENT surgeries and ends with one XmlOtherBlock element, the same list-then-other layout as
 * XmlENTHistories.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlENTSurgeries", namespace = "http://draveno.com/m2")
public class XmlENTSurgeries implements Serializable {
	
	private static final long serialVersionUID = -1L;

	/**
	 * Can be null, and a missing list is a different value from an empty one.
	 */
	@Element
	@Order(value = 0)
	public List<XmlENTSurgery> xmlENTSurgery;

	@Element
	@Order(value = 1)
	public XmlOtherBlock xmlOtherBlock;

}
