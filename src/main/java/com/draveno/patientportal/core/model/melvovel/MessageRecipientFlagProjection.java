/*
 * Holds a recipient's read, archived and flagged states and category color, along with an id, an
 * encryptedId, audit dates and the users who created and modified the record. Gson fills it from
 * fields named like their JSON keys. The class only stores these values; nothing here checks them
 * or derives one from another.
 */
package com.draveno.patientportal.core.model.melvovel;

import com.google.gson.annotations.Expose;
import com.draveno.patientportal.core.enums.mail.MessageCategoryColor;

import java.util.Date;

/**
 * Unlike MelvovelRecipientFlags, the flags here are primitives. A flag missing from the JSON
 * reads as false, and null cannot be told apart from false. This class is not Parcelable.
 */
public class MessageRecipientFlagProjection {

    /**
     * Left null when the JSON lacks the key, unlike the three boolean flags below.
     */
    @Expose private MessageCategoryColor categoryColor;
    /**
     * createdBy and modifiedBy reuse FirmUserProjection, so each may carry further nested creators
     * and modifiers.
     */
    @Expose private FirmUserProjection createdBy;
    /**
     * Dates are parsed with whatever date format the Gson instance is configured to use. An absent
     * key leaves the field null.
     */
    @Expose private Date dateCreated;
    @Expose private Date dateModified;
    @Expose private String encryptedId;
    /**
     * A missing id reads as 0, so 0 cannot be told apart from an absent id.
     */
    @Expose private int id;
    @Expose private boolean messageArchived;
    @Expose private boolean messageFlagged;
    @Expose private boolean messageRead;
    @Expose private FirmUserProjection modifiedBy;

    public MessageCategoryColor getCategoryColor() {
        return categoryColor;
    }

    public FirmUserProjection getCreatedBy() {
        return createdBy;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public Date getDateModified() {
        return dateModified;
    }

    public String getEncryptedId() {
        return encryptedId;
    }

    public int getId() {
        return id;
    }

    public boolean isMessageArchived() {
        return messageArchived;
    }

    public boolean isMessageFlagged() {
        return messageFlagged;
    }

    public boolean isMessageRead() {
        return messageRead;
    }

    public FirmUserProjection getModifiedBy() {
        return modifiedBy;
    }

    public void setCategoryColor(MessageCategoryColor categoryColor) {
        this.categoryColor = categoryColor;
    }

    public void setCreatedBy(FirmUserProjection createdBy) {
        this.createdBy = createdBy;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setDateModified(Date dateModified) {
        this.dateModified = dateModified;
    }

    public void setEncryptedId(String encryptedId) {
        this.encryptedId = encryptedId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessageArchived(boolean messageArchived) {
        this.messageArchived = messageArchived;
    }

    public void setMessageFlagged(boolean messageFlagged) {
        this.messageFlagged = messageFlagged;
    }

    public void setMessageRead(boolean messageRead) {
        this.messageRead = messageRead;
    }

    public void setModifiedBy(FirmUserProjection modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

}
