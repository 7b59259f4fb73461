/*
 * Carries one current medication of a user, filled by Gson from JSON through the @Expose and
 * @SerializedName fields and passed between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle fields in exactly the same order, after the parent
 * DeletableBaseDTO has handled its own, because a Parcel is read back purely by position. Nullable
 * values are encoded with sentinels or boxed writes so they survive the round trip. An optional
 * nested rx record of the same type is parcelled recursively and serves as a fallback source for
 * the drug name.
 */
package com.draveno.patientportal.core.model.medication;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.draveno.patientportal.core.enums.ActiveOrInactive;
import com.draveno.patientportal.core.model.json.patientportal.DeletableBaseDTO;

import java.util.Date;

public class FirmUserCurrentMedicationDTO extends DeletableBaseDTO {
    private static final long serialVersionUID = 6164569009057210863L;

    @Expose
    private Long drugNameID;

    @Expose
    private Long drugID;

    @Expose
    @SerializedName("drugName")
    private String drugName;

    @Expose
    @SerializedName(value = "medicationStatus")
    private ActiveOrInactive medicationStatus;

    @Expose
    @SerializedName(value = "strength")
    private String strength;

    @Expose
    @SerializedName(value = "units")
    private String units;

    @Expose
    @SerializedName(value = "route")
    private String route;

    @Expose
    @SerializedName(value = "dose")
    private String dose;

    @Expose
    @SerializedName(value = "frequency")
    private String frequency;

    @Expose
    @SerializedName(value = "indication")
    private String indication;

    @Expose
    @SerializedName(value = "location")
    private String location;

    @Expose
    @SerializedName(value = "doseForm")
    private String doseForm;

    @Expose
    @SerializedName(value = "packageType")
    private String packageType;

    @Expose
    @SerializedName(value = "packageSize")
    private String packageSize;

    @Expose
    @SerializedName(value = "packageSizeUnits")
    private String packageSizeUnits;

    @Expose
    @SerializedName(value = "dateStarted")
    private Date dateStarted;

    @Expose
    @SerializedName(value = "dateEnded")
    private Date dateEnded;

    @Expose
    @SerializedName(value = "duringVisit")
    private Boolean duringVisit;

    @Expose
    @SerializedName(value = "genericName")
    private String genericName;

    @Expose
    @SerializedName(value = "deletableByPatient")
    private Boolean deletableByPatient;

    /**
     * A nested record of the same type; getDrugName reads its drugName when this record has none,
     * and it is parcelled recursively through writeParcelable.
     */
    @Expose
    @SerializedName(value = "rx")
    private FirmUserCurrentMedicationDTO rx;

    public FirmUserCurrentMedicationDTO() {
    }

    /**
     * Rebuilds the object from a Parcel written by writeToParcel; super(in) must run first so the
     * parent's fields are consumed before this class's, and every later read must stay in the same
     * order as the matching write.
     */
    protected FirmUserCurrentMedicationDTO(Parcel in) {
        super(in);
        drugName = in.readString();
        int tmpMedicationStatus = in.readInt();
        // -1 marks a null status; any other int is an ordinal, so ActiveOrInactive.values() must
        // list its constants in the same order as when the Parcel was written, e.g. a written 1
        // reads back as values()[1].
        this.medicationStatus = tmpMedicationStatus == -1 ? null : ActiveOrInactive.values()[tmpMedicationStatus];
        strength = in.readString();
        units = in.readString();
        route = in.readString();
        dose = in.readString();
        frequency = in.readString();
        indication = in.readString();
        location = in.readString();
        doseForm = in.readString();
        packageType = in.readString();
        packageSize = in.readString();
        packageSizeUnits = in.readString();
        long tmpDateStarted = in.readLong();
        // -1 stands for a null date; otherwise the long is the epoch milliseconds from
        // Date.getTime().
        dateStarted = tmpDateStarted == -1 ? null : new Date(tmpDateStarted);
        long tmpDateEnded = in.readLong();
        dateEnded = tmpDateEnded == -1 ? null : new Date(tmpDateEnded);
        // readValue gives back the boxed Boolean, or null, exactly as writeValue stored it.
        duringVisit = (Boolean) in.readValue(Boolean.class.getClassLoader());
        genericName = in.readString();
        deletableByPatient = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Reads the nested rx record, or null when writeParcelable stored none.
        rx = in.readParcelable(FirmUserCurrentMedicationDTO.class.getClassLoader());
        drugNameID = (Long) in.readValue(Long.class.getClassLoader());
        drugID = (Long) in.readValue(Long.class.getClassLoader());
    }

    public Date getDateEnded() {
        return dateEnded;
    }

    public Date getDateStarted() {
        return dateStarted;
    }

