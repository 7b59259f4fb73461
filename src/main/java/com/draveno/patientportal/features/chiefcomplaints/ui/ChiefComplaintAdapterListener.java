/*
 * List callbacks for complaints. They report a symptom name edited or newly added, located by
 * complaint and symptom position, a changed duration text, and a tapped complaint.
 */
package com.draveno.patientportal.features.chiefcomplaints.ui;

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;

public interface ChiefComplaintAdapterListener extends RecyclerListAdapterListener {
    void onSymptomUpdated(int complaintPosition, int symptomPosition, String name, boolean isNew);

    void onDurationChanged(int complaintPosition, String text);

    void onComplaintClicked(int complaintPosition);
}
