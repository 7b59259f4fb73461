/*
 * Describes the visit a thread relates to: its ids, its date in raw and formatted forms, and the
 * physician as a BasePerson, all exposed to Gson.
 */
package com.draveno.patientportal.core.model.json.messaging;

import com.google.gson.annotations.Expose;

public class Visit {

	@Expose private String encryptedId;
	/**
	 * The formatted date and visitDate are set separately, and setting one never updates the
	 * other.
	 */
	@Expose private String formattedVisitDate;
	@Expose private Integer id;
	/**
	 * Uses the same BasePerson shape as authors and staff. That class has no setters, so it can
	 * only be filled by Gson or replaced by another instance.
	 */
	@Expose private BasePerson physician;
	@Expose private Long visitDate;
	
	public String getEncryptedId() {
		return encryptedId;
	}
	public String getFormattedVisitDate() {
		return formattedVisitDate;
	}
	public Integer getId() {
		return id;
	}
	public BasePerson getPhysician() {
		return physician;
	}
	public Long getVisitDate() {
		return visitDate;
	}
	public void setEncryptedId(String encryptedId) {
		this.encryptedId = encryptedId;
	}
	public void setFormattedVisitDate(String formattedVisitDate) {
		this.formattedVisitDate = formattedVisitDate;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setPhysician(BasePerson physician) {
		this.physician = physician;
	}
	public void setVisitDate(Long visitDate) {
		this.visitDate = visitDate;
	}	
	
}
