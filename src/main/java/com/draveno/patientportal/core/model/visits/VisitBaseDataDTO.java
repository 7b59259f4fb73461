/*
 * A visit summary that travels as JSON through its exposed fields and between Android components
 * as a Parcelable. Parcel writing and reading extend BaseDTO's own: writeToParcel calls the parent
 * first and the Parcel constructor calls super(in) first, so parent fields come before these in
 * the stream. equals and hashCode cover the same field set plus the parent's state, which keeps
 * them consistent in hash-based collections. CREATOR rebuilds instances through the protected
 * Parcel constructor.
 */
package com.draveno.patientportal.core.model.visits;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.draveno.patientportal.core.model.json.patientportal.BaseDTO;

import java.util.Date;
import java.util.Objects;

/**
 * Class represent basic visit information. Holds information about visit
 * date, who was primary biller, facility and instance you need to store some visit
 * info.
 *
 */
public class VisitBaseDataDTO extends BaseDTO {

    private static final long serialVersionUID = -7265226418342294500L;

    @Expose
    private Date visitDate;

    @Expose
    private String primaryBiller;

    @Expose
    private String primaryProvider;

    @Expose
    private String attendees;

    @Expose
    private String additionalAttendees;

    @Expose
    private String impressions;

    @Expose
    private String facility;

    @Expose
    private boolean finalized;

    /**
     * Boxed so a missing provider stays null; it is parcelled with writeValue, which records a
     * null as well as a number.
     */
    @Expose
    private Integer providerId;

    @Expose
    private String visitNotePdfUrl;

    public VisitBaseDataDTO() {
        super();
    }

    /**
     * Equal only for the exact same runtime class, equal parent state and every field here, so a
     * subclass instance never equals a plain VisitBaseDataDTO.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        VisitBaseDataDTO that = (VisitBaseDataDTO) o;
        return finalized == that.finalized &&
                Objects.equals(visitDate, that.visitDate) &&
                Objects.equals(primaryBiller, that.primaryBiller) &&
                Objects.equals(primaryProvider, that.primaryProvider) &&
                Objects.equals(attendees, that.attendees) &&
                Objects.equals(additionalAttendees, that.additionalAttendees) &&
                Objects.equals(impressions, that.impressions) &&
                Objects.equals(facility, that.facility) &&
                Objects.equals(providerId, that.providerId) &&
                Objects.equals(visitNotePdfUrl, that.visitNotePdfUrl);
    }

    public String getAdditionalAttendees() {
        return additionalAttendees;
    }

    public String getAttendees() {
        return attendees;
    }

    public String getFacility() {
        return facility;
    }

    public String getImpressions() {
        return impressions;
    }

    public String getPrimaryBiller() {
        return primaryBiller;
    }

    public String getPrimaryProvider() {
        return primaryProvider;
    }

    public Integer getProviderId() {
        return providerId;
    }

    public Date getVisitDate() {
        return visitDate;
    }

    public String getVisitNotePdfUrl() {
        return visitNotePdfUrl;
    }

    @Override
    public int hashCode() {
        // Hashes the parent hash and the same ten fields that equals compares, so equal objects
        // give equal hashes; changing either method means changing the other.
        return Objects.hash(super.hashCode(), visitDate, primaryBiller, primaryProvider, attendees, additionalAttendees, impressions, facility, finalized, providerId, visitNotePdfUrl);
    }

    public boolean isFinalized() {
        return finalized;
    }

    public void setAdditionalAttendees(String additionalAttendees) {
        this.additionalAttendees = additionalAttendees;
    }

    public void setAttendees(String attendees) {
        this.attendees = attendees;
    }

    public void setFacility(String facility) {
        this.facility = facility;
    }

    public void setFinalized(boolean finalized) {
        this.finalized = finalized;
    }

    public void setImpressions(String impressions) {
        this.impressions = impressions;
    }

    public void setPrimaryBiller(String primaryBiller) {
        this.primaryBiller = primaryBiller;
    }

    public void setPrimaryProvider(String primaryProvider) {
        this.primaryProvider = primaryProvider;
    }

    public void setProviderId(Integer providerId) {
        this.providerId = providerId;
    }

    public void setVisitDate(Date visitDate) {
        this.visitDate = visitDate;
    }

    public void setVisitNotePdfUrl(String visitNotePdfUrl) {
        this.visitNotePdfUrl = visitNotePdfUrl;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first because the Parcel constructor reads them first through
        // super(in); each write below must match a read there at the same position.
        super.writeToParcel(dest, flags);
        // A null date is written as -1 and the constructor maps -1 back to null, so a date of
        // exactly -1 ms from the epoch also reads back as null.
        dest.writeLong(this.visitDate != null ? this.visitDate.getTime() : -1L);
        dest.writeString(this.primaryBiller);
        dest.writeString(this.primaryProvider);
        dest.writeString(this.attendees);
        dest.writeString(this.additionalAttendees);
        dest.writeString(this.impressions);
        dest.writeString(this.facility);
        // The flag is stored as one byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.finalized ? (byte) 1 : (byte) 0);
        dest.writeValue(this.providerId);
        dest.writeString(this.visitNotePdfUrl);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any mismatch would shift every
     * later value.
     */
    protected VisitBaseDataDTO(Parcel in) {
        super(in);
        long tmpVisitDate = in.readLong();
        this.visitDate = tmpVisitDate == -1L ? null : new Date(tmpVisitDate);
        this.primaryBiller = in.readString();
        this.primaryProvider = in.readString();
        this.attendees = in.readString();
        this.additionalAttendees = in.readString();
        this.impressions = in.readString();
        this.facility = in.readString();
        this.finalized = in.readByte() != 0;
        // readValue returns Object, so it is cast back to Integer; a null written by writeValue
        // reads back as null.
        this.providerId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.visitNotePdfUrl = in.readString();
    }

    /**
     * Required by Parcelable so instances can be rebuilt from a Parcel; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Parcelable.Creator<VisitBaseDataDTO> CREATOR = new Parcelable.Creator<VisitBaseDataDTO>() {
        @Override
        public VisitBaseDataDTO createFromParcel(Parcel source) {
            return new VisitBaseDataDTO(source);
        }

        @Override
        public VisitBaseDataDTO[] newArray(int size) {
            return new VisitBaseDataDTO[size];
        }
    };
}
