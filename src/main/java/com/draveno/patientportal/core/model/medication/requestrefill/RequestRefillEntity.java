/*
 * Has setters but no getters, so its note and prescriptions are read only by Gson when the object
 * is serialized.
 */
package com.draveno.patientportal.core.model.medication.requestrefill;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Json format for request refill
 */
public class RequestRefillEntity {

    @SerializedName("note")
    @Expose
    private String note;

    /**
     * Entries are strings; by default Gson omits the key when the list is null.
     */
    @SerializedName("prescriptions")
    @Expose
    private List<String> prescriptions;

    public void setNote(String note) {
        this.note = note;
    }

    public void setPrescriptions(List<String> prescriptions) {
        this.prescriptions = prescriptions;
    }
}
