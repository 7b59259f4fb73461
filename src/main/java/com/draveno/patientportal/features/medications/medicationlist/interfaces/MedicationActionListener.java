package com.draveno.patientportal.features.medications.medicationlist.interfaces;

import listeners.CheckableItemsListener;

import com.draveno.patientportal.core.model.medication.MedicationUI;

/**
 * Besides checking items, a row can open a medication's detail as editable or as read-only.
 */
public interface MedicationActionListener extends CheckableItemsListener {

    void openEditableMedicationDetail(MedicationUI medicationUI);

    void openReadOnlyMedicationDetail(MedicationUI selectedMedication);
}
