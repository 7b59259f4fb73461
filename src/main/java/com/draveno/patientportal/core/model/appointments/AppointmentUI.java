/*
 * Holds the display values of one appointment row (id, texts, unread count, type and two flags)
 * and lets it pass between Android components as a Parcelable. Callers fill it through setters
 * after the no-argument constructor. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, because a parcel stores values by position, not by name.
 */
package com.draveno.patientportal.core.model.appointments;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This class is the base UI class for the recycler view.
 *
 */
public class AppointmentUI implements Parcelable {

    private boolean hasFacility;
    private int id;
    private String reason;
    private String appointmentTime;
    private String appointmentDay;
    private String appointmentMonth;
    private String appointmentHumanTime;
    private String appointmentTimeReason;
    private String facilityName;
    private String physicianName;
    private String addressAppointment;
    private String phoneAppointment;
    private int unreadMessageCount;
    private int appointmentType;
    private boolean isFinalized;

    public AppointmentUI() {
    }

    // Null-safe getters
    public String getAppointmentTime() {
        // On a fresh instance this gives an empty string, since the field stays null until
        // setAppointmentTime is called.
        return appointmentTime == null ? "" : appointmentTime;
    }

    public String getReason() {
        return reason == null ? "" : reason;
    }

    /**
     * Unlike getAppointmentTime and getReason, this and the other String getters below return the
     * raw field, which is null when its setter was never called.
     */
    public String getAddressAppointment() {
        return addressAppointment;
    }

    public String getAppointmentDay() {
        return appointmentDay;
    }

    public String getAppointmentHumanTime() {
        return appointmentHumanTime;
    }

    public String getAppointmentMonth() {
        return appointmentMonth;
    }

    public String getAppointmentTimeReason() {
        return appointmentTimeReason;
    }

    public int getAppointmentType() {
        return appointmentType;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public int getId() {
        return id;
    }

    public String getPhoneAppointment() {
        return phoneAppointment;
    }

    public String getPhysicianName() {
        return physicianName;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public boolean hasFacility() {
        return hasFacility;
    }

    public boolean isFinalized() {
        return isFinalized;
    }

    public void setAddressAppointment(String addressAppointment) {
        this.addressAppointment = addressAppointment;
    }

    public void setAppointmentDay(String appointmentDay) {
        this.appointmentDay = appointmentDay;
    }

    public void setAppointmentHumanTime(String appointmentHumanTime) {
        this.appointmentHumanTime = appointmentHumanTime;
    }

    public void setAppointmentMonth(String appointmentMonth) {
        this.appointmentMonth = appointmentMonth;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public void setAppointmentTimeReason(String appointmentTimeReason) {
        this.appointmentTimeReason = appointmentTimeReason;
    }

    public void setAppointmentType(int appointmentType) {
        this.appointmentType = appointmentType;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    public void setFinalized(boolean finalized) {
        isFinalized = finalized;
    }

    public void setHasFacility(boolean hasFacility) {
        this.hasFacility = hasFacility;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPhoneAppointment(String phoneAppointment) {
        this.phoneAppointment = phoneAppointment;
    }

    public void setPhysicianName(String physicianName) {
        this.physicianName = physicianName;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Write order is id, ten strings, unread count, type, then the two flags; the Parcel
        // constructor reads them back in exactly this order, and any change here must be mirrored
        // there or every later field shifts.
        out.writeInt(id);
        out.writeString(reason);
        out.writeString(appointmentTime);
        out.writeString(appointmentDay);
        out.writeString(appointmentMonth);
        out.writeString(appointmentHumanTime);
        out.writeString(appointmentTimeReason);
        out.writeString(facilityName);
        out.writeString(physicianName);
        out.writeString(addressAppointment);
        out.writeString(phoneAppointment);
        out.writeInt(unreadMessageCount);
        out.writeInt(appointmentType);
        // Booleans go out as 1 or 0; the reader treats only 1 as true.
        out.writeInt(isFinalized ? 1 : 0);
        out.writeInt(hasFacility ? 1 : 0);
    }

    /**
     * Android looks up this static field, which must be named CREATOR, to rebuild instances from a
     * parcel.
     */
    public static final Parcelable.Creator<AppointmentUI> CREATOR
            = new Parcelable.Creator<AppointmentUI>() {
        public AppointmentUI createFromParcel(Parcel in) {
            return new AppointmentUI(in);
        }

        // Returns an array of the given size whose slots are all null.
        public AppointmentUI[] newArray(int size) {
            return new AppointmentUI[size];
        }
    };

    /**
     * Package-private and reached through CREATOR; a null string written for any field reads back
     * as null, so the plain getters can return null after a round trip.
     */
    AppointmentUI(Parcel in) {
        id = in.readInt();
        reason = in.readString();
        appointmentTime = in.readString();
        appointmentDay = in.readString();
        appointmentMonth = in.readString();
        appointmentHumanTime = in.readString();
        appointmentTimeReason = in.readString();
        facilityName = in.readString();
        physicianName = in.readString();
        addressAppointment = in.readString();
        phoneAppointment = in.readString();
        unreadMessageCount = in.readInt();
        appointmentType = in.readInt();
        // Any value other than 1 reads back as false.
        isFinalized = in.readInt() == 1;
        hasFacility = in.readInt() == 1;
    }
}
