/*
 * One appointment with reason, status, patient, staff, facility and the raw originalMessage as
 * child elements, then ids, a time range, a duration, audit dates and a visibility flag as
 * attributes. The three nested types come from the xmlschedule subpackage, and XmlSchedules
 * collects these records.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;
import com.draveno.patientportal.core.model.xml.m2.xmlschedule.Facility;
import com.draveno.patientportal.core.model.xml.m2.xmlschedule.Patient;
import com.draveno.patientportal.core.model.xml.m2.xmlschedule.Staff;

import java.io.Serializable;
import java.util.Date;

/**
 * A single appointment with {@link Staff}.
 *
 */
@RootElement(name = "xmlSchedule", namespace = "http://ehr.example/m2")
public class XmlSchedule implements Serializable {

	private static final long serialVersionUID = -1L;

	@Element
	@Order(0)
	public String reason;

	@Element
	@Order(1)
	public String status;

	@Element
	@Order(2)
	public Patient patient;

	@Element
	@Order(3)
	public Staff staff;

	@Element
	@Order(4)
	public Facility facility;

	@Element
	@Order(5)
	public String originalMessage;

	@Attribute
	@Order(6)
	public Integer id;

	@Attribute
	@Order(7)
	public String pmsId;

	@Attribute
	@Order(8)
	public String pmsIdType;

	@Attribute
	@Order(9)
	public Date startDateTime;

	@Attribute
	@Order(10)
	public Date endDateTime;

	/**
	 * Stored apart from startDateTime and endDateTime, and no code here derives one from the
	 * others, so for a 9:00 to 9:30 slot the caller sets 30 here itself.
	 */
	@Attribute
	@Order(11)
	public Integer durationInMinutes;

	@Attribute
	@Order(12)
	public Date dateCreated;

	@Attribute
	@Order(13)
	public Date dateModified;

	@Attribute
	@Order(14)
	public Boolean visible;

}
