/*
 * Holds a history record made of boxed numbers and flags, free-text strings, two
 * IntervalsForHistory answers and several primitive yes/no flags. Gson fills the @Expose fields,
 * or callers use the setters. Android's Parcel carries the object between components. The copy
 * constructor, the Parcel constructor and writeToParcel each handle the whole field set after the
 * inherited part has been handled by BaseDTO. writeToParcel and the Parcel constructor form one
 * wire format: BaseDTO's data first, then these fields in one fixed order. Any field that is
 * added, removed or reordered must change both methods together.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.draveno.patientportal.core.enums.IntervalsForHistory;

/**
 * In the copy constructor, the Parcel constructor and writeToParcel, BaseDTO's part is handled
 * first and this class's own fields follow.
 */
public class DermHistoryDTO extends BaseDTO {

    /**
     * The boxed Integer and Boolean fields stay null when Gson finds no value for them, and
     * writeValue/readValue keep that null across a Parcel; the primitive fields fall back to 0 or
     * false instead.
     */
    @Expose
    private Integer            pedBirthLbs;
    @Expose
    private Integer            pedBirthOz;
    @Expose
    private Boolean            pedForcepsDelivery;
    @Expose
    private Integer            pedGestAgeBirth;
    @Expose
    private String             pedMaternalIllness;
    /**
     * This is a primitive int, so it holds 0 when the JSON has no value. Its setter takes an
     * Integer and unboxes it, so passing null throws NullPointerException.
     */
    @Expose
    private int          shSingleQuestionAlcoholScreening;
    /**
     * Gson maps these enum answers by constant name, while the Parcel format uses their ordinal
     * (see writeToParcel).
     */
    @Expose
    private IntervalsForHistory shExerciseHistory;
    @Expose
    private IntervalsForHistory shCaffineUse;
    @Expose
    private String             shOccupation;
    @Expose
    private String             shPlaceOfResidence;
    /**
     * These flags are primitive booleans. Getters that declare Boolean, such as getIsSunscreen and
     * the plastic getters, autobox the value and so never return null. The matching Boolean
     * setters unbox their argument and throw NullPointerException when given null.
     */
    @Expose
    private boolean          isSunscreen;
    @Expose
    private boolean          isTanningSalon;
    @Expose
    private boolean          isHistoryMelanoma;
    @Expose
    private Integer          sunscreenSpf;
    @Expose
    private Boolean          allergyNkda;
    @Expose
    private String           otherMedications;
    @Expose
    private String           otherAllergies;
    @Expose
    private String           otherFamilyHistories;
    @Expose
    private boolean          plasticFamHxBreastCancer;
    @Expose
    private boolean          plasticFamHxMalHyper;
    @Expose
    private boolean          plasticHerbSup;
    @Expose
    private Boolean          medicationNone;

    /**
     * Copies every field of this class from the source after BaseDTO has copied its part. All of
     * these fields are primitives, boxed numbers, Strings or enums, which are immutable, so the
     * copy shares no mutable state through them. A new field must be added here too, or copies
     * will silently lose it.
     */
    public DermHistoryDTO(DermHistoryDTO dermHistoryDTO) {
        super(dermHistoryDTO);
        this.pedBirthLbs = dermHistoryDTO.pedBirthLbs;
        this.pedBirthOz = dermHistoryDTO.pedBirthOz;
        this.pedForcepsDelivery = dermHistoryDTO.pedForcepsDelivery;
        this.pedGestAgeBirth = dermHistoryDTO.pedGestAgeBirth;
        this.pedMaternalIllness = dermHistoryDTO.pedMaternalIllness;
        this.shSingleQuestionAlcoholScreening = dermHistoryDTO.shSingleQuestionAlcoholScreening;
        this.shExerciseHistory = dermHistoryDTO.shExerciseHistory;
        this.shCaffineUse = dermHistoryDTO.shCaffineUse;
        this.shOccupation = dermHistoryDTO.shOccupation;
        this.shPlaceOfResidence = dermHistoryDTO.shPlaceOfResidence;
        this.isSunscreen = dermHistoryDTO.isSunscreen;
        this.isTanningSalon = dermHistoryDTO.isTanningSalon;
        this.isHistoryMelanoma = dermHistoryDTO.isHistoryMelanoma;
        this.sunscreenSpf = dermHistoryDTO.sunscreenSpf;
        this.allergyNkda = dermHistoryDTO.allergyNkda;
        this.otherMedications = dermHistoryDTO.otherMedications;
        this.otherAllergies = dermHistoryDTO.otherAllergies;
        this.otherFamilyHistories = dermHistoryDTO.otherFamilyHistories;
        this.plasticFamHxBreastCancer = dermHistoryDTO.plasticFamHxBreastCancer;
        this.plasticFamHxMalHyper = dermHistoryDTO.plasticFamHxMalHyper;
        this.plasticHerbSup = dermHistoryDTO.plasticHerbSup;
        this.medicationNone = dermHistoryDTO.medicationNone;
    }

