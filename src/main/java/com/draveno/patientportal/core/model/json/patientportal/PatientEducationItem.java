/*
 * Named education item paired with a URL, filled from JSON through Gson's @Expose fields and
 * passed between Android components as a Parcelable.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class PatientEducationItem implements Parcelable {

    @Expose
    private String itemName;
    @Expose
    private String redirectedUrl;

    public String getItemName() {
        return itemName;
    }

    public String getRedirectedUrl() {
        return redirectedUrl;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setRedirectedUrl(String redirectedUrl) {
        this.redirectedUrl = redirectedUrl;
    }

    protected PatientEducationItem(Parcel in) {
        // Reads the two strings in the order writeToParcel writes them; swapping either side alone
        // would exchange the name and the URL.
        itemName = in.readString();
        redirectedUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemName);
        dest.writeString(redirectedUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel and to allocate
     * typed arrays.
     */
    public static final Creator<PatientEducationItem> CREATOR = new Creator<PatientEducationItem>() {
        @Override
        public PatientEducationItem createFromParcel(Parcel in) {
            return new PatientEducationItem(in);
        }

        @Override
        public PatientEducationItem[] newArray(int size) {
            return new PatientEducationItem[size];
        }
    };
}
