/*
 * Describes one drug that took part in a screen, which may come from a current medication, a
 * formulary dispensable drug or a routed drug. getDrugName, getDrugDescription and getUniqueId
 * each pick a value based on which of these sources is present and then store it in their own
 * field. Later calls therefore return the stored value even if the sources change. The stored
 * strings are parceled along with the sources, so a rebuilt object keeps them. hasCurrentMed and
 * hasRoutedDrug test the objects, while hasDispensableDrug tests the id.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.draveno.patientportal.core.model.medication.FirmUserCurrentMedicationFacade;

public class DrugScreenSourceDTO implements Parcelable {

    public static final Creator<DrugScreenSourceDTO> CREATOR = new Creator<DrugScreenSourceDTO>() {
        @Override
        public DrugScreenSourceDTO createFromParcel(Parcel source) {
            return new DrugScreenSourceDTO(source);
        }

        @Override
        public DrugScreenSourceDTO[] newArray(int size) {
            return new DrugScreenSourceDTO[size];
        }
    };
    @Expose
    private RoutedDrugDTO routedDrug;
    @Expose
    private FormularyDispensableDrugDTO dispensableDrug;
    @Expose
    private FirmUserCurrentMedicationFacade currentMed;
    @Expose
    private long routedDrugId, dispensableDrugId;
    @Expose
    private String drugName, drugDescription;
    @Expose
    private String uniqueId;

    public DrugScreenSourceDTO() {
    }

    /**
     * Joins name, strength, units and route with single spaces and uses an empty string for each
     * null part. For name A, strength 10, units null and route oral the result is "A 10  oral
     * (Current Med)", with a double space.
     */
    private String getCurrentMedDescription(FirmUserCurrentMedicationFacade currentMed) {
        return currentMed.getDrugName()
            + " "
            + (currentMed.getStrength() == null ? "" : currentMed.getStrength())
            + " "
            + (currentMed.getUnits() == null ? "" : currentMed.getUnits())
            + " "
            + (currentMed.getRoute() == null ? "" : currentMed.getRoute())
            + " (Current Med)";
    }

    private String getRoutedDrugName() {
        return routedDrug.getName() + " (Current Med) [POSSIBLE interaction for unspecified dispensable drug]";
    }

    public FirmUserCurrentMedicationFacade getCurrentMed() {
        return currentMed;
    }

    public FormularyDispensableDrugDTO getDispensableDrug() {
        return dispensableDrug;
    }

    public long getDispensableDrugId() {
        return dispensableDrugId;
    }

    /**
     * Precedence: a stored description first; then the current medication, giving the routed-drug
     * label if a routed drug is set and otherwise the strength and route text; then the
     * dispensable drug's description; otherwise the routed-drug label. The chosen text is kept in
     * drugDescription.
     */
    public String getDrugDescription() {
        if (this.drugDescription != null) {
            return this.drugDescription;
        } else if (currentMed != null) {
            if (hasRoutedDrug()) {
                drugDescription = getRoutedDrugName();
            } else {
                drugDescription = getCurrentMedDescription(currentMed);
            }
        } else if (this.dispensableDrug != null) {
            drugDescription = this.dispensableDrug.getDescription();
        } else {
            drugDescription = getRoutedDrugName();
        }
        return drugDescription;
    }

    /**
     * Uses the same source order as getDrugDescription, but takes the current medication's plain
     * name without checking for a routed drug; setDrugName replaces the stored value.
     */
    public String getDrugName() {
        if (this.drugName != null) {
            return this.drugName;
        } else if (currentMed != null) {
            drugName = currentMed.getDrugName();
        } else if (this.dispensableDrug != null) {
            drugName = this.dispensableDrug.getName();
        } else {
            this.drugName = routedDrug.getName();
        }
        return this.drugName;
    }

    public RoutedDrugDTO getRoutedDrug() {
        return routedDrug;
    }

    public long getRoutedDrugId() {
        return routedDrugId;
    }

    public String getUniqueId() {
        if (uniqueId != null) {
            return uniqueId;
        }

        // Defaults to the routed drug id. With a current medication the dispensable id is used
        // only when it is above zero; without one it is always used, even when it is zero.
        // Example: current med set, dispensable id 0 and routed id 42 gives "rdid42"; no current
        // med and dispensable id 7 gives "ddi7".
        String uniqueIdKey = "rdid";
        String uniqueIdId = getRoutedDrugId() + "";
        if (hasCurrentMed()) {
            if (hasDispensableDrug()) {
                uniqueIdKey = "ddi";
                uniqueIdId = getDispensableDrugId() + "";
            }
        } else {
            uniqueIdKey = "ddi";
            uniqueIdId = getDispensableDrugId() + "";
        }

        uniqueId = uniqueIdKey + uniqueIdId;
        return uniqueId;
    }

    public boolean hasCurrentMed() {
        return currentMed != null;
    }

    /**
     * Judges by the id alone, not by whether the dispensableDrug object is set.
     */
    public boolean hasDispensableDrug() {
        return dispensableDrugId > 0;
    }

    public boolean hasRoutedDrug() {
        return routedDrug != null;
    }

    public void setCurrentMed(FirmUserCurrentMedicationFacade currentMed) {
        this.currentMed = currentMed;
    }

    public void setDispensableDrug(FormularyDispensableDrugDTO dispensableDrug) {
        this.dispensableDrug = dispensableDrug;
    }

    public void setDispensableDrugId(long dispensableDrugId) {
        this.dispensableDrugId = dispensableDrugId;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setRoutedDrug(RoutedDrugDTO routedDrug) {
        this.routedDrug = routedDrug;
    }

    public void setRoutedDrugId(long routedDrugId) {
        this.routedDrugId = routedDrugId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.routedDrug, flags);
        dest.writeParcelable(this.dispensableDrug, flags);
        dest.writeParcelable(this.currentMed, flags);
        dest.writeLong(this.routedDrugId);
        dest.writeLong(this.dispensableDrugId);
        dest.writeString(this.drugName);
        dest.writeString(this.drugDescription);
        dest.writeString(this.uniqueId);
    }

    public DrugScreenSourceDTO(FormularyDispensableDrugDTO dispensableDrug, FirmUserCurrentMedicationFacade currentMed) {
        this.dispensableDrug = dispensableDrug;
        this.currentMed = currentMed;
        // Copies the drug's id so that hasDispensableDrug and getUniqueId see it; dispensableDrug
        // must not be null here because getFdbId is called on it. The routed drug id stays 0.
        this.dispensableDrugId = dispensableDrug.getFdbId();
    }

    protected DrugScreenSourceDTO(Parcel in) {
        this.routedDrug = in.readParcelable(RoutedDrugDTO.class.getClassLoader());
        this.dispensableDrug = in.readParcelable(FormularyDispensableDrugDTO.class.getClassLoader());
        this.currentMed = in.readParcelable(FirmUserCurrentMedicationFacade.class.getClassLoader());
        this.routedDrugId = in.readLong();
        this.dispensableDrugId = in.readLong();
        this.drugName = in.readString();
        this.drugDescription = in.readString();
        this.uniqueId = in.readString();
    }
}
