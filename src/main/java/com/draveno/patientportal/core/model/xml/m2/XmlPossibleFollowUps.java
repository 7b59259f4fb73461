/*
 * Root container holding the list of XmlPossibleFollowUp entries; the list field is null rather
 * than empty until a caller assigns it.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlPossibleFollowUps", namespace = "http://draveno.com/m2")
public class XmlPossibleFollowUps implements Serializable {

	private static final long serialVersionUID = -1L;

	@Element
	@Order(0)
	public List<XmlPossibleFollowUp> xmlPossibleFollowUp;

}
