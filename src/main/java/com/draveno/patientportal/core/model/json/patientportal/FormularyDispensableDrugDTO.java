/*
 * Extends DispensableDrugDTO with a route id and a dose form id, and adds both to equality,
 * hashing and the parcel format. Equality requires the parent's equals to hold and both ids to
 * match. The hash combines the parent's hash with the two ids, so equal objects hash alike.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.Objects;

public class FormularyDispensableDrugDTO extends DispensableDrugDTO {

    /**
     * Builds this subclass, so parceled drugs come back with their route and dose form ids.
     */
    public static final Creator<FormularyDispensableDrugDTO> CREATOR = new Creator<FormularyDispensableDrugDTO>() {
        @Override
        public FormularyDispensableDrugDTO createFromParcel(Parcel source) {
            return new FormularyDispensableDrugDTO(source);
        }

        @Override
        public FormularyDispensableDrugDTO[] newArray(int size) {
            return new FormularyDispensableDrugDTO[size];
        }
    };
    private static final long serialVersionUID = 2883800571033321974L;

    @Expose
    private long routeId;
    @Expose
    private long doseFormId;

    public FormularyDispensableDrugDTO() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The getClass comparison means a plain DispensableDrugDTO never equals this subclass,
        // even when the parent fields match.
        if (obj == null || getClass() != obj.getClass()) return false;
        if (!super.equals(obj)) return false;
        FormularyDispensableDrugDTO that = (FormularyDispensableDrugDTO) obj;
        return routeId == that.routeId &&
                doseFormId == that.doseFormId;
    }

    public long getDoseFormId() {
        return doseFormId;
    }

    public long getRouteId() {
        return routeId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), routeId, doseFormId);
    }

    public void setDoseFormId(long doseFormId) {
        this.doseFormId = doseFormId;
    }

    public void setRouteId(long routeId) {
        this.routeId = routeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data is written first and read first through super(in), followed by routeId and
        // then doseFormId in that order.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.routeId);
        dest.writeLong(this.doseFormId);
    }

    protected FormularyDispensableDrugDTO(Parcel in) {
        super(in);
        this.routeId = in.readLong();
        this.doseFormId = in.readLong();
    }
}
