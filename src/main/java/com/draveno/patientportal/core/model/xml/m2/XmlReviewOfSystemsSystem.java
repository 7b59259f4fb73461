/*
 * Names one system by text and integer id; XmlReviewOfSystemsOther lists these, and pkId stays
 * null until set.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlReviewOfSystemsSystem", namespace = "http://draveno.com/m2")
public class XmlReviewOfSystemsSystem implements Serializable {

	private static final long serialVersionUID = -1L;

	@Attribute
	@Order(0)
	public String name;

	@Attribute
	@Order(1)
	public Integer pkId;

}
