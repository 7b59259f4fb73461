/*
 * Root of a review-of-systems block: a list of line items, then one XmlReviewOfSystemsOther child,
 * then a free-text rosNoteBlock attribute, numbered @Order 0 to 2.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlReviewOfSystems", namespace = "http://draveno.com/m2")
public class XmlReviewOfSystems implements Serializable {

	private static final long serialVersionUID = -1L;

	@Element
	@Order(0)
	public List<XmlReviewOfSystemsLineItem> xmlReviewOfSystemsLineItem;

	@Element
	@Order(1)
	public XmlReviewOfSystemsOther xmlReviewOfSystemsOther;

	/**
	 * Free text with no format imposed by this class.
	 */
	@Attribute
	@Order(2)
	public String rosNoteBlock;

}
