/*
 * Callback contract for a selectable list: it reports how many medications are selected, and when
 * the physician at a given list position is selected or deselected.
 */
package com.draveno.patientportal.features.medications.requestrefill.interfaces;

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;
import com.draveno.patientportal.core.model.home.wsdata.PhysicianEntity;

public interface MedicationSelectionListener extends RecyclerListAdapterListener {
    void onSelectionChanged(int selectedMeds);

    void onPhysicianSelected(boolean isSelected, int position, PhysicianEntity physician);
}
