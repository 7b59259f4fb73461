/*
 * Holds the data of a user medication as plain fields, read and written by Gson through @Expose
 * and passed between Android components as a Parcelable. Unlike FirmUserCurrentMedicationDTO it
 * has no parent class and no nested rx record, and it carries extra fields such as comments,
 * encryptedId and pmsMedicationId. Parcelling is positional: writeToParcel and the Parcel
 * constructor walk the same field order, and null dates, a null status and the boxed Long ids are
 * encoded so that they come back as null.
 */
package com.draveno.patientportal.core.model.medication;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.draveno.patientportal.core.enums.ActiveOrInactive;

import java.util.Date;

/**
 * This DTO only have data information from user medications
 */
public class FirmUserCurrentMedicationFacade implements Parcelable {

    /**
     * A primitive int, so it is 0 when never set and is parcelled with writeInt; it can never be
     * null.
     */
    @Expose
    private int id;

    @Expose
    private String encryptedId;

    @Expose
    private String comments;

    @Expose
    private Date dateEnded;

    @Expose
    private Date dateStarted;

    @Expose
    private String dose;

    @Expose
    private String doseForm;

    @Expose
    private String drugName;

    /**
     * Both fdb ids start at -1L rather than null; since the class has a no-arg constructor, Gson
     * keeps this initial value when the JSON omits the key, so -1L is what callers see for an id
     * that was never sent.
     */
    @Expose
    private Long fdbDispensableDrugId = -1L;

    @Expose
    private Long fdbDrugNameId = -1L;

    @Expose
    private String frequency;

    @Expose
    private String indication;

    @Expose
    private String genericName;

    @Expose
    private ActiveOrInactive medicationStatus;

    @Expose
    private String packageSize;

    @Expose
    private String packageSizeUnits;

    @Expose
    private String packageType;

    @Expose
    private String route;

    @Expose
    private String strength;

    @Expose
    private String units;

    @Expose
    private String location;

    @Expose
    private String pmsMedicationId;

    /**
     * Held as a String, unlike the two Long ids above, and parcelled right after drugName.
     */
    @Expose
    private String fdbPackagedDrugIdAsString;

    /**
     * Gson uses this no-arg constructor when it exists, which is what keeps the -1L defaults of
     * the fdb id fields.
     */
    public FirmUserCurrentMedicationFacade() {
    }

    public String getComments() {
        return comments;
    }

    public Date getDateEnded() {
        return dateEnded;
    }

    public Date getDateStarted() {
        return dateStarted;
    }

    public String getDose() {
        return dose;
    }

    public String getDoseForm() {
        return doseForm;
    }

    public String getDrugName() {
        return drugName;
    }

    public String getEncryptedId() {
        return encryptedId;
    }

    public Long getFdbDispensableDrugId() {
        return fdbDispensableDrugId;
    }

    public Long getFdbDrugNameId() {
        return fdbDrugNameId;
    }