    /**
     * Treats a null flag as false, so callers get a primitive boolean without an unboxing failure;
     * e.g. null and false both give false, and only true gives true.
     */
    @SuppressLint("KotlinPropertyAccess")
    public boolean getDeletableByPatient() {
        return deletableByPatient != null && deletableByPatient;
    }

    public String getDose() {
        return dose;
    }

    public String getDoseForm() {
        return doseForm;
    }

    public Long getDrugID() {
        return drugID;
    }

    /**
     * Falls back in order: this record's drugName, then the nested rx's drugName, then an empty
     * string, so the result is never null; e.g. drugName null with rx.drugName "X" returns "X".
     */
    public String getDrugName() {

        if (drugName != null) {
            return drugName;
        } else if (rx != null && rx.drugName != null) {
            return rx.drugName;
        }
        return "";

    }

    public Long getDrugNameID() {
        return drugNameID;
    }

    public Boolean getDuringVisit() {
        return duringVisit;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getGenericName() {
        return genericName;
    }

    public String getIndication() {
        return indication;
    }

    public String getLocation() {
        return location;
    }

    public ActiveOrInactive getMedicationStatus() {
        return medicationStatus;
    }

    public String getPackageSize() {
        return packageSize;
    }

    public String getPackageSizeUnits() {
        return packageSizeUnits;
    }

    public String getPackageType() {
        return packageType;
    }

    public String getRoute() {
        return route;
    }

    public FirmUserCurrentMedicationDTO getRx() {
        return rx;
    }

    public String getStrength() {
        return strength;
    }

    public String getUnits() {
        return units;
    }

    public void setDateEnded(Date dateEnded) {
        this.dateEnded = dateEnded;
    }

    public void setDateStarted(Date dateStarted) {
        this.dateStarted = dateStarted;
    }

    public void setDeletableByPatient(Boolean deletableByPatient) {
        this.deletableByPatient = deletableByPatient;
    }

    public void setDose(String dose) {
        this.dose = dose;
    }

    public void setDoseForm(String doseForm) {
        this.doseForm = doseForm;
    }

    public void setDrugID(Long drugID) {
        this.drugID = drugID;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setDrugNameID(Long drugNameID) {
        this.drugNameID = drugNameID;
    }

    public void setDuringVisit(Boolean duringVisit) {
        this.duringVisit = duringVisit;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setGenericName(String genericName) {
        this.genericName = genericName;
    }

    public void setIndication(String indication) {
        this.indication = indication;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMedicationStatus(ActiveOrInactive medicationStatus) {
        this.medicationStatus = medicationStatus;
    }

    public void setPackageSize(String packageSize) {
        this.packageSize = packageSize;
    }

    public void setPackageSizeUnits(String packageSizeUnits) {
        this.packageSizeUnits = packageSizeUnits;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setRx(FirmUserCurrentMedicationDTO rx) {
        this.rx = rx;
    }

    public void setStrength(String strength) {
        this.strength = strength;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(drugName);
        dest.writeInt(this.medicationStatus == null ? -1 : this.medicationStatus.ordinal());
        dest.writeString(strength);
        dest.writeString(units);
        dest.writeString(route);
        dest.writeString(dose);
        dest.writeString(frequency);
        dest.writeString(indication);
        dest.writeString(location);
        dest.writeString(doseForm);
        dest.writeString(packageType);
        dest.writeString(packageSize);
        dest.writeString(packageSizeUnits);
        // Dates travel as epoch milliseconds, with -1 for null.
        dest.writeLong(dateStarted != null ? dateStarted.getTime() : -1);
        dest.writeLong(dateEnded != null ? dateEnded.getTime() : -1);
        // writeValue is used for the boxed Boolean and Long fields so that null is preserved.
        dest.writeValue(duringVisit);
        dest.writeString(genericName);
        dest.writeValue(deletableByPatient);
        // Passes the same flags to the nested rx so it is written under the same conditions as its
        // parent.
        dest.writeParcelable(rx, flags);
        dest.writeValue(drugNameID);
        dest.writeValue(drugID);
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no special contents flags are reported.
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild instances; createFromParcel delegates to the protected
     * Parcel constructor and newArray builds typed arrays for Parcel array reads.
     */
    public static final Parcelable.Creator<FirmUserCurrentMedicationDTO> CREATOR = new Parcelable.Creator<FirmUserCurrentMedicationDTO>() {
        @Override
        public FirmUserCurrentMedicationDTO createFromParcel(Parcel source) {
            return new FirmUserCurrentMedicationDTO(source);
        }

        @Override
        public FirmUserCurrentMedicationDTO[] newArray(int size) {
            return new FirmUserCurrentMedicationDTO[size];
        }
    };
}
