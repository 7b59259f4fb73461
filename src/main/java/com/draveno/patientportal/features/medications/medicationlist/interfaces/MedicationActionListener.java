/*
 * Callbacks a medication list fires to open a medication as editable or read-only, or to start
 * adding a custom one.
 */
package com.draveno.patientportal.features.medications.medicationlist.interfaces;

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;

import com.draveno.patientportal.core.model.medication.MedicationUI;

public interface MedicationActionListener extends RecyclerListAdapterListener {

    void openEditableMedicationDetail(MedicationUI medicationUI);

    void openReadOnlyMedicationDetail(MedicationUI selectedMedication);

    void openAddCustomMedication();
}
