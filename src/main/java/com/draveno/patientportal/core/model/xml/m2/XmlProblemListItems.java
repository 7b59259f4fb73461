/*
 * Groups problem-list entries under one root element and records review state for the list as a
 * whole. The noProblems flag sits beside the list with nothing tying it to the list's contents, so
 * both can be set independently.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@RootElement(name = "xmlProblemListItems", namespace = "http://draveno.com/m2")
public class XmlProblemListItems implements Serializable {

	private static final long serialVersionUID = -1L;

	@Element
	@Order(0)
	public List<XmlProblemListItem> xmlProblemListItem;

	@Attribute
	@Order(1)
	public Boolean noProblems;

	@Attribute
	@Order(2)
	public Boolean reviewedAndUnchanged;

	/**
	 * Review date for the whole list, kept apart from each item's own dates.
	 */
	@Attribute
	@Order(3)
	public Date reviewedDate;

}
