/*
 * Root container whose only content is a list of XmlPreviousRecipient children at @Order(0); it
 * adds no attributes of its own.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlPreviousRecipients", namespace = "http://draveno.com/m2")
public class XmlPreviousRecipients implements Serializable {

	private static final long serialVersionUID = -1L;

	@Element
	@Order(0)
	public List<XmlPreviousRecipient> xmlPreviousRecipient;

}
