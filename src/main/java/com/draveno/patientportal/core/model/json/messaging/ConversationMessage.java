/*
 * Carries one message in a conversation: its body and type, an optional attachment and external
 * link, its author as a BasePerson or a PatientRepresentativeDTO, its creation time, and per-user
 * read and sent flags. Every field is exposed to Gson and boxed, so an absent key stays null. The
 * getters and setters do no checking or conversion.
 */
package com.draveno.patientportal.core.model.json.messaging;

import com.google.gson.annotations.Expose;

public class ConversationMessage {

	/**
	 * The three attachment fields are independent, and none is checked against the others.
	 */
	@Expose private String attachmentFilename;
	@Expose private String attachmentMimeType;
	@Expose private String attachmentURL;
	@Expose private BasePerson author;
	/**
	 * The raw timestamp and its formatted text are separate fields, and setting one never changes
	 * the other. Code that builds a message must set both to keep them consistent.
	 */
	@Expose private Long dateCreated;
	@Expose private String dateCreatedFormatted;
	@Expose private String externalURL;
	@Expose private String messageBody;
	@Expose private String messageType;
	/**
	 * Set separately from author; nothing here ties the two together or requires either one.
	 */
	@Expose private PatientRepresentativeDTO patientRepresentative;
	/**
	 * Boolean rather than boolean, so callers must handle null before unboxing, for example in an
	 * if test, or a NullPointerException follows.
	 */
	@Expose private Boolean readByThisUser;
	@Expose private Boolean sentByThisUser;
	
	public String getAttachmentFilename() {
		return attachmentFilename;
	}
	public String getAttachmentMimeType() {
		return attachmentMimeType;
	}
	public String getAttachmentURL() {
		return attachmentURL;
	}
	public BasePerson getAuthor() {
		return author;
	}
	public Long getDateCreated() {
		return dateCreated;
	}
	public String getDateCreatedFormatted() {
		return dateCreatedFormatted;
	}
	public String getExternalURL() {
		return externalURL;
	}
	public String getMessageBody() {
		return messageBody;
	}
	public String getMessageType() {
		return messageType;
	}
	public PatientRepresentativeDTO getPatientRepresentative() {
		return patientRepresentative;
	}
	public Boolean getReadByThisUser() {
		return readByThisUser;
	}
	public Boolean getSentByThisUser() {
		return sentByThisUser;
	}
	public void setAttachmentFilename(String attachmentFilename) {
		this.attachmentFilename = attachmentFilename;
	}
	public void setAttachmentMimeType(String attachmentMimeType) {
		this.attachmentMimeType = attachmentMimeType;
	}
	public void setAttachmentURL(String attachmentURL) {
		this.attachmentURL = attachmentURL;
	}
	public void setAuthor(BasePerson author) {
		this.author = author;
	}
	public void setDateCreated(Long dateCreated) {
		this.dateCreated = dateCreated;
	}
	public void setDateCreatedFormatted(String dateCreatedFormatted) {
		this.dateCreatedFormatted = dateCreatedFormatted;
	}
	public void setExternalURL(String externalURL) {
		this.externalURL = externalURL;
	}
	public void setMessageBody(String messageBody) {
		this.messageBody = messageBody;
	}
	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}
	public void setPatientRepresentative(PatientRepresentativeDTO patientRepresentative) {
		this.patientRepresentative = patientRepresentative;
	}
	public void setReadByThisUser(Boolean readByThisUser) {
		this.readByThisUser = readByThisUser;
	}
	public void setSentByThisUser(Boolean sentByThisUser) {
		this.sentByThisUser = sentByThisUser;
	}

}