    /**
     * Returns the boxed field as stored, so the result is null when the value was never set or was
     * absent from the JSON.
     */
    public Boolean getAllergyNkda() {
        return allergyNkda;
    }

    public boolean getIsHistoryMelanoma() {
        return isHistoryMelanoma;
    }

    public Boolean getIsSunscreen() {
        return isSunscreen;
    }

    public boolean getIsTanningSalon() {
        return isTanningSalon;
    }

    public Boolean getMedicationNone() {
        return medicationNone;
    }

    public String getOtherAllergies() {
        return otherAllergies;
    }

    public String getOtherFamilyHistories() {
        return otherFamilyHistories;
    }

    public String getOtherMedications() {
        return otherMedications;
    }

    public Integer getPedBirthLbs() {
        return pedBirthLbs;
    }

    public Integer getPedBirthOz() {
        return pedBirthOz;
    }

    public Boolean getPedForcepsDelivery() {
        return pedForcepsDelivery;
    }

    public Integer getPedGestAgeBirth() {
        return pedGestAgeBirth;
    }

    public String getPedMaternalIllness() {
        return pedMaternalIllness;
    }

    public Boolean getPlasticFamHxBreastCancer() {
        return plasticFamHxBreastCancer;
    }

    public Boolean getPlasticFamHxMalHyper() {
        return plasticFamHxMalHyper;
    }

    public Boolean getPlasticHerbSup() {
        return plasticHerbSup;
    }

    /**
     * Returns shCaffineUse; Gson reads fields rather than getters, so the JSON key is the field
     * name shCaffineUse.
     */
    public IntervalsForHistory getShCaffeineUse() {
        return shCaffineUse;
    }

    public IntervalsForHistory getShExerciseHistory() {
        return shExerciseHistory;
    }

    public String getShOccupation() {
        return shOccupation;
    }

    public String getShPlaceOfResidence() {
        return shPlaceOfResidence;
    }

    /**
     * Autoboxes the primitive field, so the result is never null; it is 0 when the JSON gave no
     * value.
     */
    public Integer getShSingleQuestionAlcoholScreening() {
        return shSingleQuestionAlcoholScreening;
    }

    public Integer getSunscreenSpf() {
        return sunscreenSpf;
    }


    /**
     * Stores the argument as given, null included, because the field is a boxed Boolean.
     */
    public void setAllergyNkda(Boolean allergyNkda) {
        this.allergyNkda = allergyNkda;
    }

    public void setIsHistoryMelanoma(boolean isHistoryMelanoma) {
        this.isHistoryMelanoma = isHistoryMelanoma;
    }

    public void setIsSunscreen(Boolean isSunscreen) {
        this.isSunscreen = isSunscreen;
    }

    public void setIsTanningSalon(boolean isTanningSalon) {
        this.isTanningSalon = isTanningSalon;
    }

    public void setMedicationNone(Boolean medicationNone) {
        this.medicationNone = medicationNone;
    }

    public void setOtherAllergies(String otherAllergies) {
        this.otherAllergies = otherAllergies;
    }

    public void setOtherFamilyHistories(String otherFamilyHistories) {
        this.otherFamilyHistories = otherFamilyHistories;
    }

    public void setOtherMedications(String otherMedications) {
        this.otherMedications = otherMedications;
    }

    public void setPedBirthLbs(Integer pedBirthLbs) {
        this.pedBirthLbs = pedBirthLbs;
    }

    public void setPedBirthOz(Integer pedBirthOz) {
        this.pedBirthOz = pedBirthOz;
    }

    public void setPedForcepsDelivery(Boolean pedForcepsDelivery) {
        this.pedForcepsDelivery = pedForcepsDelivery;
    }

    public void setPedGestAgeBirth(Integer pedGestAgeBirth) {
        this.pedGestAgeBirth = pedGestAgeBirth;
    }

    public void setPedMaternalIllness(String pedMaternalIllness) {
        this.pedMaternalIllness = pedMaternalIllness;
    }

    public void setPlasticFamHxBreastCancer(Boolean plasticFamHxBreastCancer) {
        this.plasticFamHxBreastCancer = plasticFamHxBreastCancer;
    }

    public void setPlasticFamHxMalHyper(Boolean plasticFamHxMalHyper) {
        this.plasticFamHxMalHyper = plasticFamHxMalHyper;
    }

    public void setPlasticHerbSup(Boolean plasticHerbSup) {
        this.plasticHerbSup = plasticHerbSup;
    }

    public void setShCaffineUse(IntervalsForHistory shCaffineUse) {
        this.shCaffineUse = shCaffineUse;
    }

    public void setShExerciseHistory(IntervalsForHistory shExerciseHistory) {
        this.shExerciseHistory = shExerciseHistory;
    }

    public void setShOccupation(String shOccupation) {
        this.shOccupation = shOccupation;
    }

    public void setShPlaceOfResidence(String shPlaceOfResidence) {
        this.shPlaceOfResidence = shPlaceOfResidence;
    }

