/*
 * Patient skin-condition record built on XmlPatientInfoBase, with a list of XmlSkinCondition
 * elements, an XmlOtherBlock element, and a reviewed flag and date as attributes.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.util.Date;
import java.util.List;

/**
 * Skin conditions of a patient.
 *
 */
@RootElement(name = "xmlSkinConditions", namespace = "http://ehr.example/m2")
public class XmlSkinConditions extends XmlPatientInfoBase {

	private static final long serialVersionUID = -1L;

	@Element
	@Order(0)
	public List<XmlSkinCondition> xmlSkinCondition;

	@Element
	@Order(1)
	public XmlOtherBlock xmlOtherBlock;
	
	/**
	 * The flag and reviewedDate are separate fields, and nothing here sets the date when the flag
	 * changes.
	 */
	@Attribute
	@Order(2)
	public Boolean reviewedAndUnchanged;
	
	@Attribute
	@Order(3)
	public Date reviewedDate;

}
