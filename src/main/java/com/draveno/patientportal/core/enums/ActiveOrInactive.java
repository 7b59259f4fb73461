package com.draveno.patientportal.core.enums;

/**
 * Status of a current medication or allergy; description is the text the server uses.
 */
public enum ActiveOrInactive {
    ACTIVE("Active"),
    INACTIVE("Inactive"),
    COMPLETED("Completed");

    public final String description;

    ActiveOrInactive(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
