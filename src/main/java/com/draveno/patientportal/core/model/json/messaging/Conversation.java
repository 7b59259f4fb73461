/*
 * Groups the messages of one conversation with its ids, for Gson to read and write.
 */
package com.draveno.patientportal.core.model.json.messaging;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

	/**
	 * Starts as an empty list, so a payload without this key still yields a non-null list. The
	 * getter hands out this same list, so changes callers make show up here and in later
	 * serialization. The setter replaces it whole, possibly with null.
	 */
	@Expose private List<ConversationMessage> conversationMessages = new ArrayList<>();
	@Expose private String encryptedId;
	@Expose private Integer id;
	
	public List<ConversationMessage> getConversationMessages() {
		return conversationMessages;
	}

	public String getEncryptedId() {
		return encryptedId;
	}

	public Integer getId() {
		return id;
	}

	public void setConversationMessages(List<ConversationMessage> conversationMessages) {
		this.conversationMessages = conversationMessages;
	}

	public void setEncryptedId(String encryptedId) {
		this.encryptedId = encryptedId;
	}

	public void setId(Integer id) {
		this.id = id;
	}
	
}
