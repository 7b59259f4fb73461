/*
 * Holds one plan option as a single string attribute; XmlPossibleFollowUp carries a list of these
 * as its first child element.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlPossibleFollowUpPlan", namespace = "http://draveno.com/m2")
public class XmlPossibleFollowUpPlan implements Serializable {

	private static final long serialVersionUID = -1L;

	@Attribute
	@Order(0)
	public String name;

}
