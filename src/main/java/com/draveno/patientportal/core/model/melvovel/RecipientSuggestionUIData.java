package com.draveno.patientportal.core.model.melvovel;

import com.draveno.patientportal.core.enums.mail.MelvovelRecipientType;

import java.util.List;

/**
 * Plain holder for a suggested recipient's name, type and locations, or for a header row of a
 * type. It is neither serialized nor parcelled; name, type and locations start null.
 */
public class RecipientSuggestionUIData {

    private String name;
    private MelvovelRecipientType type;
    private List<String> locations;
    private boolean isHeader;
    /** Whether the row shows all its locations; kept here so a toggle survives redraws. */
    private boolean isViewExpanded;

    public String getName() {
        return name;
    }

    public MelvovelRecipientType getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(MelvovelRecipientType type) {
        this.type = type;
    }

    public List<String> getLocations() {
        return locations;
    }

    public void setLocations(List<String> locations) {
        this.locations = locations;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public boolean isViewExpanded() {
        return isViewExpanded;
    }

    public void setViewExpanded(boolean viewExpanded) {
        isViewExpanded = viewExpanded;
    }
}
