package com.draveno.patientportal.core.model.json.patientportal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.Calendar;
import java.util.List;

public class DrugScreenResultDTO implements Parcelable {
    private static final long serialVersionUID = -3812881807740668471L;

    public static final Creator<DrugScreenResultDTO> CREATOR = new Creator<DrugScreenResultDTO>() {
        @Override
        public DrugScreenResultDTO createFromParcel(Parcel source) {
            return new DrugScreenResultDTO(source);
        }

        @Override
        public DrugScreenResultDTO[] newArray(int size) {
            return new DrugScreenResultDTO[size];
        }
    };

    @Expose
    private String copyright;
    @Expose
    private List<DuplicateTherapyDTO> duplicateTherapys;
    @Expose
    private List<DrugDrugScreenResultDTO> drugDrugScreenResults;
    @Expose
    private List<DrugAllergenScreenResultDTO> drugAllergenScreenResults;

    private int drugScreenResultCount = -1;

    public DrugScreenResultDTO() {
        copyright = "Copyright " + Calendar.getInstance().get(Calendar.YEAR) + " First DataBank, Inc.";
    }

    public String getCopyright() {
        return copyright;
    }

    public List<DrugAllergenScreenResultDTO> getDrugAllergenScreenResults() {
        return drugAllergenScreenResults;
    }

    public List<DrugDrugScreenResultDTO> getDrugDrugScreenResults() {
        return drugDrugScreenResults;
    }

    public int getDrugScreenResultCount() {
        return drugScreenResultCount;
    }

    public List<DuplicateTherapyDTO> getDuplicateTherapys() {
        return duplicateTherapys;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setDrugAllergenScreenResults(List<DrugAllergenScreenResultDTO> drugAllergenScreenResults) {
        this.drugAllergenScreenResults = drugAllergenScreenResults;
    }

    public void setDrugDrugScreenResults(List<DrugDrugScreenResultDTO> drugDrugScreenResults) {
        this.drugDrugScreenResults = drugDrugScreenResults;
    }

    public void setDrugScreenResultCount(int drugScreenResultCount) {
        this.drugScreenResultCount = drugScreenResultCount;
    }

    public void setDuplicateTherapys(List<DuplicateTherapyDTO> duplicateTherapys) {
        this.duplicateTherapys = duplicateTherapys;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.drugScreenResultCount);
        // Each list goes through writeTypedList; a null list is written as a marker and comes back
        // null, not empty, from createTypedArrayList.
        dest.writeTypedList(this.duplicateTherapys);
        dest.writeTypedList(this.drugDrugScreenResults);
        dest.writeTypedList(this.drugAllergenScreenResults);
        dest.writeString(this.copyright);
    }

    protected DrugScreenResultDTO(Parcel in) {
        this.drugScreenResultCount = in.readInt();
        this.duplicateTherapys = in.createTypedArrayList(DuplicateTherapyDTO.CREATOR);
        this.drugDrugScreenResults = in.createTypedArrayList(DrugDrugScreenResultDTO.CREATOR);
        this.drugAllergenScreenResults = in.createTypedArrayList(DrugAllergenScreenResultDTO.CREATOR);
        this.copyright = in.readString();
    }
}
