/*
 * Portal record that adds a patient id, an approval status, a status change date, a type and a raw
 * JSON payload to BaseDTO. Only patientId and status carry @Expose, while all five fields are
 * parceled after the base fields. Equality covers the base state plus all five fields and requires
 * the exact same runtime class, and hashCode draws on the same values.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.draveno.patientportal.core.enums.ApprovedStatus;
import com.draveno.patientportal.core.enums.PatientPortalType;

import java.util.Date;
import java.util.Objects;

public class PatientPortalBaseDTO extends BaseDTO {

    private static final long serialVersionUID = 7377758337838945361L;

    @Expose
    private Integer patientId;

    private String jsonData;

    @Expose
    private ApprovedStatus status;

    private Date statusDateChanged;

    private PatientPortalType type;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // PatientPortalBaseDTO.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PatientPortalBaseDTO that = (PatientPortalBaseDTO) o;
        return Objects.equals(patientId, that.patientId) && Objects.equals(jsonData, that.jsonData) && status == that.status && Objects.equals(statusDateChanged, that.statusDateChanged) && type == that.type;
    }

    public String getJsonData() {
        return jsonData;
    }

    public Integer getPatientId() {
        return patientId;
    }

    public ApprovedStatus getStatus() {
        return status;
    }

    public Date getStatusDateChanged() {
        return statusDateChanged;
    }

    public PatientPortalType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Hashes the same values that equals compares, including super.hashCode, so equal objects
        // hash alike.
        return Objects.hash(super.hashCode(), patientId, jsonData, status, statusDateChanged, type);
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public void setPatientId(Integer patientId) {
        this.patientId = patientId;
    }

    public void setStatus(ApprovedStatus status) {
        this.status = status;
    }

    public void setStatusDateChanged(Date statusDateChanged) {
        this.statusDateChanged = statusDateChanged;
    }

    public void setType(PatientPortalType type) {
        this.type = type;
    }

    public PatientPortalBaseDTO() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.patientId);
        dest.writeString(this.jsonData);
        // Enums travel as ordinals with -1 for null, so reordering the ApprovedStatus or
        // PatientPortalType constants changes what earlier parcels decode to.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        // The date travels as epoch milliseconds with -1 for null, so a Date of exactly -1 ms
        // reads back as null.
        dest.writeLong(this.statusDateChanged != null ? this.statusDateChanged.getTime() : -1);
        dest.writeInt(this.type != null ? this.type.ordinal() : -1);
    }

    /**
     * Reads in the exact order writeToParcel writes: base fields, then patientId, jsonData,
     * status, date and type.
     */
    protected PatientPortalBaseDTO(Parcel in) {
        super(in);
        this.patientId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.jsonData = in.readString();
        int tmpStatus = in.readInt();
        // Indexes values() by the stored ordinal; an ordinal outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        this.status = tmpStatus == -1 ? null : ApprovedStatus.values()[tmpStatus];
        long tmpStatusDateChanged = in.readLong();
        this.statusDateChanged = tmpStatusDateChanged == -1 ? null : new Date(tmpStatusDateChanged);
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : PatientPortalType.values()[tmpType];
    }

    public static final Parcelable.Creator<PatientPortalBaseDTO> CREATOR = new Parcelable.Creator<PatientPortalBaseDTO>() {
        @Override
        public PatientPortalBaseDTO createFromParcel(Parcel source) {
            return new PatientPortalBaseDTO(source);
        }

        @Override
        public PatientPortalBaseDTO[] newArray(int size) {
            return new PatientPortalBaseDTO[size];
        }
    };
}
