/*
 * Holds one recipient's id, its read, archived and flagged states, and its category color; Gson
 * fills it and it can be sent through a Parcel. The id and the three states are boxed, so each can
 * be null, meaning no value was given, and writeValue and readValue keep that null across a
 * Parcel. categoryColor travels as its enum ordinal, with -1 for null.
 */
package com.draveno.patientportal.core.model.melvovel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.draveno.patientportal.core.enums.mail.MessageCategoryColor;

public class MelvovelRecipientFlags implements Parcelable {

    private static final long serialVersionUID = 6805399899103973466L;

    @Expose
    private Integer recipientId;

    @Expose
    private Boolean messageRead;

    @Expose
    private Boolean messageArchived;

    @Expose
    private Boolean messageFlagged;

    @Expose
    private MessageCategoryColor categoryColor;

    public MelvovelRecipientFlags() {

    }

    /**
     * Stores each argument exactly as given, nulls included, without any checks.
     */
    public MelvovelRecipientFlags(Integer recipientId, Boolean messageRead, Boolean messageArchived,
            Boolean messageFlagged, MessageCategoryColor categoryColor) {
        this.recipientId = recipientId;
        this.messageRead = messageRead;
        this.messageArchived = messageArchived;
        this.messageFlagged = messageFlagged;
        this.categoryColor = categoryColor;
    }

    protected MelvovelRecipientFlags(Parcel in) {
        // readValue returns the value, or the null, that writeValue stored at this position. The
        // reads follow the same order as writeToParcel.
        this.recipientId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.messageRead = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.messageArchived = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.messageFlagged = (Boolean) in.readValue(Boolean.class.getClassLoader());
        int tmpCategoryColor = in.readInt();
        // The int indexes MessageCategoryColor.values(): for example, ordinal 2 becomes
        // values()[2], and -1 becomes null.
        this.categoryColor = tmpCategoryColor == -1 ? null : MessageCategoryColor.values()[tmpCategoryColor];
    }

    public MessageCategoryColor getCategoryColor() {
        return categoryColor;
    }

    public Boolean getMessageArchived() {
        return messageArchived;
    }

    public Boolean getMessageFlagged() {
        return messageFlagged;
    }

    public Integer getRecipientId() {
        return recipientId;
    }

    /**
     * Folds null into false, so an unset flag reads as unread. The other Boolean getters return
     * null as it is.
     */
    public Boolean isMessageRead() {
        return messageRead != null && messageRead;
    }

    public void setCategoryColor(MessageCategoryColor categoryColor) {
        this.categoryColor = categoryColor;
    }

    public void setMessageArchived(Boolean archived) {
        this.messageArchived = archived;
    }

    public void setMessageFlagged(Boolean flagged) {
        this.messageFlagged = flagged;
    }

    public void setMessageRead(Boolean read) {
        this.messageRead = read;
    }

    public void setRecipientId(Integer recipientId) {
        this.recipientId = recipientId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.recipientId);
        dest.writeValue(this.messageRead);
        dest.writeValue(this.messageArchived);
        dest.writeValue(this.messageFlagged);
        // Writes ordinal(), so the order of the MessageCategoryColor constants must be the same
        // where the Parcel is read. A null color is written as -1.
        dest.writeInt(this.categoryColor == null ? -1 : this.categoryColor.ordinal());
    }

    public static final Parcelable.Creator<MelvovelRecipientFlags> CREATOR = new Parcelable.Creator<MelvovelRecipientFlags>() {
        @Override
        public MelvovelRecipientFlags createFromParcel(Parcel source) {
            return new MelvovelRecipientFlags(source);
        }

        @Override
        public MelvovelRecipientFlags[] newArray(int size) {
            return new MelvovelRecipientFlags[size];
        }
    };

}
