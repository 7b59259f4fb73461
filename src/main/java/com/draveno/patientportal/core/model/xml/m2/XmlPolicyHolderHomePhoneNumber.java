/*
 * Wraps one XmlPhoneNumber as the sole child element of the xmlPolicyHolderHomePhoneNumber root,
 * with the same shape as the employer and work phone wrappers.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlPolicyHolderHomePhoneNumber", namespace = "http://draveno.com/m2")
public class XmlPolicyHolderHomePhoneNumber implements Serializable {

	private static final long serialVersionUID = -1L;

	@Element
	@Order(0)
	public XmlPhoneNumber xmlPhoneNumber;

}
