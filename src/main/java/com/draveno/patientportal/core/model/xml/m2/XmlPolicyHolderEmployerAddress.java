/*
 * Wraps a single XmlAddress as the one child element of the xmlPolicyHolderEmployerAddress root
 * element in the m2 namespace, null until assigned.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlPolicyHolderEmployerAddress", namespace = "http://draveno.com/m2")
public class XmlPolicyHolderEmployerAddress implements Serializable {

	/**
	 * The UID is fixed, so Java serialization does not derive it from the class shape, and
	 * compatible field changes alone do not break reading older streams.
	 */
	private static final long serialVersionUID = -1L;

	@Element
	@Order(0)
	public XmlAddress xmlAddress;

}
