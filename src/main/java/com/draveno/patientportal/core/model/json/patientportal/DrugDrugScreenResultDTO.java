/*
 * Holds one drug-to-drug interaction result: a severity string, the two drug sources that were
 * screened against each other, and a monograph. Gson fills the exposed fields from JSON through
 * the no-argument constructor and setters, and the object moves between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the four fields in the same
 * order, because a parcel stores values without names.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class DrugDrugScreenResultDTO implements Parcelable {

    /**
     * Lets Android rebuild single instances and arrays from a parcel; single instances go through
     * the protected Parcel constructor.
     */
    public static final Creator<DrugDrugScreenResultDTO> CREATOR = new Creator<DrugDrugScreenResultDTO>() {
        @Override
        public DrugDrugScreenResultDTO createFromParcel(Parcel source) {
            return new DrugDrugScreenResultDTO(source);
        }

        @Override
        public DrugDrugScreenResultDTO[] newArray(int size) {
            return new DrugDrugScreenResultDTO[size];
        }
    };
    private static final long serialVersionUID = 4211004830828369740L;
    @Expose
    private String severity;
    @Expose
    private DrugScreenSourceDTO drugScreenSource1, drugScreenSource2;
    @Expose
    private MonographDTO monograph;

    public DrugDrugScreenResultDTO() {
    }

    public DrugScreenSourceDTO getDrugScreenSource1() {
        return drugScreenSource1;
    }

    public DrugScreenSourceDTO getDrugScreenSource2() {
        return drugScreenSource2;
    }

    public MonographDTO getMonograph() {
        return monograph;
    }

    public String getSeverity() {
        return severity;
    }

    public void setDrugScreenSource1(final DrugScreenSourceDTO drugScreenSource1) {
        this.drugScreenSource1 = drugScreenSource1;
    }

    public void setDrugScreenSource2(final DrugScreenSourceDTO drugScreenSource2) {
        this.drugScreenSource2 = drugScreenSource2;
    }

    public void setMonograph(final MonographDTO monograph) {
        this.monograph = monograph;
    }

    public void setSeverity(final String severity) {
        this.severity = severity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is severity, source one, source two, monograph; the Parcel constructor reads
        // in exactly this order, so any change must be made in both places.
        dest.writeString(this.severity);
        dest.writeParcelable(this.drugScreenSource1, flags);
        dest.writeParcelable(this.drugScreenSource2, flags);
        dest.writeParcelable(this.monograph, flags);
    }

    protected DrugDrugScreenResultDTO(Parcel in) {
        this.severity = in.readString();
        // Each nested object is read with the class loader of its own type so that its CREATOR can
        // be found.
        this.drugScreenSource1 = in.readParcelable(DrugScreenSourceDTO.class.getClassLoader());
        this.drugScreenSource2 = in.readParcelable(DrugScreenSourceDTO.class.getClassLoader());
        this.monograph = in.readParcelable(MonographDTO.class.getClassLoader());
    }
}
