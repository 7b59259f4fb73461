/*
 * Enumerates ten lens types, each carrying a string equal to its constant name; value() returns
 * that string and fromValue maps it back.
 */
package com.draveno.patientportal.core.model.xml.m2;

public enum XmlRgpContactLensTypeDef {
	ASPHERIC_GP("ASPHERIC_GP"), CORNEAL_RESHAPING("CORNEAL_RESHAPING"), KERATOCONUS_GP("KERATOCONUS_GP"), PROGRESSIVE_MULTIFOCAL_GP(
			"PROGRESSIVE_MULTIFOCAL_GP"), REVERSE_GEOMETRY_GP("REVERSE_GEOMETRY_GP"), SCLERAL_GP("SCLERAL_GP"), SPHERICAL_GP(
			"SPHERICAL_GP"), TORIC_GP("TORIC_GP"), TRANSLATING_BIFOCAL_GP("TRANSLATING_BIFOCAL_GP"), TRIFOCAL_HYBRID_GP(
			"TRIFOCAL_HYBRID_GP");

	private final String value;

	XmlRgpContactLensTypeDef(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Linear scan with case-sensitive equals: fromValue("TORIC_GP") returns TORIC_GP, while
	 * "toric_gp", an unknown string or null all reach the throw, and for null the exception
	 * message is null.
	 */
	public static XmlRgpContactLensTypeDef fromValue(String v) {
		if (v != null) {
			for (XmlRgpContactLensTypeDef c : XmlRgpContactLensTypeDef.values()) {
				if (c.value.equals(v)) {
					return c;
				}
			}
		}
		throw new IllegalArgumentException(v);
	}
}
