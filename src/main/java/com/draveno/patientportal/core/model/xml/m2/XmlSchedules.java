/*
 * Holds a list of XmlSchedule child elements with two attributes, isFullDailySchedule and
 * scheduleDate, that the caller sets; nothing here checks them against the entries' own dates.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * List of scheduled appointments.
 *
 */
@RootElement(name = "xmlSchedules", namespace = "http://ehr.example/m2")
public class XmlSchedules implements Serializable {

	private static final long serialVersionUID = -1L;

	@Element
	@Order(0)
	public List<XmlSchedule> xmlSchedule;

	@Attribute
	@Order(1)
	public Boolean isFullDailySchedule;

	@Attribute
	@Order(2)
	public Date scheduleDate;

}
