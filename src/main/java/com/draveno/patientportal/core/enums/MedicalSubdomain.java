package com.draveno.patientportal.core.enums;

/**
 * Medical specialty (subdomain) of a practice or visit.
 */
public enum MedicalSubdomain {
    DERMATOLOGY,
    OB_GYN,
    PLASTIC_SURGERY,
    ORTHOPEDICS,
    OPHTHALMOLOGY,
    OTOLARYNGOLOGY,
    GASTROENTEROLOGY,
    UROLOGY
}