    public String getFdbPackagedDrugIdAsString() {
        return fdbPackagedDrugIdAsString;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getGenericName() {
        return genericName;
    }

    public int getId() {
        return id;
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

    public String getPmsMedicationId() {
        return pmsMedicationId;
    }

    public String getRoute() {
        return route;
    }

    public String getStrength() {
        return strength;
    }

    public String getUnits() {
        return units;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setDateEnded(Date dateEnded) {
        this.dateEnded = dateEnded;
    }

    public void setDateStarted(Date dateStarted) {
        this.dateStarted = dateStarted;
    }

    public void setDose(String dose) {
        this.dose = dose;
    }

    public void setDoseForm(String doseForm) {
        this.doseForm = doseForm;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setEncryptedId(String encryptedId) {
        this.encryptedId = encryptedId;
    }

    /**
     * Accepts null, which replaces the -1L default; writeValue and readValue keep that null across
     * a Parcel.
     */
    public void setFdbDispensableDrugId(Long fdbDispensableDrugId) {
        this.fdbDispensableDrugId = fdbDispensableDrugId;
    }

    public void setFdbDrugNameId(Long fdbDrugNameId) {
        this.fdbDrugNameId = fdbDrugNameId;
    }

    public void setFdbPackagedDrugIdAsString(String fdbPackagedDrugIdAsString) {
        this.fdbPackagedDrugIdAsString = fdbPackagedDrugIdAsString;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setGenericName(String genericName) {
        this.genericName = genericName;
    }

    public void setId(int id) {
        this.id = id;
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

    public void setPmsMedicationId(String pmsMedicationId) {
        this.pmsMedicationId = pmsMedicationId;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setStrength(String strength) {
        this.strength = strength;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.encryptedId);
        dest.writeString(this.comments);
        // dateEnded is written before dateStarted, the reverse of FirmUserCurrentMedicationDTO,
        // and the constructor reads them in this same order; a null date becomes -1, otherwise its
        // epoch milliseconds.
        dest.writeLong(dateEnded!=null?dateEnded.getTime():-1);
        dest.writeLong(dateStarted!=null?dateStarted.getTime():-1);
        dest.writeString(this.dose);
        dest.writeString(this.doseForm);
        dest.writeString(this.drugName);
        dest.writeString(this.fdbPackagedDrugIdAsString);
        // writeValue keeps both boxed ids as they are, null or not, e.g. an unset fdbDrugNameId
        // travels as -1L and comes back as -1L.
        dest.writeValue(this.fdbDispensableDrugId);
        dest.writeValue(this.fdbDrugNameId);
        dest.writeString(this.frequency);
        dest.writeString(this.indication);
        dest.writeString(this.genericName);
        // Null status is written as -1, otherwise as the enum ordinal, which the constructor maps
        // back through ActiveOrInactive.values().
        dest.writeInt(this.medicationStatus == null ? -1 : this.medicationStatus.ordinal());
        dest.writeString(this.packageSize);
        dest.writeString(this.packageSizeUnits);
        dest.writeString(this.packageType);
        dest.writeString(this.route);
        dest.writeString(this.strength);
        dest.writeString(this.units);
        dest.writeString(this.location);
        dest.writeString(this.pmsMedicationId);
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them; there is no parent class
     * whose fields come first.
     */
    protected FirmUserCurrentMedicationFacade(Parcel in) {
        this.id = in.readInt();
        this.encryptedId = in.readString();
        this.comments = in.readString();
        long tmpDateEnded = in.readLong();
        // -1 turns back into a null date; any other value, e.g. 0, becomes a Date at that many
        // epoch milliseconds.
        this.dateEnded = tmpDateEnded == -1 ? null : new Date(tmpDateEnded);
        long tmpDateStarted = in.readLong();
        this.dateStarted = tmpDateStarted == -1 ? null : new Date(tmpDateStarted);
        this.dose = in.readString();
        this.doseForm = in.readString();
        this.drugName = in.readString();
        this.fdbPackagedDrugIdAsString = in.readString();
        this.fdbDispensableDrugId = (Long) in.readValue(Long.class.getClassLoader());
        this.fdbDrugNameId = (Long) in.readValue(Long.class.getClassLoader());
        this.frequency = in.readString();
        this.indication = in.readString();
        this.genericName = in.readString();
        int tmpMedicationStatus = in.readInt();
        // Indexes values() with the stored ordinal, so the enum's constant order must be the same
        // on the writing and reading side.
        this.medicationStatus = tmpMedicationStatus == -1 ? null : ActiveOrInactive.values()[tmpMedicationStatus];
        this.packageSize = in.readString();
        this.packageSizeUnits = in.readString();
        this.packageType = in.readString();
        this.route = in.readString();
        this.strength = in.readString();
        this.units = in.readString();
        this.location = in.readString();
        this.pmsMedicationId = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances; it delegates to the Parcel constructor and
     * allocates typed arrays.
     */
    public static final Parcelable.Creator<FirmUserCurrentMedicationFacade> CREATOR = new Parcelable.Creator<FirmUserCurrentMedicationFacade>() {
        @Override
        public FirmUserCurrentMedicationFacade createFromParcel(Parcel source) {
            return new FirmUserCurrentMedicationFacade(source);
        }

        @Override
        public FirmUserCurrentMedicationFacade[] newArray(int size) {
            return new FirmUserCurrentMedicationFacade[size];
        }
    };
}
