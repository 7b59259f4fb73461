package com.draveno.patientportal.core.enums;

/**
 * Error values which can be reported for a session; {@link #toString()} returns the raw value.
 */
public enum SessionErrors {
	/**
	 * toString hands out these strings rather than the constant names.
	 */
	LOGIN_DISABLED("loginDisabled"),
	PASSWORD_RESET("passwordReset"),
	UNKNOWN("unknown");

	private final String errorString;

	SessionErrors(String errorString) {
		this.errorString = errorString;
	}

	@Override
	public String toString() {
		return errorString;
	}
}
