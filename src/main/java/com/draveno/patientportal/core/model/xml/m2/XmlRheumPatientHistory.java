/*
 * Bundles four history sections as child elements (rheum histories, surgeries, family and
 * pediatric), with a review flag and date as attributes. It extends XmlPatientInfoBase instead of
 * declaring Serializable itself, and its own @Order numbers start at 0.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.util.Date;

@RootElement(name = "xmlRheumPatientHistory", namespace = "http://draveno.com/m2")
public class XmlRheumPatientHistory extends XmlPatientInfoBase {

	private static final long serialVersionUID = -1L;

	@Element
	@Order(0)
	public XmlRheumHistories xmlRheumHistories;

	@Element
	@Order(1)
	public XmlRheumSurgeries xmlRheumSurgeries;

	@Element
	@Order(2)
	public XmlFamilyHistories xmlFamilyHistories;

	@Element
	@Order(3)
	public XmlPediatricHistories xmlPediatricHistories;

	/**
	 * Both review attributes are independent wrappers, so a date may be set while the flag stays
	 * null.
	 */
	@Attribute
	@Order(4)
	public Boolean reviewedAndUnchanged;

	@Attribute
	@Order(5)
	public Date reviewedDate;
}
