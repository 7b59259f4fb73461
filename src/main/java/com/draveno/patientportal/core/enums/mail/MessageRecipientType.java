package com.draveno.patientportal.core.enums.mail;

import android.util.Log;

/**
 * Represents possible types of delivery for recipients of a message
 *
 */
public enum MessageRecipientType {
	TO("To"),
	CC("Cc"),
	BCC("Bcc");

	private MessageRecipientType(String value) {
		this.value = value;
	}

	private String value;

	/**
	 * Finds an instance of MessageRecipientType by its value field
	 *
	 * @param messageRecipientType Value to find MessageRecipientType as
	 * @param defaultType          MessageRecipientType to use when messageRecipientType is not found
	 *
	 * @return Instance of MessageRecipientType that matches messageRecipientType's value argument or default if not found
	 */
	public static MessageRecipientType getMessageRecipientType(String messageRecipientType, MessageRecipientType defaultType) {

		for (MessageRecipientType recipientType : MessageRecipientType.values()) {

			// Matching ignores case, so "cc" and "CC" both give CC. A null argument never matches.
			if (recipientType.value.equalsIgnoreCase(messageRecipientType)) {
				return recipientType;
			}
		}
		// Every miss logs a warning, then returns defaultType unchanged, which may itself be null.
		Log.w("MessageRecipientType", "Item '" + messageRecipientType + "' was not found on MessageRecipientType enumeration so " + defaultType + " was returned");
		return defaultType;
	}

	public String getValue() {
		return value;
	}
}
