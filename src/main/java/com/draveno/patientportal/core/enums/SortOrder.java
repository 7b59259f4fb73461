package com.draveno.patientportal.core.enums;

/**
 * Sort direction of a paged request; getValue is the text sent as sorting.sortOrder.
 */
public enum SortOrder {
    ASC("ASC"),
    DESC("DESC");

    private final String value;

    SortOrder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
