package com.draveno.patientportal.core.model.melvovel;

import com.draveno.patientportal.core.enums.mail.MelvovelRecipientType;

/**
 * Plain holder for a suggested recipient's name and type. It is neither serialized nor parcelled,
 * and both fields start null.
 */
public class RecipientSuggestionUIData {

    private String name;
    private MelvovelRecipientType type;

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

}
