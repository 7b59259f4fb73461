/*
 * One smoking-status entry with a key, status text, start and quit dates, and packs per day, years
 * and details as free text; XmlSocialHistory holds a single instance of it.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;

/**
 * Custom type for xmlsmokingstatusoption.
 *
 */
@RootElement(name = "xmlSmokingStatusOption", namespace = "http://ehr.example/m2")
public class XmlSmokingStatusOption implements Serializable {

	private static final long serialVersionUID = -1L;

	@Attribute
	@Order(0)
	public Integer pkId;

	@Attribute
	@Order(1)
	public String smokingStatus;

	@Attribute
	@Order(2)
	public Date startSmoking;

	@Attribute
	@Order(3)
	public Date quitSmoking;

	/**
	 * Kept as String rather than a number, so values are neither parsed nor range-checked here.
	 */
	@Attribute
	@Order(4)
	public String packsPerDays;

	@Attribute
	@Order(5)
	public String yearsSmoking;

	@Attribute
	@Order(6)
	public String additionalDetails;

}
