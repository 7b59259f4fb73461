package com.draveno.patientportal.core.enums;

/**
 * The medical subdomains a firm can enable, by the names the app uses for them (the specialty
 * histories of medical intake: DERMATOLOGY, ENT, OB_GYN...). Bound by name from the
 * medicalSubdomain attribute of XmlMedicalSubdomain.
 */
public enum MedicalSubdomain {
    DERMATOLOGY,
    ENT,
    OB_GYN,
    OPHTHALMOLOGY,
    OPTOMETRY,
    ORTHOPEDICS,
    PLASTICS,
    PODIATRY
}
