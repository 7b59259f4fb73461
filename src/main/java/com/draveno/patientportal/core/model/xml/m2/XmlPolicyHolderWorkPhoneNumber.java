/*
 * Wraps one XmlPhoneNumber as the sole child element of the xmlPolicyHolderWorkPhoneNumber root,
 * differing from the home phone wrapper only in its root name.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlPolicyHolderWorkPhoneNumber", namespace = "http://draveno.com/m2")
public class XmlPolicyHolderWorkPhoneNumber implements Serializable {

	private static final long serialVersionUID = -1L;

	@Element
	@Order(0)
	public XmlPhoneNumber xmlPhoneNumber;

}
