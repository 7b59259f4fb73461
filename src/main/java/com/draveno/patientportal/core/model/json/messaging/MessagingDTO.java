/*
 * Ties together one messaging thread as exchanged through Gson. It holds the Conversation with its
 * messages, the Patient, the Visit and the assigned staff member as a BasePerson. It also carries
 * creation and modification times, a reason for visit, a status string and an unread count. Each
 * nested object is held by reference and replaced whole by its setter. Every field is boxed and
 * exposed, so anything missing from the JSON reads back as null.
 */
package com.draveno.patientportal.core.model.json.messaging;

import com.google.gson.annotations.Expose;

public class MessagingDTO {

	@Expose private BasePerson assignedToStaff;
	@Expose private Conversation conversation;
	/**
	 * The raw and formatted forms of both dates are stored independently, and no code here derives
	 * one from the other.
	 */
	@Expose private Long dateCreated;
	@Expose private String dateCreatedFormatted;
	@Expose private Long dateModified;
	@Expose private String dateModifiedFormatted;
	@Expose private String encryptedId;
	@Expose private Integer id;
	@Expose private Patient patient;
	/**
	 * A free-form string; no set of allowed values is enforced here.
	 */
	@Expose private String patientCreatedVisitStatus;
	@Expose private String reasonForVisit;
	/**
	 * An Integer, so null means the count was not supplied, which differs from zero. Unboxing null
	 * into an int throws.
	 */
	@Expose private Integer unreadMessageCount;
	@Expose private Visit visit;
	
	public BasePerson getAssignedToStaff() {
		return assignedToStaff;
	}
	public Conversation getConversation() {
		return conversation;
	}
	public Long getDateCreated() {
		return dateCreated;
	}
	public String getDateCreatedFormatted() {
		return dateCreatedFormatted;
	}
	public Long getDateModified() {
		return dateModified;
	}
	public String getDateModifiedFormatted() {
		return dateModifiedFormatted;
	}
	public String getEncryptedId() {
		return encryptedId;
	}
	public Integer getId() {
		return id;
	}
	public Patient getPatient() {
		return patient;
	}
	public String getPatientCreatedVisitStatus() {
		return patientCreatedVisitStatus;
	}
	public String getReasonForVisit() {
		return reasonForVisit;
	}
	public Integer getUnreadMessageCount() {
		return unreadMessageCount;
	}
	public Visit getVisit() {
		return visit;
	}
	public void setAssignedToStaff(BasePerson assignedToStaff) {
		this.assignedToStaff = assignedToStaff;
	}
	public void setConversation(Conversation conversation) {
		this.conversation = conversation;
	}
	public void setDateCreated(Long dateCreated) {
		this.dateCreated = dateCreated;
	}
	public void setDateCreatedFormatted(String dateCreatedFormatted) {
		this.dateCreatedFormatted = dateCreatedFormatted;
	}
	public void setDateModified(Long dateModified) {
		this.dateModified = dateModified;
	}
	public void setDateModifiedFormatted(String dateModifiedFormatted) {
		this.dateModifiedFormatted = dateModifiedFormatted;
	}
	public void setEncryptedId(String encryptedId) {
		this.encryptedId = encryptedId;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setPatient(Patient patient) {
		this.patient = patient;
	}
	public void setPatientCreatedVisitStatus(String patientCreatedVisitStatus) {
		this.patientCreatedVisitStatus = patientCreatedVisitStatus;
	}
	public void setReasonForVisit(String reasonForVisit) {
		this.reasonForVisit = reasonForVisit;
	}
	public void setUnreadMessageCount(Integer unreadMessageCount) {
		this.unreadMessageCount = unreadMessageCount;
	}
	public void setVisit(Visit visit) {
		this.visit = visit;
	}	
	
}
