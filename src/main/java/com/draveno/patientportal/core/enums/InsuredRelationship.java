package com.draveno.patientportal.core.enums;

/**
 * Relationship of the patient to the insured person of a policy.
 */
public enum InsuredRelationship {
    SELF,
    SPOUSE,
    CHILD,
    OTHER
}
