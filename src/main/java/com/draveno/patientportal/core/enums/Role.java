/*
 * Enumerates account roles, each carrying a Tier and a FirmLicenseType, and exposes every role as
 * a java.security.Principal whose name is the constant's own name, so a role can be passed
 * wherever a Principal is expected.
 */
package com.draveno.patientportal.core.enums;

import java.security.Principal;

/**
 * The possible roles within the Doctor portion of the account
 *
 */
public enum Role implements Principal {

	/**
	 * Constructor arguments are tier first, then license type; for example DOCTOR is TIER_3 with
	 * PHYSICIAN, while NURSE_PRACTITIONER and PHYSICIAN_ASSISTANT share TIER_3 with EXTENDER.
	 */
	DOCTOR(Tier.TIER_3, FirmLicenseType.PHYSICIAN),
	NURSE_PRACTITIONER(Tier.TIER_3, FirmLicenseType.EXTENDER),
	PHYSICIAN_ASSISTANT(Tier.TIER_3, FirmLicenseType.EXTENDER),
	FELLOW(Tier.TIER_3, FirmLicenseType.FELLOW_OR_RESIDENT),
	RESIDENT(Tier.TIER_3, FirmLicenseType.FELLOW_OR_RESIDENT),
	DOCTOR_OF_OPTOMETRY(Tier.TIER_3, FirmLicenseType.OPTOMETRIST),
	NURSE(Tier.TIER_2, FirmLicenseType.STAFF),
	OPHTHALMIC_TECHNICIAN(Tier.TIER_2, FirmLicenseType.STAFF),
	LAB_TECHNICIAN(Tier.TIER_2, FirmLicenseType.STAFF),
	COA(Tier.TIER_2, FirmLicenseType.STAFF),
	COT(Tier.TIER_2, FirmLicenseType.STAFF),
	LICENSED_NURSE(Tier.TIER_2, FirmLicenseType.STAFF),
	MEDICAL_ASSISTANT(Tier.TIER_2, FirmLicenseType.STAFF),
	OFFICE_MANAGER(Tier.TIER_2, FirmLicenseType.STAFF),
	MEDICAL_STUDENT(Tier.TIER_2, FirmLicenseType.STAFF),
	BILLER(Tier.TIER_2, FirmLicenseType.STAFF),
	AESTHETICIAN(Tier.TIER_2, FirmLicenseType.AESTHETICIAN),
	RCM(Tier.TIER_2, FirmLicenseType.NONE),
	RECEPTIONIST(Tier.TIER_2, FirmLicenseType.STAFF),
	SURGICAL_COORDINATOR(Tier.TIER_2, FirmLicenseType.STAFF),
	PRACTICE_ADMINISTRATOR(Tier.TIER_2, FirmLicenseType.STAFF),
	DERMATOPATHOLOGIST(Tier.TIER_2, FirmLicenseType.STAFF),
	AUDIOLOGIST(Tier.TIER_2, FirmLicenseType.STAFF),
	SPEECH_PATHOLOGIST(Tier.TIER_2, FirmLicenseType.STAFF),
	/**
	 * OFFICE_ASSISTANT is the only role with STAFF_LIMITED; PMS_SPECIALIST shares TIER_1 but keeps
	 * STAFF.
	 */
	OFFICE_ASSISTANT(Tier.TIER_1, FirmLicenseType.STAFF_LIMITED),
	PMS_SPECIALIST(Tier.TIER_1, FirmLicenseType.STAFF),
	/**
	 * ADMINISTRATOR alone uses TIER_S, and it and RCM are the two roles whose license type is
	 * NONE.
	 */
	ADMINISTRATOR(Tier.TIER_S, FirmLicenseType.NONE);

	private Tier tier;
	private FirmLicenseType firmLicenseType;

	Role(Tier tier, FirmLicenseType firmLicenseType) {
		this.tier = tier;
		this.firmLicenseType = firmLicenseType;
	}

	public FirmLicenseType getFirmLicenseType() {
		return firmLicenseType;
	}

	/**
	 * The Principal name is the constant name, e.g. "DOCTOR", so renaming a constant changes the
	 * name that any principal-name comparison sees.
	 */
	@Override
	public String getName() {
		return name();
	}
}