    /**
     * The Integer argument is unboxed into the int field, so null throws NullPointerException and
     * nothing is stored.
     */
    public void setShSingleQuestionAlcoholScreening(Integer shSingleQuestionAlcoholScreening) {
        this.shSingleQuestionAlcoholScreening = shSingleQuestionAlcoholScreening;
    }

    public void setSunscreenSpf(Integer sunscreenSpf) {
        this.sunscreenSpf = sunscreenSpf;
    }

    /**
     * Returning 0 tells the framework the Parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes its data first; the Parcel constructor calls super(in) first, so both
        // sides agree that BaseDTO's data precedes these fields.
        super.writeToParcel(dest, flags);
        // writeValue tags each value with its type, so a null Integer or Boolean survives the
        // round trip and readValue returns it as null.
        dest.writeValue(this.pedBirthLbs);
        dest.writeValue(this.pedBirthOz);
        dest.writeValue(this.pedForcepsDelivery);
        dest.writeValue(this.pedGestAgeBirth);
        dest.writeString(this.pedMaternalIllness);
        dest.writeInt(this.shSingleQuestionAlcoholScreening);
        // Each enum is written as its ordinal, with -1 standing for null. For example, the third
        // constant is written as 2 and read back as values()[2]. Ordinals follow the declaration
        // order in IntervalsForHistory, so reordering its constants changes which value a given
        // number stands for.
        dest.writeInt(this.shExerciseHistory == null ? -1 : this.shExerciseHistory.ordinal());
        dest.writeInt(this.shCaffineUse == null ? -1 : this.shCaffineUse.ordinal());
        dest.writeString(this.shOccupation);
        dest.writeString(this.shPlaceOfResidence);
        // Each primitive flag is written as one byte, 1 for true and 0 for false; the reader
        // treats any nonzero byte as true.
        dest.writeByte(this.isSunscreen ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTanningSalon ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHistoryMelanoma ? (byte) 1 : (byte) 0);
        dest.writeValue(this.sunscreenSpf);
        dest.writeValue(this.allergyNkda);
        dest.writeString(this.otherMedications);
        dest.writeString(this.otherAllergies);
        dest.writeString(this.otherFamilyHistories);
        dest.writeByte(this.plasticFamHxBreastCancer ? (byte) 1 : (byte) 0);
        dest.writeByte(this.plasticFamHxMalHyper ? (byte) 1 : (byte) 0);
        dest.writeByte(this.plasticHerbSup ? (byte) 1 : (byte) 0);
        dest.writeValue(this.medicationNone);
    }

    /**
     * No-arg constructor that leaves every field at its Java default (null for objects, 0 and
     * false for primitives) until Gson or the setters fill them.
     */
    public DermHistoryDTO() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Reading one out of turn
     * shifts every later value onto the wrong field, or fails with a ClassCastException where a
     * cast type no longer matches.
     */
    protected DermHistoryDTO(Parcel in) {
        super(in);
        this.pedBirthLbs = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pedBirthOz = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pedForcepsDelivery = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.pedGestAgeBirth = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pedMaternalIllness = in.readString();
        this.shSingleQuestionAlcoholScreening = in.readInt();
        int tmpShExerciseHistory = in.readInt();
        // -1 maps back to null. Any other number indexes values(), so a number outside the range
        // of constants throws ArrayIndexOutOfBoundsException.
        this.shExerciseHistory = tmpShExerciseHistory == -1 ? null : IntervalsForHistory.values()[tmpShExerciseHistory];
        int tmpShCaffineUse = in.readInt();
        this.shCaffineUse = tmpShCaffineUse == -1 ? null : IntervalsForHistory.values()[tmpShCaffineUse];
        this.shOccupation = in.readString();
        this.shPlaceOfResidence = in.readString();
        this.isSunscreen = in.readByte() != 0;
        this.isTanningSalon = in.readByte() != 0;
        this.isHistoryMelanoma = in.readByte() != 0;
        this.sunscreenSpf = (Integer) in.readValue(Integer.class.getClassLoader());
        this.allergyNkda = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.otherMedications = in.readString();
        this.otherAllergies = in.readString();
        this.otherFamilyHistories = in.readString();
        this.plasticFamHxBreastCancer = in.readByte() != 0;
        this.plasticFamHxMalHyper = in.readByte() != 0;
        this.plasticHerbSup = in.readByte() != 0;
        this.medicationNone = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    private static final long serialVersionUID = -6841759422166871869L;

    /**
     * Android looks up this static field by name to rebuild a DermHistoryDTO from a Parcel, and
     * uses newArray when it needs a typed array of them.
     */
    public static final Parcelable.Creator<DermHistoryDTO> CREATOR = new Parcelable.Creator<DermHistoryDTO>() {
        @Override
        public DermHistoryDTO createFromParcel(Parcel source) {
            return new DermHistoryDTO(source);
        }

        @Override
        public DermHistoryDTO[] newArray(int size) {
            return new DermHistoryDTO[size];
        }
    };
}
