/*
 * Holds one duplicate-therapy finding: a message, the therapy class description, and the list of
 * drugs found in that class. Gson fills these from JSON. The parcel carries the two strings
 * followed by the drug list, and the Parcel constructor reads them back in that order.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.List;

public class DuplicateTherapyDTO implements Parcelable {

    /**
     * Used by DrugScreenResultDTO to rebuild its list of these findings from a parcel.
     */
    public static final Creator<DuplicateTherapyDTO> CREATOR = new Creator<DuplicateTherapyDTO>() {
        @Override
        public DuplicateTherapyDTO createFromParcel(Parcel source) {
            return new DuplicateTherapyDTO(source);
        }

        @Override
        public DuplicateTherapyDTO[] newArray(int size) {
            return new DuplicateTherapyDTO[size];
        }
    };
    private static final long serialVersionUID = -4328838902440105807L;
    @Expose
    private String screenMessage;
    @Expose
    private String therapyClassDescription;
    @Expose
    private List<ScreenDrugItemDTO> drugs;

    public DuplicateTherapyDTO() {
    }

    public List<ScreenDrugItemDTO> getDrugs() {
        return drugs;
    }

    public String getScreenMessage() {
        return screenMessage;
    }

    public String getTherapyClassDescription() {
        return therapyClassDescription;
    }

    public void setDrugs(List<ScreenDrugItemDTO> drugs) {
        this.drugs = drugs;
    }

    public void setScreenMessage(String screenMessage) {
        this.screenMessage = screenMessage;
    }

    public void setTherapyClassDescription(String therapyClassDescription) {
        this.therapyClassDescription = therapyClassDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.screenMessage);
        dest.writeString(this.therapyClassDescription);
        // A null drug list is written as a marker and comes back null, not empty.
        dest.writeTypedList(this.drugs);
    }

    protected DuplicateTherapyDTO(Parcel in) {
        this.screenMessage = in.readString();
        this.therapyClassDescription = in.readString();
        // Items are rebuilt through ScreenDrugItemDTO.CREATOR, so that type must keep its own
        // write and read order matched.
        this.drugs = in.createTypedArrayList(ScreenDrugItemDTO.CREATOR);
    }
}
