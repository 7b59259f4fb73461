/*
 * Single drug description that Gson fills through its @Expose field and that travels between
 * Android components as a Parcelable of one string.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class ScreenDrugItemDTO implements Parcelable {

    private static final long serialVersionUID = -7526853534675066286L;

    @Expose
    private String description;

    public ScreenDrugItemDTO() {
    }

    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
    }

    protected ScreenDrugItemDTO(Parcel in) {
        // Reads the one string that writeToParcel writes; readString returns null when null was
        // written.
        description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild instances and to allocate arrays.
     */
    public static final Creator<ScreenDrugItemDTO> CREATOR = new Creator<ScreenDrugItemDTO>() {
        @Override
        public ScreenDrugItemDTO createFromParcel(Parcel in) {
            return new ScreenDrugItemDTO(in);
        }

        @Override
        public ScreenDrugItemDTO[] newArray(int size) {
            return new ScreenDrugItemDTO[size];
        }
    };
}
