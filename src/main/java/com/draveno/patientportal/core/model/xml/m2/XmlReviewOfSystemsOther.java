/*
 * Holds the other-systems part of a review: a list of XmlReviewOfSystemsSystem children plus one
 * free-text otherValue; XmlReviewOfSystems embeds it at @Order(1).
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlReviewOfSystemsOther", namespace = "http://draveno.com/m2")
public class XmlReviewOfSystemsOther implements Serializable {

	private static final long serialVersionUID = -1L;

	@Element
	@Order(0)
	public List<XmlReviewOfSystemsSystem> xmlReviewOfSystemsSystem;

	@Attribute
	@Order(1)
	public String otherValue;

}
