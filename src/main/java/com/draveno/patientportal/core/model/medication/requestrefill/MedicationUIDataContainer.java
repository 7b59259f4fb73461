/*
 * Pairs one ERxEntity with screen state (a selection flag and a provider name) and adds its own
 * id; unlike the entities it wraps, none of its fields carry Gson annotations.
 */
package com.draveno.patientportal.core.model.medication.requestrefill;

import com.draveno.patientportal.core.model.ui.UIDataContainer;

/**
 * Custom datastructure for Medication entity that is shown in UI
 */
public class MedicationUIDataContainer extends UIDataContainer {

    /**
     * Set independently of medication's id; setMedication does not change it.
     */
    private int id;

    private ERxEntity medication;

    /**
     * Starts false and changes only through setSelected.
     */
    private boolean isSelected;

    private String providerName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public ERxEntity getMedication() {
        return medication;
    }

    public void setMedication(ERxEntity medication) {
        this.medication = medication;
    }
}
