/*
 * Records one earlier recipient as six flat attributes: two integer identifiers, then text for
 * specialty, title and first and last name.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlPreviousRecipient", namespace = "http://draveno.com/m2")
public class XmlPreviousRecipient implements Serializable {

	private static final long serialVersionUID = -1L;

	/**
	 * Integer wrappers let a missing id stay null instead of defaulting to zero.
	 */
	@Attribute
	@Order(0)
	public Integer id;

	@Attribute
	@Order(1)
	public Integer firmUserSpecialtyId;

	@Attribute
	@Order(2)
	public String specialty;

	@Attribute
	@Order(3)
	public String title;

	@Attribute
	@Order(4)
	public String recipientFirstName;

	@Attribute
	@Order(5)
	public String recipientLastName;

}
