/*
 * Adds social security number fields, an account-expired flag and a time zone to the person data
 * held by PersonDTO. It extends the parent's parcel format by writing its own fields after the
 * parent's. Only the two number fields carry @Expose, so a Gson setup that reads only exposed
 * fields skips accountExpired and timeZone.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import android.os.Parcel;

import com.google.gson.annotations.Expose;

public class FirmUserDTO extends PersonDTO {

    private static final long serialVersionUID = -3116632529339055962L;

    @Expose
    private String ssn;
    @Expose
    private String unmaskedSsn;
    private boolean accountExpired;
    private String timeZone;

    public FirmUserDTO() {
    }

    public String getSsn() {
        return ssn;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getUnmaskedSsn() {
        return unmaskedSsn;
    }

    public boolean isAccountExpired() {
        return accountExpired;
    }

    public void setAccountExpired(boolean accountExpired) {
        this.accountExpired = accountExpired;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setUnmaskedSsn(String unmaskedSsn) {
        this.unmaskedSsn = unmaskedSsn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first; the Parcel constructor calls super(in) before reading these
        // four, so both sides must keep this order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.ssn);
        dest.writeString(this.unmaskedSsn);
        // The boolean is stored as one byte, 1 or 0, and is read back as true for any nonzero
        // byte.
        dest.writeByte(this.accountExpired ? (byte) 1 : (byte) 0);
        dest.writeString(this.timeZone);
    }

    protected FirmUserDTO(Parcel in) {
        super(in);
        this.ssn = in.readString();
        this.unmaskedSsn = in.readString();
        this.accountExpired = in.readByte() != 0;
        this.timeZone = in.readString();
    }
}
