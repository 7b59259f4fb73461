package com.draveno.patientportal.core.model.json.patientportal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts as an empty list so the getter is non-null until null is set.
 */
public class PatientEducationItems extends BaseMessage {

    @Expose
    @SerializedName("patientEducationItems")
    private List<PatientEducationItem> educationItems = new ArrayList<PatientEducationItem>();

    public List<PatientEducationItem> getPatientEducationItems() {
        return educationItems;
    }

    public void setPatientEducationItems(List<PatientEducationItem> educationItems) {
        this.educationItems = educationItems;
    }
}
