/*
 * Holds one audit log entry, which Gson fills from the keys named in @SerializedName and which
 * Android components pass to each other as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the same ten values in the same order, and that order differs from the order in
 * which the fields are declared. CREATOR is what Android calls to rebuild an entry from a Parcel.
 */
package com.draveno.patientportal.core.model.auditlog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PatientPortalAuditLog implements Parcelable {

    @Expose
    @SerializedName("createdByFullName")
    private String createdByFullName;
    @Expose
    @SerializedName("createdById")
    private String createdById;
    @Expose
    @SerializedName("dateCreated")
    private String dateCreated;
    @Expose
    @SerializedName("eventData")
    private String eventData;
    @Expose
    @SerializedName("eventName")
    private String eventName;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * A primitive, so a missing key reads as false. The only setter that writes it is setIndex.
     */
    @Expose
    @SerializedName("patientVisible")
    private boolean patientVisible;
    @Expose
    @SerializedName("userFullName")
    private String userFullName;
    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("userType")
    private String userType;

    /**
     * Reads in exactly the order writeToParcel writes: the strings up to id, then the int flag,
     * then userFullName, userId, eventName and userType. Moving one read without moving its write
     * shifts every later value into the wrong field.
     */
    protected PatientPortalAuditLog(Parcel in) {
        createdByFullName = in.readString();
        createdById = in.readString();
        dateCreated = in.readString();
        eventData = in.readString();
        id = in.readString();
        // The flag travels as an int, with 1 for true and 0 for false. Any value other than 1 also
        // reads as false.
        patientVisible = in.readInt() == 1;
        userFullName = in.readString();
        userId = in.readString();
        eventName = in.readString();
        userType = in.readString();
    }

    public static final Creator<PatientPortalAuditLog> CREATOR = new Creator<PatientPortalAuditLog>() {
        @Override
        public PatientPortalAuditLog createFromParcel(Parcel in) {
            return new PatientPortalAuditLog(in);
        }

        @Override
        public PatientPortalAuditLog[] newArray(int size) {
            return new PatientPortalAuditLog[size];
        }
    };

    public String getCreatedByFullName() {
        return createdByFullName;
    }

    public String getCreatedById() {
        return createdById;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getEventData() {
        return eventData;
    }

    public String getEventName() {
        return eventName;
    }

    public String getId() {
        return id;
    }

    public boolean getPatientVisible() {
        return patientVisible;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setCreatedByFullName(String createdByFullName) {
        this.createdByFullName = createdByFullName;
    }

    public void setCreatedById(String createdById) {
        this.createdById = createdById;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setEventData(String eventData) {
        this.eventData = eventData;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Sets patientVisible, so setIndex(true) makes getPatientVisible() return true.
     */
    public void setIndex(boolean index) {
        this.patientVisible = index;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    @Override
    public int describeContents() {
        // Returns 0 because an entry holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(createdByFullName);
        dest.writeString(createdById);
        dest.writeString(dateCreated);
        dest.writeString(eventData);
        dest.writeString(id);
        // Written as 1 or 0 so that the constructor's readInt() == 1 check restores the same
        // boolean.
        dest.writeInt(patientVisible ? 1 : 0);
        dest.writeString(userFullName);
        dest.writeString(userId);
        // eventName and userType are written last, after userId, even though they are declared
        // elsewhere. The constructor reads them at this same position.
        dest.writeString(eventName);
        dest.writeString(userType);
    }

}
