/*
 * Wraps a single XmlPhoneNumber as the only child element of the
 * xmlPolicyHolderEmployerPhoneNumber root element; the field stays null until a caller assigns it.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlPolicyHolderEmployerPhoneNumber", namespace = "http://draveno.com/m2")
public class XmlPolicyHolderEmployerPhoneNumber implements Serializable {

	private static final long serialVersionUID = -1L;

	@Element
	@Order(0)
	public XmlPhoneNumber xmlPhoneNumber;

}
