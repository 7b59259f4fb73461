/*
 * One review-of-systems line with nine attributes: name, id and system text, a previouslyReviewed
 * date, and five Boolean flags.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;

@RootElement(name = "xmlReviewOfSystemsLineItem", namespace = "http://draveno.com/m2")
public class XmlReviewOfSystemsLineItem implements Serializable {

	private static final long serialVersionUID = -1L;

	@Attribute
	@Order(0)
	public String name;

	@Attribute
	@Order(1)
	public Integer pkId;

	@Attribute
	@Order(2)
	public String system;

	/**
	 * All flags use Boolean wrappers, so each has three states: true, false, or null while unset.
	 */
	@Attribute
	@Order(3)
	public Boolean positive;

	@Attribute
	@Order(4)
	public Boolean reviewed;

	@Attribute
	@Order(5)
	public Date previouslyReviewed;

	@Attribute
	@Order(6)
	public Boolean includeInCustomReviewed;

	@Attribute
	@Order(7)
	public Boolean alert;

	@Attribute
	@Order(8)
	public Boolean alwaysDisplay;

}
