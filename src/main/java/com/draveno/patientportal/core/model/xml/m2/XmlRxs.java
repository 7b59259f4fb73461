/*
 * Wraps a patient's prescriptions as a child element list of XmlRx entries plus one
 * hasInteractions attribute that the caller sets; nothing here computes that flag from the list.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

/**
 * Prescribed drugs for a patient.
 *
 */
@RootElement(name = "xmlRxs", namespace = "http://ehr.example/m2")
public class XmlRxs implements Serializable {

	private static final long serialVersionUID = -1L;

	@Element
	@Order(0)
	public List<XmlRx> xmlRx;

	@Attribute
	@Order(1)
	public Boolean hasInteractions;

}
