/*
 * Maps eye-side codes to the descriptions Left, Right and Both, with NONE holding an empty
 * description, and converts between code and description in both directions.
 */
package com.draveno.patientportal.core.enums.medications;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public enum Eye {
	NONE(""),
	OS("Left"),
	OD("Right"),
	OU("Both");

	private String mDescription;

	Eye(String description) {
		mDescription = description;
	}

	public String getDescription() {
		return mDescription;
	}

	/**
	 * Descriptions come in declaration order, so index 0 is NONE's empty string and each index
	 * equals the matching constant's ordinal.
	 */
	public static String[] getDescriptions() {
		List<String> descriptions = new ArrayList<>();
		for (Eye eye : values()) {
			descriptions.add(eye.getDescription());
		}
		return descriptions.toArray(new String[descriptions.size()]);
	}

	/**
	 * Exact, case-sensitive reverse lookup: "Both" returns "OU"; null, empty or unmatched text
	 * returns null, never "NONE".
	 */
	public static String name(String description) {
		if (!TextUtils.isEmpty(description)) {
			for (Eye eye : values()) {
				if (eye.getDescription().equals(description)) {
					return eye.name();
				}
			}
		}

		return null;
	}
}
