package com.draveno.patientportal.core.enums.mail;

import android.util.Log;

/**
 * Represents possible colors of a message category
 *
 */

public enum MessageCategoryColor {
	RED("Red"),
	BLUE("Blue"),
	GREEN("Green"),
	YELLOW("Yellow"),
	BROWN("Brown"),
	BLACK("Black"),
	ORANGE("Orange"),
	GRAY("Gray");

	private MessageCategoryColor(String value) {
		this.value = value;
	}

	private String value;

	/**
	 * Finds an instance of MessageCategoryColor by its value field
	 *
	 * @param messageCategoryColor Value to find MessageCategoryColor as
	 * @param defaultCategory      MessageCategryColor to use when messageCategoryColor is not found
	 *
	 * @return Instance of MessageCategoryColor that matches messageCategoryColor's value argument or default if not found
	 */
	public static MessageCategoryColor getMessageCategoryColor(String messageCategoryColor, MessageCategoryColor defaultCategory) {

		// Matching ignores case, so "red" and "RED" both give RED. A null argument never matches
		// and falls through to the default.
		for (MessageCategoryColor category : MessageCategoryColor.values()) {

			if (category.value.equalsIgnoreCase(messageCategoryColor)) {
				return category;
			}
		}
		// Every miss logs a warning with an empty tag. defaultCategory is returned as given and
		// may be null.
		Log.w("", "Item '" + messageCategoryColor + "' was not found on MessageCategoryColor enumeration so " + defaultCategory + " was returned");
		return defaultCategory;
	}

	public String getValue() {
		return value;
	}
}
