package com.draveno.patientportal.core.model.json.patientportal;

import java.util.HashMap;
import java.util.Map;

/**
 * An enumeration providing the address type codes of the HL7 table 0190 (Address Type).
 * 
 */
public enum AddressTypeDescription {
	/**
	 * Declaration order matters: AddressDTO parcels store ordinals, and both lookups resolve
	 * duplicate codes or names by position.
	 */
	BAD_ADDRESS("Bad Address", "BA"),
	/**
	 * Several constants share the same code, so the abbreviation map holds only one of them for
	 * that code.
	 */
	BILLING_ADDRESS("Billing Address", ""),
	BIRTH("Birth", "N"),
	BIRTH_DELIVERY_LOCATION("Birth Delivery Location", "BDL"),
	COUNTRY_OF_ORIGIN("Country Of Origin", "F"),
	CURRENT_OR_TEMPORARY("Current or Temporary", "C"),
	FIRM_BUSINESS("Firm/Business", "B"),
	HOME("Home", "H"),
	GUARANTOR_HOME("Guarantor Home", ""),
	LEGAL_ADDRESS("Legal Address", "L"),
	MAILING("Mailing", "M"),
	OFFICE_BUSINESS("Office/Business", "O"),
	PAYER_CLAIMS_ADDRESS("Payer Claims Address", ""),
	PERMANENT("Permanent", "P"),
	REGISTRY_HOME("Registry home", "RH"),
	RESIDENCE_AT_BIRTH("Residence at birth", "BR"),
	SERVICE_LOCATION("Service Location", ""),
	SHIPPING_ADDRESS("Shipping Address", ""),
	VACATION("Vacation", ""),

	// deprecated values
	@Deprecated ANSWERING_SERVICE("Answering Service", "AS"),
	@Deprecated EMERGENCY_CONTACT("Emergency Contact", "EC"),
	@Deprecated MOBILE_CONTACT("Mobile Contact", "MC"),
	@Deprecated PAGER("Pager", "PG"),
	@Deprecated PHYSICAL_ADDRESS("Physical Address", "PHYS"),
	@Deprecated POSTAL_ADDRESS("Postal Address", "PST"),
	@Deprecated BAD_ADDRESS_V3("Bad Address", "BAD"),
	@Deprecated CONFIDENTIAL_ADDRESS("Confidential Address", "CONF"),
	@Deprecated TEMPORARY_ADDRESS("Temporary Address", "TMP"),
	@Deprecated WORK_PLACE("Work Place", "WP"),
	@Deprecated DIRECT("Direct", "DIR"),
	@Deprecated PUBLIC("Public", "PUB"),
	@Deprecated HOME_ADDRESS("Home Address", "H"),
	@Deprecated PRIMARY_HOME("Primary Home", "HP"),
	@Deprecated VACATION_HOME("Vacation Home", "HV");

	/**
	 * Filled once in the static block below and never changed afterwards.
	 */
	private static final Map<String, AddressTypeDescription> abbreviationLookup = new HashMap<String, AddressTypeDescription>();

	// Later constants overwrite earlier ones that share the same code.
	static {
		// For example, HOME_ADDRESS is declared after HOME, so lookupAddressType("H", ...) returns
		// HOME_ADDRESS.
		for (AddressTypeDescription addressType : AddressTypeDescription.values()) {
			abbreviationLookup.put(addressType.getHl7TableData(), addressType);
		}
	}

	/**
	 * Returns the address type code that has the supplied value.
	 * <p>
	 * The value of the address type code must match identically but case is ignored.
	 * 
	 * @param value
	 *            the value of an address type code.
	 * @param defaultAddressType
	 *            the value to return if the supplied value is not found.
	 * 
	 * @return {@code defaultAddressType} if the supplied value cannot be found.
	 */
	public static AddressTypeDescription getAddressTypeDescription(String value, AddressTypeDescription defaultAddressType) {
		// A linear scan that returns the first match in declaration order, so "Bad Address" yields
		// BAD_ADDRESS and never BAD_ADDRESS_V3. A null value never matches and falls through to
		// the default.
		for (AddressTypeDescription addressType : AddressTypeDescription.values()) {
			if (addressType.value.equalsIgnoreCase(value)) {
				return addressType;
			}
		}
		return defaultAddressType;
	}

	/**
	 * Returns the address type code that has the supplied abbreviation.
	 * <p>
	 * The abbreviation of the address type code must match exactly, including case.
	 * 
	 * @param abbreviation
	 *            the abbreviation of an address type code.
	 * @param defaultAddressType
	 *            the value to return if the supplied abbreviation is not found.
	 * 
	 * @return {@code defaultAddressType} if the supplied abbreviation cannot be found.
	 */
	public static AddressTypeDescription lookupAddressType(final String abbreviation,
			final AddressTypeDescription defaultAddressType) {
		// A code with no entry, including null, makes get return null and so yields the default.
		final AddressTypeDescription addressType = abbreviationLookup.get(abbreviation);
		return addressType != null ? addressType : defaultAddressType;
	}

	/**
	 * The string value of a given address type.
	 */
	private final String value;

	private final String hl7TableData;

	/**
	 * Creates an instance using the given parameters.
	 * 
	 * @param value
	 *            the value of this address type
	 * @param hl7TableData
	 *            the hl7 table data field for this address type
	 */
	private AddressTypeDescription(String value, String hl7TableData) {
		this.value = value;
		this.hl7TableData = hl7TableData;
	}

	/**
	 * Returns the hl7 code of this address type.
	 * 
	 * @return the hl7 code of this address type
	 */
	public String getCode() {
		return getHl7TableData();
	}

	/**
	 * Returns the hl7 code of this address type.
	 * 
	 * @return the hl7 code of this address type
	 */
	public String getHl7TableData() {
		return hl7TableData;
	}

	/**
	 * Returns the string value description field of this address type.
	 * 
	 * @return the string value description field of this address type
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Returns the code system name.
	 * 
	 * @return the code system name
	 */
	public String getCodeSystemName() {
		// The same for every constant.
		return "HL70190";
	}
}
