/*
 * Maps ear-side codes to the descriptions Left, Right and Both, with NONE holding an empty
 * description, and converts between code and description in both directions.
 */
package com.draveno.patientportal.core.enums.medications;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public enum Ear {
	NONE(""),
	AS("Left"),
	AD("Right"),
	AU("Both");

	private String mDescription;

	Ear(String description) {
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
		for (Ear ear : values()) {
			descriptions.add(ear.getDescription());
		}
		return descriptions.toArray(new String[descriptions.size()]);
	}

	/**
	 * Exact, case-sensitive reverse lookup: "Left" returns "AS"; null, empty or unmatched text
	 * returns null, never "NONE".
	 */
	public static String name(String description) {
		if (!TextUtils.isEmpty(description)) {
			for (Ear ear : values()) {
				if (ear.getDescription().equals(description)) {
					return ear.name();
				}
			}
		}

		return null;
	}
}
