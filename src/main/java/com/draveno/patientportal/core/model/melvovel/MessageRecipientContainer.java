/*
 * Pairs a name string with a MelvovelRecipient. Both start null, and each setter stores the
 * reference it is given.
 */
package com.draveno.patientportal.core.model.melvovel;

public class MessageRecipientContainer {

    private String name;
    private MelvovelRecipient recipient;

    public String getName() {
        return name;
    }

    public MelvovelRecipient getRecipient() {
        return recipient;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecipient(MelvovelRecipient recipient) {
        this.recipient = recipient;
    }

}
