/*
 * One selectable social-history option made of name, pkId, a selected flag, additionalData and
 * other text, all as attributes; XmlSocialHistory holds a list of them.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

/**
 * Custom type for xmlSocialHistoryOption.
 *
 */
@RootElement(name = "xmlSocialHistoryOption", namespace = "http://ehr.example/m2")
public class XmlSocialHistoryOption implements Serializable {

	private static final long serialVersionUID = -1L;

	@Attribute
	@Order(0)
	public String name;

	@Attribute
	@Order(1)
	public Integer pkId;
	
	/**
	 * Boolean, so null stays distinct from an explicit false.
	 */
	@Attribute
	@Order(2)
	public Boolean selected;

	@Attribute
	@Order(3)
	public String additionalData;
	
	@Attribute
	@Order(4)
	public String other;

}
