/*
 * Holds display-ready values for one medication entry on top of UIDataContainer, kept together
 * with the FirmUserCurrentMedicationDTO they describe so screens can reach the full record.
 */
package com.draveno.patientportal.core.model.medication;

import com.draveno.patientportal.core.model.ui.UIDataContainer;

public class MedicationUI extends UIDataContainer {

    private String medicationName;
    private String medicationId;
    /**
     * An int whose values are decided by the caller; nothing in this class checks its range.
     */
    private int typeMedication;
    /**
     * Kept as a String, not the ActiveOrInactive enum the DTOs use, so it holds whatever text the
     * caller set.
     */
    private String medicationStatus;
    private String medicationRoute;
    private String doseForm;
    /**
     * Stored by reference, so changes made through getMedicationDTO are seen by every holder of
     * the same DTO.
     */
    private FirmUserCurrentMedicationDTO medicationDTO;

    public String getDoseForm() {
        return doseForm;
    }

    public FirmUserCurrentMedicationDTO getMedicationDTO() {
        return medicationDTO;
    }

    public String getMedicationId() {
        return medicationId;
    }

    public String getMedicationName() {
        return medicationName;
    }

    public String getMedicationRoute() {
        return medicationRoute;
    }

    public String getMedicationStatus() {
        return medicationStatus;
    }

    public int getTypeMedication() {
        return typeMedication;
    }

    public void setDoseForm(String doseForm) {
        this.doseForm = doseForm;
    }

    public void setMedicationDTO(FirmUserCurrentMedicationDTO medicationDTO) {
        this.medicationDTO = medicationDTO;
    }

    public void setMedicationId(String medicationId) {
        this.medicationId = medicationId;
    }

    public void setMedicationName(String medicationName) {
        this.medicationName = medicationName;
    }

    public void setMedicationRoute(String medicationRoute) {
        this.medicationRoute = medicationRoute;
    }

    public void setMedicationStatus(String medicationStatus) {
        this.medicationStatus = medicationStatus;
    }

    public void setTypeMedication(int typeMedication) {
        this.typeMedication = typeMedication;
    }
}
