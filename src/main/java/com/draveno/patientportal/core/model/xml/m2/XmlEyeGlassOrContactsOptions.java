/*
 * Lists XmlEyeGlassContactsOption choices, then one XmlOtherBlock element after them.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlEyeGlassOrContactsOptions", namespace = "http://draveno.com/m2")
public class XmlEyeGlassOrContactsOptions implements Serializable {
	
	private static final long serialVersionUID = -1L;

	/**
	 * Order 0 places the options ahead of the other block.
	 */
	@Element
	@Order(value = 0)
	public List<XmlEyeGlassContactsOption> xmlEyeGlassContactsOption;

	@Element
	@Order(value = 1)
	public XmlOtherBlock xmlOtherBlock;

}
